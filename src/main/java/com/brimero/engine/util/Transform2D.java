/*
 * Holds six coefficients that start as the identity, which reset restores. scale, rotate and
 * multiply compose through the private then, and translate takes a direct shortcut to the same
 * result.
 */
package com.brimero.engine.util;

/**
 * 2D affine transform of points (x, y): x' = a*x + c*y + tx, y' = b*x + d*y + ty. Each step applies
 * after the steps before it, as SceneNode's getLocalMatrix and getInverseMatrix build them.
 */
public class Transform2D {
   private float a = 1.0F;
   private float b = 0.0F;
   private float c = 0.0F;
   private float d = 1.0F;
   private float tx = 0.0F;
   private float ty = 0.0F;

   public void reset() {
      this.set(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
   }

   public void translate(float x, float y) {
      // Adding to tx and ty is the same as composing a pure translation. Example: scale(2, 2) then
      // translate(5, 0) maps (1, 0) to (7, 0).
      this.tx += x;
      this.ty += y;
   }

   public void scale(float sx, float sy) {
      this.then(sx, 0.0F, 0.0F, sy, 0.0F, 0.0F);
   }

   /**
    * Degrees about the z axis; with y growing downward, 90 degrees turns (1,0) into (0,1).
    */
   public void rotate(float degrees) {
      double radians = Math.toRadians(degrees);
      float cos = (float)Math.cos(radians);
      float sin = (float)Math.sin(radians);
      // In float, cos of 90 degrees is about -4.4e-8, not 0, so results come out near the exact
      // values but not equal to them.
      this.then(cos, sin, -sin, cos, 0.0F, 0.0F);
   }

   public void multiply(Transform2D next) {
      this.then(next.a, next.b, next.c, next.d, next.tx, next.ty);
   }

   /**
    * Transforms the point held in the first two elements, in place.
    */
   public void transform(float[] point) {
      // Both inputs are read first, because point[0] is overwritten before the y formula needs x.
      float x = point[0];
      float y = point[1];
      point[0] = this.a * x + this.c * y + this.tx;
      point[1] = this.b * x + this.d * y + this.ty;
   }

   /**
    * The new transform n is applied to this one's output. Each coefficient is n times this matrix,
    * and the offset is n applied to (tx, ty) plus n's own offset.
    */
   private void then(float na, float nb, float nc, float nd, float ntx, float nty) {
      this.set(na * this.a + nc * this.b, nb * this.a + nd * this.b, na * this.c + nc * this.d,
            nb * this.c + nd * this.d, na * this.tx + nc * this.ty + ntx, nb * this.tx + nd * this.ty + nty);
   }

   private void set(float a, float b, float c, float d, float tx, float ty) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.tx = tx;
      this.ty = ty;
   }
}
