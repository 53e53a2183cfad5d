package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class BotOfferActionListener implements View.OnClickListener {

  private BotOfferActionListener(BotOfferDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BotOfferDetailActivity activity) {
    return new BotOfferActionListener(activity);
  }
  private final BotOfferDetailActivity activity;

  @Override public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
