package com.brimero.suikittenlite;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.CheckBox;

class ShortcutInfoClickListener implements Preference.OnPreferenceClickListener {
	final Settings activity1;

	ShortcutInfoClickListener(Settings activity) {
		this.activity1 = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {		
			
		Dialog settingShortcutInfoDialog = new Dialog(activity1);
		settingShortcutInfoDialog
				.setContentView(R.layout.layout_settings_shortcut);
		settingShortcutInfoDialog.setTitle("Info about settings shortcut");
		settingShortcutInfoDialog.setCancelable(true);
		// Widens the Settings window itself, not the dialog.
		WindowManager.LayoutParams lp = activity1.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		activity1.getWindow().setAttributes(
				lp); // set the layout parameters on your activity

		CheckBox checkBox = (CheckBox) settingShortcutInfoDialog
				.findViewById(R.id.checkbox012);

		// Shows the static flag; a change made here is saved only on the next Settings.onPause.
		checkBox.setChecked(activity1.showSettingsShortcut);

		checkBox.setOnClickListener(new ShortcutCheckListener(this, checkBox));

		settingShortcutInfoDialog.show();
		
		// Returning true marks the click as handled.
		return true;
	}
}
