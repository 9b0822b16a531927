/*
 * Welcome screen that Settings opens on back. It fills a text view with the app name and wires its
 * two buttons to RedirectClickListener, which opens the system live-wallpaper screen, and to
 * SettingsClickListener.
 */
package com.brimero.suikittenlite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class AppRedirection extends Activity {
	private SingletonHolder settingsManager = SingletonHolder.getInstance();
	String appName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_app_redirect);

		// Kept on the instance because RedirectClickListener reads it for its toast.
		appName = getString(R.string.app_name);
		TextView tv_simple_text = (TextView) findViewById(R.id.simpletext);
		tv_simple_text
				.setText("Thank you for installing '"
						+ appName
						+ "' live wallpaper! \n\n"
						+ "Tap 'Set Wallpaper' and select it from the following screen to use it or"
						+ " tap 'Settings' to customize your wallpaper.");

		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new RedirectClickListener(this));

		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new SettingsClickListener(this));
	}

}
