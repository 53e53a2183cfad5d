/*
 * Adapts a raw RxJava Action1, whose call receives Object, by casting each received value to
 * Account and passing it to showAccount on the AccountActivity given to create.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Account;

import rx.functions.Action1;

final class AccountUpdateAction implements Action1 {
    private final AccountActivity activity;

    private AccountUpdateAction(AccountActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AccountActivity activity) {
        return new AccountUpdateAction(activity);
    }

    @Override
    public void call(Object p1) {
        // A value of another type throws ClassCastException here; null passes the cast unchanged.
        activity.showAccount((Account) p1);
    }
}
