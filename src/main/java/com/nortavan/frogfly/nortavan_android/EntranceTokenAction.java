/*
 * Action1 that captures one AuthToken at create time and, for each received value cast to
 * AuthToken, calls EntranceActivity.mergeAuthToken with the captured token first and the received
 * one second.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.AuthToken;

import rx.functions.Action1;

final class EntranceTokenAction implements Action1 {
    private final AuthToken token;

    private EntranceTokenAction(AuthToken token) {
        this.token = token;
    }

    public static Action1 create(AuthToken token) {
        return new EntranceTokenAction(token);
    }

    @Override
    public void call(Object p1) {
        EntranceActivity.mergeAuthToken(token, (AuthToken) p1);
    }
}
