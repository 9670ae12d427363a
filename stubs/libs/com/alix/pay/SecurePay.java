/*
 * A stand-in for the outside payment SDK's secure pay service (billing). It checks the order and
 * answers it unpaid ("6001": cancelled) unless a test's own call to setPaid(true) makes it pay.
 */
package com.alix.pay;

public class SecurePay {
    private static boolean paid = false;

    /** Tests only: orders from now on are paid (true) or not (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Pays the order "k=\"v\"&..." and answers "resultStatus={..};memo={..};result={..}". */
    public static String pay(String orderInfo) {
        if (orderInfo.indexOf("out_trade_no=") < 0 || orderInfo.indexOf("total_fee=") < 0) {
            return "resultStatus={4001};memo={订单参数错误};result={}";
        }
        if (!paid) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
