/*
 * Receives download callbacks from the Umeng update agent during a silent upgrade. When the
 * package download ends with status 1 it starts installing the downloaded file; otherwise it shows
 * a short toast saying the download failed.
 */
package com.nortavan.frogfly.nortavan_android.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.update.UmengDownloadListener;

import java.io.File;

/**
 * download listener
 */
final class DownloadListener implements UmengDownloadListener {
    /**
     * Used both to start the install and to show the failure toast.
     */
    final Context context;

    DownloadListener(Context context) {
        this.context = context;
    }

    /**
     * start to download
     */
    @Override
    public void OnDownloadStart() {
    }

    /**
     * when download progress change
     *
     * @param progress progress
     */
    @Override
    public void OnDownloadUpdate(int progress) {
    }

    /**
     * download end
     *
     * @param status download status
     * @param download download file path
     */
    @Override
    public void OnDownloadEnd(int status, String download) {
        Log.i("Upgrade", "OnDownloadEnd");
        if (status == 1) {
            com.umeng.update.UmengUpdateAgent.startInstall(context, new File(download));
        } else {
            Toast.makeText(context, "下载新版本安装包失败", Toast.LENGTH_SHORT).show();
        }
    }
}
