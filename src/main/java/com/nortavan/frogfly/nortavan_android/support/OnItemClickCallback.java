/*
 * Callback for a clicked item, given its view, its data object, its position and its id.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.view.View;

public interface OnItemClickCallback {

    public void onItemClick(View view, Object data, int position, long id);
}
