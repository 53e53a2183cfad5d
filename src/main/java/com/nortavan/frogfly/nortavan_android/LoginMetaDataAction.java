/*
 * Shared stateless Action1 from get that casts each received value to MetaData and passes it to
 * the static LoginActivity.saveMetaData.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.MetaData;

import rx.functions.Action1;

final class LoginMetaDataAction implements Action1 {
    private static final LoginMetaDataAction INSTANCE = new LoginMetaDataAction();

    private LoginMetaDataAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        LoginActivity.saveMetaData((MetaData) p1);
    }
}
