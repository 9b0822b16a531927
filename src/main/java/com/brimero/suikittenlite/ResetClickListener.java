package com.brimero.suikittenlite;

import android.preference.Preference;

/**
 * Clicking shares the app; returning true reports the click handled.
 */
class ResetClickListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

	ResetClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
        settings.shareApp();
		return true;
	}
}
