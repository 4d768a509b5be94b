/*
 * Copies R.id values into public static final int fields of the same names, with no other members.
 * Because nothing is imported, R is the R class of this same package. Fields are sorted by name,
 * which groups them by prefix: board_, head_, item_board_, item_follow_, item_recommend_,
 * my_message_ and my_reply_.
 */
package com.ixdelin.mobile.module.forum;

/**
 * The view ids of the forum's list rows, as R.id holds them.
 */
public final class IdResources {
    /**
     * Each initialiser names an R.id field spelled exactly as the field here. Renaming or removing
     * an id in R.id stops this class compiling until the matching line changes too.
     */
    public static final int board_brief = R.id.board_brief;
    public static final int board_btn = R.id.board_btn;
    public static final int board_follow = R.id.board_follow;
    public static final int board_image = R.id.board_image;
    /**
     * board_post sorts before board_post_board_title because a name sorts before any longer name
     * it begins. The order has no effect at run time.
     */
    public static final int board_post = R.id.board_post;
    public static final int board_post_board_title = R.id.board_post_board_title;
    public static final int board_title = R.id.board_title;
    public static final int head_indicator_layout = R.id.head_indicator_layout;
    public static final int head_view_pager = R.id.head_view_pager;
    public static final int item_board_essence = R.id.item_board_essence;
    public static final int item_board_post_comment = R.id.item_board_post_comment;
    public static final int item_board_post_content = R.id.item_board_post_content;
    public static final int item_board_post_title = R.id.item_board_post_title;
    public static final int item_board_recommend = R.id.item_board_recommend;
    public static final int item_board_top = R.id.item_board_top;
    public static final int item_follow_empty_view = R.id.item_follow_empty_view;
    public static final int item_recommend_follow = R.id.item_recommend_follow;
    public static final int item_recommend_follow_no = R.id.item_recommend_follow_no;
    public static final int item_recommend_fresh = R.id.item_recommend_fresh;
    public static final int item_recommend_icon = R.id.item_recommend_icon;
    public static final int item_recommend_post_no = R.id.item_recommend_post_no;
    public static final int item_recommend_title = R.id.item_recommend_title;
    /**
     * A new id needs one line at its sorted place; nothing refers to a field's position.
     */
    public static final int my_message_board = R.id.my_message_board;
    public static final int my_message_comment_no = R.id.my_message_comment_no;
    public static final int my_message_content = R.id.my_message_content;
    public static final int my_message_post_time = R.id.my_message_post_time;
    public static final int my_message_text = R.id.my_message_text;
    public static final int my_message_user_icon = R.id.my_message_user_icon;
    public static final int my_message_user_name = R.id.my_message_user_name;
    public static final int my_reply_list = R.id.my_reply_list;
    public static final int my_reply_post_time = R.id.my_reply_post_time;
    public static final int my_reply_post_title = R.id.my_reply_post_title;
    public static final int my_reply_user_icon = R.id.my_reply_user_icon;
    public static final int my_reply_user_name = R.id.my_reply_user_name;
}
