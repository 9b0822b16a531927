/*
 * Ad listener that keeps a reference to the Settings activity; when an ad loads, it only calls the
 * default AdListener behaviour.
 */
package com.brimero.suikittenlite;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {

    final Settings settings;

	SettingsAdListener(Settings settings) {
		this.settings = settings;
	}

	@Override public void onAdLoaded() {
        super.onAdLoaded();
	}
}
