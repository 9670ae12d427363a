package com.evnomex.net;

import android.os.Message;

/** Receives what NetSender posts on the main thread (61440 connect result, 61442 answer, ...). */
public interface MessageCallback {
    boolean handleMessage(Message msg);
}
