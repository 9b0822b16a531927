/*
 * Four integer slots tied to an AssetItemList, all starting at 0; setSlot writes one slot by index
 * and ignores indexes outside 0 to 3.
 */
package com.brimero.suikittenlite;

public class SlotHolder {

	final AssetItemList owner;
	int slot0, slot1, slot2, slot3;

	public SlotHolder(AssetItemList ref)
	{
		owner = ref;
		slot0 = 0;
		slot1 = 0;
		slot2 = 0;
		slot3 = 0;
	}
	
	public void setSlot(int index, int value)
	{
		if(index == 0) slot0 = value;
		if(index == 1) slot1 = value;
		if(index == 2) slot2 = value;
		if(index == 3) slot3 = value;
	}
	
}
