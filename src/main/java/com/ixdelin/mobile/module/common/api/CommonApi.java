/*
 * Each method gives an unstarted Retrofit Call; running it with enqueue and a CommonCallback
 * passes the parsed reply on to a ResponseCallback.
 */
package com.ixdelin.mobile.module.common.api;

import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.models.AppUpdateBean;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The common module's calls to the REST server: addresses are objects of class Address, the
 * default address and the update check are server functions.
 */
public interface CommonApi {

    /**
     * where and order go out as query parameters exactly as given; the reply is parsed into the
     * count-and-results list form.
     */
    @GET("classes/Address")
    Call<MaxResponse<Address>> getAddresses(@Query("where") String where, @Query("order") String order);

    @POST("classes/Address")
    Call<ResponseBody> addAddress(@Body Map<String, Object> address);

    /**
     * id is the address's objectId, placed in the path; the body holds the fields to change.
     */
    @PUT("classes/Address/{id}")
    Call<ResponseBody> updateAddress(@Path("id") String id, @Body Map<String, Object> address);

    @DELETE("classes/Address/{id}")
    Call<ResponseBody> deleteAddress(@Path("id") String id);

    /**
     * params become the JSON body of the function call; the reply body is left unparsed.
     */
    @POST("functions/setDefaultAddress")
    Call<ResponseBody> setDefaultAddress(@Body Map<String, Object> params);

    @POST("functions/checkAppUpdate")
    Call<AppUpdateBean> checkAppUpdate(@Body Map<String, Object> params);
}
