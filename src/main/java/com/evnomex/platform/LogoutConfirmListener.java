/*
 * Ends the session when the logout dialog is confirmed. It syncs the profile, clears the game
 * context and network, sends code 12 to MainActivity, and clears the login state, timers and
 * cache. It then finishes the settings screen, stops music, resets the activity's flags and logs
 * out through AgentFacade.
 */
package com.evnomex.platform;

import android.content.DialogInterface;

import engine.AppHolder;

import com.evnomex.activity.MainActivity;
import com.evnomex.data.CacheManager;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.common.MusicManager;
import com.evnomex.net.NetSender;

import facade.AgentFacade;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameConfig.report(2734);

		// Runs before GameContext is cleared, so the sync still sees the current player data.
		activity.syncProfile();
		GameContext.getInstance().clear();

		NetSender.close();

		MainActivity ma = (MainActivity) AppHolder.activity;

		ma.sendMessage(12, 0, 0, null, null);

		platformLogin logIn = platformLogin.instance;
		logIn.disableAutoLogin();
		logIn.resetLoginState();
		GameConfig.reloadOnResume = true;
		GameContext.getInstance().getTimerManager().reset();
		CacheManager.getInstance().clear();
		activity.finish();
		MusicManager.getInstance().stop();
		activity.resetFlags();
		
		AgentFacade.logout();

	}

	LogoutConfirmListener(MoreActivity activity) {
		this.activity = activity;
	}

	final MoreActivity activity;
}
