/*
 * Live wallpaper service that sets up the engine, loads one sprite atlas and builds the scene from
 * a set of static controllers. onLoadEngine sizes a fixed 480x800 design area. onLoadResources
 * cuts the atlas into TextureRegions using the text asset. onLoadScene initialises each layer on
 * the scene, restores the saved settings and attaches a FrameUpdater. On resume, the design area
 * and camera switch between portrait and landscape and the layers lay themselves out again. Touch
 * events only store the latest position and action in static fields for other classes to read.
 */
package com.brimero.suikittenlite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Display;
import android.view.WindowManager;

import com.brimero.engine.core.Engine;
import com.brimero.engine.core.camera.Viewport;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.core.options.ScreenOrientation;
import com.brimero.engine.core.options.resolution.FixedResolutionPolicy;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.TextureFormat;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.source.ImageSource;
import com.brimero.engine.scene.stage.Scene;
import com.brimero.engine.scene.util.TextureManager;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

import java.util.ArrayList;

public class LiveWallpaper extends BaseLiveWallpaperService {
	private static LiveWallpaper instance = null;
	/** The version name of this app as it appears in the manifest */
	public static String versionName;

	/** The main scene graph */
	public static Scene scene;

	public static int mode = 0;
	/** These are the resolutions used to define the game area */
	public static int designWidth = 480;
	public static int designHeight = 800;
	static float frameSeconds = 0.1f;
	/** The latest touch in screen pixels, and its action: "down", "move", "up" or "none" */
	static float touchX;
	static float touchY;
	static String touchAction = "none";
	/** The display is wider than high */
	static boolean landscape;

	static TextureManager textureManager;

	/**
	 * Ratio of design units to screen pixels. On a 1080x1920 portrait screen scaleX is 480/1080 ≈
	 * 0.444, so pixel x 540 becomes design x 240.
	 */
	static float scaleX;
	static float scaleY;
	/** This list contains our sprites from the texture */
	static ArrayList<TextureRegion> sprites = new ArrayList<TextureRegion>();
	/** Sprite sheet coordinates read from the asset text file */
	public AssetItemList itemList = new AssetItemList();
	private TextureAtlas textureAtlas;
	/**
	 * Static, so Settings and other classes reach these controllers through LiveWallpaper.
	 */
	static HudScene backgroundLayer = new HudScene();
	static TouchTracker touchTracker = new TouchTracker();
	static KittenController kittenLayer = new KittenController();
	static GameWorld gameWorld = new GameWorld();
	static PointerController pointerController = new PointerController();
	static ShakeEffect shakeEffect = new ShakeEffect();
	static ChaseController chaseController = new ChaseController();
	static SwarmController swarmController = new SwarmController();
	static ScenePanel scenePanel = new ScenePanel();
	static Shaker shaker = new Shaker();

	private Display display;
	static int screenWidth;
	static int screenHeight;
	
	private SingletonHolder settingsManager = SingletonHolder.getInstance();

	private final String assetPrefix = "shuilite";

	long startTime = System.currentTimeMillis();

	private void attachFrameUpdater(Scene scene) {
		scene.addEffect(new FrameUpdater(this));
	}

	private void updateCamera() {

		// The design size depends on orientation: 480x800 in portrait, 800x480 in landscape.
		if (false == landscape) {

			designWidth = 480;
			designHeight = 800;

		}

		if (landscape) {

			designWidth = 800;
			designHeight = 480;

		}

		// The ratios are recomputed because the screen size changes with rotation.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		scaleX = (float) designWidth / (float) screenWidth;
		scaleY = (float) designHeight / (float) screenHeight;
		Log.i(">>>>>>>>>>>>>>>>", "SetCamera() W=" + designWidth + "  H="
				+ designHeight);
		engine.getCamera().set(0, 0, designWidth,
				designHeight);

		// In portrait the scene shifts left by a third of the width (160 units); in landscape it
		// shifts up by a third of the height (also 160 units). In both cases the camera centers on
		// the middle of the design area.
		if (false == landscape) {
			engine.getCamera().setCenter(
					designWidth / 2.0F,
					designHeight / 2.0F);
			scene.setUniformScale(1.0f);

			scene.setPosition(-designWidth / 3.0F, 0.0F);

		}

		if (landscape) {
			engine.getCamera().setCenter(
					designWidth / 2.0F,
					designHeight / 2.0F);
			scene.setUniformScale(1.0f);

			scene.setPosition(0.0F, -designHeight / 3.0F);

		}

		// Runs last, so the layers see the new design size and scene position.
		backgroundLayer.layoutSprites(scene);
		kittenLayer.placeKitten();
		chaseController.updateOffset();
	}

	@Override
	public com.brimero.engine.core.Engine onLoadEngine() {

		/** Get the package info for this app */
		try {
			// versionName stays null if the package lookup fails.
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.v(">>>>>>>>>>>>", e.getMessage());
		}

		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		scaleX = (float) designWidth / (float) screenWidth;
		scaleY = (float) designHeight / (float) screenHeight;

		Viewport camera = new Viewport(0.0F, 0.0F, designWidth, designHeight);

		// The resolution policy and camera are fixed at the portrait design size here;
		// updateCamera later resizes the camera for landscape.
		EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new FixedResolutionPolicy(
						designWidth, designHeight), camera).setNeedsSound(true).setNeedsMusic(
				true);

		mEngineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new com.brimero.engine.core.Engine(mEngineOptions);
	}

	public void openSettings(Class<?> cls) {
		Intent intent = new Intent(getBaseContext(), Settings.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onLoadResources() {

		// The text asset must be read before the loop below, which turns each four-value item into
		// a region of the 1024x1024 atlas: slot0 and slot1 as x and y, slot2 and slot3 as width
		// and height.
		textureAtlas = new TextureAtlas(1024, 1024, TextureFormat.RGBA8888);
		itemList.loadFromAssets(this, assetPrefix + ".txt");
		textureAtlas.addTextureSource(new ImageSource(this, assetPrefix
				+ ".png"), 0, 0);
		engine.getTextureRegistry()
				.loadTexture(textureAtlas);
		for (int rItem = 0; rItem < itemList.getCount(); rItem++) {
			// 0:x,1:y,2:width,3:height
			SlotHolder item = itemList.getItem(rItem);
			sprites.add(new TextureRegion(textureAtlas, item.slot0,
					item.slot1, item.slot2,
					item.slot3));
		}

	}

	@Override
	public Scene onLoadScene() {
		textureManager = new TextureManager();

		engine.registerUpdateHandler(textureManager);

		/** This is our main scene graph */
		scene = new Scene(4);

		// Each controller receives the scene before the settings are restored; the reset and
		// update calls run afterwards, with the restored values in place.
		backgroundLayer.init(scene);

		kittenLayer.init(scene);
		gameWorld.init(scene);
		pointerController.init(scene);

		shakeEffect.init(scene);
		chaseController.init(scene);
		swarmController.init(scene);
		scenePanel.onCreate(scene);
		shaker.init(scene);

		attachFrameUpdater(scene);

		// Reads the same preference file that Settings writes in onPause; the defaults apply when
		// a key is missing.
		SharedPreferences prefs = getSharedPreferences("apofissshuilite",
				Context.MODE_PRIVATE);
		Settings.touchEnabled = prefs.getBoolean("sTouch", true);
		Settings.showSettingsShortcut = prefs.getBoolean("sSettingsShortcut",
				true);

		Settings.curAppVersion = prefs.getInt("sCurAppVersion", 0);
		Settings.buttonPlacement = prefs.getInt("sButtonPlacement", 60);

		// Settings.onCreate sets curAppVersion to 114 and onPause saves it. Until that has
		// happened, every scene load forces the shortcut on.
		if (Settings.curAppVersion != 114) {
			Settings.showSettingsShortcut = true;
		}

		backgroundLayer.reset();

		kittenLayer.update();

		swarmController.reset();
		TouchTracker.frameCounter = 0;

		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	protected void onPauseGame() {
		super.onPauseGame();

	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Needs display from onLoadEngine and scene from onLoadScene. Orientation is decided by
		// comparing the display's width and height.
		landscape = display.getWidth() > display.getHeight();
		updateCamera();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Only the latest event is kept; any action other than down, move or up leaves touchAction
		// at its previous value.
		touchX = event.getX();
		touchY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) touchAction = "down";
		if (event.getAction() == MotionEvent.ACTION_MOVE) touchAction = "move";
		if (event.getAction() == MotionEvent.ACTION_UP) touchAction = "up";
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// sprites is static and onLoadResources appends to it, so without this a new service
		// instance would add its regions after the old ones.
		sprites.clear();
		itemList.clear();

	}

}
