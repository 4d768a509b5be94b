/*
 * Holds one in-app campaign as parsed by fromJSON, plus the device-side state (drawn percent,
 * visibility, target creative, validity) that setters fill in later and CampaignDao stores.
 * fromJSON keeps the whole input JSON text in metaData, so a stored row carries everything needed
 * to parse the campaign again. The target creative is held twice: setTargetCreative updates both
 * the object and its id, while setTargetCreativeId changes only the id, so the two can disagree
 * until setTargetCreative is called.
 */
package com.dalvomex.internal.marketing;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app message campaign: its creatives, and the local state decided for this device
 * (visibility 0 undecided, 1 shown, 2 hidden; the drawn percent; the target creative).
 */
public class Campaign {
    /**
     * Local row id; it has a setter but no getter in this class.
     */
    private long id;
    private String objectId;
    private String title;
    private String status;
    private String type;
    private Date updatedAt;
    /**
     * targetPer comes from the JSON "percent" key, whereas percent is never parsed and is set only
     * through setPercent.
     */
    private int targetPer;
    private int percent;
    private int visibility;
    private List<Creative> creativeList;
    private Creative targetCreative;
    private String targetCreativeId;
    private boolean isValid;
    private String metaData;

    /**
     * Reads objectId, title, status, type, updatedAt, the target percent "percent" and the
     * creatives, an object keyed by creative id.
     */
    public static Campaign fromJSON(JSONObject json) {
        Campaign campaign = new Campaign();
        // The whole input, creatives included, is kept as text; CampaignDao writes it into the
        // metaData column.
        campaign.metaData = json.toString();
        // The null fallback keeps absent string keys null instead of turning them into empty
        // strings.
        campaign.objectId = json.optString("objectId", null);
        campaign.title = json.optString("title", null);
        campaign.status = json.optString("status", null);
        campaign.type = json.optString("type", null);
        campaign.updatedAt = MLUtils.stringToDate(json.optString("updatedAt", null));
        // A missing percent reads as 0.
        campaign.targetPer = json.optInt("percent");
        JSONObject creatives = json.optJSONObject("creatives");
        // Without a creatives object creativeList stays null, which hasCreativeList treats the
        // same as an empty list.
        if (creatives != null) {
            campaign.creativeList = new ArrayList<>();
            try {
                for (Iterator<String> ids = creatives.keys(); ids.hasNext(); ) {
                    String creativeId = ids.next();
                    // getJSONObject throws when a creative's value is not an object, and that
                    // aborts the whole parse through MLExceptionHandler.parseJsonError instead of
                    // skipping the entry.
                    campaign.creativeList.add(Creative.fromJSON(creativeId, creatives.getJSONObject(creativeId)));
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
        return campaign;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public int getTargetPer() {
        return targetPer;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean hasCreativeList() {
        return creativeList != null && !creativeList.isEmpty();
    }

    public List<Creative> getCreativeList() {
        return creativeList;
    }

    public boolean hasTargetCreative() {
        return targetCreative != null;
    }

    public Creative getTargetCreative() {
        return targetCreative;
    }

    public void setTargetCreative(Creative targetCreative) {
        this.targetCreative = targetCreative;
        // Passing null clears the id as well as the creative.
        this.targetCreativeId = targetCreative == null ? null : targetCreative.getObjectId();
    }

    public String getTargetCreativeId() {
        return targetCreativeId;
    }

    public void setTargetCreativeId(String targetCreativeId) {
        // Only the id changes; targetCreative is left as it was, so hasTargetCreative can still
        // report an older object.
        this.targetCreativeId = targetCreativeId;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public String getMetaData() {
        return metaData;
    }
}
