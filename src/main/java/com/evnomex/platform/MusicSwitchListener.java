/*
 * Applies the music switch at once through MusicManager. It stores the value under "musicswitch"
 * in a private preferences file of the same name; commit writes synchronously and its result is
 * ignored.
 */
package com.evnomex.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evnomex.common.MusicManager;

class MusicSwitchListener implements CompoundButton.OnCheckedChangeListener {
	MusicSwitchListener(MoreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MusicManager.getInstance().setEnabled(isChecked);
		SharedPreferences sp = activity.getSharedPreferences("musicswitch",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("musicswitch", isChecked);
		editor.commit();
	}

	final MoreActivity activity;
}
