/*
 * Adapts an RxJava error callback to RegisterActivity. The activity is bound once through create,
 * because the constructor is private, and each emitted value must be a Throwable.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class RegisterFailureAction implements Action1 {
    private final RegisterActivity activity;

    private RegisterFailureAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        // Registration errors go to onRegisterError, apart from captcha errors in
        // RegisterCaptchaErrorAction.
        activity.onRegisterError((Throwable) p1);
    }

    public static Action1 create(RegisterActivity activity) {
        return new RegisterFailureAction(activity);
    }
}
