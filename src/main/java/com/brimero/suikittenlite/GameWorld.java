/*
 * Builds the base layers. Three nodes go under scene child 0 and share a rotation pivot of (400,
 * 800), a top node goes under child 3, and the cat sprite goes on the back node. init must run
 * before PointerController.init, which adds its layers to the back and middle nodes.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.scene.SceneNode;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.sprite.Sprite;

import java.util.Random;

public class GameWorld {
	
	public SceneNode layerBack;
	public SceneNode layerMid;
	public SceneNode layerFront;
	public SceneNode layerTop;
	
	public Sprite cat;
	public float shiftX, shiftY;
	
	public boolean paused = false;
	
	/**
	 * Static vertical offset read by PointerController's hit test; init sets it to 0.
	 */
	static float offsetY;
	private boolean pressed, dragging, active;
	private Random random = new Random();
	
	private float startY, startX, startWidth;

	private Sprite createCat(int x, int y, TextureRegion texture)
	{
		return new CatSprite(this, x,y, texture);
	}
	
	public void init(Scene scene)
	{
		layerBack = new SceneNode(0f,0f);
		scene.getChild(0).addChild(layerBack);
		
		layerMid = new SceneNode(0f,0f);
		scene.getChild(0).addChild(layerMid);
		
		layerFront = new SceneNode(0f,0f);
		scene.getChild(0).addChild(layerFront);
		
		layerTop = new SceneNode(0f,0f);
		scene.getChild(3).addChild(layerTop);
		
		// Setting one pivot on the three lower nodes makes them rotate about the same point; the
		// top node keeps its own.
		setLayerPivots(400f, 800f);
		
		cat = createCat(148, 434, LiveWallpaper.sprites.get(0));
		layerBack.addChild(cat);
		
		startWidth = cat.getWidth();
		startX = cat.getX();
		startY = cat.getY();
		
		shiftX = 0f;
		offsetY = 0f;
		shiftY = 0f;
		
		pressed = false;
		dragging = false;
		active = false;
	}
	
	private void setLayerPivots(float pivotX, float pivotY)
	{
		layerBack.setRotationPivot(pivotX, pivotY);
		layerMid.setRotationPivot(pivotX, pivotY);
		layerFront.setRotationPivot(pivotX, pivotY);
	}
}
