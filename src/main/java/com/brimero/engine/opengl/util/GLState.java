/*
 * Static helpers that each switch one fixed-function GL capability; the private constructor
 * prevents instances.
 */
package com.brimero.engine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public final class GLState {
   private GLState() {
   }

   public static void enableBlend(GL10 gl) {
      gl.glEnable(GL10.GL_BLEND);
   }

   public static void enableTexture(GL10 gl) {
      gl.glEnable(GL10.GL_TEXTURE_2D);
   }

   public static void disableLighting(GL10 gl) {
      gl.glDisable(GL10.GL_LIGHTING);
   }
}
