/*
 * Adapts BotTradeRequestButton.onTradeFinished to a no-argument rx Action0, calling it on the
 * button captured when of built the instance.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class BotTradeCompleteListener implements Action0 {
    private final BotTradeRequestButton button;

    private BotTradeCompleteListener(BotTradeRequestButton button) {
        this.button = button;
    }

    public static Action0 of(BotTradeRequestButton button) {
        return new BotTradeCompleteListener(button);
    }

    @Override
    public void call() {
        button.onTradeFinished();
    }
}
