/*
 * Test-only switches over global SDK state. The endpoint setters point the REST, analytics,
 * track-event and file URLs at other hosts, and each environment preset calls all four so every
 * service targets the same environment. Other helpers clear in-memory user and installation state
 * or all local data, turn on debug logging, open cache stores and reach marketing internals.
 */
package com.dalvomex;

import com.dalvomex.internal.marketing.MarketingMessage;
import com.dalvomex.sdk.DiskCache;
import com.dalvomex.utils.FileHandles;

import java.io.File;

/**
 * Test hooks that overwrite global DalvoMex state; every change lasts for the rest of the process.
 */
public final class TestUtils {

    private TestUtils() {
    }

    public static final String BUILD_VERSION = "15102101";
    private static boolean testMode = false;

    public static void setSDKVersion(String version) {
        DalvoMex.version = version;
    }

    public static void clearAllLocalData() {
        clearCurrentInstallationFromMemory();
        DalvoMex.clearAll();
    }

    public static void clearCurrentUserFromMemory() {
        MLUser.clearCurrentUserFromMemory();
    }

    public static void clearCurrentInstallationFromMemory() {
        MLInstallation.clearCurrentInstallationFromMemory();
    }

    public static void clearMarketingHistory() {
        MLMarketing.clearTestData();
    }

    public static void useCnDEVEnv() {
        useRestServer("http://apidev.sdk-cn.example/2.0");
        useAnalyticsServer("http://apidev.sdk-cn.example/2.0/analytics/at");
        useTrackEventServer("http://apidev.sdk-cn.example/2.0/track/event");
        useFileServer("http://csdev.sdk-cn.example/2.0");
    }

    public static void useCnUatEnv() {
        useRestServer("http://apiuat.sdk-cn.example/2.0");
        useAnalyticsServer("http://apiuat.sdk-cn.example/2.0/analytics/at");
        useTrackEventServer("http://apiuat.sdk-cn.example/2.0/track/event");
        useFileServer("http://csuat.sdk-cn.example/2.0");
    }

    public static void useDevEnv() {
        useRestServer("http://apidev.sdk-global.example/2.0");
        useAnalyticsServer("http://apidev.sdk-global.example/2.0/analytics/at");
        useTrackEventServer("http://apidev.sdk-global.example/2.0/track/event");
        useFileServer("http://csdev.sdk-global.example/2.0");
    }

    public static void useUatEnv() {
        useRestServer("http://apiuat.sdk-global.example/2.0");
        useAnalyticsServer("http://apiuat.sdk-global.example/2.0/analytics/at");
        useTrackEventServer("http://apiuat.sdk-global.example/2.0/track/event");
        useFileServer("http://csuat.sdk-global.example/2.0");
    }

    public static void useHttp() {
        useRestServer(DalvoMex.restApiUrl.replaceFirst("https", "http"));
        useAnalyticsServer(DalvoMex.analyticsAtUrl.replaceFirst("https", "http"));
        useFileServer(DalvoMex.cloudUrl.replaceFirst("https", "http"));
    }

    public static void useRestServer(String server) {
        DalvoMex.restApiUrl = server;
    }

    public static void useAnalyticsServer(String server) {
        DalvoMex.analyticsAtUrl = server;
    }

    public static void useTrackEventServer(String server) {
        DalvoMex.trackEventUrl = server;
    }

    public static void useFileServer(String server) {
        DalvoMex.cloudUrl = server;
    }

    /**
     * Sets MLLog.mode for the rest of the process; no method in this class sets it back to false.
     */
    public static void debug() {
        MLLog.mode = true;
    }

    public static boolean isDebug() {
        return MLLog.mode;
    }

    public static boolean isTest() {
        return testMode;
    }

    public static File getMLCacheDir(String appId) {
        return DalvoMex.getCacheFile(appId).getFile();
    }

    /**
     * Creates the directory and any missing parents when it is absent. Then it opens a DiskCache
     * with the same 2097152 first argument as the payment cache, but 5 instead of 500 as the last
     * argument.
     */
    public static DiskCache getTestCacheStore(File file) {
        if (!file.exists())
            file.mkdirs();
        return new DiskCache(FileHandles.absolute(file), 2097152, 5);
    }

    public static void displayMarketingMessage(MarketingMessage msg) {
        MLMarketing.dispatchMessage(msg);
    }

    /**
     * The marketing session id serves as the campaign id in tests.
     */
    public static String getTestCampaignId() {
        return MLMarketing.getSessionId();
    }

    /**
     * Logs the label followed by the calling thread's name, to show which thread a callback runs
     * on.
     */
    public static void printThreadName(String name) {
        MLLog.d("ML[TestUtils]", name + " " + Thread.currentThread().getName());
    }
}
