/*
 * Holds one post as Gson reads it, with getters for reading. Setters exist only for the board,
 * title, content, images, themes, like flag and vote settings. Vote posts add the vote fields and
 * a list of Option choices.
 */
package com.ixdelin.mobile.module.forum.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A post, or a vote post (type 2). isZan and isVote are the signed-in user's like and vote.
 */
public class Post {

    /**
     * Gson fills id from the JSON key objectId, as in Board.
     */
    @SerializedName("objectId")
    private String id;
    /**
     * This field has a setter but no getter in this class.
     */
    private String boardId;
    private String boardtitle;
    private int type;
    private String title;
    private String content;
    private String describe;
    private ArrayList<String> imgs;
    private List<String> themeIds;
    private User adminUser;
    private List<User> zans;
    private boolean isZan;
    private int replyCount;
    private boolean top;
    private boolean essence;
    private boolean recommended;
    private boolean bright;
    /**
     * Both times are kept as strings, unlike the epoch-millisecond longs of the message models.
     */
    private String createdAt;
    private String updatedAt;

    /**
     * 1 text options, 2 image options.
     */
    private int voteType;

    /**
     * When counts show: 1 always, 2 after voting, 3 never.
     */
    private int voteVisible;
    private int selectNumber;
    private long voteExpirationTime;
    private boolean isVote;
    /**
     * Gson skips Option's transient localUrl and isSelect, so only objectId, content, img and
     * voteCount go into or come out of JSON.
     */
    private List<Option> options;

    public String getId() {
        return id;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getBoardtitle() {
        return boardtitle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Returns the list itself, so changes made through it change the post.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getThemeIds() {
        return themeIds;
    }

    public void setThemeIds(List<String> themeIds) {
        this.themeIds = themeIds;
    }

    public User getAdminUser() {
        return adminUser;
    }

    /**
     * No empty list is put in place, so this is null unless the data set it.
     */
    public List<User> getZans() {
        return zans;
    }

    public boolean isZan() {
        return isZan;
    }

    /**
     * Only the flag changes; zans and the other counts stay as loaded.
     */
    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isEssence() {
        return essence;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isBright() {
        return bright;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public int getVoteVisible() {
        return voteVisible;
    }

    public void setVoteVisible(int voteVisible) {
        this.voteVisible = voteVisible;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    public long getVoteExpirationTime() {
        return voteExpirationTime;
    }

    public void setVoteExpirationTime(long voteExpirationTime) {
        this.voteExpirationTime = voteExpirationTime;
    }

    public boolean isVote() {
        return isVote;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
