/*
 * Adds a width and height to a scene node; the setters store values without checks.
 */
package com.brimero.engine.scene.sprite;

import com.brimero.engine.scene.SceneNode;

/**
 * A node with a width and a height in its own units, before its scale.
 */
public class SizedNode extends SceneNode {
   /**
    * Protected so Sprite can read them on every draw to rebuild its quad, so a change shows on the
    * next frame.
    */
   protected float width;
   protected float height;

   public SizedNode(float pX, float pY, float width, float height) {
      super(pX, pY);
      this.width = width;
      this.height = height;
   }

   public float getWidth() {
      return this.width;
   }

   public void setWidth(float width) {
      this.width = width;
   }

   public float getHeight() {
      return this.height;
   }

   public void setHeight(float height) {
      this.height = height;
   }
}
