/*
 * Forwards View clicks to LoginActivity.onLoginClick and passes the clicked view through
 * unchanged; the constructor is private, so instances come from the of factory.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener {
  private final LoginActivity activity;

  private LoginClickListener2(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLoginClick(view);
  }

  public static View.OnClickListener of(LoginActivity activity) {
    return new LoginClickListener2(activity);
  }
}
