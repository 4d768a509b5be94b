package com.ixdelin.mobile.module.account.models;

import org.json.JSONObject;

/**
 * The profile fields of the signed-in user that the profile screen edits. The stored user JSON
 * names them "nickName", "icon" and "signature".
 */
public class User {
    private String nickname;
    private String icon;
    private String signature;

    public static User jsonToUser(JSONObject json) {
        User user = new User();
        user.nickname = json.optString("nickName");
        user.icon = json.optString("icon");
        user.signature = json.optString("signature");
        return user;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
