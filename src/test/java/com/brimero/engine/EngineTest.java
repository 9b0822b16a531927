/*
 * Checks the scene engine under Robolectric, which supplies the Android classes. RecordingGL logs
 * every GL call, so a frame can be compared with the exact list of calls it makes. The other tests
 * check node transforms numerically through localToWorld and worldToLocal.
 */
package com.brimero.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brimero.engine.core.Engine;
import com.brimero.engine.core.camera.Viewport;
import com.brimero.engine.core.options.EngineOptions;
import com.brimero.engine.core.options.ScreenOrientation;
import com.brimero.engine.core.options.resolution.FixedResolutionPolicy;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.TextureFormat;
import com.brimero.engine.graphics.texture.source.ImageSource;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.scene.SceneNode;
import com.brimero.engine.scene.sprite.Sprite;
import com.brimero.engine.scene.stage.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
   @Test
   public void frameUpdatesThenDrawsEachSpriteWithItsTextureTransformAndBlend() {
      Viewport camera = new Viewport(0, 0, 480, 800);
      Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT,
            new FixedResolutionPolicy(480, 800), camera));
      TextureAtlas atlas = new TextureAtlas(1024, 1024, TextureFormat.RGBA8888);
      atlas.addTextureSource(new ImageSource(RuntimeEnvironment.getApplication(), "shuilite.png"), 0, 0);
      engine.getTextureRegistry().loadTexture(atlas);
      Scene scene = new Scene(2);
      Sprite back = new Sprite(10, 20, new TextureRegion(atlas, 0, 0, 256, 512));
      back.setRotationPivot(5, 5);
      back.setRotation(90);
      scene.getChild(0).addChild(back);
      Sprite glow = new Sprite(30, 40, new TextureRegion(atlas, 512, 256, 16, 16));
      glow.setBlendFunc(770, 1);
      glow.setAlpha(0.5f);
      glow.setUniformScale(2);
      scene.getChild(1).addChild(glow);
      List<Float> elapsed = new ArrayList<Float>();
      engine.registerUpdateHandler(elapsed::add);
      // Moves glow one unit right on every scene update, so two frames take its x from 30 to 32.
      scene.addEffect(seconds -> glow.setPosition(glow.getX() + 1, glow.getY()));
      engine.setScene(scene);
      camera.setCenter(240, 500);

      RecordingGL recorder = new RecordingGL();
      engine.onSurfaceCreated(recorder.gl);
      engine.onDrawFrame(recorder.gl);
      // The first frame uploads the atlas. Clearing the log leaves only the second frame, which
      // has no upload.
      recorder.calls.clear();
      engine.onDrawFrame(recorder.gl);

      assertEquals(2, elapsed.size());
      // The first frame has no previous frame, so its time step is 0.
      assertEquals(0f, elapsed.get(0), 0f);
      // The expected calls, in order: the projection for the camera, the clear, then the scene,
      // layer 0, and back with its rotation about the pivot. Then come layer 1 and glow, scaled
      // about the default pivot (0, 0), and each push closes with a pop. Texture name 7 is the
      // name RecordingGL hands out. Back's texture coordinates are 256/1024 = 0.25 and 512/1024 =
      // 0.5.
      assertEquals(String.join("\n",
            "glMatrixMode(5889)", "glLoadIdentity()", "glOrthof(0.0, 480.0, 900.0, 100.0, -1.0, 1.0)",
            "glMatrixMode(5888)", "glLoadIdentity()", "glClear(16384)",
            "glPushMatrix()", "glTranslatef(0.0, 0.0, 0.0)", "glPushMatrix()", "glTranslatef(0.0, 0.0, 0.0)",
            "glPushMatrix()", "glTranslatef(10.0, 20.0, 0.0)",
            "glTranslatef(5.0, 5.0, 0.0)", "glRotatef(90.0, 0.0, 0.0, 1.0)", "glTranslatef(-5.0, -5.0, 0.0)",
            "glBindTexture(3553, 7)", "glBlendFunc(1, 771)", "glColor4f(1.0, 1.0, 1.0, 1.0)",
            "glVertexPointer(2, 5126, 0, [0.0, 0.0, 0.0, 512.0, 256.0, 0.0, 256.0, 512.0])",
            "glTexCoordPointer(2, 5126, 0, [0.0, 0.0, 0.0, 0.5, 0.25, 0.0, 0.25, 0.5])",
            "glDrawArrays(5, 0, 4)", "glPopMatrix()", "glPopMatrix()",
            "glPushMatrix()", "glTranslatef(0.0, 0.0, 0.0)",
            "glPushMatrix()", "glTranslatef(32.0, 40.0, 0.0)",
            "glTranslatef(0.0, 0.0, 0.0)", "glScalef(2.0, 2.0, 1.0)", "glTranslatef(-0.0, -0.0, 0.0)",
            "glBindTexture(3553, 7)", "glBlendFunc(770, 1)", "glColor4f(1.0, 1.0, 1.0, 0.5)",
            "glVertexPointer(2, 5126, 0, [0.0, 0.0, 0.0, 16.0, 16.0, 0.0, 16.0, 16.0])",
            "glTexCoordPointer(2, 5126, 0, [0.5, 0.25, 0.5, 0.265625, 0.515625, 0.25, 0.515625, 0.265625])",
            "glDrawArrays(5, 0, 4)", "glPopMatrix()", "glPopMatrix()", "glPopMatrix()"),
            String.join("\n", recorder.calls));

      // A new context flags the atlas again, so the next frame generates a fresh texture name.
      engine.onSurfaceCreated(recorder.gl);
      engine.onDrawFrame(recorder.gl);
      assertEquals("glGenTextures(1, ids, 0)", recorder.from("glGenTextures").split("\n")[0]);
   }

   @Test
   public void rotationAndScaleTurnAboutTheirPivots() {
      SceneNode rotated = new SceneNode();
      rotated.setRotationPivot(10, 0);
      rotated.setRotation(90);
      // (20, 0) lies 10 right of the pivot; turning 90 degrees puts it 10 below the pivot, at (10,
      // 10).
      assertPoint(10, 10, rotated.localToWorld(20, 0));
      assertPoint(20, 0, rotated.worldToLocal(10, 10));

      SceneNode scaled = new SceneNode() {
         {
            // The scale pivot is set from an anonymous subclass's initializer, which can reach
            // these fields.
            this.scalePivotX = 5;
            this.scalePivotY = 5;
         }
      };
      scaled.setUniformScale(2);
      // (6, 5) lies 1 right of the pivot (5, 5); doubling makes that 2, giving (7, 5).
      assertPoint(7, 5, scaled.localToWorld(6, 5));
      assertPoint(6, 5, scaled.worldToLocal(7, 5));
   }

   @Test
   public void childPointsPassThroughTheParentAfterTheChild() {
      SceneNode parent = new SceneNode(100, 50);
      parent.setRotation(90);
      SceneNode child = new SceneNode(10, 20);
      child.setScale(2, 3);
      parent.addChild(child);
      // Child: scaled to (6, 12), moved to (16, 32); parent: turned to (-32, 16), moved to (68, 66).
      assertPoint(68, 66, child.localToWorld(3, 4));
      assertPoint(3, 4, child.worldToLocal(68, 66));
      // The parent has no parent and rotates about (0, 0), so its origin stays at its position.
      assertPoint(100, 50, parent.getWorldPosition());
   }

   private static void assertPoint(float x, float y, float[] point) {
      // Only the first two elements are compared, with a 1e-3 tolerance for float rotation error.
      assertArrayEquals(new float[] {x, y}, new float[] {point[0], point[1]}, 1e-3f);
   }
}
