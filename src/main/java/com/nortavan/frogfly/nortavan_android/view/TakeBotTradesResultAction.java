/*
 * RxJava callback that takes a list of BotTradeAllInfo and hands it unchanged to
 * TakeBotTradesFragment.setTrades, so storing and showing the trades stays in the fragment;
 * instances are built through create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;

import java.util.List;

import rx.functions.Action1;

final class TakeBotTradesResultAction implements Action1<List<BotTradeAllInfo>> {
  private final TakeBotTradesFragment fragment;
  private TakeBotTradesResultAction(TakeBotTradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<List<BotTradeAllInfo>> create(final TakeBotTradesFragment fragment) {
    return new TakeBotTradesResultAction(fragment);
  }

  @Override public void call(List<BotTradeAllInfo> trades) {
    fragment.setTrades(trades);
  }
}
