// Stand-in for the app's own server logic of the common module, run by the REST stand-in
// (stubs.rest) as functions: the user's default address and the app update check. Addresses
// themselves are plain objects of class Address; app versions are objects of class AppUpdate.
package stubs.rest.functions;

import org.json.JSONObject;

import stubs.rest.Call;
import stubs.rest.RestError;
import stubs.rest.RestServer;

public final class CommonFunctions {

    private CommonFunctions() {
    }

    public static void register(RestServer server) {
        server.function("setDefaultAddress", CommonFunctions::setDefaultAddress);
        server.function("checkAppUpdate", CommonFunctions::checkAppUpdate);
    }

    /** {"addressId"}: the signed-in user's "defaultAddressId" becomes that address. */
    static Object setDefaultAddress(Call call) throws Exception {
        JSONObject user = call.user();
        if (user == null) {
            throw new RestError(209, "Invalid session token.");
        }
        String addressId = call.params().optString("addressId");
        if (call.server().store().get("Address", addressId) == null) {
            throw new RestError(101, "Object not found.");
        }
        JSONObject changes = new JSONObject().put("defaultAddressId", addressId);
        call.server().store().update("_User", user.getString("objectId"), changes);
        return changes;
    }

    /** The AppUpdate object with the highest versionCode: {"versionCode": "<n>", "downloads": {"apk_url"}}; {} when none. */
    static Object checkAppUpdate(Call call) throws Exception {
        JSONObject newest = null;
        for (JSONObject version : call.server().store().find("AppUpdate", new JSONObject())) {
            if (newest == null || version.getInt("versionCode") > newest.getInt("versionCode")) {
                newest = version;
            }
        }
        if (newest == null) {
            return new JSONObject();
        }
        return new JSONObject().put("versionCode", String.valueOf(newest.getInt("versionCode")))
                .put("downloads", new JSONObject().put("apk_url", newest.getString("apkUrl")));
    }
}
