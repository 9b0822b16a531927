/*
 * A per-frame callback that Engine and EffectList call with the time step.
 */
package com.brimero.engine.core.handler;

/**
 * Anything advanced once per frame by the seconds elapsed since the previous frame.
 */
public interface Updatable {
   void update(float secondsElapsed);
}
