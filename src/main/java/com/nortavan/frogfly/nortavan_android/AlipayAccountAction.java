/*
 * Adapts an RxJava Action1 callback to AlipayActivity by casting each emitted value to Account and
 * showing it as the balance.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Account;

import rx.functions.Action1;

final class AlipayAccountAction implements Action1 {
    private final AlipayActivity activity;

    private AlipayAccountAction(AlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.showBalance((Account) p1);
    }

    /**
     * The private constructor makes this factory the only way to build one, and the emitting
     * stream must produce Account values.
     */
    public static Action1 create(AlipayActivity activity) {
        return new AlipayAccountAction(activity);
    }
}
