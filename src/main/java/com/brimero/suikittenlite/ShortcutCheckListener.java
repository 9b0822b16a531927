package com.brimero.suikittenlite;

import android.view.View;
import android.widget.CheckBox;

/**
 * Copies the checkbox state into the static flag, which Settings saves when it pauses.
 */
class ShortcutCheckListener implements View.OnClickListener {
	final ShortcutInfoClickListener activity1;
	private final CheckBox checkBox;

	ShortcutCheckListener(ShortcutInfoClickListener shortcutInfoClickListener,
			CheckBox checkBox) {
		this.activity1 = shortcutInfoClickListener;
		this.checkBox = checkBox;

	}

	@Override
	public void onClick(View v) {
		if (checkBox.isChecked()) {

			activity1.activity1.showSettingsShortcut = true;
		} else {

			activity1.activity1.showSettingsShortcut = false;
		}

	}
}
