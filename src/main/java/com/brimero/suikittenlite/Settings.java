/*
 * Preference screen that also owns the values the wallpaper reads: LiveWallpaper.onLoadScene loads
 * its static fields, and onPause writes them back to the shared preference file. It shows a banner
 * ad and loads an interstitial that appears when the user backs out. It wires the share, about and
 * shortcut-info preferences, and a button, to click listeners.
 */
package com.brimero.suikittenlite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Static, so the wallpaper service and TouchTracker read the same values without a reference
	 * to this activity.
	 */
	static int curAppVersion;
	static boolean touchEnabled = true;
	static int buttonPlacement = 60;
	static boolean showSettingsShortcut;
	private SingletonHolder settingsManager = SingletonHolder.getInstance();
	private float touchOffset = 0.0f;
	private AdView adView;// Admob
	InterstitialAd interstitialAd;
	/** This app's store page, which Share sends and the About dialog opens */
	static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.example.wallpaper";

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {

		// Opens the welcome screen first and then posts the ad to the UI thread; super finishes
		// this activity.
		Intent intent = new Intent(this, AppRedirection.class);
		startActivity(intent);

		showInterstitialAd();

		super.onBackPressed();

	}

	private void showInterstitialAd() {
		runOnUiThread(new AdRunnable(this));
	}

	final void shareApp() {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(
				android.content.Intent.EXTRA_TEXT,
				STORE_URL);
		share.putExtra(Intent.EXTRA_SUBJECT,
				"Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(share, "Share via"));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Black);
		// Black background for settings activity
		super.onCreate(savedInstanceState);
		
		// The file name must be set before addPreferencesFromResource, so that the preference
		// widgets read and write the same file LiveWallpaper reads.
		getPreferenceManager().setSharedPreferencesName("apofissshuilite");
		addPreferencesFromResource(R.xml.wallpaper_settings);
	
		setContentView(R.layout.main);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		// Marks the current version as seen. onPause saves it, after which onLoadScene stops
		// forcing the shortcut on.
		curAppVersion = 114;

		Preference shareThisWallpaper = findPreference("cbp_share");

		shareThisWallpaper
				.setOnPreferenceClickListener(new ResetClickListener(this));

		// Create an ad.

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();

		adView.loadAd(adRequest1);

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		// Create ad listener.
		interstitialAd.setAdListener(new SettingsAdListener(this));

		// Begin loading your interstitial.
		AdRequest interstitialRequest = new AdRequest.Builder()
				.build();

		// Loading starts now; AdRunnable shows the ad only once isLoaded returns true.
		interstitialAd.loadAd(interstitialRequest);

		Button button1 = (Button) findViewById(R.id.button1);

		button1.setOnClickListener(new ResetClickListener(this));

		Preference prefCredits = findPreference("aboutapofiss");

		prefCredits
				.setOnPreferenceClickListener(new AboutClickListener(this));

		Preference checkBoxSettingsInfo = findPreference("checkBoxSettingsInfo");

		checkBoxSettingsInfo
				.setOnPreferenceClickListener(new ShortcutInfoClickListener(this));

	}

	@Override
	protected void onDestroy() {

		// Matches the registration in onCreate.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onPause() {
		Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
		super.onPause();
		SharedPreferences prefs = getSharedPreferences("apofissshuilite",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// The static values are copied to their own keys, which onLoadScene reads back.
		editor.putBoolean("sTouch", this.touchEnabled);
		editor.putBoolean("sSettingsShortcut", this.showSettingsShortcut);
		editor.putInt("sCurAppVersion", this.curAppVersion);
		editor.putInt("sButtonPlacement", this.buttonPlacement);
		editor.commit();
		// The null check skips refreshing the layers when the background layer has no button
		// sprite yet.
		if (LiveWallpaper.backgroundLayer.buttonSprite != null) {
			LiveWallpaper.backgroundLayer.reset();
			LiveWallpaper.kittenLayer.update();
			LiveWallpaper.swarmController.reset();
			LiveWallpaper.pointerController.reset();
		}
		TouchTracker.frameCounter = 0;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Changes made in the preference widgets update the static fields at once. lp_buttons is
		// stored as a string and parsed, so a non-numeric value makes parseInt throw.
		if (key.equals("cb_touch"))
			this.touchEnabled = sharedPreferences.getBoolean("cb_touch", true);
		if (key.equals("lp_buttons"))
			this.buttonPlacement = Integer.parseInt(sharedPreferences
					.getString("lp_buttons", "50"));

	}

}
