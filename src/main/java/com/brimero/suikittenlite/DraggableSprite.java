/*
 * Sprite that acts as a press button. It adds itself to the scene's second-to-last layer, tests
 * the shared touch point against its scaled bounds, nudges itself by (2,2) when pressed and goes
 * back to its rest position on release. Callers poll tryRelease, which runs tryPress too, so both
 * flags describe the current touch action.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

public class DraggableSprite extends Sprite{

	private boolean dragging, justPressed, justReleased, hitInside;
	
	private float startX, startY;
	private Scene scene;
	
	public DraggableSprite(float x, float y, TextureRegion texture, Scene sc)
	{
		super(x, y, texture);
		
		scene = sc;
		sc.getChild(sc.getLayerCount() - 2).addChild(this);
		startX = x;
		startY = y;
	}
	
	/**
	 * A hidden sprite reports no hit, and a point exactly on an edge also misses because every
	 * comparison is strict.
	 */
	private boolean checkHit()
	{
		hitInside = false;
		if(isVisible()){
			float tx = LiveWallpaper.touchX;
			float ty = LiveWallpaper.touchY;
			// Touch point in scene coordinates against the scaled sprite bounds
			if (		tx * LiveWallpaper.scaleX - scene.getX() > getX() * scene.getScaleX()
					&& 	tx * LiveWallpaper.scaleX - scene.getX() < (getX()+ getWidth()) * scene.getScaleX()
					&&	ty * LiveWallpaper.scaleY - scene.getY() > getY() * scene.getScaleY()
					&& 	ty * LiveWallpaper.scaleY - scene.getY() < (getY() + getHeight()) * scene.getScaleY()
			){
				hitInside = true;
			}
		}
		return hitInside;
	}
	
	/**
	 * Sets a new rest position, which later press offsets and releases use.
	 */
	public void moveTo(float posX, float posY)
	{
		setPosition(posX, posY);
		startX = posX;
		startY = posY;
	}
	
	public boolean tryPress()
	{
		justPressed = false;
		
		if(LiveWallpaper.touchAction.equals("down")){
			if(checkHit()){
				dragging = true;
				setPosition(startX + 2f, startY + 2f);
				justPressed = true;
			}
		}
		return justPressed;
	}
	
	public boolean tryRelease()
	{
		tryPress();
		
		justReleased = false;
		
		if(LiveWallpaper.touchAction.equals("up")){
			if(dragging == true){
				dragging = false;
				// Back to the rest position, undoing the press offset.
				setPosition(startX, startY);
				justReleased = true;
			}
		}	
		
		return justReleased;
	}
	
}
