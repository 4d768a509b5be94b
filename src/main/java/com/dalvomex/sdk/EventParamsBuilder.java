package com.dalvomex.sdk;

import android.content.Context;

import java.util.Map;

class EventParamsBuilder extends BaseParamsBuilder {

    Map<String, Object> buildParams(String uuid, Context context, long eventTs, Boolean isUpgrade, Boolean isPush, PageView endedPage, PageView startedPage, String sessionId, String channel) {
        // With no ended page, the duration sent is 0.
        Map<String, Object> requestParams = super.buildRequestParams(uuid, context, eventTs, endedPage != null ? endedPage.getDuration() : 0L, isUpgrade, isPush,channel);

        requestParams.put("sessionId", sessionId);
        if (endedPage == null) {
            // A fixed placeholder keeps "url" present when there is no ended page. "referer"
            // below is handled the same way.
            requestParams.put("url", "21a9dc9376034b8a9326aae32dd99e6e");
        } else {
            requestParams.put("url", endedPage.getPageName());
        }
        if (startedPage == null) {
            requestParams.put("referer", "8cf1f64d97224f6eba3867b57822f528");
        } else {
            requestParams.put("referer", startedPage.getPageName());
        }
        return requestParams;
    }
}
