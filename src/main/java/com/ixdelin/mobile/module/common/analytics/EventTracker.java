/*
 * Reports app analytics events to MLAnalytics2, each as an event name plus a map of parameters.
 * Every track method except trackViewHomePage copies its arguments into a new HashMap under fixed
 * keys and ends in sendEvent. sendEvent adds the current userId and turns orderId and productId
 * values into strings before logging. trackViewHomePage logs directly and adds a channel read from
 * the application's meta-data. The two per-product pay methods share trackPayEvent and differ only
 * in the event name they send.
 */
package com.ixdelin.mobile.module.common.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.dalvomex.MLAnalytics2;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and there is no shared state; each call builds and logs its own parameter
 * map.
 */
public class EventTracker {
    /**
     * 曝光主页
     *
     * @param context c
     */
    public static void trackViewHomePage(Context context) {
        // Builds its own map and calls MLAnalytics2 directly rather than through sendEvent, so it
        // repeats the null-to-empty userId rule here.
        Map<String, Object> parameters = new HashMap<>();
        String userId = UserManager.getInstance().getUserId(context);
        parameters.put("userId", userId == null ? "" : userId);

        // channel stays an empty string when the manifest gives no meta-data bundle (metaData is
        // null) or the bundle has no ml_channel key.
        String channel = "";
        ApplicationInfo info = context.getApplicationInfo();
        Bundle bundle = info.metaData;
        if(bundle != null && bundle.containsKey("ml_channel")){
            // The second argument is what getString returns when the key maps to null.
            channel =  bundle.getString("ml_channel","");
        }
        parameters.put("channel", channel);

        MLAnalytics2.logEvent("ViewHomePage", parameters);
    }

    /**
     * 用户注册成功
     *
     * @param context c
     */
    public static void trackSignUp(Context context, String tel) {
        // Only the phone number is added here; sendEvent supplies userId, sent as an empty string
        // whenever UserManager returns null.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tel", tel);
        sendEvent(context, "SignUp", parameters);
    }

    /**
     * 取消订单
     *
     * @param context              c
     * @param orderId              订单号
     * @param productId            商品ID
     * @param productName          商品名称
     * @param productType          商品种类
     * @param productUnitPrice     商品单价
     * @param productAmount        商品数量
     * @param productTotalPrice    商品总价
     * @param productAllowanceAmount 商品优惠价
     * @param productPaymentAmount 商品实付
     * @param paymentMethod        支付方式
     * @param cancelReason         取消原因
     * @param cancelTiming         取消时刻订单状态
     */
    public static void trackCancelOrderDetail(Context context,
                                              String orderId,
                                              int productId,
                                              String productName,
                                              String productType,
                                              long productUnitPrice,
                                              int productAmount,
                                              long productTotalPrice,
                                              long productAllowanceAmount,
                                              long productPaymentAmount,
                                              int paymentMethod,
                                              String cancelReason,
                                              String cancelTiming) {
        // Per-product cancel event; unlike the per-product pay events it carries no allowance
        // type. productId is an int here and reaches the analytics call as a string, so 42 is
        // logged as "42".
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("productId", productId);
        parameters.put("productName", productName);
        parameters.put("productType", productType);
        parameters.put("productUnitPrice", productUnitPrice);
        parameters.put("productAmount", productAmount);
        parameters.put("productTotalPrice", productTotalPrice);
        parameters.put("productAllowanceAmount", productAllowanceAmount);
        parameters.put("productPaymentAmount", productPaymentAmount);
        parameters.put("paymentMethod", paymentMethod);
        parameters.put("cancelReason", cancelReason);
        parameters.put("cancelTiming", cancelTiming);
        sendEvent(context, "CancelOrderDetail", parameters);
    }

    /**
     * 支付订单
     *
     * @param context              c
     * @param orderId              订单Id
     * @param productId            Id
     * @param productName          商品名称
     * @param productType          商品种类
     * @param productUnitPrice     商品单价
     * @param productAmount        商品数量
     * @param productTotalPrice    商品总价
     * @param productAllowanceAmount 商品优惠价
     * @param productPaymentAmount 商品实付
     * @param paymentMethod        支付方式
     */
    public static void trackPayOrderDetail(Context context,
                                           String orderId,
                                           int productId,
                                           String productName,
                                           String productType,
                                           long productUnitPrice,
                                           int productAmount,
                                           long productTotalPrice,
                                           long productAllowanceAmount,
                                           String productAllowanceType,
                                           long productPaymentAmount,
                                           int paymentMethod) {
        // Same parameters and keys as trackPayProductCategory; only the event name PayOrderDetail
        // differs.
        trackPayEvent("PayOrderDetail", context, orderId, productId, productName, productType, productUnitPrice, productAmount, productTotalPrice, productAllowanceAmount, productAllowanceType, productPaymentAmount, paymentMethod);
    }

    /**
     * 提交订单
     *
     * @param context         c
     * @param orderId         订单ID
     * @param orderTotalPrice 商品总价
     * @param shipPrice       运费
     */
    public static void trackSubmitOrder(Context context, String orderId, long orderTotalPrice, int shipPrice) {
        // Order-level submit event; the totals pass through unchanged, orderTotalPrice as a long
        // and shipPrice as an int.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("orderTotalPrice", orderTotalPrice);
        parameters.put("shipPrice", shipPrice);
        sendEvent(context, "SubmitOrder", parameters);
    }

    /**
     * 取消订单
     *
     * @param context                c
     * @param orderId                订单ID
     * @param orderTotalPrice        订单总价
     * @param shipPrice              运费
     * @param allowanceAmount        已优惠总金额
     * @param paymentAmount          实付款
     * @param paymentMethod          支付方式
     * @param cancelReason           取消原因
     * @param cancelTiming           取消时刻订单状态
     */
    public static void trackCancelOrder(Context context,
                                        String orderId,
                                        long orderTotalPrice,
                                        int shipPrice,
                                        long allowanceAmount,
                                        long paymentAmount,
                                        int paymentMethod,
                                        String cancelReason,
                                        String cancelTiming) {
        // Order-level counterpart of trackCancelOrderDetail: the keys describe the whole order
        // rather than one product.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("orderTotalPrice", orderTotalPrice);
        parameters.put("shipPrice", shipPrice);
        parameters.put("allowanceAmount", allowanceAmount);
        parameters.put("paymentAmount", paymentAmount);
        parameters.put("paymentMethod", paymentMethod);
        parameters.put("cancelReason", cancelReason);
        parameters.put("cancelTiming", cancelTiming);
        sendEvent(context, "CancelOrder", parameters);
    }

    /**
     * 支付订单
     *
     * @param context         c
     * @param orderId         订单ID
     * @param orderTotalPrice 订单总价
     * @param shipPrice       运费
     * @param allowanceAmount 已优惠总金额
     * @param allowanceType   优惠类型
     * @param paymentAmount   实付款
     * @param paymentMethod   支付方式
     */
    public static void trackPayOrder(Context context,
                                     String orderId,
                                     long orderTotalPrice,
                                     int shipPrice,
                                     long allowanceAmount,
                                     String allowanceType,
                                     long paymentAmount,
                                     int paymentMethod) {
        // Order-level pay event; it adds allowanceType, which trackCancelOrder does not send.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("orderTotalPrice", orderTotalPrice);
        parameters.put("shipPrice", shipPrice);
        parameters.put("allowanceAmount", allowanceAmount);
        parameters.put("allowanceType", allowanceType);
        parameters.put("paymentAmount", paymentAmount);
        parameters.put("paymentMethod", paymentMethod);
        sendEvent(context, "PayOrder", parameters);
    }

    /**
     * 提交订单下的单个商品
     *
     * @param context           c
     * @param orderId           订单ID
     * @param productId         商品ID
     * @param productName       商品名称
     * @param productType       商品种类
     * @param productUnitPrice  商品单价
     * @param productAmount     商品数量
     * @param productTotalPrice 商品总价
     */
    public static void trackSubmitOrderDetail(Context context, String orderId, Object productId, String productName, String productType, long productUnitPrice, int productAmount, long productTotalPrice) {
        // productId is typed Object so callers can pass a number or a string; sendEvent converts
        // either with String.valueOf, so 42 and "42" are logged the same way.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("productId", productId);
        parameters.put("productName", productName);
        parameters.put("productUnitPrice", productUnitPrice);
        parameters.put("productAmount", productAmount);
        parameters.put("productTotalPrice", productTotalPrice);
        parameters.put("productType", productType);
        sendEvent(context, "SubmitOrderDetail", parameters);
    }

    /**
     * 浏览商品详情
     */
    private static void trackProductDetail(Context context, String productId, String productName, String productType) {
        // Reached only through trackProductView, which decides the productType value.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("productId", productId);
        parameters.put("productName", productName);
        parameters.put("productType", productType);
        sendEvent(context, "ViewProduct", parameters);
    }

    public static void trackProductView(Context c, String productId, String productName, List<String> tags) {
        // The first tag is sent as the product type: tags ["a", "b"] give "a", while a null or
        // empty list gives an empty string.
        if (tags != null) {
            trackProductDetail(c, productId, productName, tags.size() > 0 ? tags.get(0) : "");
        } else {
            trackProductDetail(c, productId, productName, "");
        }
    }

    /**
     * 浏览分类下的商品列表
     * @param context cc
     * @param isRecommend isRecommend
     * @param isBanner isBanner
     */
    public static void trackViewProductCategory(Context context, String categoryId, String categoryName, boolean isRecommend, boolean isBanner, int seq) {
        // isRecommend and isBanner are stored as Boolean values under the keys recommend and
        // banner; seq passes through as an int.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("categoryId", categoryId);
        parameters.put("categoryName", categoryName);
        parameters.put("recommend", isRecommend);
        parameters.put("banner", isBanner);
        parameters.put("seq", seq);
        sendEvent(context, "ViewProductCategory", parameters);
    }

    /**
     * 发送事件
     *
     * @param context    context
     * @param event      事件名
     * @param parameters 事件参数
     */
    public static void sendEvent(Context context, String event, Map<String, Object> parameters) {
        // Changes the caller's map in place, so the map must be modifiable; every caller here
        // passes a new HashMap.
        String userId = UserManager.getInstance().getUserId(context);
        // Replaces any userId key the caller put; a null id from UserManager is sent as an empty
        // string.
        parameters.put("userId", userId == null ? "" : userId);
        // Numeric ids become strings so these keys always carry text: an int productId of 7 is
        // logged as "7". A key that is missing, or mapped to null, is left as it is.
        if (parameters.get("orderId") != null) {
            parameters.put("orderId", String.valueOf(parameters.get("orderId")));
        }
        if (parameters.get("productId") != null) {
            parameters.put("productId", String.valueOf(parameters.get("productId")));
        }
        // The map handed to MLAnalytics2 is the same instance the caller built, now holding the
        // added and converted entries.
        MLAnalytics2.logEvent(event, parameters);
    }

    /**
     * 支付订单
     *
     * @param context              c
     * @param orderId              订单Id
     * @param productId            Id
     * @param productName          商品名称
     * @param productType          商品种类
     * @param productUnitPrice     商品单价
     * @param productAmount        商品数量
     * @param productTotalPrice    商品总价
     * @param productAllowanceAmount 商品优惠价
     * @param productPaymentAmount 商品实付
     * @param paymentMethod        支付方式
     */
    public static void trackPayEvent(String event,
                                     Context context,
                                     String orderId,
                                     int productId,
                                     String productName,
                                     String productType,
                                     long productUnitPrice,
                                     int productAmount,
                                     long productTotalPrice,
                                     long productAllowanceAmount,
                                     String productAllowanceType,
                                     long productPaymentAmount,
                                     int paymentMethod) {
        // Shared body of the per-product pay events; event chooses the name logged, PayOrderDetail
        // or PayProductCategory for the callers here.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        parameters.put("productId", productId);
        parameters.put("productName", productName);
        parameters.put("productType", productType);
        parameters.put("productUnitPrice", productUnitPrice);
        parameters.put("productAmount", productAmount);
        parameters.put("productTotalPrice", productTotalPrice);
        parameters.put("productAllowanceAmount", productAllowanceAmount);
        parameters.put("productAllowanceType", productAllowanceType);
        parameters.put("productPaymentAmount", productPaymentAmount);
        parameters.put("paymentMethod", paymentMethod);
        sendEvent(context, event, parameters);
    }

    /**
     * 支付订单（PayProductCategory 事件）
     *
     * @param context              c
     * @param orderId              订单Id
     * @param productId            Id
     * @param productName          商品名称
     * @param productType          商品种类
     * @param productUnitPrice     商品单价
     * @param productAmount        商品数量
     * @param productTotalPrice    商品总价
     * @param productAllowanceAmount 商品优惠价
     * @param productPaymentAmount 商品实付
     * @param paymentMethod        支付方式
     */
    public static void trackPayProductCategory(Context context,
                                               String orderId,
                                               int productId,
                                               String productName,
                                               String productType,
                                               long productUnitPrice,
                                               int productAmount,
                                               long productTotalPrice,
                                               long productAllowanceAmount,
                                               String productAllowanceType,
                                               long productPaymentAmount,
                                               int paymentMethod) {
        // Sends the same per-product pay parameters as trackPayOrderDetail, under the event name
        // PayProductCategory.
        trackPayEvent("PayProductCategory", context, orderId, productId, productName, productType, productUnitPrice, productAmount, productTotalPrice, productAllowanceAmount, productAllowanceType, productPaymentAmount, paymentMethod);
    }
}
