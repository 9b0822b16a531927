/*
 * Sends both a preference click and a plain view click to Settings.shareApp, so one instance can
 * serve as either kind of listener.
 */
package com.brimero.suikittenlite;

import android.preference.Preference;
import android.view.View;

class ResetClickListener implements Preference.OnPreferenceClickListener, View.OnClickListener {

    final Settings settings;

	ResetClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        settings.shareApp();
		return true;
	}

	@Override
	public void onClick(View v) {
		settings.shareApp();
	}
}
