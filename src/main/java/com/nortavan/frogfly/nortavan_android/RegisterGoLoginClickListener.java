/*
 * Registration screen listener for the control that leads to login, built only through create.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

/**
 * Click listener whose only effect is calling goToLogin on the activity with the tapped view.
 */
final class RegisterGoLoginClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterGoLoginClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        activity.goToLogin(p1);
    }

    /**
     * Each call builds a separate listener holding the activity; a null activity only fails with
     * NullPointerException on the first click.
     */
    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterGoLoginClickListener(activity);
    }
}
