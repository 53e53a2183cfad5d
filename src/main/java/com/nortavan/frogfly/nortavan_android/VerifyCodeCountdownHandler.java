/*
 * Updates the registration captcha button on each countdown message. It shows the remaining
 * seconds and disables the button until the count runs out.
 */
package com.nortavan.frogfly.nortavan_android;

import android.os.Handler;
import android.os.Message;

class VerifyCodeCountdownHandler extends Handler{
    final RegisterActivity activity;

    VerifyCodeCountdownHandler(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        switch (msg.what){
            case 1:
                // countdown tick: show the remaining seconds, restore the button once time has run out
                activity.sendCaptchaButton.setText(activity.countdownSeconds+"秒");
                activity.sendCaptchaButton.setEnabled(false);
                // VerifyCodeCountdownTask decrements before posting. The count therefore goes 1,
                // then 0, then -1, and on the message carrying -1 the timer is cancelled and the
                // button is re-enabled with its send-code label.
                if (activity.countdownSeconds < 0){
                    activity.countdownTimer.cancel();
                    activity.sendCaptchaButton.setText("发送验证码");
                    activity.sendCaptchaButton.setEnabled(true);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
