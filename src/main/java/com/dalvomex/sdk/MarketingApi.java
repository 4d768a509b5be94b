/*
 * Builds POST requests to the in-app marketing endpoints under DalvoMex.restApiUrl, using the
 * default headers, and wraps each request in an ApiTask.
 */
package com.dalvomex.sdk;

import com.dalvomex.FindCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.utils.JSONBuilder;

import org.json.JSONObject;

public class MarketingApi {

    public static ApiTask fetchCampaigns(FindCallback<Campaign> callback) {
        String url = String.format("%s/marketing/in-app", DalvoMex.restApiUrl);
        String installId = MLInstallation.getCurrentInstallationId();
        // The body carries only the current installation id; the callback is handed to
        // CampaignListTask, which receives the response.
        JSONObject params = new JSONBuilder().putAlways("installId", installId).build();
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders()).build();
        return ApiTask.create(request, new CampaignListTask(callback));
    }

    public static ApiTask sendStat(JSONObject params) {
        String url = String.format("%s/marketing/stat", DalvoMex.restApiUrl);
        // The caller's params are sent as the body as given.
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders()).build();
        // No callback; the response is ignored.
        return ApiTask.create(request, null);
    }
}
