/*
 * Collects campaigns from a result array. parseResults rejects a null or empty array as not found.
 * handleItem turns each non-null item into a Campaign and appends it, and handleArray delivers the
 * accumulated list to the callback.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.internal.marketing.Campaign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CampaignListTask extends BatchResultTask {

    private List<Campaign> campaigns = new ArrayList<>();

    CampaignListTask(MLCallback<List<Campaign>> callback) {
        super(callback);
    }

    @Override
    void handleItem(int index, JSONObject object) {
        // JSONObject.NULL placeholders are skipped, so the delivered list can be shorter than the
        // array.
        if (object != JSONObject.NULL) {
            Campaign campaign = Campaign.fromJSON(object);
            campaigns.add(campaign);
        }
    }

    @Override
    void handleArray(JSONArray array) {
        notifySuccess(callback, campaigns);
    }

    @Override
    void parseResults(JSONArray results) throws MLException {
        if (results == null || results.length() == 0) {
            throw MLExceptionHandler.notFound();
        }
    }
}
