/*
 * Click listener that passes each click, with the clicked view, to onLoginClick on the
 * LoginActivity given to create, which is its only public way of construction.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    private LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new LoginClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onLoginClick(v);
    }
}
