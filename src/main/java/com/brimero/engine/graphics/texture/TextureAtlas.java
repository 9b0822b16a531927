/*
 * Builds one bitmap from several asset images and uploads it as a single GL texture. Sources and
 * their pixel offsets sit in two parallel lists, where index i of each belongs together. Because
 * the sources are kept, the atlas can be rebuilt whenever a GL context is lost. TextureManager
 * calls load on the GL thread while loaded is false, and bind then selects the texture for
 * drawing.
 */
package com.brimero.engine.graphics.texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLUtils;
import android.util.Log;

import com.brimero.engine.graphics.texture.source.ImageSource;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * One GL texture holding several images, each placed at its own offset.
 */
public class TextureAtlas {
   private final int width;
   private final int height;
   private final TextureFormat format;
   private final ArrayList<ImageSource> sources = new ArrayList<ImageSource>();
   private final ArrayList<int[]> offsets = new ArrayList<int[]>();
   /**
    * A one-element array because glGenTextures writes names into an array. It holds 0 until the
    * first load.
    */
   private final int[] textureId = new int[1];
   private boolean loaded;

   public TextureAtlas(int width, int height, TextureFormat format) {
      this.width = width;
      this.height = height;
      this.format = format;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public void addTextureSource(ImageSource source, int x, int y) {
      this.sources.add(source);
      this.offsets.add(new int[] {x, y});
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   /**
    * Called when the GL context is new, so the next load uploads again.
    */
   public void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   /**
    * Draws every source into one bitmap at its offset and uploads it as a new texture.
    */
   public void load(GL10 gl) {
      Bitmap pixels = Bitmap.createBitmap(this.width, this.height, this.format.config);
      Canvas canvas = new Canvas(pixels);
      for(int i = 0; i < this.sources.size(); i++) {
         try {
            Bitmap image = this.sources.get(i).loadBitmap();
            canvas.drawBitmap(image, this.offsets.get(i)[0], this.offsets.get(i)[1], null);
            image.recycle();
         } catch(IOException e) {
            // A source that cannot be read is logged and skipped. The loop goes on, and the rest
            // of the atlas still uploads.
            Log.e("TextureAtlas", "Cannot load texture source", e);
         }
      }

      // A new texture name is generated on every load, including reloads after a new context.
      gl.glGenTextures(1, this.textureId, 0);
      // Binding before the parameter calls makes them, and the upload, apply to the new name.
      this.bind(gl);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pixels, 0);
      // GL holds its own copy once texImage2D returns, so the bitmap can be freed.
      pixels.recycle();
      this.loaded = true;
   }

   public void bind(GL10 gl) {
      gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId[0]);
   }
}
