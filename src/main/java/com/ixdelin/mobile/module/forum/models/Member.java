package com.ixdelin.mobile.module.forum.models;

/**
 * A user found by the search. It goes whole, as JSON, to the IM user page.
 */
public class Member {

    private String id;
    private String nickName;
    private String icon;
    private String background;
    private String signature;
    private String remarkName;

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }
}
