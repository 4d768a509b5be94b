package com.ixdelin.mobile.module.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dalvomex.DalvoMex;

/**
 * Image and file paths from the server are relative to the host of the SDK's REST URL; full
 * http(s) URLs pass unchanged.
 */
public class ImageUrlUtil {

    /**
     * An empty path gives null, which image loaders show as the placeholder.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        Uri rest = Uri.parse(DalvoMex.getRestApiUrl());
        return rest.getScheme() + "://" + rest.getEncodedAuthority() + (path.startsWith("/") ? "" : "/") + path;
    }

    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url);
    }
}
