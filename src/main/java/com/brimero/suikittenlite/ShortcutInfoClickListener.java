/*
 * Opens a cancelable dialog explaining the settings shortcut, with a checkbox preset from the
 * current flag and bound to ShortcutCheckListener.
 */
package com.brimero.suikittenlite;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.CheckBox;

class ShortcutInfoClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	ShortcutInfoClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {		
			
		Dialog settingShortcutInfoDialog = new Dialog(settings);
		settingShortcutInfoDialog
				.setContentView(R.layout.layout_settings_shortcut);
		settingShortcutInfoDialog.setTitle("Info about settings shortcut");
		settingShortcutInfoDialog.setCancelable(true);
		// This width change is applied to the settings activity's window, not the dialog's window.
		WindowManager.LayoutParams lp = settings.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		settings.getWindow().setAttributes(
				lp); // set the layout parameters on your activity

		CheckBox checkBox = (CheckBox) settingShortcutInfoDialog
				.findViewById(R.id.checkbox012);

		// Set before the listener is attached, so the initial state matches the saved flag.
		checkBox.setChecked(settings.showSettingsShortcut);

		checkBox.setOnClickListener(new ShortcutCheckListener(this, checkBox));

		settingShortcutInfoDialog.show();
		
		// Returning true marks the click as handled.
		return true;
	}
}
