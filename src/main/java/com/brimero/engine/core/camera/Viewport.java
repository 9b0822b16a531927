/*
 * Holds the visible rectangle of the scene and loads it as GL's orthographic projection each
 * frame. set replaces all four values, and setCenter moves the rectangle without changing its
 * size.
 */
package com.brimero.engine.core.camera;

import javax.microedition.khronos.opengles.GL10;

/**
 * The area of the scene shown on screen, in design units, with y growing downward.
 */
public class Viewport {
   private float x;
   private float y;
   private float width;
   private float height;

   public Viewport(float x, float y, float width, float height) {
      this.set(x, y, width, height);
   }

   public void set(float x, float y, float width, float height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public void setCenter(float centerX, float centerY) {
      // Example: a 480 by 800 area centred on (240, 500) puts the top-left corner at (0, 100).
      this.x = centerX - this.width * 0.5F;
      this.y = centerY - this.height * 0.5F;
   }

   /**
    * Loads the orthographic projection, top edge at y, then clears the model-view matrix.
    */
   public void apply(GL10 gl) {
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      // Passing y+height as the bottom and y as the top flips the axis: (0, 100, 480, 800) becomes
      // glOrthof(0, 480, 900, 100).
      gl.glOrthof(this.x, this.x + this.width, this.y + this.height, this.y, -1.0F, 1.0F);
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glLoadIdentity();
   }
}
