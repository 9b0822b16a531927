/*
 * Back reference to its PointerController plus a stage number starting at 1.
 */
package com.brimero.suikittenlite;

class PointerState {
	
		int stage;
		final PointerController owner;
		
		PointerState(PointerController ref)
		{
			owner = ref;
			stage = 1;
		}
}
