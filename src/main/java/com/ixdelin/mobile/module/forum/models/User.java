package com.ixdelin.mobile.module.forum.models;

import java.io.Serializable;

/**
 * A forum user as posts, replies and messages carry it.
 */
public class User implements Serializable {

    private String id;
    private String nickname;
    private String icon;
    private String background;
    private String trueNickName;
    private String signature;
    private String remarkname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBackground() {
        return background;
    }

    /**
     * The name the user chose; falls back to the nickname when the server sends none.
     */
    public String getTrueNickName() {
        return trueNickName == null ? nickname : trueNickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getRemarkname() {
        return remarkname;
    }
}
