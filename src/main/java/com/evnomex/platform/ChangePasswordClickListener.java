/*
 * Opens a change-password dialog when its view is clicked, and checks the three password fields
 * before a change is sent. The dialog is kept in the activity's dialog field.
 * DismissDialogClickListener and the dismiss listener reach that field through this object's
 * activity, so all of them act on the same dialog. validatePasswords shows a toast for the first
 * rule that fails and returns false.
 */
package com.evnomex.platform;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnomex_own.R;

public class ChangePasswordClickListener implements View.OnClickListener {
	public ChangePasswordClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * 功能说明：修改密码对话框。
	 */
	private void showChangePasswordDialog() {
		// Replaces whatever activity.dialog held. The close button dismisses whichever dialog this
		// field holds at click time, so the field should keep this dialog while it is open.
		activity.dialog = new Dialog(activity, R.style.comdialog2);
		View view = activity.getLayoutInflater().inflate(
				R.layout.dialog_change_password, null);

		Button btnCloseDialog = (Button) view.findViewById(R.id.btn_closeDialog);
		View.OnClickListener closeDialogListener = new DismissDialogClickListener(this);
		btnCloseDialog.setOnClickListener(closeDialogListener);

		final EditText oldPasswordET = (EditText) view
				.findViewById(R.id.et_oldPassword);
		final EditText newPasswordET = (EditText) view
				.findViewById(R.id.et_newPassword);
		final EditText againNewPasswordET = (EditText) view
				.findViewById(R.id.et_againNewPassword);

		Button btnEnsure = (Button) view.findViewById(R.id.btn_ensure);
		View.OnClickListener sendClickListener = new PasswordChangeListener(this,
				oldPasswordET, newPasswordET, againNewPasswordET);
		btnEnsure.setOnClickListener(sendClickListener);

		DialogInterface.OnDismissListener dismissListener = new AccountDialogDismissListener(this);

		activity.dialog.setOnDismissListener(dismissListener);
		// Touching outside no longer closes the dialog. The close button does dismiss it, and the
		// dismiss listener set above runs on any dismissal.
		activity.dialog.setCanceledOnTouchOutside(false);
		activity.dialog.setContentView(view);
		activity.dialog.show();
	}

	/**
	 * Rules are checked in this order: the old password is present and has at least 6 characters;
	 * the new password meets the same rule; the confirmation is present and equals the new
	 * password; the new password differs from the old one. Null arguments throw on length().
	 * Example: old "abc" fails with the length toast before the new password is looked at.
	 */
	final boolean validatePasswords(String oldPassword, String newPassword,
			String againNewPassword) {
		// 原始密码数据校验
		int oldPasswordLength = oldPassword.length();
		if (oldPasswordLength <= 0) {
			activity.showToastRes(R.string.account_toast_input_oldpassword);
			return false;
		} else if (oldPasswordLength > 0 && oldPasswordLength < 6) {
			activity.showToastRes(R.string.account_toast_length);
			return false;
		}

		// 新密码数据校验
		int newPasswordLength = newPassword.length();
		if (newPasswordLength <= 0) {
			activity.showToastRes(R.string.account_toast_input_newpassword);
			return false;
		} else if (newPasswordLength > 0 && newPasswordLength < 6) {
			activity.showToastRes(R.string.account_toast_length);
			return false;
		}

		int againNewPasswordLength = againNewPassword.length();
		if (againNewPasswordLength <= 0) {
			activity.showToastRes(R.string.account_toast_input_againnewpassword);
			return false;
		} else if (!newPassword.equals(againNewPassword)) {
			activity.showToastRes(R.string.account_toast_not_equal);
			return false;
		}

		// Reached only after every length and match check has passed. Example: old "secret1" with
		// new and confirmation "secret1" still fails here.
		if (oldPassword.equals(newPassword)) {
			activity.showToastRes(R.string.account_toast_equal);
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		showChangePasswordDialog();
	}

	final MoreActivity activity;
}
