/*
 * Single shared Action1, reached through get, that casts each received value to UserPublic and
 * passes it to the static EntranceActivity.saveUserPublic; it keeps no state.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.UserPublic;

import rx.functions.Action1;

final class EntranceUserPublicAction implements Action1 {
    private static final EntranceUserPublicAction INSTANCE = new EntranceUserPublicAction();

    private EntranceUserPublicAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        EntranceActivity.saveUserPublic((UserPublic) p1);
    }
}
