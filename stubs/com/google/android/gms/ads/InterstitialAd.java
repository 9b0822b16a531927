// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a full-screen ad that
// loads at once and only logs when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads at once and calls onAdLoaded before returning; the real SDK loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial " + adUnitId + " shown (stand-in)");
	}
}
