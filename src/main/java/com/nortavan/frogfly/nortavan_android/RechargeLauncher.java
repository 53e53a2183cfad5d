/*
 * Opens the recharge web page for an amount and user id in whatever activity handles a browsable
 * VIEW intent.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RechargeLauncher {

  public static void launchRecharge(Context ctx, long uid, String amount) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.putExtra("title", "");
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Uri uri =
        Uri.parse("http://www.gamestore.example/mtrade/recharge1?Amount=" + Uri.encode(amount)+"&uid=" + uid);
    intent.setData(uri);
    ctx.startActivity(intent);
  }
}
