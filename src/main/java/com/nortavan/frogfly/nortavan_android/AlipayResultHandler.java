/*
 * Handler that reacts to payment-flow messages for a bound AlipayActivity: code 1 carries a raw
 * result string that PayResult parses, code 2 carries a check result shown in a toast, and other
 * codes are ignored.
 */
package com.nortavan.frogfly.nortavan_android;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.alipay.PayResult;

class AlipayResultHandler extends Handler {
    final AlipayActivity activity;

    AlipayResultHandler(AlipayActivity alipayActivity) {
        this.activity = alipayActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status 9000 is the only one that closes the activity through finishWithResult;
                // 8000 shows a "payment result being confirmed" toast and keeps the screen open,
                // and any other status just shows a toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.activity, "", 0).show();
                    this.activity.finishWithResult();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中", 0).show();
                    return;
                } else {
                    Toast.makeText(this.activity, "", 0).show();
                    return;
                }
            case 2:
                // Toast duration 0 is LENGTH_SHORT, and a null obj prints as "null" through string
                // concatenation.
                Toast.makeText(this.activity, "检查结果为：" + message.obj, 0).show();
                return;
            default:
                return;
        }
    }
}
