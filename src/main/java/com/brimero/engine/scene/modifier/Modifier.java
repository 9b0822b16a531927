/*
 * The callback ModifierList invokes each frame with the time step and its node.
 */
package com.brimero.engine.scene.modifier;

import com.brimero.engine.scene.SceneNode;

/**
 * Changes a node over time; updated with the node it was added to.
 */
public interface Modifier {
   void update(float secondsElapsed, SceneNode node);
}
