/*
 * Turns the latest touch action stored by LiveWallpaper into static move, down and up flags, gated
 * by the touch setting, and detects double taps. The flags are static, so other classes read them
 * after each onTouchEvent call.
 */
package com.brimero.suikittenlite;

import java.util.Random;

public class TouchTracker {

	static boolean touchMove;
	static boolean touchUp;
	static boolean touchDown;
	static boolean touchHandled;
	static boolean tapPending;
	static boolean doubleTapDetected;
	static boolean tapDisabled;
	
	static protected int minTapMs = 10;
	static int maxTaps = 4;
	private int tapCount;
	private int randomIndex;
	private Random random = new Random();
	static int frameCounter = 0;
	static float offsetX=0.0f;
	static float offsetY=0.0f;
	static float speedX=0.0f;
	static float speedY=0.0f;
	static float lastTouchX=0.0f;
	private String pendingAction = "";

	public long firstTapTime = 0;
	private long secondTapTime = 0;

	public void onTouchEvent(float x, float y) {

		touchHandled = false;
		if (Settings.touchEnabled == true) {
	
				touchHandled = LiveWallpaper.pointerController.isHit();
			
		}
		touchMove = false;
		if (Settings.touchEnabled == true && LiveWallpaper.touchAction.equals("move")) {
			touchMove = true;

		}
		touchDown = false;
		if (Settings.touchEnabled == true && LiveWallpaper.touchAction.equals("down")) {
			touchDown = true;

		}
		touchUp = false;
		if (Settings.touchEnabled == true
				&& LiveWallpaper.touchAction.equals("up")) {
			touchUp = true;
		}
		
		// Detect double taps on the screen
		
		if (doubleTapDetected) 
		{
			// A detected double tap is visible for one call only; the next call clears the flag
			// and both times.
			doubleTapDetected = false;
			firstTapTime = 0;
			secondTapTime = 0;
		}			
	 
		// Each up counts as a tap: the first records its time, and the second records its time and
		// resets the count. Ups at 1000 ms and 1200 ms differ by 200, which lies inside (10, 500),
		// so doubleTapDetected is set and randomIndex becomes 0 or 1.
		if (touchUp) {
			
			tapCount++;
			if (tapCount == 1) {
				firstTapTime = System.currentTimeMillis();
			}
			if (tapCount == 2) {
				secondTapTime = System.currentTimeMillis();
				tapCount = 0;
			}
			if ((secondTapTime - firstTapTime > minTapMs)
					&& (secondTapTime - firstTapTime < 500)) {
				doubleTapDetected = true;
				randomIndex = random.nextInt(2);
			}
		
			
			
		}
		// Once more than 500 ms have passed since the first tap, the count and times reset. This
		// also happens on every call with no tap pending, because firstTapTime is then 0.
		if ((System.currentTimeMillis() - firstTapTime) > 500) {
			tapCount = 0;
			firstTapTime = 0;
			secondTapTime = 0;

		}

	}

}
