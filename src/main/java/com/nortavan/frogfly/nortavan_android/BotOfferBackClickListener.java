/*
 * Click listener that sends every click, with its view, to onBackClicked on the
 * BotOfferDetailActivity given to create.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class BotOfferBackClickListener implements View.OnClickListener {

  private BotOfferBackClickListener(BotOfferDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The private constructor makes this the only way to get one; each call builds a fresh listener.
   */
  public static View.OnClickListener create(BotOfferDetailActivity activity) {
    return new BotOfferBackClickListener(activity);
  }
  private final BotOfferDetailActivity activity;

  @Override public void onClick(View view) {
    activity.onBackClicked(view);
  }
}
