/*
 * Click listener that sends every click, with its view, to onCloseClicked on the
 * BotOfferDetailActivity given to create.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class BotOfferCloseClickListener implements View.OnClickListener {

  private BotOfferCloseClickListener(BotOfferDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The private constructor makes this the only way to get one; each call builds a fresh listener.
   */
  public static View.OnClickListener create(BotOfferDetailActivity activity) {
    return new BotOfferCloseClickListener(activity);
  }
  private final BotOfferDetailActivity activity;

  @Override public void onClick(View view) {
    activity.onCloseClicked(view);
  }
}
