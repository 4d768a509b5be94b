package com.ixdelin.mobile.module.common.api;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLHeaders;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request as the SDK does (app id, request sign) and adds the signed-in user's
 * session token.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = UserManager.getInstance().getSessionToken(DalvoMex.getApplicationContext());
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : MLHeaders.getHeadersWithSession(token).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
