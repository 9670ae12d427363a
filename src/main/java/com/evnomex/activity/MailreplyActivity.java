/*
 * An empty screen that takes all its behaviour from BaseActivity.
 */
package com.evnomex.activity;

public class MailreplyActivity extends BaseActivity {
}
