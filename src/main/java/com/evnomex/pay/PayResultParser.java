package com.evnomex.pay;

/**
 * Reads a payment result "resultStatus={..};memo={..};result={k="v"&..}" and checks its sign.
 * No verification key ships with the app, so a signed result never verifies.
 */
public class PayResultParser {
    private String result;

    public PayResultParser(String result) {
        this.result = result;
    }

    /** The value of one part, e.g. part("result"), without the braces; null if absent. */
    private String part(String name) {
        int start = result.indexOf(name + "={");
        if (start < 0) {
            return null;
        }
        start += name.length() + 2;
        int end = result.indexOf("}", start);
        return end < 0 ? null : result.substring(start, end);
    }

    /** 1 when the result content carries a sign (it cannot be verified), else 0. */
    public int getResultCode() {
        String content = part("result");
        if (content == null) {
            return 0;
        }
        for (String field : content.split("&")) {
            if (field.startsWith("sign=")) {
                return 1;
            }
        }
        return 0;
    }
}
