/*
 * Reads one image from the app's assets and decodes it into a new Bitmap that the caller owns.
 */
package com.brimero.engine.graphics.texture.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image in the app's assets, decoded each time a texture is uploaded, so a lost GL context can
 * be refilled.
 */
public class ImageSource {
   private final Context context;
   private final String assetPath;

   public ImageSource(Context context, String assetPath) {
      this.context = context;
      this.assetPath = assetPath;
   }

   public Bitmap loadBitmap() throws IOException {
      // try-with-resources closes the asset stream on every path, including the throw below.
      try(InputStream in = this.context.getAssets().open(this.assetPath)) {
         Bitmap bitmap = BitmapFactory.decodeStream(in);
         // decodeStream returns null for data it cannot decode. This turns that case into the same
         // IOException a missing asset gives.
         if(bitmap == null) {
            throw new IOException("Not an image: " + this.assetPath);
         }
         return bitmap;
      }
   }
}
