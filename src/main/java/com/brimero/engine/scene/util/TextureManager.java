/*
 * A registry of atlases shared by the setup code and the GL thread. loadTexture queues an atlas.
 * loadPendingTextures, called each frame, uploads those whose loaded flag is false. reloadTextures
 * clears every flag when a new GL context starts.
 */
package com.brimero.engine.scene.util;

import com.brimero.engine.core.handler.Updatable;
import com.brimero.engine.graphics.texture.TextureAtlas;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps every atlas queued for the GL thread, which uploads those not yet loaded before it draws.
 */
public class TextureManager implements Updatable {
   private final ArrayList<TextureAtlas> textures = new ArrayList<TextureAtlas>();

   public void loadTexture(TextureAtlas atlas) {
      // There is no duplicate check. An atlas added twice is still uploaded once per pass, because
      // the first upload sets its flag before the second entry is reached.
      this.textures.add(atlas);
   }

   public void loadPendingTextures(GL10 gl) {
      for(int i = 0; i < this.textures.size(); i++) {
         if(!this.textures.get(i).isLoaded()) {
            this.textures.get(i).load(gl);
         }
      }
   }

   /**
    * A new GL context has none of the old textures: each is uploaded again on the next frame.
    */
   public void reloadTextures() {
      for(int i = 0; i < this.textures.size(); i++) {
         this.textures.get(i).setLoaded(false);
      }
   }

   /**
    * Uploads happen on the GL thread in loadPendingTextures, so the per-frame update has nothing to do.
    */
   @Override
   public void update(float secondsElapsed) {
   }
}
