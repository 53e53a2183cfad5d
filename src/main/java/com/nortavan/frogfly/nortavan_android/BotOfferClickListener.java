package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class BotOfferClickListener implements View.OnClickListener {

  private BotOfferClickListener(BotOfferDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(BotOfferDetailActivity activity) {
    return new BotOfferClickListener(activity);
  }
  private final BotOfferDetailActivity activity;

  @Override public void onClick(View view) {
    activity.onCloseClicked(view);
  }
}
