/*
 * Click listener bound to one RegisterActivity. Each click calls register with the clicked view
 * unchanged, and instances come only from the create factory.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class RegisterSubmitClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        activity.register(p1);
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterSubmitClickListener(activity);
    }
}
