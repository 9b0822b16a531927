/*
 * Shows a cancelable About dialog when the preference is clicked. It fills in the app version text
 * and gives each of the three image buttons its own listener, which receives this object so it can
 * reach the Settings activity.
 */
package com.brimero.suikittenlite;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

class AboutClickListener implements Preference.OnPreferenceClickListener {

    final Settings settings;

	AboutClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		final Dialog dialog = new Dialog(settings);
		dialog.setContentView(R.layout.about);
		dialog.setTitle("About");
		dialog.setCancelable(true);
		
		WindowManager.LayoutParams params = settings.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		settings.getWindow().setAttributes(params);

		// set up text
		TextView text = (TextView) dialog.findViewById(R.id.appVersion);
		// The version comes from the static LiveWallpaper.versionName; if that is still null,
		// string concatenation makes the text read "app version null".
		text.setText("app version " + LiveWallpaper.versionName);
		
		// set up buttons
		ImageButton button3 = (ImageButton) dialog.findViewById(R.id.ImageButton03);
		button3.setOnClickListener(new AboutButton3Listener(this));

		ImageButton button2 = (ImageButton) dialog.findViewById(R.id.ImageButton02);
		button2.setOnClickListener(new AboutButton2Listener(this));
		
		ImageButton button1 = (ImageButton) dialog.findViewById(R.id.ImageButton01);
		button1.setOnClickListener(new AboutButton1Listener(this));
		
		dialog.show();

		// Returning true tells the preference framework the click was handled.
		return true;
	}
}
