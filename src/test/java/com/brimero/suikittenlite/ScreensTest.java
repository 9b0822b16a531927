/*
 * Drives the settings activity, its dialogs, the landing activity and the wallpaper service under
 * Robolectric, checking screen contents and the intents each action starts. Started intents are
 * taken one at a time from the activity's shadow queue, so every helper that reads one also
 * consumes it. Settings keeps state in static fields, which some tests set up front or put back at
 * the end.
 */
package com.brimero.suikittenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * setup runs the activity through create, start and resume before any test body.
	 */
	private final ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
	private final Settings settings = controller.get();
	/**
	 * Opened under the name the code saves to; mode 0 is private.
	 */
	private final SharedPreferences saved = settings.getSharedPreferences("apofissshuilite", 0);

	private Dialog click(String key) {
		Preference preference = settings.findPreference(key);
		// Calls the preference's click listener directly and requires it to report the click as
		// handled. The dialog returned is whichever one was shown last.
		assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
		return ShadowDialog.getLatestDialog();
	}

	private static String startedClass(Activity activity) {
		// Pops the next started intent, so two calls read two different starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private void assertShared() {
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser, and the inner ACTION_SEND carries the store
		// URL as its text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Settings.STORE_URL, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void settingsOpensWithItsPreferencesAdsAndVersionStamp() {
		for (String key : new String[] {"cb_touch", "lp_buttons", "cbp_share", "aboutapofiss", "checkBoxSettingsInfo"}) {
			assertNotNull(key, settings.findPreference(key));
		}
		assertNotNull(settings.findViewById(R.id.adView));
		assertTrue(settings.interstitialAd.isLoaded());
		Button share = settings.findViewById(R.id.button1);
		assertEquals("Share", share.getText().toString());
		// Idling the main looper lets the list lay out its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, settings.getListView().getChildCount());
		// The share button must end within the window's height, so that it is on screen.
		assertTrue(share.getBottom() <= settings.getWindow().getDecorView().getHeight());
		assertEquals(114, Settings.curAppVersion);
	}

	@Test
	public void changesAreSavedOnPauseAndReadBackByTheWallpaper() {
		// The commit alone is expected to update the static fields, which are checked before any
		// pause.
		saved.edit().putBoolean("cb_touch", false).putString("lp_buttons", "340").commit();
		assertFalse(Settings.touchEnabled);
		assertEquals(340, Settings.buttonPlacement);
		// Pausing writes the fields back under their own keys.
		controller.pause();
		assertFalse(saved.getBoolean("sTouch", true));
		assertEquals(340, saved.getInt("sButtonPlacement", 0));
		assertEquals(114, saved.getInt("sCurAppVersion", 0));

		// Changing the fields first shows that creating the service reads the saved values back.
		Settings.touchEnabled = true;
		Settings.buttonPlacement = 60;
		Robolectric.buildService(LiveWallpaper.class).create().destroy();
		assertFalse(Settings.touchEnabled);
		assertEquals(340, Settings.buttonPlacement);
		// Put back so the static flag does not leak into other tests.
		Settings.touchEnabled = true;
	}

	@Test
	public void sharePreferenceAndShareButtonSendTheChooser() {
		click("cbp_share");
		assertShared();
		settings.findViewById(R.id.button1).performClick();
		assertShared();
	}

	@Test
	public void aboutShowsTheVersionAndEachButtonDoesItsThing() {
		// Opened from the wallpaper, which reads the version.
		Robolectric.buildService(LiveWallpaper.class).create().destroy();
		Dialog about = click("aboutapofiss");
		assertEquals("app version 1.1.4", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		// Each button's start is popped before the next click, so each check reads the right
		// intent.
		about.findViewById(R.id.ImageButton01).performClick();
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Settings.STORE_URL, store.getDataString());
		about.findViewById(R.id.ImageButton02).performClick();
		assertShared();
		about.findViewById(R.id.ImageButton03).performClick();
		assertEquals(AppRedirection.class.getName(), startedClass(settings));
	}

	@Test
	public void shortcutDialogCheckboxSetsTheShortcutFlag() {
		// Preset so the dialog's checkbox starts checked, whatever earlier tests left behind.
		Settings.showSettingsShortcut = true;
		CheckBox box = (CheckBox) click("checkBoxSettingsInfo").findViewById(R.id.checkbox012);
		assertTrue(box.isChecked());
		// Unchecking is expected to clear the static flag at once; the pause then saves it.
		box.performClick();
		assertFalse(Settings.showSettingsShortcut);
		controller.pause();
		assertFalse(saved.getBoolean("sSettingsShortcut", true));
	}

	@Test
	public void backOpensTheLandingScreenAndShowsTheLoadedInterstitial() {
		// Cleared so the count covers only this back press.
		ShadowLog.clear();
		settings.onBackPressed();
		assertEquals(AppRedirection.class.getName(), startedClass(settings));
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void landingScreenThanksAndOpensThePickerOrSettings() {
		AppRedirection landing = Robolectric.buildActivity(AppRedirection.class).setup().get();
		assertTrue(((TextView) landing.findViewById(R.id.simpletext)).getText().toString()
				.startsWith("Thank you for installing 'Sui Kitten Lite' live wallpaper!"));
		landing.findViewById(R.id.button1).performClick();
		// Asks the system to pick a live wallpaper, naming LiveWallpaper's component in the extra.
		Intent picker = shadowOf(landing).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
		assertEquals(new ComponentName(settings, LiveWallpaper.class),
				picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertTrue(landing.isFinishing());

		// A fresh activity is built, because the first one has finished.
		landing = Robolectric.buildActivity(AppRedirection.class).setup().get();
		landing.findViewById(R.id.button2).performClick();
		assertEquals(Settings.class.getName(), startedClass(landing));
		assertTrue(landing.isFinishing());
	}
}
