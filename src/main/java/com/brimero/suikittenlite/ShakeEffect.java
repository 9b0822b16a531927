/*
 * Tilts two sprites on the pointer controller's left layer. Every five seconds of animated time,
 * one of them, chosen at random, is rotated by 10 for about 0.2 s and then set back. The timers
 * advance only while TouchTracker.frameCounter is 0, but the rotations are applied on every
 * update. init must run after PointerController.init, whose left layer it uses.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

import java.util.Random;

public class ShakeEffect {

	public Sprite leftSprite;
	public Sprite rightSprite;
	
	private float timer, phaseTimer;
	private float leftOffset, rightOffset;
	private int direction;
	private boolean shaking, started, idle;
	
	Random random = new Random();
	
	private void animate(int interval)
	{
		// Any tilt left from the previous call is cleared first; a running shake sets it again
		// below, so the tilt shows only while the shake lasts.
		if(leftOffset < 0f) leftOffset = 0f;
		if(rightOffset > 0f) rightOffset = 0f;
		
		// Every interval seconds one randomly chosen side is tilted briefly
		if(timer < interval){
			// frameSeconds is the frame time in seconds, so with interval 5 a shake starts
			// about every 5 s of animated frames.
			timer += LiveWallpaper.frameSeconds;
		}
		else{
			timer = 0f;
			started = true;
			shaking = true;
			// 0 picks the left sprite and 1 the right.
			direction = random.nextInt(2);
		}
		
		if(started){
			// On the call after the 0.2 s phase ends, the chosen sprite's tilt is zeroed and the
			// cycle waits for the next interval.
			if(shaking == false){
				if(direction == 0) leftOffset = 0f;
				if(direction == 1) rightOffset = 0f;
				started = false;
			}
			if(shaking == true){
				if(direction == 0) leftOffset = -10f;
				if(direction == 1) rightOffset = 10f;
				if(phaseTimer < 0.2f) phaseTimer += LiveWallpaper.frameSeconds;
				else{
					phaseTimer = 0f;
					shaking = false;
				}
			}
		}
	}
	
	public void update()
	{
		if(TouchTracker.frameCounter == 0){
			animate(5);
			idle = false;
		}
		
		leftSprite.setRotation(leftOffset);
		rightSprite.setRotation(rightOffset);
	}
	
	public void init(Scene scene)
	{
		leftSprite = new Sprite(212f, 152f, LiveWallpaper.sprites.get(2));
		leftSprite.setRotationPivot(leftSprite.getWidth()*0.5f, leftSprite.getHeight());
		LiveWallpaper.pointerController.leftLayer.addChild(leftSprite);
		
		rightSprite = new Sprite(416f, 152f, LiveWallpaper.sprites.get(3));
		rightSprite.setRotationPivot(rightSprite.getWidth()*0.5f, rightSprite.getHeight());
		LiveWallpaper.pointerController.leftLayer.addChild(rightSprite);
	}
}
