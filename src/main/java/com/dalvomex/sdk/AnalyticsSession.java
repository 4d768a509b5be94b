/*
 * Tracks one analytics session and the page views inside it. It turns activity resume and pause
 * calls, and page start and end calls, into queued page and session events. onResume may replace
 * the session when the end time saved by the last onPause is older than the configured continue
 * time. onPause saves that end time and queues a session event covering the span from resume to
 * pause. endPage moves a page from currentPage to pendingPage, and the pending page is reported
 * only on the next startPage or on a session restart.
 */
package com.dalvomex.sdk;

import android.app.Activity;
import android.content.Context;

import com.dalvomex.AnalyticsEvent;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLLog;
import com.dalvomex.DalvoMex;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsSession {

    /**
     * Per-session request parameters, replaced with a fresh instance whenever a new session
     * starts.
     */
    private SessionRequestParams sessionState;
    private SessionTimer sessionTimer;
    /**
     * Reads and writes go through lock, so getSessionId sees the whole replacement that
     * startNewSession makes.
     */
    private String sessionId;
    /**
     * Null means not yet decided for this session; the first onResume fills it and later resumes
     * keep it.
     */
    private Boolean isPush;
    /**
     * Null until the first onResume of a session runs checkAppVersion.
     */
    private Boolean appVersionChanged;
    private Context context;
    private Activity activity;
    private long startTime;
    /**
     * Time of the latest onPause in milliseconds, saved as session_end_time for the expiry check.
     */
    private long sessionEndTime;
    private final Object lock = new Object();
    private PageView pendingPage;
    private PageView currentPage;
    /**
     * Static so PageView and SessionTimer can read the channel when building events; it is
     * captured only when a session object is constructed, not on restart.
     */
    static String installationChannel;
    private static final String TAG = "ML[AnalyticsSession]";

    public AnalyticsSession() {
        MLLog.d(TAG, "Start a new session.");
        isPush = null;
        appVersionChanged = null;
        synchronized (lock) {
            sessionId = MLUtils.getUUID();
        }
        sessionState = new SessionRequestParams();
        context = DalvoMex.getApplicationContext();
        startTime = 0;
        activity = null;
        sessionTimer = new SessionTimer();
        installationChannel = MLInstallation.getCurrentChannel();
        // Passes true here and false from startNewSession, so the callback gets true only for the
        // session created with this object.
        DalvoMex.sessionCallback.onSessionStart(true);
    }

    private void checkAppVersion(Context context) {
        // Compares the version saved earlier with the manifest version; on a first run nothing is
        // saved, old is null, and the session counts as changed. Example: saved 1.2 and current
        // 1.3 give true and store 1.3, so the next session sees no change.
        String old = PreferencesUtils.getString(context, DalvoMex.getConfigName(), "analytics_appVersion", null);
        String current = ManifestInfo.getAppVersion(context);

        appVersionChanged = false;
        if (!current.equals(old)) {
            appVersionChanged = true;
            PreferencesUtils.putString(context, DalvoMex.getConfigName(), "analytics_appVersion", current);
        }
    }

    private void sendPageEvent(PageView startedPage) {
        // A lone page start carries the session's upgrade and push flags; transitions and page
        // ends always send false for both.
        AnalyticsEvent.addPageEvent(buildPageEvent(null, startedPage, appVersionChanged, isPush));
        DalvoMex.analytics.notifyStart();
    }

    private void sendPageTransition(PageView endedPage, PageView startedPage) {
        AnalyticsEvent.addPageEvent(buildPageEvent(endedPage, startedPage, false, false));
        DalvoMex.analytics.notifyStart();
    }

    /**
     * collect decides only whether the dispatcher is notified after queuing; the event is queued
     * either way.
     */
    private void sendSessionEvent(boolean collect) throws JSONException {
        AnalyticsEvent.addSessionEvent(sessionTimer.buildSessionEvent(sessionState, context, appVersionChanged,
                isPush, sessionId));
        if (collect) {
            DalvoMex.analytics.notifyStart();
        }
    }

    private void sendPageEndEvent(PageView endedPage) {
        AnalyticsEvent.addPageEvent(buildPageEvent(endedPage, null, false, false));
        DalvoMex.analytics.notifyStart();
    }

    private boolean isSessionExpired(long now) {
        // Zero means no pause has been saved since the last restart, so the session never counts
        // as expired. Example with a 30000 ms continue time: saved 1000 and now 40000 give 39000 >
        // 30000, so the session has expired.
        long sessionEndTime = PreferencesUtils.getLong(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "session_end_time", 0);
        return sessionEndTime != 0 && (now - sessionEndTime > DalvoMex.options.sessionContinueTime);
    }

    private void saveSessionEndTime() {
        PreferencesUtils.putLong(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "session_end_time", sessionEndTime);
    }

    private void restartIfExpired(long now) {
        if (isSessionExpired(now)) {
            startNewSession(now);
        }
    }

    private void sendSessionEndEvent() {
        try {
            sendSessionEvent(true);
        } catch (JSONException e) {
            MLLog.e(TAG, e);
        }
    }

    public String getSessionId() {
        synchronized (lock) {
            return sessionId;
        }
    }

    /**
     * endedPage is the earlier page and startedPage the later one; which one is null selects the
     * builder. Passing both as null throws.
     */
    JSONObject buildPageEvent(PageView endedPage, PageView startedPage, Boolean isUpgrade, Boolean isPush) {
        // No previous page: page start
        if (endedPage == null) {
            return PageView.buildPageStartEvent(context, sessionId, startedPage, isUpgrade, isPush);
        }

        // No next page: page end
        if (startedPage == null) {
            return PageView.buildPageEndEvent(context, sessionId, endedPage, isUpgrade, isPush);
        }

        // SWITCH: page end and page start
        return startedPage.buildTransitionEvent(context, sessionId, endedPage, isUpgrade, isPush);
    }

    void startNewSession(long now) {
        MLLog.d(TAG, "Start a new session.");
        // Clear page state and send page end event
        if (pendingPage != null) {
            // Sent before the id changes below, so the ended page is still reported under the old
            // session.
            sendPageEndEvent(pendingPage);
        }

        synchronized (lock) {
            sessionId = MLUtils.getUUID();
        }
        sessionState = new SessionRequestParams();
        isPush = null;
        appVersionChanged = null;
        startTime = now;
        // Clears resume and pause times; onResume sets the resume time only after this restart, so
        // the new session keeps it.
        sessionTimer.reset();

        // Carry the last ended page over into the new session
        if (pendingPage != null) {
            currentPage = pendingPage;
            pendingPage = null;
        }

        // Resetting the saved end time to zero keeps isSessionExpired false until the next onPause
        // saves a new one.
        PreferencesUtils.putLong(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "session_end_time", 0);
        DalvoMex.sessionCallback.onSessionStart(false);
    }

    /**
     * Must be paired with onResume for the same activity. A mismatched or repeated pause is
     * logged and ignored.
     */
    public void onPause(Activity activity) {
        // Reference comparison: only the exact activity passed to the last onResume is accepted,
        // and clearing it below makes a second pause fail this check.
        if (this.activity != activity) {
            MLLog.e(TAG, "Please call onResume() before calling onPause().");
            return;
        }
        this.activity = null;

        long now = System.currentTimeMillis();

        sessionTimer.setPauseTime(now);
        sessionEndTime = now;
        // Events built during the pause use the pausing activity as their context; the application
        // context is restored once the event is queued.
        context = activity;

        saveSessionEndTime();

        sendSessionEndEvent();
        context = DalvoMex.getApplicationContext();
    }

    public void onResume(Activity activity, boolean fromPush) {
        this.activity = activity;

        long now = System.currentTimeMillis();

        // Start a new session if the previous one has expired.
        restartIfExpired(now);

        sessionTimer.setResumeTime(now);

        // Only the first resume after construction hits this; startNewSession already sets
        // startTime to the restart time.
        if (startTime == 0) startTime = now;
        // The first resume's fromPush flag is kept until the session restarts.
        if (isPush == null) isPush = fromPush;
        // Runs once per session, on the first resume after construction or after a restart.
        if (appVersionChanged == null) checkAppVersion(activity);
    }

    public void startPage(String pageName, long now) {
        // SIGNIN: page start
        if (pendingPage == null) {
            // With nothing pending, this is a fresh page with no previous page to close.
            currentPage = new PageView(pageName, now);
            sendPageEvent(currentPage);
            return;
        }

        // SWITCH: page transition
        currentPage = new PageView(pageName, now);
        // A pending page from the last endPage is reported together with the new page as one
        // transition event, then cleared.
        sendPageTransition(pendingPage, currentPage);
        pendingPage = null;
    }

    /**
     * Ending only stores the page as pending. No event goes out until the next startPage or a
     * session restart.
     */
    public void endPage(String pageName, long now) {
        // SIGNOUT: page end
        if (currentPage == null) {
            MLLog.e(TAG, "Please call startPage() before calling endPage().");
            return;
        }

        // Sets the end time, or the start time if the page had none.
        currentPage.recordTime(now);
        pendingPage = currentPage;
        currentPage = null;
    }

}
