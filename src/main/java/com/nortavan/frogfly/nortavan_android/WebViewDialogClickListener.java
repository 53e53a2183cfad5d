/*
 * Supplies one shared dialog click listener. It forwards the dialog and the clicked button index
 * to the static WebViewActivity.dismissDialog and keeps no activity reference, so getInstance
 * always returns the same object.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

final class WebViewDialogClickListener implements DialogInterface.OnClickListener {
    private static final WebViewDialogClickListener instance = new WebViewDialogClickListener();

    private WebViewDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebViewActivity.dismissDialog(dialog, which);
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }


}
