package com.nortavan.frogfly.nortavan_android;

import android.content.DialogInterface;

final class WebViewDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one instance is shared; clicks go to the static WebViewActivity.dismissDialog
     * with both arguments.
     */
    private static final WebViewDialogClickListener instance = new WebViewDialogClickListener();

    private WebViewDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        WebViewActivity.dismissDialog(p1, p2);
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }


}
