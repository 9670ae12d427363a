/*
 * Handles a click on a password-change control. It reads the three text fields, lets the owning
 * listener validate them and, if they pass, sends a MODIFY_PASSWORD request holding digests of the
 * old and new passwords, then shows a waiting dialog.
 */
package com.evnomex.platform;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.evnomex.security.CryptoUtil;
import com.evnomex.net.NetSender;
import com.evnomex.core.MessageFactory;
import com.evnomex.core.MessageType;
import com.evnomex.core.ProtoRequest;
import com.evnomex.core.RequestBuilder;
import com.evnomex.core.RequestManager;
import com.evnomex_own.R;

class PasswordChangeListener implements View.OnClickListener {
    final ChangePasswordClickListener changePasswordListener;
    final EditText oldPasswordInput;
    final EditText newPasswordInput;
    final EditText confirmPasswordInput;

    PasswordChangeListener(ChangePasswordClickListener listener, EditText oldPassword, EditText newPassword, EditText confirmPassword) {
        this.changePasswordListener = listener;
        this.oldPasswordInput = oldPassword;
        this.newPasswordInput = newPassword;
        this.confirmPasswordInput = confirmPassword;
    }

    @Override
    public void onClick(View view) {
        String oldPassword = this.oldPasswordInput.getText().toString();
        String newPassword = this.newPasswordInput.getText().toString();
        String confirmPassword = this.confirmPasswordInput.getText().toString();
        // The confirmation text is only checked here and is never sent; when validation fails this
        // method does nothing more.
        if (this.changePasswordListener.validatePasswords(oldPassword, newPassword, confirmPassword)) {
            Log.e("dev", "is legality");
            RequestBuilder request = RequestManager.newBuilder();
            ProtoRequest request_msg = MessageFactory.newBuilder();
            // The request builder gets the command message with its type already set to
            // MODIFY_PASSWORD.
            request_msg.setType(MessageType.MODIFY_PASSWORD);
            request.setCommand(request_msg);
            // Passwords are hashed before being sent to the server
            String oldPasswordMD5 = CryptoUtil.md5(oldPassword);
            String newPasswordMD5 = CryptoUtil.md5(newPassword);
            request.setOldPassword(oldPasswordMD5);
            request.setNewPassword(newPasswordMD5);
            NetSender.send(request.build());
            // The waiting dialog appears only on the valid path and only after the request has
            // gone to NetSender.send.
            this.changePasswordListener.activity.showWaitingDialog(this.changePasswordListener.activity.getString(R.string.dataRequesting));
        }
    }
}
