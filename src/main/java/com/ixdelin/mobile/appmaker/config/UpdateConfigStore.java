/*
 * Writes a single long to preferences through PreferenceUtils.
 */
package com.ixdelin.mobile.appmaker.config;

import android.content.Context;

import com.ixdelin.mobile.module.common.utils.PreferenceUtils;

/**
 * 用来存储更新配置的类。
 *
 */
public class UpdateConfigStore {

    /**
     * 存储更新配置中的最近时间。
     *
     * @param context 上下文。
     * @param time    待存储的时间。
     */
    public static void saveLastUpdateTime(Context context, long time) {
        // Stored under store name update_config and key lastTime; readers must use those same two
        // strings.
        PreferenceUtils.putLong(context, "update_config", "lastTime", time);
    }
}
