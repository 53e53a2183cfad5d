/*
 * Centred loading dialog built from the loading_dialog style and the view_loading layout. Each
 * call to the static show builds a new dialog, stores it in a static field and returns it; the
 * caller still calls the inherited show() to display it. setMessage and setTitle act on and return
 * that latest instance. Whenever window focus changes, the animation set as the iv_loading
 * background is started.
 */
package com.nortavan.frogfly.nortavan_android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog instance = null;
    private Context context = null;

    private LoadingDialog(Context context) {
        super(context);

        this.context = context;
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog show(Context context) {
        instance = new LoadingDialog(context, R.style.loading_dialog);
        instance.setContentView(R.layout.view_loading);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animation is started here, once the window exists, rather than when the dialog is
        // built.
        ImageView loadingImageView = (ImageView)findViewById(R.id.iv_loading);
        AnimationDrawable animDrawable = (AnimationDrawable)loadingImageView.getBackground();
        animDrawable.start();
    }

    public LoadingDialog setTitle(String title) {
        return instance;
    }

    public LoadingDialog setMessage(String message) {
        // The lookup goes through the static instance, and a layout without tv_loading is skipped
        // silently.
        TextView tv = (TextView)instance.findViewById(R.id.tv_loading);
        if (tv != null)
            tv.setText(message);

        return instance;
    }
}
