/*
 * Rx error callback bound to one RegisterActivity, used for failures of the captcha step.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class RegisterCaptchaErrorAction implements Action1 {
    private final RegisterActivity activity;

    private RegisterCaptchaErrorAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        // Captcha errors land here; a non-Throwable value throws ClassCastException on the cast.
        activity.onCaptchaError((Throwable) p1);
    }

    /**
     * Each call builds a separate action holding the activity; a null activity only fails when
     * call runs.
     */
    public static Action1 create(RegisterActivity activity) {
        return new RegisterCaptchaErrorAction(activity);
    }
}
