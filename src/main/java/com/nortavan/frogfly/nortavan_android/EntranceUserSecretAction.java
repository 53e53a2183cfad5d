/*
 * One shared, stateless Action1 from get that casts each received value to UserSecret and passes
 * it to the static EntranceActivity.saveUserSecret.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.UserSecret;

import rx.functions.Action1;

final class EntranceUserSecretAction implements Action1 {
    private static final EntranceUserSecretAction INSTANCE = new EntranceUserSecretAction();

    private EntranceUserSecretAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        EntranceActivity.saveUserSecret((UserSecret) p1);
    }
}
