package com.evnomex.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evnomex.newfunction.NewFunctionSettings;

/**
 * Applies the system message switch at once through the static NewFunctionSettings flag. It saves
 * the value under "systemmessageswitch" in a private preferences file of the same name. commit
 * writes synchronously and its result is ignored.
 */
class SystemMessageSwitchListener implements CompoundButton.OnCheckedChangeListener {
	SystemMessageSwitchListener(MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		NewFunctionSettings.systemMessageEnabled = isChecked;
		SharedPreferences sp = activity.getSharedPreferences("systemmessageswitch",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("systemmessageswitch", isChecked);
		editor.commit();
	}

	final MoreActivity activity;
}
