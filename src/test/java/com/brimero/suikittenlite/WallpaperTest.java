/*
 * Robolectric tests that drive the LiveWallpaper service through its engine, as Android would, and
 * check the shared static scene and controllers afterwards. start() builds the service and its
 * engine, then makes the engine visible and creates the GL surface. frames() then renders frames,
 * touch() feeds taps given in scene units, and stop() tears everything down after each test. The
 * LiveWallpaper statics outlive each service, so start() puts them back at rest first.
 */
package com.brimero.suikittenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.RecordingGL;
import com.brimero.engine.scene.SceneNode;
import com.brimero.engine.scene.sprite.Sprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * Its gl is handed to the renderer, and every GL call it records is read back through calls
	 * and from(...).
	 */
	private final RecordingGL recorder = new RecordingGL();
	private ServiceController<LiveWallpaper> controller;
	private LiveWallpaper service;
	private WallpaperService.Engine wallpaper;

	/** Creates the service and makes its wallpaper engine visible, as Android does. */
	private void start() {
		// Clears touch state that an earlier test in this process may have left behind.
		LiveWallpaper.touchAction = "none";
		LiveWallpaper.touchX = LiveWallpaper.touchY = 0f;
		// The layers are statics that outlive a service; in a new process they start at rest.
		LiveWallpaper.pointerController.reset();
		// A negative cooldown is the at-rest value; the touch test expects it to stay below zero
		// when a move is ignored.
		LiveWallpaper.pointerController.cooldown = LiveWallpaper.chaseController.cooldown = -1f;
		LiveWallpaper.chaseController.targetIndex = 0;
		LiveWallpaper.chaseController.targetX = 0f;
		// create() runs the service's onCreate, which must happen before onCreateEngine.
		controller = Robolectric.buildService(LiveWallpaper.class).create();
		service = controller.get();
		wallpaper = service.onCreateEngine();
		// Same order as Android: create with the holder, become visible, then create the GL
		// surface.
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
		((GLSurfaceView.Renderer) wallpaper).onSurfaceCreated(recorder.gl, null);
	}

	@After
	public void stop() {
		// The engine goes before the service that owns it.
		wallpaper.onDestroy();
		controller.destroy();
	}

	/** Runs frames 40 ms apart, as the GL thread would. */
	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Backdating startTime makes each frame measure about 40 ms of elapsed time, however
			// fast the loop actually runs.
			service.startTime = System.currentTimeMillis() - 40;
			((GLSurfaceView.Renderer) wallpaper).onDrawFrame(recorder.gl);
		}
	}

	/** A touch at a point of the scene, given in design units. */
	private void touch(int action, float x, float y) {
		// Scene point plus the scene offset, divided by the scale, gives the screen pixel;
		// downTime, eventTime and metaState are all 0.
		wallpaper.onTouchEvent(MotionEvent.obtain(0, 0, action, (x + LiveWallpaper.scene.getX()) / LiveWallpaper.scaleX,
				(y + LiveWallpaper.scene.getY()) / LiveWallpaper.scaleY, 0));
	}

	private static int countSprites(SceneNode node) {
		// Counts the node itself when it is a sprite, then recurses into every child.
		int count = node instanceof Sprite ? 1 : 0;
		for (int i = 0; i < node.getChildCount(); i++) count += countSprites((SceneNode) node.getChild(i));
		return count;
	}

	/** Where the layers' point above their pivot (390, 540) lies in the scene: left of 390 when swayed left. */
	private static float swayTop() {
		// At rest this is 390; subtracting the scene's X turns the world position into a scene
		// coordinate.
		return LiveWallpaper.pointerController.leftLayer.localToWorld(390f, 0f)[0] - LiveWallpaper.scene.getX();
	}

	@Test
	public void startLoadsTheAtlasBuildsTheSceneAndReadsSavedSettings() {
		// The preferences are saved before start() so that startup reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("apofissshuilite", 0).edit()
				.putBoolean("sTouch", false).putBoolean("sSettingsShortcut", false)
				.putInt("sCurAppVersion", 114).putInt("sButtonPlacement", 200).commit();
		start();
		assertEquals(18, LiveWallpaper.sprites.size());
		assertEquals(200, LiveWallpaper.sprites.get(17).getWidth());
		assertEquals(200, LiveWallpaper.sprites.get(17).getHeight());
		assertEquals(4, LiveWallpaper.scene.getLayerCount());
		assertEquals(53, countSprites(LiveWallpaper.scene));
		assertFalse(Settings.touchEnabled);
		assertFalse(Settings.showSettingsShortcut);
		assertEquals(200, Settings.buttonPlacement);
		// Both switches were saved as off here; the kitten test, which saves nothing, sees the
		// kitten visible.
		assertFalse(LiveWallpaper.kittenLayer.kitten.isVisible());
		// The atlas is only checked after a first frame has been drawn.
		frames(1);
		assertTrue(LiveWallpaper.sprites.get(0).getAtlas().isLoaded());
		assertTrue(recorder.from("glDrawArrays").contains("glBlendFunc(770, 1)"));
	}

	@Test
	public void framesMoveTheSwarmTiltEarsJiggleBlinkAndFollowAParticle() {
		start();
		// (40, 400) is about 268 from the eyes' home (298, 327), beyond the 190 reach, so nothing
		// is chased yet.
		Enemy near = null;
		for (Enemy e : SwarmController.enemies) {
			e.posX = 40f;
			e.posY = 400f;
			// Only a particle with a nonzero layer is taken as the one to chase.
			if (e.layer != 0) near = e;
		}
		ChaseController eyes = LiveWallpaper.chaseController;
		// No particle within 190 of home: the eyes rest at home.
		frames(1);
		assertEquals(298f, eyes.leftEyes[0].getX(), 0f);
		assertEquals(327f, eyes.leftEyes[0].getY(), 0f);
		// Now about 93 from home, within 190, so it becomes the target.
		near.posX = 300f;
		near.posY = 420f;
		// Picks an index that is not near; a particle far off the right edge must come back below
		// 640.
		Enemy gone = SwarmController.enemies[0] == near ? SwarmController.enemies[1] : SwarmController.enemies[0];
		gone.posX = 2000f;
		// A falling particle just below the screen's bottom (800) comes back at the top.
		Enemy low = SwarmController.enemies[34] == near ? SwarmController.enemies[33] : SwarmController.enemies[34];
		low.direction = 0;
		low.posX = 300f;
		low.posY = 850f;
		float phase = near.phase;
		frames(1);
		assertNotEquals(420f, near.posY, 0.5f);
		assertNotEquals(phase, near.phase, 0.01f);
		assertTrue(gone.posX < 640f);
		assertTrue(low.posY < 0f);
		assertEquals(near, SwarmController.enemies[eyes.targetIndex]);
		// The eye sits 10 units from home (298, 327), toward the particle at the lower right.
		assertEquals(10f, ChaseController.distance(298f, 327f, eyes.leftEyes[0].getX(), eyes.leftEyes[0].getY()), 0.01f);
		assertTrue(eyes.leftEyes[0].getX() > 298f && eyes.leftEyes[0].getY() > 327f);
		// The right eye keeps a fixed 140 offset from the left one.
		assertEquals(eyes.leftEyes[0].getX() + 140f, eyes.rightEyes[0].getX(), 0.01f);
		// The particle is right of the layers' pivot at 390, so their tops swing left. The sway
		// turns at 40 degrees/s: the rest frame's swing right is undone first.
		frames(1);
		assertTrue(swayTop() < 389f);

		boolean blinked = false, tilted = false, jiggled = false;
		// 400 frames is 16 s of frames, long enough to catch a blink, an ear tilt (the ear corner
		// leaving local y 152) and a jiggle away from y 630.
		for (int i = 0; i < 400; i++) {
			frames(1);
			blinked |= eyes.blinkLid.isVisible();
			for (Sprite ear : new Sprite[] {LiveWallpaper.shakeEffect.leftSprite, LiveWallpaper.shakeEffect.rightSprite}) {
				float[] corner = ear.localToWorld(0f, 0f);
				tilted |= Math.abs(LiveWallpaper.pointerController.leftLayer.worldToLocal(corner[0], corner[1])[1] - 152f) > 0.5f;
			}
			jiggled |= LiveWallpaper.shaker.leftSprite.getY() != 630f;
		}
		assertTrue(blinked);
		assertTrue(tilted);
		assertTrue(jiggled);
	}

	@Test
	public void touchesMoveEyesAndLayersHideTheHintAndDoubleTapsCount() {
		start();
		// The hint is child 2 of the scene's layer 3.
		Sprite hint = (Sprite) ((SceneNode) LiveWallpaper.scene.getChild(3)).getChild(2);
		assertTrue(hint.isVisible());
		touch(MotionEvent.ACTION_DOWN, 160f, 800f);
		frames(1);
		assertFalse(hint.isVisible());
		touch(MotionEvent.ACTION_MOVE, 160f, 800f);
		// The finger holds both for 2 s after it moves.
		frames(4);
		ChaseController eyes = LiveWallpaper.chaseController;
		// The finger at (160, 800) lies lower left of home, so the eye moves left and down.
		assertTrue(eyes.leftEyes[0].getX() < 298f && eyes.leftEyes[0].getY() > 327f);
		// The finger is left of the pivot, so the tops swing right.
		assertTrue(swayTop() > 391f);
		touch(MotionEvent.ACTION_UP, 160f, 800f);
		frames(1);
		assertEquals("none", LiveWallpaper.touchAction);
		assertEquals(0f, LiveWallpaper.touchX, 0f);
		// The second tap's down alone does not count as a double tap; only its up, 30 ms later,
		// does.
		touch(MotionEvent.ACTION_DOWN, 160f, 800f);
		frames(1);
		assertFalse(TouchTracker.doubleTapDetected);
		try { Thread.sleep(30); } catch (InterruptedException e) { throw new AssertionError(e); }
		touch(MotionEvent.ACTION_UP, 160f, 800f);
		frames(1);
		assertTrue(TouchTracker.doubleTapDetected);

		// With touch off, a move must set neither touchMove nor a hold cooldown.
		Settings.touchEnabled = false;
		eyes.cooldown = -1f;
		touch(MotionEvent.ACTION_MOVE, 160f, 800f);
		frames(1);
		assertFalse(TouchTracker.touchMove);
		assertTrue(eyes.cooldown < 0f);
		Settings.touchEnabled = true;
	}

	@Test
	public void pressingAndReleasingTheKittenOpensSettings() {
		start();
		DraggableSprite kitten = LiveWallpaper.kittenLayer.kitten;
		assertTrue(kitten.isVisible());
		// A point 10 units inside the kitten's origin.
		float x = kitten.getX() + 10f, y = kitten.getY() + 10f;
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		// A press alone starts nothing; only the release opens Settings.
		assertEquals(null, shadowOf(service).getNextStartedActivity());
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
		Intent started = shadowOf(service).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeOnResumeMovesCameraSceneAndKitten() {
		start();
		frames(1);
		assertTrue(recorder.calls.contains("glOrthof(0.0, 800.0, 480.0, 0.0, -1.0, 1.0)"));
		assertEquals(0f, LiveWallpaper.scene.getX(), 0f);
		assertEquals(-160f, LiveWallpaper.scene.getY(), 0f);
		assertEquals(5f, LiveWallpaper.kittenLayer.kitten.getX(), 0f);
		assertEquals(Settings.buttonPlacement + 160f, LiveWallpaper.kittenLayer.kitten.getY(), 0f);
		// Rising particles that leave at the top come back within the 800 units of width.
		for (int i = 0; i < 5; i++) {
			for (Enemy e : SwarmController.enemies) {
				e.direction = 1;
				e.posX = 300f;
				e.posY = -400f;
			}
			frames(1);
			for (Enemy e : SwarmController.enemies) assertTrue(e.posX < 800f && e.posY > 600f);
		}
	}
}
