/*
 * Connects Android's WallpaperService to the scene engine. onCreate builds one shared scene engine
 * through the subclass hooks. Every wallpaper engine the system requests gets its own
 * GLSurfaceView, which renders onto the wallpaper's surface and forwards its GL thread callbacks
 * to that shared engine. Surface, visibility and touch events are passed on to the view and to the
 * subclass.
 */
package com.brimero.lwextensiongls1;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.scene.stage.Scene;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A live wallpaper drawn by the scene engine with OpenGL ES 1. On create it loads the engine, its
 * resources and its scene; its wallpaper engine draws the frames on the wallpaper's surface.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
   /**
    * Fully qualified because the bare name Engine here means WallpaperService.Engine.
    */
   protected com.brimero.engine.core.Engine engine;

   public abstract com.brimero.engine.core.Engine onLoadEngine();

   public abstract void onLoadResources();

   public abstract Scene onLoadScene();

   public abstract void onLoadComplete();

   /**
    * Each touch on the wallpaper, on the main thread.
    */
   public abstract void onTouchEvent(MotionEvent event);

   protected void onPauseGame() {
   }

   protected void onResumeGame() {
   }

   @Override
   public void onCreate() {
      super.onCreate();
      this.engine = this.onLoadEngine();
      // Runs after engine is set, so resource loading can reach this.engine; the scene is loaded
      // only after the resources.
      this.onLoadResources();
      this.engine.setScene(this.onLoadScene());
      this.onLoadComplete();
   }

   @Override
   public Engine onCreateEngine() {
      // Creates a new wallpaper engine on each call, each with its own view and GL thread, all
      // drawing the one scene engine.
      return new GLEngine();
   }

   class GLEngine extends Engine implements GLSurfaceView.Renderer {
      private WallpaperGLView view;

      /**
       * A GLSurfaceView that draws on the wallpaper's surface instead of a window's.
       */
      class WallpaperGLView extends GLSurfaceView {
         WallpaperGLView() {
            super(BaseLiveWallpaperService.this);
         }

         @Override
         public SurfaceHolder getHolder() {
            // GLSurfaceView builds its EGL surface on this holder, so it draws on the wallpaper
            // instead of a window.
            return GLEngine.this.getSurfaceHolder();
         }

         void onDestroy() {
            // GLSurfaceView ends its render thread on detach. This view is never attached to a
            // window, so the detach is called here by hand.
            super.onDetachedFromWindow();
         }
      }

      @Override
      public void onCreate(SurfaceHolder surfaceHolder) {
         super.onCreate(surfaceHolder);
         this.setTouchEventsEnabled(true);
         this.view = new WallpaperGLView();
         // setRenderer starts the view's GL thread, which then calls the Renderer methods below.
         this.view.setRenderer(this);
      }

      @Override
      public void onSurfaceCreated(SurfaceHolder holder) {
         super.onSurfaceCreated(holder);
         this.view.surfaceCreated(holder);
      }

      @Override
      public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
         super.onSurfaceChanged(holder, format, width, height);
         this.view.surfaceChanged(holder, format, width, height);
      }

      @Override
      public void onSurfaceDestroyed(SurfaceHolder holder) {
         // The view releases the surface before the wallpaper engine finishes destroying it.
         this.view.surfaceDestroyed(holder);
         super.onSurfaceDestroyed(holder);
      }

      @Override
      public void onVisibilityChanged(boolean visible) {
         super.onVisibilityChanged(visible);
         if(visible) {
            // onResume and onPause start and stop rendering, so a hidden wallpaper draws no
            // frames.
            this.view.onResume();
            BaseLiveWallpaperService.this.onResumeGame();
         } else {
            this.view.onPause();
            BaseLiveWallpaperService.this.onPauseGame();
         }
      }

      @Override
      public void onTouchEvent(MotionEvent event) {
         super.onTouchEvent(event);
         BaseLiveWallpaperService.this.onTouchEvent(event);
      }

      @Override
      public void onDestroy() {
         this.view.onDestroy();
         super.onDestroy();
      }

      @Override
      public void onSurfaceCreated(GL10 gl, EGLConfig config) {
         // Runs for each new GL context and flags every atlas for upload again.
         BaseLiveWallpaperService.this.engine.onSurfaceCreated(gl);
      }

      @Override
      public void onSurfaceChanged(GL10 gl, int width, int height) {
         // Maps GL output onto the whole surface in pixels. The camera's projection then stretches
         // the design area over it.
         gl.glViewport(0, 0, width, height);
      }

      @Override
      public void onDrawFrame(GL10 gl) {
         BaseLiveWallpaperService.this.engine.onDrawFrame(gl);
      }
   }
}
