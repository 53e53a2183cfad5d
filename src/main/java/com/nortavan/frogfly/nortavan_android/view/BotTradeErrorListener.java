/*
 * Passes an rx Action1 value to BotTradeRequestButton.onTradeError.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class BotTradeErrorListener implements Action1 {
    private final BotTradeRequestButton button;

    private BotTradeErrorListener(BotTradeRequestButton button) {
        this.button = button;
    }

    public static Action1 of(BotTradeRequestButton button) {
        return new BotTradeErrorListener(button);
    }

    @Override
    public void call(Object obj) {
        // The value is cast to Throwable first; a value of any other type throws
        // ClassCastException.
        button.onTradeError((Throwable)obj);
    }
}
