/*
 * Holds a back reference to the PointerController that created it.
 */
package com.brimero.suikittenlite;

class PointerHelper {

	final PointerController owner;
	
	PointerHelper(PointerController ref)
	{
		owner = ref;
	}
}
