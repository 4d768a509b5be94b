/*
 * Declares the account module's REST endpoints for Retrofit, which builds the implementation; each
 * method returns a Call that the caller runs, with the path resolved against the client's base
 * URL. Record reads go to classes/<Name> and take their filter, sort and paging as query strings.
 * Server logic goes to functions/<name> with a request body, and files are PUT under files/<name>.
 * Typed calls are parsed into MaxResponse or its subclasses, while the generic function, upload
 * and delete calls return the raw ResponseBody for the caller to read.
 */
package com.ixdelin.mobile.module.account.api;

import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.account.models.Bank;
import com.ixdelin.mobile.module.account.models.BankCardInfo;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.account.models.DistributorList;
import com.ixdelin.mobile.module.account.models.Order;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.account.models.ReserveOrderList;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;
import com.ixdelin.mobile.module.common.models.FavorProduct;
import com.ixdelin.mobile.module.common.models.FavorReserve;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import okhttp3.RequestBody;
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
 * The account module's calls to the REST server: the user's records are objects of their classes,
 * everything that needs the server's rules (sign-in, codes, money, points) is a server function.
 */
interface AccountService {

    /**
     * Reaches any server function by name, so checkNewPhone below is the same request as
     * function("checkNewPhone", params), only parsed into a MaxResponse.
     */
    @POST("functions/{name}")
    Call<ResponseBody> function(@Path("name") String name, @Body RequestBody params);

    /**
     * The name becomes the last path segment, and the body is sent as given with its own media
     * type.
     */
    @PUT("files/{name}")
    Call<ResponseBody> upload(@Path("name") String name, @Body RequestBody file);

    @POST("functions/checkNewPhone")
    Call<MaxResponse<Object>> checkNewPhone(@Body RequestBody params);

    @POST("functions/afterSaleOrders")
    Call<MaxResponse<Order>> getAfterSaleOrders(@Body RequestBody params);

    @GET("classes/CustomAttr")
    Call<MaxResponse<CustomAttr>> getCustomAttrs(@Query("order") String order);

    @GET("classes/Bank")
    Call<MaxResponse<Bank>> getBanks(@Query("order") String order);

    @GET("classes/BankCard")
    Call<MaxResponse<BankCardInfo>> getBankCards(@Query("where") String where, @Query("order") String order);

    @DELETE("classes/BankCard/{id}")
    Call<ResponseBody> deleteBankCard(@Path("id") String id);

    /**
     * skip and limit page the rows, so skip 20 with limit 10 asks for the third page of ten.
     */
    @GET("classes/BalanceDetail")
    Call<MaxResponse<BalanceDetail>> getBalanceDetails(@Query("where") String where, @Query("order") String order,
                                                       @Query("skip") int skip, @Query("limit") int limit, @Query("count") int count);

    @GET("classes/PointDetail")
    Call<MaxResponse<PointDetail>> getPointDetails(@Query("where") String where, @Query("order") String order,
                                                   @Query("skip") int skip, @Query("limit") int limit, @Query("count") int count);

    /**
     * DistributorList and ReserveOrderList are MaxResponse subclasses with the element type fixed,
     * so Gson sees the element type through the declared subclass.
     */
    @GET("classes/Distributor")
    Call<DistributorList> getDistributors(@Query("where") String where, @Query("order") String order);

    @GET("classes/ReserveOrder")
    Call<ReserveOrderList> getReserveOrders(@Query("where") String where, @Query("order") String order,
                                            @Query("skip") int skip, @Query("limit") int limit, @Query("count") int count);

    @GET("classes/SaleService")
    Call<MaxResponse<SaleServiceProgress>> getSaleProgress(@Query("where") String where, @Query("order") String order);

    /**
     * Favor products and Favor reserves come from the same class, so the where and order strings
     * the caller passes are all that tell the two requests apart.
     */
    @GET("classes/Favor")
    Call<MaxResponse<FavorProduct>> getFavorProducts(@Query("where") String where, @Query("order") String order);

    @GET("classes/Favor")
    Call<MaxResponse<FavorReserve>> getFavorReserves(@Query("where") String where, @Query("order") String order);
}
