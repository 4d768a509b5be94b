package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.order.models.Comment;
import com.ixdelin.mobile.module.order.models.Order;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The order requests, run as server functions on the REST base of CommonApiManager. sessionToken is the
 * signed-in user's session token; the list takes a query's GET form, with the where-filter
 * URI-encoded by the caller.
 */
public interface OrderApi {

    @POST("functions/orders")
    Call<MaxResponse<Order>> getOrderList(@Header("X-ML-Session-Token") String sessionToken, @Query("skip") int skip,
                                          @Query("limit") int limit, @Query("order") String order,
                                          @Query(value = "where", encoded = true) String where);

    @POST("functions/updateOrderStatus")
    Call<ResponseBody> updateOrderStatus(@Header("X-ML-Session-Token") String sessionToken, @Query("id") String orderId,
                                         @Query("status") int status);

    @POST("functions/order")
    Call<Order> getOrder(@Header("X-ML-Session-Token") String sessionToken, @Query("id") String orderId);

    @POST("functions/postComments")
    Call<ResponseBody> postComment(@Body List<Comment> comments);

    @POST("functions/deleteOrder")
    Call<ResponseBody> delOrder(@Header("X-ML-Session-Token") String sessionToken, @Query("id") String orderId);
}
