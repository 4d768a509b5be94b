package com.ixdelin.mobile.module.forum.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A forum board. Serializable, since it goes to the post and vote editors as the "board" extra.
 */
public class Board implements Serializable {

    @SerializedName("objectId")
    private String id;
    private String title;
    private String brief;
    private String pic;
    private int followNum;
    private int postNum;

    /**
     * True when a user has to follow the board before entering it.
     */
    private boolean attentionIn;
    private List<BoardTheme> themes;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getPic() {
        return pic;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public boolean isAttentionIn() {
        return attentionIn;
    }

    public List<BoardTheme> getThemes() {
        return themes;
    }
}
