package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the signed-in user's JSON (as the sign-in reply gives it, with "sessionToken") in
 * preferences. A value that is missing reads as null; the user counts as signed in while a
 * session token is stored.
 */
public class UserManager {
    private static final String FILE = "user_info";
    private static final String KEY_USER = "user";
    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or an empty object when nobody is signed in. Changes to the returned
     * object are kept only through saveUserJson.
     */
    public JSONObject getUserJson(Context context) {
        String text = preferences(context).getString(KEY_USER, null);
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void saveUserJson(Context context, JSONObject user) {
        preferences(context).edit().putString(KEY_USER, user.toString()).apply();
    }

    /**
     * Stores a sign-in or sign-up reply body; an invalid body throws and nothing is stored.
     */
    public void saveLoginInfo(Context context, String body) throws JSONException {
        saveUserJson(context, new JSONObject(body));
    }

    public void updateUserField(Context context, String key, Object value) {
        JSONObject user = getUserJson(context);
        try {
            user.put(key, value);
        } catch (JSONException e) {
            ToastUtils.log("updateUserField " + key + " : " + e.getMessage());
        }
        saveUserJson(context, user);
    }

    public void clear(Context context) {
        preferences(context).edit().remove(KEY_USER).apply();
    }

    private String getString(Context context, String key) {
        JSONObject user = getUserJson(context);
        return user.isNull(key) ? null : user.optString(key);
    }

    public boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getSessionToken(context));
    }

    public String getUserId(Context context) {
        return getString(context, "id");
    }

    public String getSessionToken(Context context) {
        return getString(context, "sessionToken");
    }

    public String getUserName(Context context) {
        return getString(context, "userName");
    }

    public String getNickname(Context context) {
        return getString(context, "nickName");
    }

    public String getIcon(Context context) {
        return getString(context, "icon");
    }

    public String getMemberId(Context context) {
        return getString(context, "memId");
    }

    public String getDefaultAddressId(Context context) {
        return getString(context, "defaultAddressId");
    }

    /**
     * The tax rate in percent; 0 when the user has none.
     */
    public int getTaxRate(Context context) {
        return getUserJson(context).optInt("taxRate");
    }
}
