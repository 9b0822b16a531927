/*
 * Stores a design width and height in whole units, as given, with no checks.
 */
package com.brimero.engine.core.options.resolution;

/**
 * The design size the game area is laid out in.
 */
public class FixedResolutionPolicy {
   final int width;
   final int height;

   public FixedResolutionPolicy(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
