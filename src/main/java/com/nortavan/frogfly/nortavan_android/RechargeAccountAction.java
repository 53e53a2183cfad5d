/*
 * Adapts an RxJava Action1 callback to RechargeActivity by casting each emitted value to Account
 * and passing it to showAccount.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Account;

import rx.functions.Action1;

final class RechargeAccountAction implements Action1 {
    private final RechargeActivity activity;

    private RechargeAccountAction(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object p1) {
        activity.showAccount((Account) p1);
    }

    /**
     * This factory is the only way to construct one, and any value that is not an Account makes
     * the cast throw.
     */
    public static Action1 create(RechargeActivity activity) {
        return new RechargeAccountAction(activity);
    }
}
