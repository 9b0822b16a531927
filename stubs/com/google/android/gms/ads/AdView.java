// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs a message; the real AdView requests and shows a banner.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner ad loaded (stand-in)");
	}
}
