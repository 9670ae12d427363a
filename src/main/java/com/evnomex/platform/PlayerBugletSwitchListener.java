/*
 * Applies the player buglet switch at once through the static NewFunctionSettings flag. It saves
 * the value under "playerbugletswitch" in a private preferences file of the same name. commit
 * writes synchronously and its result is ignored.
 */
package com.evnomex.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evnomex.newfunction.NewFunctionSettings;

class PlayerBugletSwitchListener implements CompoundButton.OnCheckedChangeListener {
	PlayerBugletSwitchListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		NewFunctionSettings.bugletEnabled = isChecked;
		SharedPreferences sp = activity.getSharedPreferences("playerbugletswitch",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("playerbugletswitch", isChecked);
		editor.commit();
	}

	final MoreActivity activity;
}
