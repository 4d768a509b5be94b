package com.dalvomex.internal.marketing;

import java.util.Locale;

public class MarketingMessage {
    /**
     * The location constants are lowercase, matching what setLocation stores, so comparisons
     * against them work whatever case the creative used.
     */
    public static final String LOCATION_TOP = "top";
    public static final String LOCATION_CENTER = "center";
    public static final String LOCATION_FULL = "full";
    public static final String LOCATION_BOTTOM = "bottom";

    private String location;
    private int height;
    private int width;
    private String url;
    private Campaign fromCampaign;
    private String campaignId;
    private String htmlPath;


    public String getCampaignId() {
        return campaignId;
    }


    public Campaign getFromCampaign() {
        return fromCampaign;
    }

    public int getHeight() {
        return height;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setFromCampaign(Campaign fromCampaign) {
        this.fromCampaign = fromCampaign;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Locale.ENGLISH keeps the lower-casing independent of the device locale. A null location
     * throws NullPointerException here.
     */
    public void setLocation(String location) {
        this.location = location.toLowerCase(Locale.ENGLISH);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Falls back to Object's default string when no campaign or target creative is attached.
        // Otherwise a campaign titled "Sale" whose target creative has id "c1" prints "Sale ~ c1".
        if (fromCampaign == null || fromCampaign.getTargetCreative() == null) {
            return super.toString();
        } else {
            return fromCampaign.getTitle() + " ~ " + fromCampaign.getTargetCreative().getObjectId();
        }
    }
}
