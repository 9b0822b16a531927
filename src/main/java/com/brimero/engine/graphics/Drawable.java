/*
 * Something that draws itself with GL through a given viewport.
 */
package com.brimero.engine.graphics;

import com.brimero.engine.core.camera.Viewport;

import javax.microedition.khronos.opengles.GL10;

public interface Drawable {
   void render(GL10 gl, Viewport viewport);
}
