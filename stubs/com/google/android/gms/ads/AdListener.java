// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** An ad has loaded. */
	public void onAdLoaded() {
	}
}
