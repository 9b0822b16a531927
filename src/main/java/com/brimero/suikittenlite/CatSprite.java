/*
 * Sprite used for the cat that GameWorld puts on its back node. When its render state is applied,
 * it adds blending and texturing on top of the base state and turns lighting off.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLState;
import com.brimero.engine.scene.sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

class CatSprite extends Sprite {
	
	final GameWorld owner;
	
	CatSprite(GameWorld ref, float x, float y, TextureRegion texture)
	{
		super(x,y, texture);
		owner = ref;
	}
	
	@Override
	protected void applyRenderState(GL10 gl)
	{
		super.applyRenderState(gl);
		GLState.enableBlend(gl);
		GLState.enableTexture(gl);
		GLState.disableLighting(gl);
	}
	
}
