/*
 * Builds a root node holding the requested number of empty layer nodes, where layer i is child i.
 */
package com.brimero.engine.scene.stage;

import com.brimero.engine.scene.SceneNode;

/**
 * The root node: its children are layers, drawn first to last.
 */
public class Scene extends SceneNode {
   public Scene(int layerCount) {
      for(int i = 0; i < layerCount; i++) {
         this.addChild(new SceneNode());
      }
   }

   public int getLayerCount() {
      return this.getChildCount();
   }
}
