/*
 * RxJava callback that hands each received list of STrade unchanged to STradesFragment.setTrades,
 * leaving what happens to the data to the fragment; instances are made through create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.STrade;

import java.util.List;

import rx.functions.Action1;

final class STradesResultAction implements Action1<List<STrade>> {
  private final STradesFragment fragment;
  private STradesResultAction(STradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<List<STrade>> create(final STradesFragment fragment) {
    return new STradesResultAction(fragment);
  }

  @Override public void call(List<STrade> trades) {
    fragment.setTrades(trades);
  }
}
