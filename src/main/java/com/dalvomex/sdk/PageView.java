/*
 * Holds one page visit, with a name, a generated id and millisecond start and end times, and
 * builds its JSON page events through a shared EventParamsBuilder. A start event uses this page's
 * own id and start time. An end event uses a fresh id with the ended page's start time, and a
 * transition reports both pages under the started page's id. The session's installation channel
 * goes into every event.
 */
package com.dalvomex.sdk;

import android.content.Context;

import com.dalvomex.utils.MLUtils;

import java.util.Map;

import org.json.JSONObject;

class PageView {

    /**
     * Static and shared by all pages, so every page event goes through this one builder instance.
     */
    public static final EventParamsBuilder eventBuilder = new EventParamsBuilder();
    private String pageName;
    private String pageId;
    private long startTime;
    private long endTime;

    public PageView(String pageName, long startTime) {
        initialize(pageName, startTime);
    }

    private void initialize(String pageName, long startTime) {
        this.pageName = pageName;
        this.startTime = startTime;
        // Each new page gets a fresh id, which becomes the id of its start and transition events.
        this.pageId = MLUtils.getUUID();
        this.endTime = 0;
    }

    public static JSONObject buildPageEndEvent(Context context, String sessionId,
                                               PageView prev, Boolean appVersionChanged,
                                               Boolean isPush) {
        // The event id is a new UUID, not the page id that the start event used.
        Map<String, Object> map = eventBuilder.buildParams(
                MLUtils.getUUID(), context, prev.getStartTime(), appVersionChanged,
                isPush, prev, null, sessionId,
                AnalyticsSession.installationChannel);
        return new JSONObject(map);
    }

    public static JSONObject buildPageStartEvent(Context context, String sessionId,
                                                 PageView curr, Boolean appVersionChanged,
                                                 Boolean isPush) {
        Map<String, Object> map = eventBuilder.buildParams(
                curr.getPageId(), context, curr.getStartTime(), appVersionChanged,
                isPush, null, curr, sessionId,
                AnalyticsSession.installationChannel);
        return new JSONObject(map);
    }

    public JSONObject buildTransitionEvent(Context context, String sessionId,
                                           PageView prev, Boolean appVersionChanged,
                                           Boolean isPush) {
        // SWITCH: page end and page start
        Map<String, Object> map = eventBuilder.buildParams(
                getPageId(), context, getStartTime(), appVersionChanged, isPush, prev,
                this, sessionId, AnalyticsSession.installationChannel);
        return new JSONObject(map);
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageId() {
        return pageId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void recordTime(long now) {
        // A page created with a start time of zero takes its first recorded time as its start;
        // otherwise the call sets the end time.
        if (startTime == 0) {
            startTime = now;
        } else {
            endTime = now;
        }
    }

    public long getDuration() {
        // Clamped to zero when no end time is set: start 5000 and end 0 give -5000, which is
        // returned as 0. Start 5000 and end 8000 give 3000.
        long d = getEndTime() - getStartTime();
        return (d <= 0) ? 0 : d;
    }
}
