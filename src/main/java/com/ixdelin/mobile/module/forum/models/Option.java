package com.ixdelin.mobile.module.forum.models;

/**
 * One choice of a vote post: a text, or an image (localUrl before it is uploaded, img after).
 */
public class Option {

    private String objectId;
    private String content;
    private String img;
    private String voteCount;
    private transient String localUrl;
    private transient boolean isSelect;

    public String getObjectId() {
        return objectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The number of votes as text; null before anyone voted.
     */
    public String getVoteCount() {
        return voteCount;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
