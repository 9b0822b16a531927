/*
 * Makes two front-layer sprites jiggle up and down in bursts. update runs once per frame. First,
 * updateTimer waits a random 5 to 14 seconds, then shakes for about 2 seconds, changing offsetX
 * and offsetY. Next, returnToBase runs in any frame where no shake happened. Finally, the offsets
 * are added to each sprite's starting Y position.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

import java.util.Random;

// Periodically jiggles two sprites up and down around their start positions
public class Shaker {

    public Sprite leftSprite;
    public Sprite rightSprite;
    public float offsetX, offsetY;
    /**
     * baseX and baseY hold the starting Y positions of the left and right sprite; they are not X
     * coordinates.
     */
    public float baseX, baseY;

    private int waitLimit;
    private float waitTimer;
    private boolean shaking;
    private float shakeTimer;

    private boolean moving;
    final int maxOffset = 10;
    final int offsetStep = 3;
    final int restAngle = 270/2;
    private Random random = new Random();
    private int dirX = 1, dirY = -1;
    private boolean enabledX = true;
    private boolean enabledY = false;

    private void updateTimer(){
        // All timing advances only on frames where TouchTracker.frameCounter is 0.
        if(TouchTracker.frameCounter == 0) {
            waitTimer += LiveWallpaper.frameSeconds;

            if(waitTimer > waitLimit && !shaking) {
                // Each later wait is 5 to 14 seconds. The first burst starts as soon as waitTimer
                // exceeds its initial limit of 0.
                waitLimit = random.nextInt(10) + 5;
                waitTimer = 0;
                shaking = true;
            }

            if(shaking) {
                shakeTimer += LiveWallpaper.frameSeconds;
                if(shakeTimer > 2){
                    shaking = false;
                    shakeTimer = 0;
                }
                shake(maxOffset, 100);
            }
        }
    }

    public void returnToBase(){
        // This is skipped in any frame where shake ran, because update clears moving only after
        // this call.
        if(!moving) {
            if(offsetX > 0.1){
                offsetX -= LiveWallpaper.frameSeconds * 30;
            }
            if(offsetX < -0.1){
                offsetX += LiveWallpaper.frameSeconds * 30;
            }
            if(offsetY > 0.1){
                offsetY -= LiveWallpaper.frameSeconds * 30;
            }
            if(offsetY < -0.1){
                offsetY += LiveWallpaper.frameSeconds * 30;
            }
            leftSprite.setPosition(leftSprite.getX(), baseX + offsetX);
            rightSprite.setPosition(rightSprite.getX(), baseY + offsetY);
            dirX = -1;
            dirY = 1;
            // Offsets are set to zero here, so a frame without shaking puts both sprites straight
            // back at their base Y.
            offsetX = 0;
            offsetY = 0;
        }
    }

    public void shake(int limit, int step){
        moving = true;
        // Direction flips only after an offset has passed ±limit, so the offset can overshoot the
        // limit by up to one step.
        if(offsetX > limit){
            dirX = -1;
        }
        if(offsetX < -limit){
            dirX = 1;
        }

        if(offsetY > limit){
            dirY = -1;
        }
        if(offsetY < -limit){
            dirY = 1;
        }

        // E.g. a 0.02 s frame with step 100 moves 2 units per call.
        offsetX += LiveWallpaper.frameSeconds * step * dirX;
        offsetY += LiveWallpaper.frameSeconds * step * dirY;
    }

    public void init(Scene scene){
        leftSprite = new Sprite(239, 630, LiveWallpaper.sprites.get(14));
        LiveWallpaper.gameWorld.layerFront.addChild(leftSprite);
        rightSprite = new Sprite(410, 629, LiveWallpaper.sprites.get(15));
        LiveWallpaper.gameWorld.layerFront.addChild(rightSprite);
        baseX = leftSprite.getY();
        baseY = rightSprite.getY();
    }

    public void update(){
        updateTimer();
        returnToBase();
        moving = false;
        leftSprite.setPosition(leftSprite.getX(), baseX + offsetX);
        rightSprite.setPosition(rightSprite.getX(), baseY + offsetY);
    }
}
