/*
 * Sets up the overlay sprites. A button enlarged four times sits on a node under scene child 0, a
 * doubled bottom strip sits on a node under child 3, and a hint and a side sprite are added
 * straight to child 3. update hides the hint after a down or move touch and hides the side sprite
 * when Settings.curAppVersion is 114. layoutSprites places both against the button placement minus
 * the scene offset, so they hold their screen position as the scene moves.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.scene.SceneNode;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.SizedNode;
import com.brimero.engine.scene.sprite.Sprite;

public class HudScene {

	private Sprite sideSprite;
	private Sprite hintSprite;
	private Sprite bottomSprite;
	public Sprite buttonSprite;
	
	public SceneNode backLayer;
	public SceneNode effectLayer;
	public SceneNode overlayLayer;

	/**
	 * The button starts hidden here; init makes it visible after adding it.
	 */
	private Sprite createButton(TextureRegion texture)
	{
		Sprite button = new ScaledSprite(this, 0f, 0f, texture);
		scaleSprite(button, 4f);
		button.setVisible(false);
		return button;
	}
	
	/**
	 * Both sides are multiplied, so a factor of 4 makes the area 16 times larger.
	 */
	private void scaleSprite(SizedNode spr, float scale)
	{
		spr.setWidth(spr.getWidth() * scale);
		spr.setHeight(spr.getHeight() * scale);
	}
	
	public void reset()
	{

	}
	
	public void init(Scene scene)
	{
		backLayer = new SceneNode();
		scene.getChild(0).addChild(backLayer);
		
		effectLayer = new SceneNode();
		scene.getChild(3).addChild(effectLayer);
		
		overlayLayer = new SceneNode();
		scene.getChild(3).addChild(overlayLayer);
		
		buttonSprite = createButton(LiveWallpaper.sprites.get(17));
		backLayer.addChild(buttonSprite);
		buttonSprite.setVisible(true);
		
		bottomSprite = new Sprite(0f, 693f, LiveWallpaper.sprites.get(1));
		scaleSprite(bottomSprite, 2f);
		effectLayer.addChild(bottomSprite);
		
		hintSprite = new Sprite(80f, 80f, LiveWallpaper.sprites.get(16));
		hintSprite.setVisible(true);
		scaleSprite(hintSprite, 1.26f);
		scene.getChild(3).addChild(hintSprite);
		
		sideSprite = new Sprite(5f, 150f, LiveWallpaper.sprites.get(13));
		sideSprite.setVisible(true);
		scene.getChild(3).addChild(sideSprite);
	}
	
	public void update()
	{
		// Nothing in this class shows the side sprite again, so once hidden it stays hidden.
		if(Settings.curAppVersion == 114) sideSprite.setVisible(false);
		
		// The hint disappears once the user touches the screen
		if(LiveWallpaper.touchAction.equals("down") || LiveWallpaper.touchAction.equals("move")){
			hintSprite.setVisible(false);
		}
	}
	
	public void layoutSprites(Scene s)
	{
		// With buttonPlacement 500 and the scene at y 20, the hint goes to y 510 and the side
		// sprite to y 540.
		hintSprite.setPosition(80f - s.getX(), Settings.buttonPlacement + 30 - s.getY());
		sideSprite.setPosition(5f - s.getX(), Settings.buttonPlacement + 60 - s.getY());
	}
	
}
