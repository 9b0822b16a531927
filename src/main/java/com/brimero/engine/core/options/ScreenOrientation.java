/*
 * Orientations that EngineOptions can carry; PORTRAIT is the only constant.
 */
package com.brimero.engine.core.options;

public enum ScreenOrientation {
   PORTRAIT
}
