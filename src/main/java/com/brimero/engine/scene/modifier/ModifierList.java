/*
 * Runs a node's modifiers in insertion order, passing each one the node fixed at construction.
 */
package com.brimero.engine.scene.modifier;

import com.brimero.engine.scene.SceneNode;

import java.util.ArrayList;

public class ModifierList extends ArrayList<Modifier> {
   private final SceneNode node;

   public ModifierList(SceneNode node, int capacity) {
      super(capacity);
      this.node = node;
   }

   public void update(float secondsElapsed) {
      // size is re-read on each pass, so a modifier added during update also runs.
      for(int i = 0; i < this.size(); i++) {
         this.get(i).update(secondsElapsed, this.node);
      }
   }
}
