/*
 * A list of Updatables that is itself an Updatable, so a group of handlers runs with one update
 * call.
 */
package com.brimero.engine.core.handler;

import java.util.ArrayList;

/**
 * Updatables run in the order they were added.
 */
public class EffectList extends ArrayList<Updatable> implements Updatable {
   public EffectList(int capacity) {
      super(capacity);
   }

   @Override
   public void update(float secondsElapsed) {
      for(int i = 0; i < this.size(); i++) {
         this.get(i).update(secondsElapsed);
      }
   }
}
