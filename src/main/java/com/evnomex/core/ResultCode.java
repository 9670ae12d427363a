package com.evnomex.core;

/** Result codes of the servers' answers, with the text shown for each. */
public enum ResultCode {
    OK(0, "成功"),
    NET_ERROR(1, "网络连接失败，请检查网络后重试"),
    ACCOUNT_NOT_FOUND(10, "帐号不存在"),
    ACCOUNT_EXISTS(11, "帐号已存在"),
    WRONG_PASSWORD(12, "密码错误"),
    BAD_REQUEST(14, "请求无效"),
    SERVER_STOPPED(500, "服务器维护中，请稍后再试");

    private final int number;
    private final String text;

    ResultCode(int number, String text) {
        this.number = number;
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    /** The code of that number, or null if there is none. */
    public static ResultCode forNumber(int number) {
        for (ResultCode code : values()) {
            if (code.number == number) {
                return code;
            }
        }
        return null;
    }
}
