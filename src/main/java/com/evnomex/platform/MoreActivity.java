/*
 * Backs the more screen. onCreate binds each row and its button to one shared listener, sets the
 * music and notice checkboxes from the current settings, and registers with NetSender so network
 * replies reach handleMessage. Replies with arg1 122 drive the account change flow: they close the
 * progress indicator and, on success or lost connection, the account dialog held in dialog. The
 * back key and onDestroy both unregister from NetSender.
 */
package com.evnomex.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.evnomex.activity.BaseActivity;
import com.evnomex.activity.MailActivity;
import com.evnomex.core.AccountModifyResult;
import com.evnomex.core.ResultCode;
import com.evnomex.model.AppState;
import com.evnomex.model.GameConfig;
import com.evnomex.model.GameContext;
import com.evnomex.common.MusicManager;
import com.evnomex.model.PathUtil;
import com.evnomex.model.PlayerInfo;
import com.evnomex.net.MessageCallback;
import com.evnomex.net.NetSender;
import com.evnomex.newfunction.NewFunctionSettings;
import com.evnomex_own.R;

public class MoreActivity extends BaseActivity implements MessageCallback {

	private Context context;
	/**
	 * Holds the open account dialog. AccountDialogDismissListener nulls it on dismiss, and the
	 * handlers dismiss it only when it is non-null.
	 */
	Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without initialized app state the screen closes before binding views or registering for
		// network replies.
		if(!AppState.initialized){
			finish();
			return;
		}
		
		this.context = this;
		setContentView(R.layout.layout_more);
		
		Button btn = (Button) findViewById(R.id.btn_help);
		btn.setOnClickListener(new HelpClickListener(this));
		
		btn = (Button) findViewById(R.id.btn_close);
		btn.setOnClickListener(new ExitClickListener(this));
		
		//好友信息
		View subfunction = findViewById(R.id.rl_myfriend);
	    btn = (Button) findViewById(R.id.btn_friend);
	    View.OnClickListener listener = new FriendsClickListener(this);
	    // The row and its button share one listener instance, so tapping either does the same
	    // thing.
	    subfunction.setOnClickListener(listener);
	    btn.setOnClickListener(listener);
	    
	    //退出
		subfunction = findViewById(R.id.rl_quitsys);
	    btn = (Button) findViewById(R.id.btn_quitsys);
	    listener =  new LogoutClickListener(this);
	    subfunction.setOnClickListener(listener);
	    btn.setOnClickListener(listener);

	    //意见反馈
		subfunction = findViewById(R.id.rl_feedback);
	    btn = (Button) findViewById(R.id.btn_feedback);
	    listener =  new MailReplyClickListener(this);
	    subfunction.setOnClickListener(listener);
	    btn.setOnClickListener(listener);
	    
	    //修改账户
		subfunction = findViewById(R.id.rl_accountManage);
	    btn = (Button) findViewById(R.id.btn_accountManage);
	    listener =  new ChangePasswordClickListener(this);
	    subfunction.setOnClickListener(listener);
	    btn.setOnClickListener(listener);
	    
	    //黑名单
		subfunction = findViewById(R.id.rl_blacklistManage);
	    btn = (Button) findViewById(R.id.btn_blacklistManage);
	    listener =  new BlacklistClickListener(this);
	    btn.setOnClickListener(listener);
	    subfunction.setOnClickListener(listener);
	    
	    //背景音乐
	    CheckBox cb = (CheckBox) findViewById(R.id.cb_soundisopen);
		// The checkboxes show the current values, and their listeners receive later changes.
		cb.setChecked(MusicManager.getInstance().isMusicOn());
		cb.setOnCheckedChangeListener(new MusicSwitchListener(this));
	    
	    //个人微官网
		View rl = findViewById(R.id.rl_enterPtmCenter);
		// This row is always hidden on this screen.
		rl.setVisibility(View.GONE);

	    //新功能选项
	    cb = (CheckBox) findViewById(R.id.cb_howToPlay);
		cb.setChecked(NewFunctionSettings.howToPlayEnabled);
		cb.setOnCheckedChangeListener(new HowToPlaySwitchListener(this));
		cb = (CheckBox) findViewById(R.id.cb_systemMessage);
		cb.setChecked(NewFunctionSettings.systemMessageEnabled);
		cb.setOnCheckedChangeListener(new SystemMessageSwitchListener(this));
		cb = (CheckBox) findViewById(R.id.cb_buglet);
		cb.setChecked(NewFunctionSettings.bugletEnabled);
		cb.setOnCheckedChangeListener(new PlayerBugletSwitchListener(this));
		
	    // This registration is undone in onKeyDown for the back key and in onDestroy.
	    NetSender.register(this);
	}

	/**
	 * Saves the four player caches to the paths PathUtil builds from the role id with indexes 0 to
	 * 3. A role id of 0 saves nothing.
	 */
	public void syncProfile() {
		PlayerInfo info = GameContext.getInstance().getPlayer();
		if(info.roleId == 0){
			return;
		}
		GameContext.getInstance().getFirstCache().save(PathUtil.getPath(info.roleId,0));
		GameContext.getInstance().getSecondCache().save(PathUtil.getPath(info.roleId,1));
		GameContext.getInstance().getThirdCache().save(PathUtil.getPath(info.roleId,2));
		GameContext.getInstance().getFourthCache().save(PathUtil.getPath(info.roleId,3));
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean result = false;
		
		switch (msg.what) {
		case 61441:
			// This code also needs a non-zero arg2 before it counts as a failed send. Every
			// handled code needs arg1 122.
			if(msg.arg2 != 0 && 122 == msg.arg1){
				result = handleSendFailed();
			}
			break;
		case 61442:
			if(122 == msg.arg1){
				result = handleModifyResult((AccountModifyResult) msg.obj);
			}
			break;
		case 61446:
			if(122 == msg.arg1){
				result = handleConnectionLost();
			}
			break;
		}
		
		// Unmatched codes, and codes without arg1 122, return false.
		return result;
	}

	/**
	 * Closes the progress indicator first in every case. A null result returns false with no error
	 * message. A non-OK code shows its number as an error and returns false. OK dismisses the
	 * account dialog if one is open, shows a success toast and returns true.
	 */
	public boolean handleModifyResult(AccountModifyResult result) {
		this.dismissProgress();
		if ((result == null) || (ResultCode.OK != result.getResultCode())) {
			if (result != null) {
				this.showError(result.getResultCode().getNumber());
			}
			return false;
		}else{
			if (this.dialog != null) {
				this.dialog.dismiss();
			}
			this.showToast(R.string.account_toast_modify_suc);
		}
		return true;
	}

	/** The password change could not be sent: the waiting dialog goes, the dialog stays open. */
	public boolean handleSendFailed() {
		this.dismissProgress();
		return true;
	}

	/** The connection was lost during the change: the waiting dialog and the change dialog go. */
	public boolean handleConnectionLost() {
		this.dismissProgress();
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
		return true;
	}

	/**
	 * Builds a confirmation dialog: the positive button runs LogoutConfirmListener and the neutral
	 * one runs NoOpClickListener.
	 */
	public void showLogoutDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setIcon(R.drawable.icon);
		alertBuilder.setTitle(R.string.tips);
		alertBuilder.setMessage(R.string.logoutAccTips);
		alertBuilder.setPositiveButton(R.string.immediatelyLogout,
				new LogoutConfirmListener(this));
		alertBuilder.setNeutralButton(R.string.laterUpdate ,new NoOpClickListener(this));
		alertBuilder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back unregisters, sets RESULT_CANCELED and finishes, then still passes the key to the
		// base class.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			NetSender.unregister(this);
			this.setResult(Activity.RESULT_CANCELED, null);
			this.finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		NetSender.unregister(this);
		super.onDestroy();
	}

	/**
	 * Clears the main, friends, blacklist and records refresh flags, together with the mail
	 * screen's flag.
	 */
	public void resetFlags() {
		GameConfig.needRefreshMain = false;
		GameConfig.needRefreshFriends = false;
		GameConfig.needRefreshBlacklist = false;
		GameConfig.needRefreshRecords = false;
		//inbox
		MailActivity.needRefreshMail = false;
	}
}
