package com.dalvomex.internal.marketing;

import com.dalvomex.internal.database.BaseEntity;

/**
 * Row of the campaign table: a campaign's local state and its JSON as fetched.
 */
public class CampaignEntity extends BaseEntity {
    long id;
    String objectId;
    String creativeId;
    int visibility;
    int percent;
    String metaData;

    public long getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getPercent() {
        return percent;
    }

    public String getMetaData() {
        return metaData;
    }
}
