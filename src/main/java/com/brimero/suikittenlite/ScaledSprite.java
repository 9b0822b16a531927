/*
 * Sprite used for the HUD button. Setting alpha also sets each color channel to that value, so the
 * sprite darkens as it fades. When its render state is applied, it enables blending and textures
 * and disables lighting.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLState;
import com.brimero.engine.scene.sprite.Sprite;

import javax.microedition.khronos.opengles.GL10;

class ScaledSprite extends Sprite {
	
	final HudScene owner;
	
	ScaledSprite(HudScene ref, float x, float y, TextureRegion texture)
	{
		super(x,y, texture);
		owner = ref;
	}
	
	@Override
	public void setAlpha (float alpha) {
		super.setAlpha(alpha);
		super.setColor(alpha, alpha, alpha);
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
