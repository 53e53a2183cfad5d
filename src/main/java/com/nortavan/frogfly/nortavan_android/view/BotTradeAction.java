/*
 * No-argument callback; BotTradeRefreshCallback implements it to rebind a row's status.
 */
package com.nortavan.frogfly.nortavan_android.view;

public interface BotTradeAction {
    public void perform();
}
