/*
 * Moves a pair of eye sprites so they look toward a point: the finger while it moves, otherwise an
 * enemy from SwarmController that is not on layer 0, and it blinks them at random intervals. init
 * must run first, since it creates the body, eye, mouth, lid and ear sprites on the pointer
 * controller's layers and records the eyes' home position. update is called once per frame; it
 * counts down the touch cooldown, aims with moveToward, runs the blink timer and places both eyes.
 * The left eye's position lives in posX and posY, which init, moveToward and findTarget all write.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

import java.util.Random;

public class ChaseController {
	
	static float startX = 0f;
	static float startY = 0f;
	
	static float lastX = 0f;
	static float lastY = 0f;
	
	static float spriteWidth = 0f;
	static float spriteHeight = 0f;
	
	public float targetX;
	
	static boolean active = false;
	
	private float posX, posY, homeX, homeY, idleTimer, blinkTimer;
	private boolean waiting, eyesOpen;
	private int state;
	private long lastUpdate;
	
	protected final int speedMin = 1;
	protected final int speedMax = 1;
	protected final int rangeStart = 10;
	protected final int rangeEnd = 50;
	protected final int tailOffset = 57;
	protected final int eyeSpacing = 140;
	protected final int pivotX = 98;
	protected final int pivotY = 28;
	
	private int frame;
	
	Random random = new Random();
	
	/**
	 * Euclidean distance between two points; for (0,0) and (3,4) it returns 5.
	 */
	public static float distance(float x1, float y1, float x2, float y2)
    {
    	float p = x1 - x2;
    	float o = y1 - y2;
    	float t = p*p+o*o;
    	
    	return (float) Math.sqrt(t);
    }
	
	private void scaleSprite(Sprite spr, float scale)
	{
		spr.setWidth(spr.getWidth()*scale);
		spr.setHeight(spr.getHeight()*scale);
	}
	
	public Sprite[] bodySprites = new Sprite[1];
	public Sprite[] leftEyes = new Sprite[1];
	public Sprite[] rightEyes = new Sprite[1];
	public Sprite mouth;
	public Sprite blinkLid;
	public Sprite ear;
	
	private float currentWidth = 0f;
	private float currentHeight = 0f;
	
	/**
	 * Seconds left before enemy tracking resumes. Each finger move resets it to 2, and update
	 * counts it down by the frame time. It starts at -1 so tracking can begin at once.
	 */
	public float cooldown = -1f;
	
	/**
	 * Index into SwarmController.enemies of the followed enemy; findTarget rescans when it is 0 or
	 * below, and -1 means none was found.
	 */
	public int targetIndex = 0;
	public int subIndex = 0;
	public int stateIndex = 0;
	
	private int offsetX, offsetY;
	
	public ChaseController()
	{
		stateIndex = 0;
		targetIndex = 0;
		
		waiting = false;
		eyesOpen = true;
		state = 3;
		lastUpdate = 0L;
		frame = 0;
	}
	
	private void findTarget()
	{	
		float tX, tY;
		
		// Pick a nearby enemy on the front layer to follow with the eyes
		if(targetIndex <= 0){
			// Scans all 35 enemies, and the last one within 190 of home that is not on layer 0
			// wins; with none, the index is -1 and the eyes rest at home.
			targetIndex = -1;
			for(int i = 0; i < 35; i++){
				posX = homeX;
				posY = homeY;
				
				if(distance(posX, posY, SwarmController.enemies[i].posX, SwarmController.enemies[i].posY) < 190f){
					if(SwarmController.enemies[i].layer != 0){
						targetIndex = i;
					}
				}
			}
		}
		
		if(targetIndex > -1){
				tX = SwarmController.enemies[targetIndex].posX;
				tY = SwarmController.enemies[targetIndex].posY;
				
				targetX = tX;
				
				// Aims the eyes from home toward the enemy, 10 units out.
				moveToward(homeX, homeY, tX, tY, 10);
			
			// Once the eye is more than 150 from the enemy, resetting the index to 0 makes the
			// next call scan again.
			if(distance(posX, posY, tX, tY) > 150f){
				targetIndex = 0;
			}
		}
	}
	
	/**
	 * Counts idle seconds against a threshold of 5 to 14 s, redrawn on every call from
	 * nextInt(10). Once the threshold is passed, it shows the lid for about 0.2 s, then hides it
	 * and restarts the idle count.
	 */
	private void blink()
	{
		if(idleTimer < (5f + random.nextInt(10))){
			idleTimer += LiveWallpaper.frameSeconds;
		}	
		else{
			waiting = true;
		}
		
		if(waiting){
			if(eyesOpen && blinkTimer < 0.2f){
				blinkLid.setVisible(true);
				blinkTimer += LiveWallpaper.frameSeconds;
			}	
			else{
				// Clearing eyesOpen here lets the block below hide the lid and reset both timers
				// in this same call.
				eyesOpen = false;
				blinkTimer = 0f;
			}
			if(eyesOpen == false){
				blinkLid.setVisible(false);
				eyesOpen = true;
				waiting = false;
				idleTimer = 0f;
			}
		}	
	}
	
	/**
	 * Landscape layout moves the aim point by (160, -160), which moveToward subtracts from the
	 * target.
	 */
	public void updateOffset()
	{
		if(!LiveWallpaper.landscape){
			offsetX = 0;
			offsetY = 0;
		}
		if(LiveWallpaper.landscape){
			offsetX = 160;
			offsetY = -160;
		}
	}
	
	/**
	 * The pivot is subtracted from the origin and the landscape offset from the target, then the
	 * vector is scaled to length speed. Example in portrait: from (298,327) toward (230,339), i =
	 * 230-(298-98) = 30 and o = 339-(327-28) = 40, so the length is 50. Then u = 10/50 = 0.2,
	 * giving a position of (304,335).
	 */
	public void moveToward(float fromX, float fromY, float toX, float toY, int speed)
	{
		// Places the eye at a fixed distance from its home, pointing at the target
		float i = toX - offsetX - (fromX - pivotX);
		float o = toY - offsetY - (fromY - pivotY);
		float u = speed / (float) Math.sqrt(i*i+o*o);
		 
		posX = fromX + i*u;
		posY = fromY + o*u;
	}
	
	/**
	 * Runs once per frame with the scaled touch point. A moving finger takes priority. Enemy
	 * tracking is tried only when no finger moves, the cooldown is below zero and
	 * TouchTracker.frameCounter is 0.
	 */
	public void update(float tX, float tY, String tA)
	{
		if(cooldown > 0f) cooldown -= LiveWallpaper.frameSeconds;
		
		if(TouchTracker.touchMove){
			cooldown = 2f;
			moveToward(homeX, homeY, tX, tY, 10);
		}
		
		if(!TouchTracker.touchMove && cooldown < 0f && TouchTracker.frameCounter == 0){
			findTarget();
		}
		
		blink();
		
		leftEyes[0].setPosition(posX, posY);
		// The right eye keeps a fixed 140 offset from the left one, so both move as a pair.
		rightEyes[0].setPosition(posX + eyeSpacing, posY);
	}
	
	/**
	 * Builds the sprites at fixed design coordinates on pointerController's left layer, with the
	 * lid on its center layer, so pointerController.init has to run before this.
	 */
	public void init(Scene scene)
	{
		bodySprites[0] = new Sprite(281f, 319f, LiveWallpaper.sprites.get(5));
		
		// bodySprites has one entry, so the body is doubled in size once.
		for(int i = 0; i < 1; i++){
			scaleSprite(bodySprites[i], 2.0f);
			LiveWallpaper.pointerController.leftLayer.addChild(bodySprites[i]);
		}
		
		leftEyes[0] = new Sprite(298f, 327f, LiveWallpaper.sprites.get(7));
		LiveWallpaper.pointerController.leftLayer.addChild(leftEyes[0]);
		
		rightEyes[0] = new Sprite(438f, 328f, LiveWallpaper.sprites.get(7));
		LiveWallpaper.pointerController.leftLayer.addChild(rightEyes[0]);
		
		mouth = new Sprite(306f, 337f, LiveWallpaper.sprites.get(8));
		LiveWallpaper.pointerController.leftLayer.addChild(mouth);
		
		blinkLid = new Sprite(272f, 317f, LiveWallpaper.sprites.get(4));
		// The lid stays hidden until blink shows it.
		blinkLid.setVisible(false);
		LiveWallpaper.pointerController.centerLayer.addChild(blinkLid);
		
		ear = new Sprite(278f, 296f, LiveWallpaper.sprites.get(6));
		ear.setVisible(false);
		LiveWallpaper.pointerController.leftLayer.addChild(ear);
		
		startX = ear.getX();
		startY = ear.getY();
		lastX = startX;
		lastY = startY;
		
		// The left eye's starting position becomes home, the anchor that every moveToward call
		// measures from.
		homeX = leftEyes[0].getX();
		homeY = leftEyes[0].getY();
		posX = homeX;
		posY = homeY;
		
		spriteWidth = leftEyes[0].getWidth();
		spriteHeight = leftEyes[0].getHeight();
		currentWidth = spriteWidth;
		currentHeight = spriteHeight;
	}
}
