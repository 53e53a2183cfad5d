/*
 * Expand-state listener that lets MySteamActivity react when an AccordionWidget on the trade side
 * opens or closes.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.widget.AccordionWidget;
import com.nortavan.frogfly.nortavan_android.widget.OnExpandedChangeListener;

/**
 * Forwards the widget and expanded flag to onTradeExpandedChanged; differs from
 * SteamAccountExpandListener only in the target method.
 */
final class SteamTradeExpandListener implements OnExpandedChangeListener {
  private final MySteamActivity activity;

  private SteamTradeExpandListener(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * The widget is passed on unchanged, so the handler can tell which accordion fired if the same
   * listener is attached to several.
   */
  @Override public void onExpandedChanged(AccordionWidget widget, boolean expanded) {
    activity.onTradeExpandedChanged(widget, expanded);
  }

  /**
   * Each call returns a new listener that holds the activity strongly; a null activity only fails
   * when the state first changes.
   */
  public static OnExpandedChangeListener of(MySteamActivity activity) {
    return new SteamTradeExpandListener(activity);
  }
}
