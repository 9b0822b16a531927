/*
 * Click handler for an about-dialog button: it starts a VIEW intent for Settings.STORE_URL from
 * the activity held by the AboutClickListener.
 */
package com.brimero.suikittenlite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page.
 */
class AboutButton1Listener implements View.OnClickListener {
	final AboutClickListener about;

	AboutButton1Listener(AboutClickListener about) {
		this.about = about;
	}

	@Override
	public void onClick(View v) {
		about.settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.STORE_URL)));
	}
}
