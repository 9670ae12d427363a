/*
 * Shows the payment screens' dialogs: an alert with one button that OK dismisses, and a progress
 * dialog returned to the caller, who must dismiss it.
 */
package com.evnomex.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.evnomex_own.R;

/**
 * The payment screens' dialogs.
 */
public class DialogUtil {

    /** A dialog with icon, title and message; OK closes it. */
    public static void showDialog(Activity activity, String title, String message, int icon) {
        // The positive button has no listener, yet pressing it still closes the dialog.
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    public static ProgressDialog showProgress(Activity activity, String title, String message,
            boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, indeterminate, cancelable);
    }
}
