/*
 * Shows the settings screen's interstitial ad if it exists and has finished loading; otherwise it
 * does nothing.
 */
package com.brimero.suikittenlite;

class AdRunnable implements Runnable {
	final Settings settings;

	AdRunnable(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void run() {
		if (this.settings.interstitialAd != null
				&& settings.interstitialAd.isLoaded()) {
			settings.interstitialAd.show();
		}

	}

}
