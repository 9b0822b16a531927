package com.brimero.suikittenlite;

/**
 * Shows the interstitial only if it has loaded; otherwise nothing happens.
 */
class AdRunnable implements Runnable {
	final Settings activity1;

	AdRunnable(Settings settings) {
		activity1 = settings;
	}

	@Override
	public void run() {
		if (this.activity1.interstitialAd != null
				&& activity1.interstitialAd.isLoaded()) {
			activity1.interstitialAd.show();
		}

	}

}
