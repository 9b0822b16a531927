/*
 * Loads sprite-sheet numbers from a text asset. On each line, the text after '=' is split on
 * spaces into integers, and every run of four values fills one SlotHolder. The column counter
 * belongs to the instance and is not reset per line, so a group of four can span lines.
 */
package com.brimero.suikittenlite;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AssetItemList {

	private ArrayList<SlotHolder> items;

	private int lineCount = 0;
	private int columnIndex = 0;
	private int valueCount = 0;

	public AssetItemList() {
		items = new ArrayList<SlotHolder>();
	}

	/**
	 * Scans [chPos, valueEnd) and ends a value at each space; the space the caller appends closes
	 * the last value. For "0 0 64 32 ", the values 0, 0, 64 and 32 fill slots 0 to 3 of one new
	 * item. Two spaces in a row give an empty substring, and parseInt throws on it.
	 */
	private void parseValue(int chPos, int valueEnd, String readline) {
		int valueStart = chPos;
		for (int i = chPos; i < valueEnd; i++) {

			if (readline.charAt(i) == ' ') {
				// every four values start a new item
				if (columnIndex == 0) {
					items.add(new SlotHolder(this));

				}
				items.get(items.size() - 1).setSlot(columnIndex,Integer.parseInt((String) readline.subSequence(
						valueStart, i)));

				columnIndex++;
				if (columnIndex > 3)
					columnIndex = 0;
				valueStart = i + 1;
			}
		}
	}

	public int getCount() {
		return items.size();
	}

	public SlotHolder getItem(int index) {
		return items.get(index);
	}

	public void loadFromAssets(Context context, String textFile) {
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(context
					.getAssets().open(textFile), "UTF-8"));

			String mLine;

			while ((mLine = reader.readLine()) != null) {

				mLine += " ";// trailing space so the last value is parsed too
				for (int i = 0; i < mLine.length(); i++) {
					if (mLine.charAt(i) == '=') {
						// Skips the '=' and the single character after it.
						int valueStart = i + 2;
						parseValue(valueStart, mLine.length(), mLine);
						break;

					}
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void clear() {
		this.items.clear();

	}
}
