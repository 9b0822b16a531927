/*
 * Maps a pixel rectangle of an atlas to normalized texture coordinates. They are computed once and
 * held in a direct buffer that GL can read.
 */
package com.brimero.engine.opengl.texture.region;

import com.brimero.engine.graphics.texture.TextureAtlas;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A rectangle of an atlas, in atlas pixels, with its texture coordinates for a quad drawn as a
 * triangle strip: top-left, bottom-left, top-right, bottom-right.
 */
public class TextureRegion {
   private final TextureAtlas atlas;
   private final int width;
   private final int height;
   private final FloatBuffer textureCoordinates;

   public TextureRegion(TextureAtlas atlas, int x, int y, int width, int height) {
      this.atlas = atlas;
      this.width = width;
      this.height = height;
      // Example: in an atlas 1024 wide, x 512 and width 16 give u0 = 0.5 and u1 = 528/1024 =
      // 0.515625.
      float u0 = (float)x / atlas.getWidth();
      float v0 = (float)y / atlas.getHeight();
      float u1 = (float)(x + width) / atlas.getWidth();
      float v1 = (float)(y + height) / atlas.getHeight();
      // 8 floats of 4 bytes each, direct and in native order, as GL pointer calls need.
      this.textureCoordinates = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      // Rewinding to 0 makes GL read from the first coordinate. The buffer is never written again.
      this.textureCoordinates.put(new float[] {u0, v0, u0, v1, u1, v0, u1, v1}).position(0);
   }

   public TextureAtlas getAtlas() {
      return this.atlas;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public FloatBuffer getTextureCoordinates() {
      return this.textureCoordinates;
   }
}
