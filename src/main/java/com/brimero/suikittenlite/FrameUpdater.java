/*
 * Per-frame driver. Each update measures the time since the previous call into
 * LiveWallpaper.frameSeconds, ticks the controllers in a fixed order, then clears the touch state
 * that lasts only one frame.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.core.handler.Updatable;

class FrameUpdater implements Updatable
{
	final LiveWallpaper wallpaper;
	
	FrameUpdater(LiveWallpaper wallpaper)
	{
		this.wallpaper = wallpaper;
	}
	
	@Override
	public void update(float pSecondsElapsed)
	{
		// Seconds since the previous frame, reset after long pauses
		wallpaper.startTime = System.currentTimeMillis() - wallpaper.startTime;
		if(wallpaper.startTime > 0){ LiveWallpaper.frameSeconds = (wallpaper.startTime * 0.001f); }
		// A gap above 0.7 s is replaced by 0.04 s, so movement does not jump after a pause.
		if(LiveWallpaper.frameSeconds > 0.7){ LiveWallpaper.frameSeconds = 0.04f; }
		
		LiveWallpaper.kittenLayer.tick();
		if(KittenController.catReady) wallpaper.openSettings(Settings.class);
		
		LiveWallpaper.touchTracker.onTouchEvent(LiveWallpaper.touchX, LiveWallpaper.touchY);
		
		LiveWallpaper.backgroundLayer.update();
		LiveWallpaper.shakeEffect.update();
		LiveWallpaper.chaseController.update(LiveWallpaper.touchX*LiveWallpaper.scaleX, LiveWallpaper.touchY*LiveWallpaper.scaleY, LiveWallpaper.touchAction);
		LiveWallpaper.swarmController.updateAll();
		LiveWallpaper.scenePanel.update();
		LiveWallpaper.pointerController.update();
		LiveWallpaper.shaker.update();
		
		// Tap flags last one frame; they are cleared here, after every controller has read them.
		TouchTracker.tapPending = false;
		TouchTracker.tapDisabled = false;
		
		if(LiveWallpaper.touchAction.equals("up")){
			LiveWallpaper.touchX = 0f;
			LiveWallpaper.touchY = 0f;
		}
		// The action is consumed here so each touch event reaches one frame; after an up, the
		// touch point is also returned to 0,0.
		LiveWallpaper.touchAction = "none";

		// Stamps the end of this frame, so the next call can subtract it to get the elapsed time.
		wallpaper.startTime = System.currentTimeMillis();
	}
}
