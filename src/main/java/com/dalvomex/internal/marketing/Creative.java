/*
 * Parses one creative from a JSON object into per-device image URLs, pixel sizes and a screen
 * position, which are then exposed through getters. No setters exist, so fromJSON is the only code
 * that writes the private fields. A missing "content" or "size" section leaves the URLs null and
 * the dimensions zero. A section that is present but lacks its phone or tablet entry fails the
 * whole parse through MLExceptionHandler.
 */
package com.dalvomex.internal.marketing;

import com.dalvomex.exception.MLExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class Creative {
    private int tabletHeight;
    private int tabletWidth;
    private String tabletUrl;
    private int phoneHeight;
    private int phoneWidth;
    private String phoneUrl;
    private String id;
    private String position;

    /**
     * Returns null when either argument is null. The id is taken from objectId, not from the JSON,
     * and is assigned last, after every step that can throw.
     */
    public static Creative fromJSON(String objectId, JSONObject creativeJson) {
        if (objectId == null || creativeJson == null) {
            return null;
        }
        Creative creative = new Creative();
        // optString returns a default instead of throwing when "position" is absent, so position
        // never stops the parse.
        creative.position = creativeJson.optString("position");
        JSONObject content = creativeJson.optJSONObject("content");
        if (content != null) {
            try {
                // getJSONObject and getString throw when "phone" or its "url" is missing, and the
                // JSONException is rethrown as whatever MLExceptionHandler.parseJsonError builds.
                creative.phoneUrl = content.getJSONObject("phone").getString("url");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
            try {
                creative.tabletUrl = content.getJSONObject("tablet").getString("url");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
        JSONObject size = creativeJson.optJSONObject("size");
        if (size != null) {
            try {
                // Height and width are read into locals and stored only after both reads succeed,
                // so a missing "width" throws before either field is set.
                JSONObject phoneSize = size.getJSONObject("phone");
                int phoneHeight = phoneSize.getInt("height");
                int phoneWidth = phoneSize.getInt("width");
                creative.phoneHeight = phoneHeight;
                creative.phoneWidth = phoneWidth;
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
            try {
                JSONObject tabletSize = size.getJSONObject("tablet");
                int tabletHeight = tabletSize.getInt("height");
                int tabletWidth = tabletSize.getInt("width");
                creative.tabletHeight = tabletHeight;
                creative.tabletWidth = tabletWidth;
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
        creative.id = objectId;
        return creative;
    }

    public String getObjectId() {
        return id;
    }

    public int getPhoneHeight() {
        return phoneHeight;
    }

    public String getPhoneUrl() {
        return phoneUrl;
    }

    public int getPhoneWidth() {
        return phoneWidth;
    }

    public String getPosition() {
        return position;
    }

    public int getTabletHeight() {
        return tabletHeight;
    }

    public String getTabletUrl() {
        return tabletUrl;
    }

    public int getTabletWidth() {
        return tabletWidth;
    }
}
