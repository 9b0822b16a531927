/*
 * Opens the system screen for picking this live wallpaper, then closes the welcome activity.
 */
package com.brimero.suikittenlite;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class RedirectClickListener implements View.OnClickListener {
	final AppRedirection activity;

	RedirectClickListener(AppRedirection appRedirection) {
		this.activity = appRedirection;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		// Above API 15 the intent names this service's component, so the system opens its preview
		// directly. On older versions only the generic chooser is available, so a toast tells the
		// user which entry to pick.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			String packageName = LiveWallpaper.class.getPackage().getName();
			String className = LiveWallpaper.class.getCanonicalName();
			intent.putExtra(
					"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					new ComponentName(packageName, className));
		} else {
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					"Please select '" + activity.appName + "'!",
					Toast.LENGTH_LONG);
			toast.show();
		}
		activity.startActivityForResult(intent, 0);
		// Because this activity finishes, pressing back from the wallpaper screen does not return
		// here.
		activity.finish();

	}
}
