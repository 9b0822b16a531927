/*
 * Click handler for an about-dialog button: it delegates to shareApp on the activity held by its
 * AboutClickListener.
 */
package com.brimero.suikittenlite;

import android.view.View;

/**
 * Shares the app.
 */
class AboutButton2Listener implements View.OnClickListener {
	final AboutClickListener about;

	AboutButton2Listener(AboutClickListener about) {
		this.about = about;
	}

	@Override
	public void onClick(View v) {
		about.settings.shareApp();
	}
}
