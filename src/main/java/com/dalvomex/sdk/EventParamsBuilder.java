package com.dalvomex.sdk;

import android.content.Context;

import java.util.Map;

class EventParamsBuilder extends BaseParamsBuilder {

    Map<String, Object> buildParams(String appId, Context context, long eventTs, Boolean firstSession, Boolean firstPage, PageView currentPage, PageView pageReferrer, String sessionId, String channel) {
        // With no current page, the duration sent is 0.
        Map<String, Object> requestParams = super.buildRequestParams(appId, context, eventTs, currentPage != null ? currentPage.getDuration() : 0L, firstSession, firstPage,channel);

        requestParams.put("sessionId", sessionId);
        if (currentPage == null) {
            // A fixed placeholder keeps "url" present when there is no current page. "referer"
            // below is handled the same way.
            requestParams.put("url", "21a9dc9376034b8a9326aae32dd99e6e");
        } else {
            requestParams.put("url", currentPage.getPageName());
        }
        if (pageReferrer == null) {
            requestParams.put("referer", "8cf1f64d97224f6eba3867b57822f528");
        } else {
            requestParams.put("referer", pageReferrer.getPageName());
        }
        return requestParams;
    }
}
