/*
 * Drives the kitten sprite that acts as the settings shortcut. init creates the sprite, and update
 * shows or hides it and places it for the current orientation. tick pulses the sprite's scale and
 * sets the static catReady flag on the frame the sprite is released.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.scene.stage.Scene;

// Pulsing kitten button that reports when it has been released
public class KittenController {
    private float scale = 1;
    private int scaleDir = 1;
    public DraggableSprite kitten;
    static boolean catReady;

    /**
     * Scale swings back and forth between about 0.9 and 1.1 at one unit per second, so a 0.02 s
     * frame changes it by 0.02.
     */
    private void pulseScale(){
        if(scale>1.1f){
            scaleDir = -1;
        }

        if(scale<0.9f){
            scaleDir = 1;
        }

        scale += LiveWallpaper.frameSeconds * scaleDir;
        kitten.setUniformScale(scale);
    }

    public void placeKitten(){
        if(!LiveWallpaper.landscape) {
            kitten.moveTo(165, Settings.buttonPlacement);
        }
        if(LiveWallpaper.landscape) {
            kitten.moveTo(5, Settings.buttonPlacement + 160);
        }
    }

    public void init(Scene scene){
        kitten = new DraggableSprite(5, Settings.buttonPlacement,
                LiveWallpaper.sprites.get(10), scene);
    }

    public void update(){
        kitten.setVisible(Settings.showSettingsShortcut);

        if(!LiveWallpaper.landscape) {
            kitten.moveTo(165, Settings.buttonPlacement);
        }
        if(LiveWallpaper.landscape) {
            kitten.moveTo(5, Settings.buttonPlacement + 160);
        }
    }

    public void tick(){
        // catReady is cleared on every tick, so it is true only on a tick where tryRelease
        // succeeds.
        catReady = false;

        if(Settings.curAppVersion != 114) {
            pulseScale();
        }

        if(kitten.tryRelease()){
            catReady = true;
        }
    }
}
