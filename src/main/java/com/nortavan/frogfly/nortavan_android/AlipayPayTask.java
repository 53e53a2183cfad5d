/*
 * Runnable that passes the activity's payParams to the Alipay SDK PayTask and posts the returned
 * result string to the activity's handler.
 */
package com.nortavan.frogfly.nortavan_android;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final AlipayActivity activity;

    AlipayPayTask(AlipayActivity alipayActivity) {
        this.activity = alipayActivity;
    }

    public void run() {
        String pay = new PayTask(this.activity)
            .pay(this.activity.payParams);
        Message message = new Message();
        // Code 1 is the case AlipayResultHandler parses as a payment result.
        message.what = 1;
        message.obj = pay;
        this.activity.handler.sendMessage(message);
    }
}
