/*
 * Timer task that drives the captcha countdown. Each run decrements
 * RegisterActivity.countdownSeconds and posts a what=1 message to the activity's handler, which
 * updates the button.
 */
package com.nortavan.frogfly.nortavan_android;

import android.os.Message;

import java.util.TimerTask;

class VerifyCodeCountdownTask extends TimerTask{
    final RegisterActivity activity;

    VerifyCodeCountdownTask(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
