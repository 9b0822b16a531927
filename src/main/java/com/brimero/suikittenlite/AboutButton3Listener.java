/*
 * Click handler for an about-dialog button: it starts AppRedirection with an explicit intent,
 * using the AboutClickListener's activity as the context.
 */
package com.brimero.suikittenlite;

import android.content.Intent;
import android.view.View;

/**
 * Opens the landing screen.
 */
class AboutButton3Listener implements View.OnClickListener {
	final AboutClickListener about;

	AboutButton3Listener(AboutClickListener about) {
		this.about = about;
	}

	@Override
	public void onClick(View v) {
		about.settings.startActivity(new Intent(about.settings, AppRedirection.class));
	}
}
