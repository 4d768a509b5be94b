package com.ixdelin.mobile.module.common.models;

/**
 * The newest app version: {"versionCode": "<n>", "downloads": {"apk_url": url}}. force is set by
 * the app itself.
 */
public class AppUpdateBean {
    public String versionCode;
    public boolean force;
    public Downloads downloads;

    public static class Downloads {
        public String apk_url;
    }
}
