/*
 * The in-game screen. It registers itself as AppHolder.activity and opens the charge and more
 * screens from its buttons. Messages passed to sendMessage reach its handler on the main thread.
 */
package com.evnomex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evnomex.model.AppState;
import com.evnomex.platform.ChargeActivity;
import com.evnomex.platform.MoreActivity;
import com.evnomex_own.R;

import engine.AppHolder;

/**
 * The in-game screen: charge and more buttons. The game is on (AppState.inGame) while it is shown;
 * message 12 (logout) closes it.
 */
public class MainActivity extends BaseActivity {
    public static String roleName = "";
    public static int serverMode = 0;

    /**
     * The handler is created while the activity is constructed, so it uses the main thread's
     * looper. Only what == 12 closes the screen; any other message is consumed and ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 12) {
                finish();
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHolder.activity = this;
        setContentView(R.layout.layout_main);
        findViewById(R.id.btn_charge).setOnClickListener(v -> startActivity(new Intent(this, ChargeActivity.class)));
        findViewById(R.id.btn_more).setOnClickListener(v -> startActivity(new Intent(this, MoreActivity.class)));
    }

    /**
     * Only what, arg1, arg2 and obj are carried; extra is dropped.
     */
    public void sendMessage(int what, int arg1, int arg2, Object obj, Object extra) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.inGame = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppState.inGame = false;
    }
}
