/*
 * Keeps the latest resume and pause times of a session and builds the session event from them,
 * reporting the time between the two as the session duration.
 */
package com.dalvomex.sdk;

import android.content.Context;

import com.dalvomex.utils.MLUtils;

import java.util.Map;

import org.json.JSONObject;

class SessionTimer {

    private long resumeTime;
    private long pauseTime;

    public JSONObject buildSessionEvent(SessionRequestParams sessionState, Context context,
                                        Boolean isUpgrade, Boolean isPush,
                                        String sessionId){
        // Uses the resume time as the session start and a fresh UUID as the event id.
        Map<String, Object> sessionPayload = sessionState.buildSessionParams(
                MLUtils.getUUID(), context, getResumeTime(), getSessionDuration(), isUpgrade,
                isPush, sessionId, AnalyticsSession.installationChannel);
        return new JSONObject(sessionPayload);
    }

    public void reset() {
        resumeTime = 0;
        pauseTime = 0;
    }

    public void setResumeTime(long time) {
        resumeTime = time;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    public void setPauseTime(long time) {
        pauseTime = time;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getSessionDuration() {
        // Clamped at zero: resume 10000 and pause 25000 give 15000, while a pause older than the
        // resume gives 0.
        long d = getPauseTime() - getResumeTime();
        return (d <= 0) ? 0 : d;
    }
}
