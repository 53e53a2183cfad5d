// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served on Maven Central): a billing
// stand-in that contacts nothing and answers unpaid ("6001"); only a test's own setPaid(true) makes it
// answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Called only by tests. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public String pay(String orderInfo) {
        // No payment runs, unlike the Alipay SDK; answers follow the flag.
        return "resultStatus={" + (paid ? "9000" : "6001") + "};memo={};result={}";
    }
}
