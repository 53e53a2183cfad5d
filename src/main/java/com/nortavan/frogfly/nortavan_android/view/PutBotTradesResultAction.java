/*
 * RxJava callback that receives a list of BotTradeAllInfo and hands it unchanged to
 * PutBotTradesFragment.setTrades, so storing and showing the trades is left to the fragment;
 * instances are built through create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;

import java.util.List;

import rx.functions.Action1;

final class PutBotTradesResultAction implements Action1<List<BotTradeAllInfo>> {
  private final PutBotTradesFragment fragment;
  private PutBotTradesResultAction(PutBotTradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<List<BotTradeAllInfo>> create(final PutBotTradesFragment fragment) {
    return new PutBotTradesResultAction(fragment);
  }

  @Override public void call(List<BotTradeAllInfo> trades) {
    fragment.setTrades(trades);
  }
}
