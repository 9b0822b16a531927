package com.brimero.suikittenlite;

import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

// Hidden sprite panel attached to the pointer controller's layers
public class ScenePanel {
    public Sprite sprite;

    protected final int maxCount = 3;
    public float elapsed = 0;

    public void update(){

    }

    /**
     * Builds the sprite at 365,421 on the pointer controller's right layer; it stays hidden until
     * shown elsewhere.
     */
    public void onCreate(Scene scene){
        sprite = new Sprite(365, 421, LiveWallpaper.sprites.get(12));
        sprite.setVisible(false);
        LiveWallpaper.pointerController.rightLayer.addChild(sprite);
    }
}
