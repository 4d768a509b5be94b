package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixdelin.mobile.module.common.R;

/**
 * Hands a shared item to the circle module by the app's own link "<app_id>://module.circle.share",
 * the way modules open each other; nothing happens when no module takes it.
 */
public class CircleShareUtils {

    public static void share(Context context, String json) {
        Intent intent = new Intent("ixdelin.action.goto", Uri.parse(context.getString(R.string.app_id) + "://module.circle.share"));
        intent.putExtra("share_json", json);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
