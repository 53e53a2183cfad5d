/*
 * Adapts an RxJava Action1 callback to RegisterActivity. Each emitted value is cast to MetaData
 * and delivered to onCaptchaResult, so the stream must emit MetaData.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.MetaData;

import rx.functions.Action1;

final class RegisterMetaDataAction implements Action1 {
    private final RegisterActivity activity;

    private RegisterMetaDataAction(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.onCaptchaResult((MetaData) p1);
    }

    public static Action1 create(RegisterActivity activity) {
        return new RegisterMetaDataAction(activity);
    }
}
