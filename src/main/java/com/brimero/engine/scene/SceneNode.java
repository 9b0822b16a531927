/*
 * Base scene-graph node holding position, rotation, scale and color, plus lists of children,
 * modifiers and effects that are created on first use. Each frame, update runs modifiers, then
 * effects, then children, unless the node is paused. Render pushes the GL matrix, applies
 * translation, rotation and scale, draws the node and its children, and then pops the matrix. The
 * same transform is also built as a Transform2D chain up through the parents, so points can be
 * mapped between local and world space without GL. Subclasses draw by overriding drawSelf and can
 * hook onAttached.
 */
package com.brimero.engine.scene;

import com.brimero.engine.core.camera.Viewport;
import com.brimero.engine.core.handler.EffectList;
import com.brimero.engine.core.handler.Updatable;
import com.brimero.engine.scene.modifier.Modifier;
import com.brimero.engine.scene.modifier.ModifierList;
import com.brimero.engine.util.NodeList;
import com.brimero.engine.util.Transform2D;

import javax.microedition.khronos.opengles.GL10;

public class SceneNode implements Node {
   /**
    * Scratch arrays shared by every node. localToWorld and worldToLocal return them directly, so
    * the next call on any node overwrites the result; copy it if you need to keep it.
    */
   private static final float[] tmpLocalPoint = new float[2];
   private static final float[] tmpWorldPoint = new float[2];
   private static final Transform2D IDENTITY = new Transform2D();
   protected boolean visible = true;
   protected boolean paused = false;
   protected int tag = 0;
   protected float red = 1.0F;
   protected float green = 1.0F;
   protected float blue = 1.0F;
   protected float alpha = 1.0F;
   protected float rotation = 0.0F;
   protected float rotationPivotX = 0.0F;
   protected float rotationPivotY = 0.0F;
   protected float scaleX = 1.0F;
   protected float scaleY = 1.0F;
   protected float scalePivotX = 0.0F;
   protected float scalePivotY = 0.0F;
   /**
    * Reused by getLocalMatrix and getInverseMatrix. Each call resets and rebuilds it, so a
    * returned matrix is valid only until the next call on this node.
    */
   private final Transform2D localTransform = new Transform2D();
   private final Transform2D inverseTransform = new Transform2D();
   /**
    * Children, modifiers and effects stay null until the first add, so nodes without them allocate
    * nothing; every reader checks for null.
    */
   protected NodeList children;
   private Node parent;
   private ModifierList modifiers;
   private EffectList effects;
   /**
    * Constructor position, kept separate from posX/posY, which setPosition overwrites.
    */
   private final float startX;
   private final float startY;
   protected float posX;
   protected float posY;

   public SceneNode() {
      this(0.0F, 0.0F);
   }

   public SceneNode(float pX, float pY) {
      this.startX = pX;
      this.startY = pY;
      this.posX = pX;
      this.posY = pY;
   }

   private void initModifiers() {
      this.modifiers = new ModifierList(this, 4);
   }

   private void initChildren() {
      this.children = new NodeList(4);
   }

   private void initEffects() {
      this.effects = new EffectList(4);
   }

   public Node getChild(int index) {
      return this.children == null ? null : this.children.get(index);
   }

   /**
    * Final so the pause check cannot be bypassed. A paused node skips its own modifiers and
    * effects and its whole subtree, whatever the children's own flags.
    */
   @Override
   public final void update(float secondsElapsed) {
      if(!this.paused) {
         this.updateNode(secondsElapsed);
      }

   }

   public void setColor(float red, float green, float blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public void addEffect(Updatable effect) {
      if(this.effects == null) {
         this.initEffects();
      }

      this.effects.add(effect);
   }

   public void addModifier(Modifier modifier) {
      if(this.modifiers == null) {
         this.initModifiers();
      }

      this.modifiers.add(modifier);
   }

   @Override
   public void setParent(Node parent) {
      this.parent = parent;
   }

   /**
    * Order matters: GL multiplies each call onto the current matrix, so vertices are scaled first,
    * then rotated, then translated. With scale 2, zero pivots and position (10, 5), a vertex at
    * (1, 1) lands at (12, 7).
    */
   protected void applyTransform(GL10 pGL) {
      this.applyTranslation(pGL);
      this.applyRotation(pGL);
      this.applyScale(pGL);
   }

   /**
    * Final so an invisible node also hides its whole subtree; its children are not drawn even if
    * they are visible themselves.
    */
   @Override
   public final void render(GL10 gl, Viewport viewport) {
      if(this.visible) {
         this.renderNode(gl, viewport);
      }

   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public void setPosition(float pX, float pY) {
      this.posX = pX;
      this.posY = pY;
   }

   public float getX() {
      return this.posX;
   }

   public void setRotation(float pRotation) {
      this.rotation = pRotation;
   }

   public void setRotationPivot(float rotationPivotX, float rotationPivotY) {
      this.rotationPivotX = rotationPivotX;
      this.rotationPivotY = rotationPivotY;
   }

   /**
    * The parent is set before onAttached runs, so the hook can already walk up the tree or read
    * world coordinates.
    */
   @Override
   public void addChild(Node child) {
      if(this.children == null) {
         this.initChildren();
      }

      this.children.add(child);
      child.setParent(this);
      child.onAttached();
   }

   protected void applyTranslation(GL10 pGL) {
      pGL.glTranslatef(this.posX, this.posY, 0.0F);
   }

   protected void drawSelf(GL10 pGL, Viewport pCamera) {
   }

   @Override
   public void onAttached() {
   }

   public float getY() {
      return this.posY;
   }

   public void setUniformScale(float pScale) {
      this.scaleX = pScale;
      this.scaleY = pScale;
   }

   @Override
   public void setScale(float scaleX, float scaleY) {
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   protected void applyRotation(GL10 pGL) {
      // Rotates about the pivot rather than the origin: it moves the pivot to the origin, rotates
      // around the z axis in degrees as glRotatef expects, and moves back. A zero angle issues no
      // GL calls.
      float rotation = this.rotation;
      if(rotation != 0.0F) {
         float rotationCenterX = this.rotationPivotX;
         float rotationCenterY = this.rotationPivotY;
         pGL.glTranslatef(rotationCenterX, rotationCenterY, 0.0F);
         pGL.glRotatef(rotation, 0.0F, 0.0F, 1.0F);
         pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0.0F);
      }

   }

   protected void renderNode(GL10 pGL, Viewport pCamera) {
      // The push and pop bracket this node's transform, so children inherit it while siblings and
      // the parent see the matrix unchanged afterwards.
      pGL.glPushMatrix();
      this.applyTransform(pGL);
      this.drawSelf(pGL, pCamera);
      NodeList children = this.children;
      if(children != null) {
         int i = children.size();

         for(int j = 0; j < i; j++) {
            children.get(j).render(pGL, pCamera);
         }
      }

      pGL.glPopMatrix();
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   protected void applyScale(GL10 pGL) {
      // Scaling about the pivot works the same way as rotation; the default scale (1, 1) issues no
      // GL calls.
      float scale0 = this.scaleX;
      float scale1 = this.scaleY;
      if(scale0 != 1.0F || scale1 != 1.0F) {
         float scaleCenterX = this.scalePivotX;
         float scaleCenterY = this.scalePivotY;
         pGL.glTranslatef(scaleCenterX, scaleCenterY, 0.0F);
         pGL.glScalef(scale0, scale1, 1.0F);
         pGL.glTranslatef(-scaleCenterX, -scaleCenterY, 0.0F);
      }

   }

   /**
    * Writes the point into the shared array and transforms it in place with the full
    * local-to-world matrix.
    */
   public float[] localToWorld(float pLocalX, float pLocalY) {
      tmpWorldPoint[0] = pLocalX;
      tmpWorldPoint[1] = pLocalY;
      this.getLocalMatrix().transform(tmpWorldPoint);
      return tmpWorldPoint;
   }

   public float[] worldToLocal(float worldX, float worldY) {
      tmpLocalPoint[0] = worldX;
      tmpLocalPoint[1] = worldY;
      this.getInverseMatrix().transform(tmpLocalPoint);
      return tmpLocalPoint;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   protected void updateNode(float secondsElapsed) {
      if(this.modifiers != null) {
         this.modifiers.update(secondsElapsed);
      }

      if(this.effects != null) {
         this.effects.update(secondsElapsed);
      }

      NodeList children = this.children;
      if(children != null) {
         // The size is read once, so a child appended during this loop is not updated until the
         // next frame.
         int i = children.size();

         for(int j = 0; j < i; j++) {
            children.get(j).update(secondsElapsed);
         }
      }

   }

   public int getChildCount() {
      return this.children == null?0:this.children.size();
   }

   public Node getLastChild() {
      return this.children == null?null:this.children.get(this.children.size() - 1);
   }

   @Override
   public float[] getWorldPosition() {
      // The world position is where the local origin (0, 0) maps to, so it includes the parent
      // chain as well as this node's own position.
      return this.localToWorld(0.0F, 0.0F);
   }

   @Override
   public Transform2D getLocalMatrix() {
      // Applies scale about the scale pivot, then rotation about the rotation pivot, then
      // translation, then multiplies in the parent's matrix, recursing up to the root; identity
      // steps are skipped. The parent's call rebuilds the parent's own stored matrix, which is
      // then multiplied in here.
      Transform2D m = this.localTransform;
      m.reset();
      float sx = this.scaleX;
      float sy = this.scaleY;
      if(sx != 1.0F || sy != 1.0F) {
         float pivotX = this.scalePivotX;
         float pivotY = this.scalePivotY;
         m.translate(-pivotX, -pivotY);
         m.scale(sx, sy);
         m.translate(pivotX, pivotY);
      }

      float angle = this.rotation;
      if(angle != 0.0F) {
         float rotPivotX = this.rotationPivotX;
         float rotPivotY = this.rotationPivotY;
         m.translate(-rotPivotX, -rotPivotY);
         m.rotate(angle);
         m.translate(rotPivotX, rotPivotY);
      }

      m.translate(this.posX, this.posY);
      if(this.parent != null) {
         m.multiply(this.parent.getLocalMatrix());
      }

      return m;
   }

   @Override
   public Transform2D getInverseMatrix() {
      // Reverse of getLocalMatrix: the parent's inverse first, then the negated translation, the
      // negated angle and the reciprocal scale. A scale of 0 gives an infinite reciprocal, so
      // points cannot be mapped back.
      Transform2D m = this.inverseTransform;
      m.reset();
      if(this.parent != null) {
         m.multiply(this.parent.getInverseMatrix());
      }

      m.translate(-this.posX, -this.posY);
      float angle = this.rotation;
      if(angle != 0.0F) {
         float rotPivotX = this.rotationPivotX;
         float rotPivotY = this.rotationPivotY;
         m.translate(-rotPivotX, -rotPivotY);
         m.rotate(-angle);
         m.translate(rotPivotX, rotPivotY);
      }

      float sx = this.scaleX;
      float sy = this.scaleY;
      if(sx != 1.0F || sy != 1.0F) {
         float pivotX = this.scalePivotX;
         float pivotY = this.scalePivotY;
         m.translate(-pivotX, -pivotY);
         m.scale(1.0F / sx, 1.0F / sy);
         m.translate(pivotX, pivotY);
      }

      return m;
   }
}
