/*
 * Runs the scene engine's frame loop on the GL thread. onSurfaceCreated sets fixed GL state and
 * flags every registered atlas for upload. onDrawFrame measures the time step, updates the
 * handlers and then the scene, uploads pending atlases, applies the options' viewport and draws
 * the scene through it. The texture registry and the viewport are shared with the setup code.
 */
package com.brimero.engine.core;

import com.brimero.engine.core.camera.Viewport;
import com.brimero.engine.core.handler.EffectList;
import com.brimero.engine.core.handler.Updatable;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.opengl.util.GLState;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.util.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the frames: the GL thread calls onSurfaceCreated once per context and onDrawFrame for each
 * frame.
 */
public class Engine {
   private final EngineOptions options;
   private final TextureManager textureRegistry = new TextureManager();
   private final EffectList updateHandlers = new EffectList(4);
   private Scene scene;
   private long lastFrameNanos;

   public Engine(EngineOptions options) {
      this.options = options;
   }

   public Viewport getCamera() {
      return this.options.getCamera();
   }

   public TextureManager getTextureRegistry() {
      return this.textureRegistry;
   }

   public void registerUpdateHandler(Updatable handler) {
      this.updateHandlers.add(handler);
   }

   public void setScene(Scene scene) {
      this.scene = scene;
   }

   public void onSurfaceCreated(GL10 gl) {
      // Only clears the loaded flags; the uploads run at the start of the next onDrawFrame, on
      // this same GL thread.
      this.textureRegistry.reloadTextures();
      gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      gl.glDisable(GL10.GL_DEPTH_TEST);
      GLState.enableTexture(gl);
      GLState.enableBlend(gl);
      // Sprites pass vertices and texture coordinates as client arrays, so both arrays stay
      // enabled for every draw.
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
   }

   /**
    * Updates with the seconds since the previous frame (0 on the first), uploads queued textures,
    * applies the camera and draws the scene.
    */
   public void onDrawFrame(GL10 gl) {
      long now = System.nanoTime();
      // Example: frames 16,666,667 ns apart give about 0.0167 s.
      float secondsElapsed = this.lastFrameNanos == 0L ? 0.0F : (now - this.lastFrameNanos) / 1.0E9F;
      this.lastFrameNanos = now;
      this.updateHandlers.update(secondsElapsed);
      // Handlers run before the scene. scene is used without a null check, so setScene must come
      // before the first frame.
      this.scene.update(secondsElapsed);

      // Uploads come before drawing, so each sprite binds a texture that already has its pixels.
      this.textureRegistry.loadPendingTextures(gl);
      this.getCamera().apply(gl);
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
      this.scene.render(gl, this.getCamera());
   }
}
