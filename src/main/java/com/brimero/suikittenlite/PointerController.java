/*
 * Owns three layers hung under GameWorld's back and middle nodes, with the pointer sprite on the
 * center one. Each update sets the layers to offsetY and rotates them by a velocity that swings
 * toward whichever side of the scene the target is on. The target is the scaled touch point while
 * the finger moves, and ChaseController.targetX once a two-second cooldown ends; FrameUpdater
 * updates the chase controller first, so that value is from the same frame. checkHit also leaves
 * the shifted sprite position in hitX and hitY.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.scene.SceneNode;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

public class PointerController {

	public Sprite pointerSprite;
	public SceneNode leftLayer, centerLayer, rightLayer;
	public float offsetY, targetX, hitX, hitY;
	public int direction;
	public float cooldown = -1f;
	private boolean hit;
	private float velocity, speed;
	private PointerHelper helper;
	PointerState state = new PointerState(this);
	
	/**
	 * Works only when frameCounter is 0. A touch sets a 2 s cooldown, and after it ends the target
	 * follows chaseController.targetX.
	 */
	private void updateTarget()
	{
		float leftEdge = LiveWallpaper.scene.getX();
			
		if(TouchTracker.frameCounter == 0){	
			// Follow the finger while touching, otherwise follow the eyes' target
			if(TouchTracker.touchMove){
				cooldown = 2f;
				targetX = LiveWallpaper.touchX * LiveWallpaper.scaleX;
			}
			else if(cooldown > 0f) cooldown -= LiveWallpaper.frameSeconds;
			if(cooldown < 0f) targetX = LiveWallpaper.chaseController.targetX;
			// Below 380 from the scene's left edge the direction turns positive, above 420
			// negative; in between, the previous direction is kept.
			if(targetX - leftEdge < 380f) { direction = 1; speed = 40f; }
			if(targetX - leftEdge > 420f) { direction = -1; speed = 40f; } 
			float tempV = velocity + LiveWallpaper.frameSeconds * speed * direction;
			// The step is applied only if the result stays strictly between -5 and 5. For example,
			// at 4.9 with speed 40 and a 0.04 s frame, the step of 1.6 would give 6.5, so velocity
			// stays 4.9.
			if(tempV > -5f && tempV < 5f) velocity += LiveWallpaper.frameSeconds * speed * direction;
		}
	}
	
	public void init(Scene scene)
	{
		leftLayer = new SceneNode(0f, 0f);
		leftLayer.setRotationPivot(390f, 540f);
		LiveWallpaper.gameWorld.layerBack.addChild(leftLayer);
		
		centerLayer = new SceneNode(0f, 0f);
		centerLayer.setRotationPivot(390f, 540f);
		LiveWallpaper.gameWorld.layerMid.addChild(centerLayer);
		
		rightLayer = new SceneNode(0f, 0f);
		rightLayer.setRotationPivot(390f, 540f);
		LiveWallpaper.gameWorld.layerMid.addChild(rightLayer);
		
		pointerSprite = new Sprite(126f, 155f, LiveWallpaper.sprites.get(11)); 
		centerLayer.addChild(pointerSprite);
		helper = new PointerHelper(this);
	}
	
	public boolean isHit()
	{
		return checkHit(pointerSprite, LiveWallpaper.scene);
	}
	
	public boolean checkHit(Sprite spr, Scene scene)
	{ 
		float tX = LiveWallpaper.touchX * LiveWallpaper.scaleX;
		float tY = LiveWallpaper.touchY * LiveWallpaper.scaleY;
		// The position adds the world shift, the static offset and the scene's y. Both box edges
		// are then scaled by the scene scale before the strict comparisons.
		float pX = spr.getX() + LiveWallpaper.gameWorld.shiftX;
		float pY = spr.getY() + GameWorld.offsetY + LiveWallpaper.scene.getY();
		hitX = pX;
		hitY = pY;
		if(tX > pX*scene.getScaleX() && tX < (pX+spr.getWidth())*scene.getScaleX()){
			if(tY > pY*scene.getScaleY() && tY < (pY+spr.getHeight())*scene.getScaleY()){
				return true;
			}
			else return false;
		}
		else return false;
	}
	
	/**
	 * Clears the offset, tilt and hit flag; the target and cooldown keep their values.
	 */
	public void reset()
	{
		offsetY = 0f;
		velocity = 0f;
		hit = false;
	}
	
	public void update()
	{		
		updateTarget();
		
		// Velocity is used directly as the rotation, so the three layers tilt together about their
		// shared (390, 540) pivot.
		leftLayer.setPosition(0f, offsetY);
		leftLayer.setRotation(velocity);
		
		centerLayer.setPosition(0f, offsetY);
		centerLayer.setRotation(velocity);
		
		rightLayer.setPosition(0f, offsetY);
		rightLayer.setRotation(velocity);
	}
	
}
