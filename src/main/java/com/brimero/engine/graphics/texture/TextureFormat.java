/*
 * Maps each texture format to the Android Bitmap.Config used for the atlas bitmap.
 */
package com.brimero.engine.graphics.texture;

import android.graphics.Bitmap;

public enum TextureFormat {
   RGBA8888(Bitmap.Config.ARGB_8888);

   final Bitmap.Config config;

   TextureFormat(Bitmap.Config config) {
      this.config = config;
   }
}
