/*
 * Copies the dialog checkbox state into Settings.showSettingsShortcut on each click; onPause then
 * saves it.
 */
package com.brimero.suikittenlite;

import android.view.View;
import android.widget.CheckBox;

class ShortcutCheckListener implements View.OnClickListener {
	final ShortcutInfoClickListener infoListener;
	private final CheckBox checkBox;

	ShortcutCheckListener(ShortcutInfoClickListener shortcutInfoClickListener,
			CheckBox checkBox) {
		this.infoListener = shortcutInfoClickListener;
		this.checkBox = checkBox;

	}

	@Override
	public void onClick(View v) {
		// The static field is reached through the settings instance and ends up equal to
		// isChecked().
		if (checkBox.isChecked()) {

			infoListener.settings.showSettingsShortcut = true;
		} else {

			infoListener.settings.showSettingsShortcut = false;
		}

	}
}
