package testsupport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalvomex.TestUtils;
import com.ixdelin.mobile.module.order.activities.ExpressWebActivity;
import com.ixdelin.mobile.module.order.api.ExpressApiManager;

import org.robolectric.RuntimeEnvironment;

import stubs.express.ExpressServer;
import stubs.push.PushServer;
import stubs.rest.RestServer;

/**
 * The REST stand-in, started once per class loader with the app id and key of the manifest, and the
 * push and express-tracking stand-ins.
 */
public final class StandIn {
    private static RestServer server;
    private static ExpressServer express;
    private static PushServer push;

    private StandIn() {
    }

    /** Starts the stand-ins if needed and points the SDK's URL settings and the express host at them. */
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
            express = ExpressServer.start();
            push = PushServer.start(server);
        }
        TestUtils.useRestServer(server.restUrl());
        TestUtils.useFileServer(server.restUrl());
        TestUtils.useAnalyticsServer(server.restUrl() + "/ana/at");
        TestUtils.useTrackEventServer(server.restUrl() + "/track/event");
        ExpressApiManager.host = express.baseUrl();
        ExpressWebActivity.trackingPage = express.baseUrl() + "/index_all.html";
        return server;
    }

    public static synchronized ExpressServer express() {
        start();
        return express;
    }

    /** The push stand-in, whose lookup is on the REST stand-in that start() points the SDK at. */
    public static PushServer push() {
        start();
        return push;
    }
}
