/*
 * Runnable that passes its captured feedback agent to the static MySettingFragment.syncFeedback
 * when run. This lets the sync be scheduled without holding any fragment reference.
 */
package com.nortavan.frogfly.nortavan_android.view;

final class SettingFeedbackSyncRunnable implements Runnable {
  private final com.umeng.fb.FeedbackAgent agent;

  private SettingFeedbackSyncRunnable(com.umeng.fb.FeedbackAgent agent) {
    this.agent = agent;
  }

  @Override public void run() {
    MySettingFragment.syncFeedback(agent);
  }

  public static Runnable create(com.umeng.fb.FeedbackAgent agent) {
    return new SettingFeedbackSyncRunnable(agent);
  }
}
