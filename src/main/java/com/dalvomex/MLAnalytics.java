/*
 * Routes app analytics into the SDK's event stores and wakes the uploader. Session, timeline,
 * custom and payment events are built as JSONObjects and handed to AnalyticsEvent or PaymentEvent,
 * and each logging path then calls DalvoMex.analytics.notifyStart(). Resume, pause and page
 * tracking share one lazily created AnalyticsSession, which resumeActivity or getSessionId
 * creates. Page calls made before that log and return, and pauseActivity relies on it already
 * existing. Lifecycle callbacks drive resume and pause unless the strategy is AUTO_TRACK_DISABLE,
 * in which case the app calls onResume and onPause itself.
 */
package com.dalvomex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.dalvomex.sdk.AnalyticsSession;
import com.dalvomex.sdk.DeviceInfoParams;
import com.dalvomex.sdk.EventPayloadBuilder;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.Validator;

import java.util.Map;

import org.json.JSONObject;

/**
 * Static-only entry point for analytics. Most methods return early when analytics is disabled in
 * DalvoMex.options. The charge methods do not check this flag.
 */
public final class MLAnalytics {
    static final String TAG = "ML[MLAnalytics]";
    /**
     * One shared builder that logEvent uses to turn an install id, context, event id, value,
     * timestamp and parameters into the event map.
     */
    private static final EventPayloadBuilder pageEventCollector = new EventPayloadBuilder();
    /**
     * Volatile so that the double-checked creation in getSessionId and resumeActivity hands other
     * threads a fully built session.
     */
    private static volatile AnalyticsSession sessionTracker;
    private static boolean disabled = false;

    private MLAnalytics() {
    }

    static void sendSessionEvent() {
        if (isAnalyticsDisabled()) return;
        String installId = MLUtils.getUUID();
        DeviceInfoParams deviceInfoParams = new DeviceInfoParams();
        // The device parameters keyed by the install id become the JSON body of the new-user
        // event.
        Map userId = deviceInfoParams.getDeviceParams(installId);
        AnalyticsEvent.logNewUser(new JSONObject(userId));
        DalvoMex.analytics.notifyStart();

    }

    /**
     * Action codes map to timeline events: 0 signup, 1 login, 2 logout, 3 session start. Any other
     * code leaves json null, so nothing is logged and the uploader is not notified.
     */
    static void sendTimelineEvent(int action) {
        if (MLAnalytics.isAnalyticsDisabled()) {
            return;
        }

        JSONObject json = null;
        switch (action) {
            case 0:
                json = TimeLineEventDTO.signupEvent();
                break;
            case 1:
                json = TimeLineEventDTO.loginEvent();
                break;
            case 2:
                json = TimeLineEventDTO.logoutEvent();
                break;
            case 3:
                json = TimeLineEventDTO.sessionStartEvent();
                break;
        }


        if (json != null) {

            AnalyticsEvent.logTimeLineEvent(json);
            DalvoMex.analytics.notifyStart();

        }

    }

    /**
     * Lifecycle callbacks exist only from API 14. AUTO_TRACK_DISABLE means manual tracking, so no
     * callbacks are registered; onResume/onPause accept only that strategy.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static void registerActivityCallbacks(Application app) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        int strategy = DalvoMex.options.autoTrackStrategy;
        if (strategy == DalvoMex.AUTO_TRACK_DISABLE) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume is forwarded for every resumed activity; page tracking is added only
                // under AUTO_TRACK_SESSION_AND_PAGEVIEW.
                resumeActivity(activity);
                // Pages are named by the activity's simple class name.
                if (DalvoMex.options.autoTrackStrategy == DalvoMex.AUTO_TRACK_SESSION_AND_PAGEVIEW) {
                    MLAnalytics.onPageStart(activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                pauseActivity(activity);
                // Uses the same simple class name as onActivityResumed, so the startPage and
                // endPage calls for one activity pair up by name.
                if (DalvoMex.options.autoTrackStrategy == DalvoMex.AUTO_TRACK_SESSION_AND_PAGEVIEW) {
                    MLAnalytics.onPageEnd(activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Events queued by MLAnalytics2 while auto tracking is on are flushed when any
                // activity is destroyed; executeEvent clears the flag again.
                if (MLAnalytics2.isNeedExecuteEvent) {
                    MLAnalytics2.executeEvent();
                }
            }
        });
    }

    /**
     * Creates the shared session on first use, so an id can be asked for before any activity
     * resumes. The id itself comes from AnalyticsSession and may be null, which
     * checkSessionStarted treats as no session.
     */
    static String getSessionId() {
        if (sessionTracker == null) {
            synchronized (MLAnalytics.class) {
                if (sessionTracker == null) {
                    sessionTracker = new AnalyticsSession();
                }
            }
            return sessionTracker.getSessionId();
        }
        return sessionTracker.getSessionId();
    }

    static void resumeActivity(Activity activity) {
        if (isAnalyticsDisabled()) return;
        // The null check runs after the disabled check, so with analytics off a null activity is
        // accepted silently.
        Validator.assertNotNull(activity, "Activity");
        if (sessionTracker == null) {
            synchronized (MLAnalytics.class) {
                if (sessionTracker == null) {
                    sessionTracker = new AnalyticsSession();
                }
            }

        }
        sessionTracker.onResume(activity, false);
    }

    private static boolean isAnalyticsDisabled() {
        return !DalvoMex.options.analyticsEnable;
    }

    private static void checkSessionStarted() {
        // getSessionId creates the session on demand, so this throws only when the session reports
        // a null id.
        if (getSessionId() == null) {
            throw new IllegalStateException("Please start session first before using game analytics.");
        }
    }

    static void pauseActivity(Activity activity) {
        if (isAnalyticsDisabled()) return;
        Validator.assertNotNull(activity, "Activity");
        // Needs sessionTracker to exist already, from an earlier resumeActivity or getSessionId
        // call.
        sessionTracker.onPause(activity);


        // Wakes DalvoMex.analytics after every pause, as the other logging paths do.
        DalvoMex.analytics.notifyStart();
    }

    /**
     * This method tracks an event occurrence.
     * {@code eventId} Identifies the event name.
     */
    public static void logEvent(String eventId) {
        logEvent(eventId, 0, null);
    }

    /**
     * This method tracks an event occurrence.
     * {@code eventId} Identifies the event name.
     * {@code value}  A number representing the value for the event.
     */
    public static void logEvent(String eventId, long value, Map<String, String> parameters) {
        // The event id is validated before the disabled check, so a null id throws even when
        // analytics is off.
        Validator.assertNotNull(eventId, "EventId");
        if (isAnalyticsDisabled()) return;
        String installId = MLUtils.getUUID();
        // The current time is taken here as the event timestamp, together with the install id,
        // application context, value and parameters.
        Map pageEventMap = pageEventCollector.buildEventMap(installId, DalvoMex.getApplicationContext(), eventId, value, System.currentTimeMillis(), parameters);
        AnalyticsEvent.logCustomEvent(new JSONObject(pageEventMap));


        DalvoMex.analytics.notifyStart();


        // Marketing triggers fire only after the event is logged and only when marketing is
        // enabled. Disabled analytics returns earlier and skips them too.
        if (DalvoMex.options.marketingEnable) {
            MLMarketing.triggerEvent(eventId);
        }
    }

    /**
     * This method tracks an event occurrence.
     * {@code eventId} Identifies the event name.
     * {@code parameters} the data describe the event.
     */
    public static void logEvent(String eventId, Map<String, String> parameters) {
        logEvent(eventId, 0, parameters);
    }

    /**
     * The four charge methods differ only in the PaymentDTO factory they call (user canceled,
     * result error, request, result ok). Each fills the DTO from the transaction plus the current
     * session id, with fixed false, 0 and null as the last three arguments. It then caches the
     * JSON through PaymentEvent and notifies the uploader.
     */
    public static void onChargeCancel(MLIapTransaction transaction) {
        checkSessionStarted();
        PaymentDTO paymentDTO = PaymentDTO.createUserCanceled(transaction.getOrderId(), transaction.getProductId(), transaction.getType(), transaction.getTitle(), transaction.getDescription(), transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(), transaction.getPaySource(), false, 0, null);
        PaymentEvent.cachePayment(paymentDTO.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    public static void onChargeFailed(MLIapTransaction transaction) {
        checkSessionStarted();
        PaymentDTO paymentDTO = PaymentDTO.createResultError(transaction.getOrderId(), transaction.getProductId(), transaction.getType(), transaction.getTitle(), transaction.getDescription(), transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(), transaction.getPaySource(), false, 0, null);
        PaymentEvent.cachePayment(paymentDTO.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    public static void onChargeRequest(MLIapTransaction transaction) {
        checkSessionStarted();
        PaymentDTO paymentDTO = PaymentDTO.createRequest(transaction.getOrderId(), transaction.getProductId(), transaction.getType(), transaction.getTitle(), transaction.getDescription(), transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(), transaction.getPaySource(), false, 0, null);
        PaymentEvent.cachePayment(paymentDTO.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    public static void onChargeSuccess(MLIapTransaction transaction) {
        checkSessionStarted();
        PaymentDTO paymentDTO = PaymentDTO.createResultOk(transaction.getOrderId(), transaction.getProductId(), transaction.getType(), transaction.getTitle(), transaction.getDescription(), transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(), transaction.getPaySource(), false, 0, null);
        PaymentEvent.cachePayment(paymentDTO.toJSON());
        DalvoMex.analytics.notifyStart();
    }

    /**
     * Called when a page ends.
     * {@code pageName}  a name of a page, as the key to indicate this event
     */
    public static void onPageEnd(String pageName) {
        if (isAnalyticsDisabled()) return;
        long ts = System.currentTimeMillis();
        // Without a session no page could have started, so the end is dropped with an error log
        // instead of throwing.
        if (sessionTracker == null) {
            MLLog.e(TAG, "Please call onPageStart() first.");
            return;
        }
        Validator.assertNotNull(pageName, "PageName");

        sessionTracker.endPage(pageName, ts);


    }

    public static void onPageStart(String pageName) {
        if (isAnalyticsDisabled()) return;
        long ts = System.currentTimeMillis();
        // Page tracking needs the session that a resume creates; without it the start is dropped
        // with a warning.
        if (sessionTracker == null) {
            MLLog.w(TAG, "Please call onResume() first.");
            return;
        }
        Validator.assertNotNull(pageName, "PageName");
        sessionTracker.startPage(pageName, ts);

    }

    /**
     * Called when the current page or activity has been paused.
     */
    public static void onPause(Activity activity) {
        if (isAnalyticsDisabled()) return;
        // Mirrors onResume: a manual pause is accepted only when auto tracking is off, because the
        // lifecycle callbacks already pause otherwise.
        if (DalvoMex.options.autoTrackStrategy != DalvoMex.AUTO_TRACK_DISABLE) {
            throw new IllegalStateException("Please close auto track first if your want to track by yourself!");
        }
        pauseActivity(activity);
    }

    /**
     * Called when the current page or activity has been resumed again.
     *
     * @param activity the activity that has been resumed
     */
    public static void onResume(Activity activity) {
        // Manual resume is allowed only with AUTO_TRACK_DISABLE; otherwise the lifecycle callbacks
        // already do this and a second call would double-track.
        if (isAnalyticsDisabled()) return;
        if (DalvoMex.options.autoTrackStrategy != DalvoMex.AUTO_TRACK_DISABLE) {
            throw new IllegalStateException("Please close auto track first if your want to track by yourself!");
        }
        resumeActivity(activity);
    }
}
