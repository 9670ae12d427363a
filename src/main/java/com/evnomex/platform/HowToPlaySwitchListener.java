/*
 * Applies the how-to-play switch at once through the static NewFunctionSettings flag. It also
 * saves the value under the key "howtoplayswitch" in a private preferences file of the same name,
 * so the choice is kept across restarts.
 */
package com.evnomex.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evnomex.newfunction.NewFunctionSettings;

class HowToPlaySwitchListener implements CompoundButton.OnCheckedChangeListener {
	HowToPlaySwitchListener(MoreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		NewFunctionSettings.howToPlayEnabled = isChecked;
		SharedPreferences sp = activity.getSharedPreferences("howtoplayswitch",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("howtoplayswitch", isChecked);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();
	}

	final MoreActivity activity;
}
