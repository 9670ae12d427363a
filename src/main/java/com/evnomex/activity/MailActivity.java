/*
 * An empty BaseActivity screen with one static flag, needRefreshMail, that starts false.
 */
package com.evnomex.activity;

public class MailActivity extends BaseActivity {
    public static boolean needRefreshMail = false;
}
