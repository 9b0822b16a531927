/*
 * Click handler that opens the Settings activity in a new task from the given activity's base
 * context, then finishes that activity.
 */
package com.brimero.suikittenlite;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener{
	final AppRedirection activity;
	
	SettingsClickListener(AppRedirection activ)
	{
		activity = activ;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent myIntent = new Intent(activity.getBaseContext(), Settings.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(myIntent);
		activity.finish();
	}
}
