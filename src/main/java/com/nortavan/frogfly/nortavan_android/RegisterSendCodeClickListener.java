package com.nortavan.frogfly.nortavan_android;

import android.view.View;

/**
 * Click listener bound to one RegisterActivity; the clicked view goes to sendCaptcha unchanged.
 */
final class RegisterSendCodeClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        activity.sendCaptcha(p1);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterSendCodeClickListener(activity);
    }

}
