/*
 * Click listener that captures a BotOfferDetailActivity, a Button and a RelativeLayout when
 * created, then on each click calls showHelpPage with those two views and the clicked view.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

final class BotOfferLayoutClickListener implements View.OnClickListener {

  private BotOfferLayoutClickListener(BotOfferDetailActivity activity, Button button,
      RelativeLayout relativeLayout) {
    this.activity = activity;
    this.button = button;
    this.relativeLayout = relativeLayout;
  }

  public static View.OnClickListener create(BotOfferDetailActivity activity, Button button,
      RelativeLayout relativeLayout) {
    return new BotOfferLayoutClickListener(activity, button, relativeLayout);
  }
  private final BotOfferDetailActivity activity;
  /**
   * These are fixed at creation, so targeting other views needs a new listener from create.
   */
  private final Button button;
  private final RelativeLayout relativeLayout;

  @Override public void onClick(View view) {
    activity.showHelpPage(button, relativeLayout, view);
  }
}
