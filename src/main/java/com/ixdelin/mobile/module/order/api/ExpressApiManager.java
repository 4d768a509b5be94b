/*
 * Lazily built singleton that sends express tracking queries through Retrofit. Gson decodes each
 * reply into ExpressInfo, and callbacks run on the executor given to the builder. queryExpress
 * enqueues the call and hands the outcome to a wrapper that forwards it to the caller's callback.
 */
package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.common.api.MainThreadExecutor;
import com.ixdelin.mobile.module.order.models.ExpressInfo;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExpressApiManager {

    /**
     * The tracking host, read when the instance is made; runs and tests point it at the stand-in.
     */
    public static String host = "http://www.kuaidi100.com";
    private static ExpressApiManager instance;
    private OkHttpClient client = new OkHttpClient();
    /**
     * host is read here, when the single instance is constructed, so changing it after the first
     * getInstance call does not affect requests.
     */
    private Retrofit retrofit = new Retrofit.Builder().baseUrl(host)
            .client(client)
            .callbackExecutor(new MainThreadExecutor())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private ExpressApi expressApi;

    private ExpressApiManager() {
        expressApi = retrofit.create(ExpressApi.class);
    }

    public static ExpressApiManager getInstance() {
        if (instance == null) {
            instance = new ExpressApiManager();
        }
        return instance;
    }

    public void queryExpress(String type, String number, ExpressResultCallback<ExpressInfo> callback) {
        expressApi.queryExpress(type, number).enqueue(new ExpressInfoRetrofitCallback(this, callback));

    }
}
