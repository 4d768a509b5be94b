/*
 * Holds one event row: the SQLite row id plus event and campaign ids. EventDao.toEntity builds it
 * with create from the three cursor columns, and toValues reads it back except for the row id.
 */
package com.dalvomex.internal.marketing;

import com.dalvomex.internal.database.BaseEntity;

public class EventEntity extends BaseEntity {
    private long id;
    private String eventId;
    private String campaignId;

    public static EventEntity create(long id,String eventId,String campaignId){
        EventEntity campaignEntity=new EventEntity();
        campaignEntity.setId(id);
        campaignEntity.setEventId(eventId);
        campaignEntity.setCampaignId(campaignId);
        return campaignEntity;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getId() {
        return id;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
