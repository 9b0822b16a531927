/*
 * Bundles what an Engine is built with: screen flags, orientation, design resolution, the viewport
 * and the render options. Sound and music flags are set afterwards through chained setters. In
 * this code, Engine reads only the viewport.
 */
package com.brimero.engine.core.options;

import com.brimero.engine.core.camera.Viewport;
import com.brimero.engine.core.options.resolution.FixedResolutionPolicy;

public class EngineOptions {
   final boolean fullscreen;
   final ScreenOrientation orientation;
   final FixedResolutionPolicy resolutionPolicy;
   /**
    * This is the same Viewport object Engine applies every frame, so moving it moves the view.
    */
   private final Viewport camera;
   private final RenderOptions renderOptions = new RenderOptions();
   boolean needsSound;
   boolean needsMusic;

   public EngineOptions(boolean fullscreen, ScreenOrientation orientation,
         FixedResolutionPolicy resolutionPolicy, Viewport camera) {
      this.fullscreen = fullscreen;
      this.orientation = orientation;
      this.resolutionPolicy = resolutionPolicy;
      this.camera = camera;
   }

   public Viewport getCamera() {
      return this.camera;
   }

   /**
    * Returns this so flags can be chained onto the constructor call.
    */
   public EngineOptions setNeedsSound(boolean needsSound) {
      this.needsSound = needsSound;
      return this;
   }

   public EngineOptions setNeedsMusic(boolean needsMusic) {
      this.needsMusic = needsMusic;
      return this;
   }

   public RenderOptions getRenderOptions() {
      return this.renderOptions;
   }

   /**
    * Sprites draw from client-side arrays; vertex buffer objects stay off once disabled.
    */
   public static class RenderOptions {
      boolean vertexBufferObjects = true;

      public void disableExtensionVertexBufferObjects() {
         this.vertexBufferObjects = false;
      }
   }
}
