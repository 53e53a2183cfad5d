/*
 * Rx success callback that casts each emitted value to UserPublic.SigninResult and hands it to
 * onSignInResult on the MySettingFragment given to create. Values of other types fail at the cast.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.UserPublic;

import rx.functions.Action1;

final class SettingSigninResultListener implements Action1 {
  private final MySettingFragment fragment;

  private SettingSigninResultListener(MySettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Object result) {
    fragment.onSignInResult((UserPublic.SigninResult) result);
  }

  public static Action1 create(MySettingFragment fragment) {
    return new SettingSigninResultListener(fragment);
  }
}
