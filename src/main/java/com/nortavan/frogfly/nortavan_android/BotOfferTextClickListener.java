/*
 * Click listener that captures a BotOfferDetailActivity and a TextView, and on each click calls
 * copyText with that TextView and the clicked view, which need not be the same view.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;
import android.widget.TextView;

final class BotOfferTextClickListener implements View.OnClickListener {

  private BotOfferTextClickListener(BotOfferDetailActivity activity, TextView textView) {
    this.activity = activity;
    this.textView = textView;
  }

  public static View.OnClickListener create(BotOfferDetailActivity activity, TextView textView) {
    return new BotOfferTextClickListener(activity, textView);
  }
  private final BotOfferDetailActivity activity;
  private final TextView textView;

  @Override public void onClick(View view) {
    activity.copyText(textView, view);
  }
}
