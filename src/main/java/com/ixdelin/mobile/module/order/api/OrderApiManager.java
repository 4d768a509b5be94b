/*
 * Lazily built singleton that runs the order requests (list, detail, status update, comment and
 * delete) through an API made by CommonApiManager. Each public method except delOrder toasts its
 * arguments, then enqueues the call with a small wrapper callback. Every wrapper sends network
 * failures to handleFailure and responses to handleResponse. These two methods decide between the
 * caller's onSuccess and onFailure, so the caller gets one outcome per request, with toasts shown
 * along the way.
 */
package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.order.models.Comment;
import com.ixdelin.mobile.module.order.models.Order;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OrderApiManager {

    private OrderApi orderApi;

    private static OrderApiManager instance;
    private OrderApiManager() {
         orderApi = CommonApiManager.getInstance().create(OrderApi.class);
    }

    public static OrderApiManager getInstance() {
        if (instance == null) {
            instance = new OrderApiManager();
        }
        return instance;
    }

    /**
     * Toasts the exception message, then passes the same Throwable to the caller unchanged.
     */
    void handleFailure(Throwable throwable, ApiCallback<?> callback) {
        ToastUtils.show("response failure : " + throwable.getMessage());
        callback.onFailure(throwable);
    }

    <T> void handleResponse(Response<T> response, ApiCallback<T> callback) {
        // A 2xx reply with no body counts as a failure. A 204, for example, yields " error code :
        // 204 error body : null response body : null", since errorBody() is null for a successful
        // reply.
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            String toastString = null;
            // If errorBody cannot be read, the exception is printed and toastString
            // stays null. Both the toast and the Throwable message then carry null.
            try {
                ResponseBody errorBody = response.errorBody();
                // Reading the error body with string() consumes it, so it can be read only once
                // per response.
                toastString = " error code : " + response.code() + " error body : "
                        + (errorBody != null ? errorBody.string() : null)
                        + " response body : " + response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.show(toastString);
            // The same text is used for the toast and becomes the Throwable message.
            callback.onFailure(new Throwable(toastString));
        }
    }

    /**
     * skip and limit are passed to the list request unchanged; order is what the toast labels
     * "sort".
     */
    public void fetchOrderList(String sessionToken, int skip, int limit, String order, String where,
                               ApiCallback<MaxResponse<Order>> callback) {
        ToastUtils.show("getOrderList userId : " + sessionToken);
        ToastUtils.show("getOrderList skip/limit : " + skip + "/" + limit);
        ToastUtils.show("getOrderList sort : " + order);
        // where is passed to the request unchanged and, unlike the other arguments, is not
        // toasted.
        orderApi.getOrderList(sessionToken, skip, limit, order, where).enqueue(new OrderListCallback(this, callback));
    }


    /**
     * status is sent as given; no range or value check happens here.
     */
    public void updateOrderStatus(String sessionToken, String orderId, int status, ApiCallback<ResponseBody> callback) {
        ToastUtils.show("updateOrderStatus userId : " + sessionToken);
        ToastUtils.show("updateOrderStatus orderId : " + orderId);
        ToastUtils.show("updateOrderStatus status : " + status);
        orderApi.updateOrderStatus(sessionToken, orderId, status).enqueue(new OrderStatusUpdateCallback(this, callback));
    }

    public void getOrder(String sessionToken, String orderId, ApiCallback<Order> callback) {
        ToastUtils.show("getOrder userId : " + sessionToken);
        ToastUtils.show("getOrder orderId : " + orderId);
        orderApi.getOrder(sessionToken, orderId).enqueue(new OrderCallback(this, callback));
    }

    /**
     * This request carries no session token; only the comment list is sent.
     */
    public void postComment(List<Comment> comments, ApiCallback<ResponseBody> callback) {
        ToastUtils.show("postComment comments : " + comments);
        orderApi.postComment(comments).enqueue(new OrderCommentCallback(this, callback));
    }

    public void delOrder(String sessionToken, String orderId, ApiCallback<ResponseBody> callback) {
        orderApi.delOrder(sessionToken, orderId).enqueue(new OrderDeleteCallback(this, callback));
    }
}
