/*
 * Contract for a scene-graph element: it updates and draws, links to a parent and children, and
 * exposes its local and inverse transforms.
 */
package com.brimero.engine.scene;

import com.brimero.engine.core.handler.Updatable;
import com.brimero.engine.graphics.Drawable;
import com.brimero.engine.util.Transform2D;

public interface Node extends Updatable, Drawable {
   void setParent(Node parent);

   void addChild(Node child);

   void setScale(float scaleX, float scaleY);

   void onAttached();

   float[] getWorldPosition();

   Transform2D getLocalMatrix();

   Transform2D getInverseMatrix();
}
