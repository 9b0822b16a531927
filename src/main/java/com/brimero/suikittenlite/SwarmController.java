/*
 * Runs a swarm of 35 sprites that share one texture. init scatters them over the design area with
 * random scale, speed, sway and fade phase. updateAll moves each one vertically with a sine or
 * cosine sway and respawns it at its entering edge once it leaves the view. It also pulses each
 * one's alpha and copies the position to its sprite. The array is static so ChaseController can
 * read the positions and layers of these same enemies, which means init must run before anything
 * reads it.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class SwarmController {

	/**
	 * The count of 35 is also written into the loops here and in ChaseController, so changing the
	 * size means changing them too.
	 */
	public static Enemy[] enemies = new Enemy[35];
	private Random random = new Random();
	private TextureRegion texture;
	
	/**
	 * Moves phase by the frame time up to 1 and back down to 0, so a full fade in and out takes
	 * about 2 s; phase is used directly as alpha.
	 */
	private void animateAlpha(Enemy e)
	{
		if(e.rising) e.phase += LiveWallpaper.frameSeconds;
		if(!e.rising) e.phase -= LiveWallpaper.frameSeconds;
		if(e.phase > 1f){ 
			e.rising = false;
			e.phase = 1f;  
		}
		if(e.phase < 0f){ 
			e.rising = true;
			e.phase = 0f;  
		}
		e.sprite.setAlpha(e.phase);
	}
	
	// Respawns an enemy at the edge it came from once it leaves the visible area
	private void resetIfOffscreen(Enemy e, float spriteWidth, float spriteHeight)
	{
		float shiftX = LiveWallpaper.scene.getX();
		float shiftY = LiveWallpaper.scene.getY();
		
		// Direction 0 falls as y grows and respawns just above the top. Direction 1 rises and
		// respawns at the bottom edge. Both get a random x inside the visible width and a new fade
		// phase.
		if(e.direction == 0){
			if(		e.posX > LiveWallpaper.designWidth - shiftX
				||  e.posX + spriteWidth - shiftX < 0f
				||  e.posY > LiveWallpaper.designHeight - shiftY
			){
				// With designWidth 480 and the scene at x -20, the new x falls in 0 to 499.
				e.posX = random.nextInt((int)(LiveWallpaper.designWidth - shiftX));
				e.posY = -e.scaledWidth;
				e.phase = random.nextFloat();
			}
		}
		if(e.direction == 1){
			if(		e.posX > LiveWallpaper.designWidth - shiftX
					|| 	e.posX + spriteWidth - shiftX < 0f
					|| 	e.posY + spriteHeight - shiftY < 0f
			){
				e.posX = random.nextInt((int)(LiveWallpaper.designWidth - shiftX));
				e.posY = LiveWallpaper.designHeight - shiftY;
				e.phase = random.nextFloat();
			}
		}
	}
	
	/**
	 * Vertical speed is size + 30 units per second, so scale 1.1 gives size 3.3 and 33.3 units per
	 * second. The sway angle advances at a hundredth of that rate. The sideways step is the
	 * amplitude times a quarter of the speed.
	 */
	private void moveEnemy(Enemy e)
	{	
		if(e.direction == 0) e.posY += LiveWallpaper.frameSeconds*(e.size+30f);
		if(e.direction == 1) e.posY -= LiveWallpaper.frameSeconds*(e.size+30f);
		e.angle += LiveWallpaper.frameSeconds*(e.size+30f) * 0.01;
		if(e.axis == 0) e.posX += Math.sin(e.angle)*e.amplitude*LiveWallpaper.frameSeconds*(e.size+30f) * 0.25;
		if(e.axis == 1) e.posX += Math.cos(e.angle)*e.amplitude*LiveWallpaper.frameSeconds*(e.size+30f) * 0.25;
	}
	
	public void reset()
	{

	}
	
	public void init(Scene scene)
	{
		texture = LiveWallpaper.sprites.get(9);
		
		for(int i = 0; i < 35; i ++){
			enemies[i] = new Enemy(this);
			enemies[i].posX = random.nextInt(LiveWallpaper.designWidth);
			enemies[i].posY = random.nextInt(LiveWallpaper.designHeight);
			// Scale falls in 0.1 to 1.1.
			enemies[i].scale = random.nextFloat() + 0.1f;
			enemies[i].scaledWidth = texture.getWidth() * enemies[i].scale;
			// size runs from 0.3 to 3.3 and feeds the speed in moveEnemy.
			enemies[i].size = enemies[i].scale * 3f;
			if(random.nextInt(2) == 0) enemies[i].rising = true;
			if(random.nextInt(2) == 1) enemies[i].rising = false;
			enemies[i].phase = random.nextFloat();
			enemies[i].direction = random.nextInt(2);
			// Amplitude is 0 to 9.5 in steps of 0.5.
			enemies[i].amplitude = (float)(random.nextInt(20) * 0.5);
			// The starting angle runs from 1.56 to 2.55.
			enemies[i].angle = 1.56 + random.nextInt(100) * 0.01;
			enemies[i].axis = random.nextInt(2);
			
			enemies[i].sprite = new Sprite(enemies[i].posX, enemies[i].posY, texture);
			// Additive blending, so overlapping enemies brighten each other.
			enemies[i].sprite.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			enemies[i].sprite.setUniformScale(enemies[i].scale);
			
			// Small enemies go behind the scene, larger ones in front
			if(enemies[i].scale < 0.5f) enemies[i].layer = 0; else enemies[i].layer = 3;
			// ChaseController.findTarget accepts only enemies not on layer 0, so it follows only
			// the larger ones placed here.
			scene.getChild(enemies[i].layer).addChild(enemies[i].sprite);
		}
	}
	
	public void updateAll()
	{
		int i = 0;
		while(i < 35){
			// Moving first lets the offscreen check respawn the enemy before its sprite is
			// positioned in the same pass.
			moveEnemy(enemies[i]);
			// The scaled texture width serves as both width and height here.
			resetIfOffscreen(enemies[i], enemies[i].scaledWidth, enemies[i].scaledWidth);
			animateAlpha(enemies[i]);
			enemies[i].sprite.setPosition(enemies[i].posX, enemies[i].posY);
			i++;
		}
	}
}
