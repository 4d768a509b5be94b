/*
 * Holds the SDK's process-wide configuration in static fields and starts its subsystems. Each
 * initialize overload builds or completes an Options object and ends in initialize(Context,
 * Options). That method validates the app id and client key, stores them with the application
 * context, picks the server hosts for the region and starts the REST worker. It then brings up
 * objects, push routing, analytics, config refresh, marketing and anonymous login in a fixed
 * order. Every file and directory helper reaches checkInitialized, so storage access throws until
 * initialize has stored a context, and directory lookups and file creation lock fileLock.
 */
package com.dalvomex;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.internal.SessionCallback;
import com.dalvomex.sdk.EventDispatcher;
import com.dalvomex.sdk.MarketingHandler;
import com.dalvomex.sdk.CallbackHandlerThread;
import com.dalvomex.sdk.Operations;
import com.dalvomex.sdk.PushRouter;
import com.dalvomex.sdk.SessionManager;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.PreferencesUtils;
import com.dalvomex.utils.Validator;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class DalvoMex {

    public static final String LIBRARY_NAME = "DalvoMex";
    public static final String SHORT_LIBRARY_NAME = "ML";
    public static final String METADATA_PUSH_HEARTBEAT = "ml_push_heartbeat";
    public static final String METADATA_PUSH_TYPE = "ml_push";
    public static final String METADATA_CHANNEL = "ml_channel";
    public static final String METADATA_MARKETING = "ml_marketing";

    //region
    public static final String METADATA_REGION = "ml_region";
    public static final String REGION_US = "US";
    public static final String REGION_CN = "CN";
    //endregion

    public static final int LOG_LEVEL_VERBOSE = 2;
    /**
     * Together with VERBOSE above, the values 2 through 6 match the numeric priorities of
     * android.util.Log, from VERBOSE to ERROR.
     */
    public static final int LOG_LEVEL_DEBUG = 3;
    public static final int LOG_LEVEL_INFO = 4;
    public static final int LOG_LEVEL_WARNING = 5;
    public static final int LOG_LEVEL_ERROR = 6;
    /**
     * Default value of logLevel; as the largest int it sits above every other level.
     */
    public static final int LOG_LEVEL_NONE = Integer.MAX_VALUE;

    /**
     * Values for Options.autoTrackStrategy, which defaults to AUTO_TRACK_DISABLE.
     */
    public static final int AUTO_TRACK_SESSION_AND_PAGEVIEW = 1;
    public static final int AUTO_TRACK_SESSION = 2;
    public static final int AUTO_TRACK_DISABLE = 3;

    /**
     * These defaults equal the US branch of applyRegion, and initialize overwrites all three
     * through applyRegion.
     */
    static String apiServer = "https://api.leap.as";
    static String analyticsServer = "https://ana.dalvomex.com";
    static String cloudServer = "https://cs.leap.as";

    public static String version = "1.0.0";
    /**
     * The domain name of rest api
     */
    public static String restApiUrl;
    /**
     * Like restApiUrl, these URLs are filled by applyRegion only while still null. A value set
     * before initialize, or by an earlier initialize, is kept even when a later call picks another
     * region.
     */
    public static String cloudUrl;
    public static String analyticsAtUrl;
    public static String trackEventUrl;

    /**
     * anonymous login available when default is true
     */
    static boolean anonymousLoginEnabled = true;

    /**
     * Counts scheduled anonymous-login retries. loginAnonymousUser increments it before each retry
     * and resets it to zero only when it gives up.
     */
    static int anonymousRetryCount = 0;

    /**
     * Maximum number of retries after a failed anonymous login, so one cycle makes at most four
     * attempts.
     */
    public static final int ANONYMOUSUSER_RETRY = 3;

    /**
     * Assigned at the end of initialize and null before then.
     */
    public static SessionCallback sessionCallback;
    /**
     * Created when the class loads, so they exist before initialize; restWorker is started only
     * inside initialize.
     */
    public static SessionManager sessionManager = new SessionManager();
    public static EventDispatcher analytics = new EventDispatcher();
    public static CallbackHandlerThread restWorker = new CallbackHandlerThread("MLRestWorker");

    /**
     * The very object passed to initialize, including the defaults and manifest values written
     * into it there; getOptions returns a copy instead.
     */
    public static Options options;
    private static String clientKey;
    private static int logLevel = LOG_LEVEL_NONE;
    private static Context context;

    private static final Object executorLock = new Object();

    private static ScheduledExecutorService scheduler;

    /**
     * Guards directory lookups, file creation and the app-id check. clearAll runs inside this lock
     * from checkAppIdChanged and takes it again through getInternalDirectory, which works because
     * Java monitors are reentrant.
     */
    private static final Object fileLock = new Object();
    static String appId;

    private DalvoMex() {
    }

    /**
     * Records the last app id used; checkAppIdChanged reads and rewrites it.
     */
    static FileHandle applicationIdFile() {
        return FileHandles.absolute(getInternalDirectory(), "applicationId");
    }

    /**
     * Builds the handle under the private internal directory and calls mkDirs on it before
     * returning. Throws through checkInitialized if initialize has not run.
     */
    public static FileHandle getInternalFile(String path) {
        synchronized (fileLock) {
            FileHandle file = FileHandles.absolute(getInternalDirectory(), path);
            file.mkDirs();
            return file;
        }
    }

    /**
     * True only when the installation is persisted, the manifest version is non-empty, and that
     * version differs from the one stored on the installation. For example, manifest 2.1 against
     * stored 2.0 gives true, while an empty manifest version gives false.
     */
    private static boolean isAppVersionChanged(Context context) {
        MLInstallation installation = MLInstallation.getCurrentInstallation();
        if (installation.isTransient()) {
            return false;
        }
        String appVersion = ManifestInfo.getAppVersion(context);
        String installVersion = installation.getAppVersion();
        if (!TextUtils.isEmpty(appVersion) && !appVersion.equals(installVersion)) {
            return true;
        }
        return false;
    }


    /**
     * Accepts the types a field value may hold, JSONObject.NULL included. A plain Java null fails
     * every check and gives false.
     */
    public static boolean isValidValue(Object value) {
        return value instanceof JSONObject || value instanceof JSONArray || value instanceof String || value instanceof Number || value instanceof Boolean || value == JSONObject.NULL || value instanceof MLObject || value instanceof MLFile || value instanceof MLGeoPoint || value instanceof Date || value instanceof byte[] || value instanceof List || value instanceof Map || value instanceof MLRelation;
    }

    public static FileHandle getCacheFile(String path) {
        synchronized (fileLock) {
            FileHandle file = FileHandles.absolute(getCacheDirectory(), path);
            file.mkDirs();
            return file;
        }
    }

    /**
     * Wipes all local SDK state: the children of the internal and cache directories, the stored
     * installation, and the preferences named by getConfigName. Throws before initialize.
     */
    static void clearAll() {
        getInternalDirectory().deleteChildren();
        getCacheDirectory().deleteChildren();
        MLInstallation.clearStoredInstallation();
        PreferencesUtils.clear(context, getConfigName());
    }

    /**
     * A narrower set than isValidValue: only container types and geo points pass.
     */
    static boolean isValidNestedValue(Object value) {
        return value instanceof JSONObject || value instanceof JSONArray || value instanceof MLGeoPoint || value instanceof List || value instanceof Map;
    }

    public static String getAppId() {
        return appId;
    }


    /**
     * Null, or US in any letter case, picks the default hosts and CN picks the CN hosts. Any other
     * string throws IllegalArgumentException before a host or URL changes.
     */
    private static void applyRegion(String serverRegion) {
        if (serverRegion == null || REGION_US.equalsIgnoreCase(serverRegion)) {
            apiServer = "https://api.leap.as";
            cloudServer = "https://cs.leap.as";
            analyticsServer = "https://ana.dalvomex.com";
        } else if (REGION_CN.equalsIgnoreCase(serverRegion)) {
            apiServer = "https://api.dalvomex.cn";
            cloudServer = "https://cs.dalvomex.cn";
            analyticsServer = "https://ana.dalvomex.cn";
        } else {
            throw new IllegalArgumentException("Specified region is not available.");
        }

        // Each URL is derived only while it is still null. For example, a first initialize with
        // region cn sets restApiUrl to the CN api host followed by /2.0.
        if (restApiUrl == null) {
            restApiUrl = apiServer + "/2.0";
        }

        if (cloudUrl == null) {
            cloudUrl = cloudServer + "/2.0";
        }

        if (analyticsAtUrl == null) {
            analyticsAtUrl = analyticsServer + "/2.0/ana/at";
        }

        if (trackEventUrl == null) {
            trackEventUrl = analyticsServer + "/2.0/track/event";
        }
    }


    static String getClientKey() {
        return clientKey;
    }


    public static String getConfigName() {
        return "DalvoMexConfig";
    }

    /**
     * Android's getDir creates the DalvoMex directory in app-private storage when it is missing;
     * the handle is then wrapped by FileHandles.synchronizedHandle.
     */
    static FileHandle getInternalDirectory() {
        synchronized (fileLock) {
            checkInitialized();
            return FileHandles.synchronizedHandle(FileHandles.absolute(context.getDir("DalvoMex", Context.MODE_PRIVATE)));
        }
    }

    /**
     * Uses a DalvoMex subfolder of the app cache directory and calls mkDirs on it every time.
     */
    static synchronized FileHandle getCacheDirectory() {
        synchronized (fileLock) {
            checkInitialized();
            FileHandle cacheDir = FileHandles.absolute(new File(context.getCacheDir(), "DalvoMex"));
            cacheDir.mkDirs();
            return FileHandles.synchronizedHandle(cacheDir);
        }
    }

    /**
     * Return the application context
     */
    public static Context getApplicationContext() {
        return context;
    }


    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * return the rest api url
     */
    public static String getRestApiUrl() {
        return restApiUrl;
    }

    /**
     * Shared guard for the storage helpers and getOptions; context is non-null only after
     * initialize.
     */
    static void checkInitialized() {
        if (context == null) {
            throw MLExceptionHandler.contextNotInit();
        }
    }


    /**
     * Creates a single-thread scheduled pool on first use; later calls return that same instance.
     */
    static ScheduledExecutorService getScheduledExecutor() {
        synchronized (executorLock) {
            if (scheduler == null) {
                scheduler = Executors.newScheduledThreadPool(1);
            }
            return scheduler;
        }

    }

    /**
     * Initialize with context.
     * Context is essential to SDK for storage or system services.
     * You must initialize SDK before using it.
     *
     * @param context To provide app context.
     */
    public static void initialize(Context context) {
        // Checks the manifest up front so a missing id or key fails here with a specific
        // exception. The delegate call then reads the same metadata again to fill the empty
        // Options.
        Bundle bundle = ManifestInfo.getApplicationMetaData(context.getApplicationContext());
        if (bundle == null) {
            throw new RuntimeException("Can't get DalvoMex Meta Data from AndroidManifest.xml.");
        }

        String appId = bundle.getString("com.dalvomex.APPLICATION_ID");
        String clientKey = bundle.getString("com.dalvomex.CLIENT_KEY");

        if (appId == null) {
            throw MLExceptionHandler.appIdNotSetUp();
        }
        if (clientKey == null) {
            throw MLExceptionHandler.clientKeyNotSetUp();
        }
        Options options = new Options();
        initialize(context, options);
    }

    /**
     * Initialize with options; a missing app id or client key is read from AndroidManifest.
     */
    public static void initialize(Context context, Options options) {
        Validator.assertNotNull(context, "Context", false);

        // The manifest is read only when the app id or client key is missing. In that case every
        // key present there, region and marketing included, overwrites what the caller set.
        if (options.appId == null || options.clientKey == null) {
            Bundle bundle = ManifestInfo.getApplicationMetaData(context.getApplicationContext());
            if (bundle != null) {
                if (bundle.containsKey("com.dalvomex.APPLICATION_ID")) {
                    options.appId = bundle.getString("com.dalvomex.APPLICATION_ID");
                }

                if (bundle.containsKey("com.dalvomex.CLIENT_KEY")) {
                    options.clientKey = bundle.getString("com.dalvomex.CLIENT_KEY");
                }
                if (bundle.containsKey(DalvoMex.METADATA_REGION)) {
                    options.serverRegion = bundle.getString(DalvoMex.METADATA_REGION);
                }

                if (bundle.containsKey(DalvoMex.METADATA_MARKETING)) {
                    options.marketingEnable = bundle.getBoolean(DalvoMex.METADATA_MARKETING, false);
                }
            }

        }

        // Both values must now be set, either by the caller or by the manifest.
        Validator.assertNotNull(options.appId, "ApplicationId", false);
        Validator.assertNotNull(options.clientKey, "ClientKey", false);

        printWelcome();

        // Context and appId must be stored before checkAppIdChanged and the storage helpers run,
        // since those throw without a context and compare against appId.
        DalvoMex.options = options;
        appId = options.appId;
        clientKey = options.clientKey;
        DalvoMex.context = context.getApplicationContext();
        // An unknown region throws here after options, appId, clientKey and context have already
        // been replaced.
        applyRegion(options.serverRegion);

        // I/O worker, started by the first initialize only
        if (restWorker.getState() == Thread.State.NEW) restWorker.start();
        restWorker.createWorkerHandler();

        // Init Marketing
        MLMarketing.handler = new MarketingHandler(Looper.getMainLooper());

        MLObject.init();
        Operations.init();

        // PushRouter
        PushRouter.routePush(context);

        // Init Analytics
        if (options.analyticsCollectionStrategy == null) {
            // Writes the default into the caller's Options object, so the stored options show it
            // as well.
            options.analyticsCollectionStrategy = new CollectAtOnceStrategy();
        }
        analytics.setCollectionStrategy(options.analyticsCollectionStrategy);
        analytics.registerDefaultEvents();
        // Runs before notifyStart. On a first run, or when the app id has changed, it sends the
        // session event, and a changed id also wipes local data.
        checkAppIdChanged();
        if (options.analyticsEnable) {
            analytics.notifyStart();
            MLAnalytics.registerActivityCallbacks((Application) context.getApplicationContext());
        }


        // refreshConfig drops the cached cloud config when the app version changed, then fetches
        // it again in the background.
        if (options.refreshConfigWhenAppCreated) {
            refreshConfig();
        }

        // Init Marketing
        if (options.marketingEnable) {
            MLMarketing.init(context);
        }

        // Only anonymousLoginEnabled gates this; it is true by default and this class never
        // changes it.
        if (anonymousLoginEnabled) {
            loginAnonymousUser();
        }

        // Reads DalvoMex.options when it is called, which by then is the same object as the local
        // options.
        sessionCallback = new SessionCallback() {
            @Override
            public void onSessionStart(boolean isNewSession) {
                if (DalvoMex.options.marketingEnable) {
                    if (isNewSession) {
                        MLMarketing.triggerSessionStart();
                    } else {
                        MLMarketing.fetchCampaigns();
                    }
                }
                MLAnalytics.sendTimelineEvent(3);
            }
        };
    }


    public static void initialize(Context context, String appId, String clientKey) {
        Options options = new Options();
        options.appId = appId;
        options.clientKey = clientKey;
        initialize(context, options);
    }


    public static void initialize(Context context, String appId, String clientKey, String region) {
        Options options = new Options();
        options.appId = appId;
        options.clientKey = clientKey;
        options.serverRegion = region;
        initialize(context, options);
    }

    static void loginAnonymousUser() {
        // Only logs when a user is already signed in.
        if (MLUser.getCurrentUser() == null) {
            MLAnonymousUtils.loginInBackground(new LogInCallback() {
                @Override
                public void done(MLUser user, MLException e) {
                    // A failure counts only while there is still no current user; an error with a
                    // user present takes the success branch.
                    if (e != null && MLUser.getCurrentUser() == null) {
                        // Code 403 stops without a retry and leaves the counter unchanged.
                        if (e != null && 403 == e.getCode()) {
                            MLLog.i("registerAnonymousUser fail! = " + anonymousRetryCount + "errorCode:" + e.getCode() + "errorMsg:" + e.getMessage());
                        } else {
                            // With ANONYMOUSUSER_RETRY at 3, the counter reads 0, 1 and 2 before
                            // the three retries. The fourth failure finds it at 3, resets it to 0
                            // and stops.
                            if (anonymousRetryCount < ANONYMOUSUSER_RETRY) {
                                MLLog.i("registerAnonymousUser retry! = " + anonymousRetryCount);
                                anonymousRetryCount++;
                                // Android's postDelayed takes milliseconds, so the retry runs five
                                // seconds later on the worker's main handler.
                                restWorker.getMainHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginAnonymousUser();
                                    }
                                }, 5000);
                            } else {
                                MLLog.i("registerAnonymousUser cancel! = " + anonymousRetryCount);
                                anonymousRetryCount = 0;
                            }
                        }
                    } else {
                        MLLog.i("registerAnonymousUser success! = " + anonymousRetryCount);
                    }
                }
            });
        } else {
            MLLog.i("MLUser not null ");
        }
    }

    private static void startAnalyticsSession() {
        MLAnalytics.sendSessionEvent();
    }


    /**
     * A stored id equal to the current one changes nothing. A different id clears all local data
     * and starts a session, and a missing file only starts a session. In every case the current id
     * is written back.
     */
    private static void checkAppIdChanged() {
        synchronized (fileLock) {

            FileHandle appIdFile = applicationIdFile();
            if (appIdFile.exist()) {
                String fileAppId = appIdFile.tryReadString();
                if (!appId.equals(fileAppId)) {
                    clearAll();
                    startAnalyticsSession();
                }
            } else {
                startAnalyticsSession();
            }
            appIdFile.tryWriteString(appId);
        }
    }


    private static void refreshConfig() {
        if (isAppVersionChanged(context)) {
            MLCloudConfig.deleteFile();
            MLCloudConfig.clearInMemory();
        }
        MLCloudConfigManager.getInBackground();
    }

    private static void printWelcome() {
        MLLog.i("Welcome to \n" + ".___  ___.      ___      ___   ___  __       _______     ___      .______   \n" + "|   \\/   |     /   \\     \\  \\ /  / |  |     |   ____|   /   \\     |   _  \\  \n" + "|  \\  /  |    /  ^  \\     \\  V  /  |  |     |  |__     /  ^  \\    |  |_)  | \n" + "|  |\\/|  |   /  /_\\  \\     >   <   |  |     |   __|   /  /_\\  \\   |   ___/  \n" + "|  |  |  |  /  _____  \\   /  .  \\  |  `----.|  |____ /  _____  \\  |  |      \n" + "|__|  |__| /__/     \\__\\ /__/ \\__\\ |_______||_______/__/     \\__\\ |__|      ");
    }

    public static void setLogLevel(int logLevel) {
        DalvoMex.logLevel = logLevel;
    }

    /**
     * Changes to the returned fields leave the stored options alone, but the copy shares the same
     * collection strategy object.
     */
    public static Options getOptions() {
        checkInitialized();
        return options.copy();
    }


    /**
     * Read by initialize; app id, client key and region left null may be filled from the manifest.
     */
    public static class Options {
        /**
         * The application ID
         */
        public String appId;

        /**
         * The client key
         */
        public String clientKey;


        public String serverRegion;

        /**
         * Retry times when network failed.
         */
        public int retryTimes = 4;

        /**
         * The collection strategy of Analytics.
         * Include <i>CollectAtOnceStrategy</i>
         */
        public AnalyticsCollectionStrategy analyticsCollectionStrategy;

        public boolean marketingEnable = false;


        public int apiTimeout = 150000;

        public boolean refreshConfigWhenAppCreated = true;

        public boolean analyticsEnable = true;


        public int autoTrackStrategy = AUTO_TRACK_DISABLE;

        public long sessionContinueTime = 30000;


        public Options() {
        }

        /**
         * Copies field by field, so any field added to Options must be added here too, or
         * getOptions returns that field's default.
         */
        final Options copy() {

            Options options = new Options();
            options.appId = appId;
            options.clientKey = clientKey;
            options.apiTimeout = apiTimeout;
            options.retryTimes = retryTimes;
            options.analyticsEnable = analyticsEnable;
            options.marketingEnable = marketingEnable;
            options.analyticsCollectionStrategy = analyticsCollectionStrategy;
            options.sessionContinueTime = sessionContinueTime;
            options.refreshConfigWhenAppCreated = refreshConfigWhenAppCreated;
            options.serverRegion = serverRegion;
            options.autoTrackStrategy = autoTrackStrategy;


            return options;
        }

    }
}
