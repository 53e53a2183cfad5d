/*
 * Single no-argument callback whose only method is onRetry.
 */
package com.nortavan.frogfly.nortavan_android.widget;

public interface OnRetryListener {
    public void onRetry();
}
