/*
 * Expand-state listener that lets MySteamActivity react when an AccordionWidget on the account
 * side opens or closes.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.widget.AccordionWidget;
import com.nortavan.frogfly.nortavan_android.widget.OnExpandedChangeListener;

/**
 * Passes the widget and its new expanded state to onSteamExpandedChanged;
 * SteamTradeExpandListener calls onTradeExpandedChanged instead.
 */
final class SteamAccountExpandListener implements OnExpandedChangeListener {
  private final MySteamActivity activity;

  private SteamAccountExpandListener(MySteamActivity activity) {
    this.activity = activity;
  }

  /**
   * The widget is passed on unchanged, so the handler can tell which accordion fired if the same
   * listener is attached to several.
   */
  @Override public void onExpandedChanged(AccordionWidget widget, boolean expanded) {
    activity.onSteamExpandedChanged(widget, expanded);
  }

  /**
   * Each call returns a new listener that holds the activity strongly; a null activity only fails
   * when the state first changes.
   */
  public static OnExpandedChangeListener of(MySteamActivity activity) {
    return new SteamAccountExpandListener(activity);
  }
}
