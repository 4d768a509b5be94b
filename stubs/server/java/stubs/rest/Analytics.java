// Stand-in for the SDK's analytics, charge-event and in-app marketing servers, used by tests and the
// start command, on the REST stand-in's port (the SDK's analytics URLs point there). Signed POSTs:
// /2.0/ana/at {"<kind>": [record...], ...} keeps each record as an object of class "ana_<kind>"
// (ana_events, ana_sessions, ana_pages, ana_users, ana_timelines, ana_items, ana_missions,
// ana_virtualCurrencies); /2.0/track/event [event...] as "TrackEvent"; /2.0/payments [payment...] as
// "Payment"; /2.0/marketing/stat {...} as "CampaignStat". /2.0/marketing/in-app {"installId"} answers
// the objects of class "Campaign" (put in the store by a test or a run).
package stubs.rest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

final class Analytics {
    private final RestServer server;

    private Analytics(RestServer server) {
        this.server = server;
    }

    private interface Route {
        Object run(Object body) throws JSONException;
    }

    static void register(RestServer server) {
        Analytics analytics = new Analytics(server);
        analytics.on("/2.0/ana/at", analytics::records);
        analytics.on("/2.0/track/event", body -> analytics.keep("TrackEvent", array(body)));
        analytics.on("/2.0/payments", body -> analytics.keep("Payment", array(body)));
        analytics.on("/2.0/marketing/stat", body -> analytics.keep("CampaignStat", new JSONArray().put(object(body))));
        analytics.on("/2.0/marketing/in-app", analytics::campaigns);
    }

    private void on(String path, Route route) {
        server.endpoint(path, (exchange, p, body) -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new RestError(404, 1, "No endpoint " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            return route.run(new JSONTokener(new String(body, StandardCharsets.UTF_8)).nextValue());
        });
    }

    private Object records(Object body) throws JSONException {
        JSONObject envelope = object(body);
        int count = 0;
        for (Iterator<String> kinds = envelope.keys(); kinds.hasNext(); ) {
            String kind = kinds.next();
            count += keep("ana_" + kind, array(envelope.get(kind))).getInt("number");
        }
        return new JSONObject().put("number", count);
    }

    private JSONObject keep(String className, JSONArray records) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            server.store().insert(className, object(records.get(i)));
        }
        return new JSONObject().put("number", records.length());
    }

    private Object campaigns(Object body) {
        if (object(body).optString("installId").isEmpty()) {
            throw new RestError(1, "installId is missing.");
        }
        return new JSONArray(server.store().find("Campaign", new JSONObject()));
    }

    private static JSONObject object(Object value) {
        if (!(value instanceof JSONObject)) {
            throw new RestError(107, "A JSON object was expected.");
        }
        return (JSONObject) value;
    }

    private static JSONArray array(Object value) {
        if (!(value instanceof JSONArray)) {
            throw new RestError(107, "A JSON array was expected.");
        }
        return (JSONArray) value;
    }
}
