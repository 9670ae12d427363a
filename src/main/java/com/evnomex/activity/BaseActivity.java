package com.evnomex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.evnomex.core.ResultCode;
import com.evnomex.model.AppState;
import com.evnomex_own.R;

import facade.AgentFacade;

/**
 * Base of every screen: waiting dialog, toasts, message dialogs, error texts; while one is shown
 * the app is active (AppState.active), and the analytics agent follows its lifecycle.
 */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog = null;

    /** Shows the one waiting dialog of this screen with the text. */
    public void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(text);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void showLoading(String text) {
        showProgress(text);
    }

    public void showWaitingDialog(String text) {
        showProgress(text);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void hideLoading() {
        hideProgress();
    }

    public void dismissProgress() {
        hideProgress();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    /** A dialog with the text and an OK button that closes it. */
    public void showMessage(String text) {
        new AlertDialog.Builder(this).setTitle(R.string.tips).setMessage(text)
                .setPositiveButton(R.string.ok, null).show();
    }

    public void showTips(String text) {
        showToast(text);
    }

    public void showNotice(String text) {
        showMessage(text);
    }

    public void showServerNotice(String text) {
        showMessage(text);
    }

    /** Shows the error text of a server result code (the number when it is unknown). */
    public void showError(int code) {
        ResultCode rc = ResultCode.forNumber(code);
        showMessage(rc != null ? rc.getText() : String.valueOf(code));
    }

    /** Opens a web page (e.g. the server-stopped notice) in the help document screen. */
    public void showNoticePage(String url) {
        Intent intent = new Intent(this, HelpDocumentActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** Connection lost on the launch screen: the waiting dialog goes away. */
    public boolean handleBack() {
        hideProgress();
        return true;
    }

    /** Connection lost on the login screen: the waiting dialog goes away. */
    public boolean handleJump() {
        hideProgress();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.active = true;
        AgentFacade.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppState.active = false;
        AgentFacade.onPause(this);
    }
}
