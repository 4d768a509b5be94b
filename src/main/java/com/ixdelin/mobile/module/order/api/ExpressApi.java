package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.order.models.ExpressInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The tracking host's query: the trace of one shipment by carrier code and number.
 */
public interface ExpressApi {

    @GET("query")
    Call<ExpressInfo> queryExpress(@Query("type") String type, @Query("postid") String number);
}
