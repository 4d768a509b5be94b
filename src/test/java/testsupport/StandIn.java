package testsupport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalvomex.TestUtils;

import org.robolectric.RuntimeEnvironment;

import stubs.rest.RestServer;

/** The REST stand-in, started once per class loader with the app id and key of the manifest. */
public final class StandIn {
    private static RestServer server;

    private StandIn() {
    }

    /** Starts the stand-in if needed and points the SDK's URL settings at it. */
    public static synchronized RestServer start() {
        if (server == null) {
            Context context = RuntimeEnvironment.getApplication();
            Bundle meta;
            try {
                meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            server = RestServer.start(meta.getString("com.dalvomex.APPLICATION_ID"),
                    meta.getString("com.dalvomex.CLIENT_KEY"));
            stubs.rest.functions.ForumFunctions.register(server);
            stubs.rest.functions.CommonFunctions.register(server);
            stubs.rest.functions.AccountFunctions.register(server);
            stubs.rest.functions.ProductFunctions.register(server);
            stubs.rest.functions.OrderFunctions.register(server);
        }
        TestUtils.useRestServer(server.restUrl());
        TestUtils.useFileServer(server.restUrl());
        TestUtils.useAnalyticsServer(server.restUrl() + "/ana/at");
        TestUtils.useAnalyticsServer2(server.restUrl() + "/track/event");
        return server;
    }
}
