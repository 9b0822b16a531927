/*
 * Plain data for one drifting swarm sprite, set up in SwarmController.init and advanced by its
 * per-frame update.
 */
package com.brimero.suikittenlite;

import com.brimero.engine.scene.sprite.Sprite;

class Enemy {

		float posX, posY, scaledWidth, phase, scale, size, amplitude;
		int direction, layer, axis;
		boolean rising;
		double angle;
		final SwarmController owner;
		
		Sprite sprite;
		Enemy(SwarmController ref)
		{
			owner = ref;
		}
		
}
