/*
 * Renders one texture region as a textured quad. Each draw sets its own texture, blend function
 * and colour. It then rebuilds the quad's vertices from the current size and hands both coordinate
 * arrays to GL as a four-vertex triangle strip.
 */
package com.brimero.engine.scene.sprite;

import com.brimero.engine.core.camera.Viewport;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws its texture region as a quad from (0,0) to (width,height), tinted by its colour and alpha.
 * The default blend function suits the premultiplied alpha of Android bitmaps.
 */
public class Sprite extends SizedNode {
   private final TextureRegion textureRegion;
   /**
    * Zero-filled on allocation; drawSelf writes only the corner coordinates that are not zero.
    */
   private final FloatBuffer vertices = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
   private int blendSource = GL10.GL_ONE;
   private int blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

   public Sprite(float pX, float pY, TextureRegion textureRegion) {
      super(pX, pY, textureRegion.getWidth(), textureRegion.getHeight());
      this.textureRegion = textureRegion;
   }

   public void setBlendFunc(int source, int destination) {
      this.blendSource = source;
      this.blendDestination = destination;
   }

   /**
    * Every sprite sets all three on each draw, because the sprite drawn before it may have left
    * different state.
    */
   protected void applyRenderState(GL10 gl) {
      this.textureRegion.getAtlas().bind(gl);
      gl.glBlendFunc(this.blendSource, this.blendDestination);
      gl.glColor4f(this.red, this.green, this.blue, this.alpha);
   }

   @Override
   protected void drawSelf(GL10 gl, Viewport camera) {
      this.applyRenderState(gl);
      // Absolute puts leave elements 0, 1, 2 and 5 at zero. Example: a 256 by 512 region gives
      // [0,0, 0,512, 256,0, 256,512].
      this.vertices.put(3, this.height).put(4, this.width).put(6, this.width).put(7, this.height);
      gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertices);
      gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.textureRegion.getTextureCoordinates());
      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
   }
}
