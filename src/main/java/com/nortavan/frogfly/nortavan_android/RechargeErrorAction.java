/*
 * Adapts an RxJava error callback to RechargeActivity. Each emitted value is cast to Throwable and
 * handed to onLoadError, through a listener built only by create.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class RechargeErrorAction implements Action1 {
    private final RechargeActivity activity;

    private RechargeErrorAction(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.onLoadError((Throwable) p1);
    }

    public static Action1 create(RechargeActivity activity) {
        return new RechargeErrorAction(activity);
    }
}
