package com.nortavan.frogfly.nortavan_android;

import android.view.View;
import android.widget.AdapterView;

final class DecorationItemClickListener2 implements AdapterView.OnItemClickListener {

  private DecorationItemClickListener2(DecorationActivity activity) {
    this.activity = activity;
  }

  public static AdapterView.OnItemClickListener create(DecorationActivity activity) {
    return new DecorationItemClickListener2(activity);
  }
  private final DecorationActivity activity;

  @Override public void onItemClick(AdapterView parent, View view, int position, long id) {
    activity.onDecorationPicked(parent, view, position, id);
  }
}
