/*
 * Copies eight R.layout values into public static final int fields of the same names. R is this
 * package's own class, as nothing is imported.
 */
package com.ixdelin.mobile.module.forum;

/**
 * The forum's list row layouts, as R.layout holds them.
 */
public final class LayoutResources {
    /**
     * Every name must match an R.layout field exactly, or this class will not compile.
     */
    public static final int mforum_item_banner = R.layout.mforum_item_banner;
    public static final int mforum_item_board = R.layout.mforum_item_board;
    public static final int mforum_item_board_info = R.layout.mforum_item_board_info;
    public static final int mforum_item_board_none = R.layout.mforum_item_board_none;
    public static final int mforum_item_my_message = R.layout.mforum_item_my_message;
    public static final int mforum_item_my_reply = R.layout.mforum_item_my_reply;
    public static final int mforum_item_recommend = R.layout.mforum_item_recommend;
    public static final int mforum_item_recommend_head = R.layout.mforum_item_recommend_head;
}
