/*
 * Turns each product, review, order, favourite, freight and upload request into one POST through a
 * single Retrofit endpoint whose path is the function name. A public method packs its arguments
 * with params, picks the reply type (a plain class, a MaxResponse page built by page, or the raw
 * ResponseBody) and hands both to call. deliver then turns the reply into exactly one onSuccess or
 * onFailure. callList and getIntegral wrap that path for the two other callback styles. The single
 * shared instance owns the Service and the Gson used by the requests.
 */
package com.ixdelin.mobile.module.product.api;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.models.FavorAddResponse;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.common.models.Integral;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.product.models.Freight;
import com.ixdelin.mobile.module.product.models.FreightPost;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.models.ProductType;
import com.ixdelin.mobile.module.product.models.SecondCategory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Entry point for product requests. Each one runs a server function by name with a JSON body of
 * its parameters; the reply is parsed into the type the callback takes (ResponseBody as it is).
 */
public class ProductApi {
    /**
     * Set by getInstance on its first call; every later call returns this same object.
     */
    private static ProductApi instance;
    private final Service service;
    /**
     * Parses replies in deliver and serializes the FreightPost body; params makes its own Gson
     * because it is static and cannot reach this field.
     */
    private final Gson gson = new Gson();

    /**
     * The server's functions ("functions/<name>") and its SMS code request, on the REST base of
     * CommonApiManager.
     */
    interface Service {
        /**
         * encoded = true keeps the slash in "functions/<name>" as a path separator instead of
         * escaping it.
         */
        @POST("{path}")
        Call<ResponseBody> call(@Path(value = "path", encoded = true) String path, @Body JsonObject params);
    }

    private ProductApi() {
        // Retrofit builds the Service implementation on the base that CommonApiManager holds.
        service = CommonApiManager.getInstance().create(Service.class);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static ProductApi getInstance() {
        if (instance == null) {
            instance = new ProductApi();
        }
        return instance;
    }

    /**
     * Builds the JSON body from alternating key and value arguments, each value turned into JSON
     * by Gson. A pair whose value is null is left out, and an odd last key is ignored:
     * params("id", 5, "tags", null, "x") gives {"id":5}.
     */
    private static JsonObject params(Object... pairs) {
        JsonObject json = new JsonObject();
        Gson gson = new Gson();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                json.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
            }
        }
        return json;
    }

    /**
     * Builds the generic type MaxResponse<type> so Gson knows the class of the page's results; a
     * plain Class would lose that element type.
     */
    private static Type page(Class<?> type) {
        return TypeToken.getParameterized(MaxResponse.class, type).getType();
    }

    /**
     * A reply other than 2xx fails with " error code : <code> error body : <body>", so callers find
     * the server's error code in the message.
     */
    private <T> void call(String function, JsonObject params, final Type type, final ApiCallback<T> callback) {
        // A name starting with "/" is sent without its slash and without the functions prefix:
        // "/requestSmsCode" goes to requestSmsCode, while "product" goes to functions/product.
        service.call(function.startsWith("/") ? function.substring(1) : "functions/" + function, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                deliver(response, type, callback);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP reply arrived, so the throwable carries no " error code : "
                // prefix.
                ToastUtils.log("response failure : " + t.getMessage());
                callback.onFailure(t);
            }
        });
    }

    /**
     * For ResponseBody the body is handed over unread; any other type is read as a string and
     * parsed with Gson. Errors while reading or parsing go to onFailure.
     */
    private <T> void deliver(Response<ResponseBody> response, Type type, ApiCallback<T> callback) {
        T data;
        try {
            if (response.isSuccessful() && response.body() != null) {
                data = type == ResponseBody.class ? (T) response.body()
                        : (T) gson.fromJson(response.body().string(), type);
            } else {
                // callList reads the status from the fixed prefix of this message, so its wording
                // and spacing must stay as they are.
                String message = " error code : " + response.code() + " error body : "
                        + (response.errorBody() != null ? response.errorBody().string() : null);
                ToastUtils.log(message);
                callback.onFailure(new Throwable(message));
                // Returning here keeps onSuccess from running after a failure.
                return;
            }
        } catch (Exception e) {
            ToastUtils.log("response parse failure : " + e);
            callback.onFailure(e);
            return;
        }
        // Called outside the try, so an exception thrown by the caller's onSuccess is not reported
        // as a parse failure through onFailure.
        callback.onSuccess(data);
    }

    /**
     * Lists for APICallback: the results of the page, or the HTTP code (0 without a reply).
     */
    private <T> void callList(String function, JsonObject params, Class<T> type, final APICallback<List<T>> callback) {
        // Only the page's results list is handed on; the other MaxResponse fields are not passed.
        call(function, params, page(type), new ApiCallback<MaxResponse<T>>() {
            @Override
            public void onSuccess(MaxResponse<T> response) {
                callback.onSuccess(response.getResults());
            }

            // Overriding onFailure directly means the onFail and onError defaults are never
            // reached for list requests.
            @Override
            public void onFailure(Throwable throwable) {
                String message = String.valueOf(throwable.getMessage());
                // The prefix is 14 characters long, so characters 14 to 16 are the three-digit
                // status: " error code : 404 error body : ..." gives 404. Network and parse
                // failures lack the prefix and give 0.
                int code = message.startsWith(" error code : ") ? Integer.parseInt(message.substring(14, 17)) : 0;
                callback.onFailure(code, throwable);
            }
        });
    }

    /**
     * The overloads differ only in callback type: APICallback receives the results list,
     * ApiCallback the whole MaxResponse page.
     */
    public void getProductTypes(int skip, int limit, APICallback<List<ProductType>> callback) {
        callList("productTypes", params("skip", skip, "limit", limit), ProductType.class, callback);
    }

    public void getProductTypes(int skip, int limit, ApiCallback<MaxResponse<ProductType>> callback) {
        call("productTypes", params("skip", skip, "limit", limit), page(ProductType.class), callback);
    }

    /**
     * The same function as the list, narrowed by id, so the reply is still a page.
     */
    public void getProductType(int id, ApiCallback<MaxResponse<ProductType>> callback) {
        call("productTypes", params("id", id), page(ProductType.class), callback);
    }

    /**
     * type is sent as it is (callers pass 0); sort is a key with + or - in front.
     */
    public void getBannerCategories(int typeId, int skip, int limit, int type, String sort, APICallback<List<SecondCategory>> callback) {
        // banner true is added here; getSecondCategories sends the same fields without it.
        callList("secondCategories", params("typeId", typeId, "skip", skip, "limit", limit, "type", type,
                "order", sort, "banner", true), SecondCategory.class, callback);
    }

    public void getSecondCategories(int typeId, int skip, int limit, int type, String sort, APICallback<List<SecondCategory>> callback) {
        callList("secondCategories", params("typeId", typeId, "skip", skip, "limit", limit, "type", type,
                "order", sort), SecondCategory.class, callback);
    }

    /**
     * Second categories of a type with their products, for the second-level page.
     */
    public void getSecondCategories(int typeId, int skip, int limit, ApiCallback<MaxResponse<SecondCategory>> callback) {
        // The order is fixed to ascending seq, and products true asks for each category's
        // products.
        call("secondCategories", params("typeId", typeId, "skip", skip, "limit", limit, "order", "+seq",
                "products", true), page(SecondCategory.class), callback);
    }

    public void getProducts(int categoryId, int skip, int limit, ApiCallback<MaxResponse<Product>> callback) {
        call("products", params("categoryId", categoryId, "skip", skip, "limit", limit), page(Product.class), callback);
    }

    /**
     * Products whose title holds the keyword and that carry every tag, sorted by sort.
     */
    public void searchProducts(String keyword, List<String> tags, String sort, int skip, int limit,
                               ApiCallback<MaxResponse<Product>> callback) {
        // A null keyword or tags is left out of the body by params; a list of tags goes as a JSON
        // array.
        call("products", params("keyword", keyword, "tags", tags, "order", sort, "skip", skip, "limit", limit),
                page(Product.class), callback);
    }

    public void getProduct(String id, ApiCallback<Product> callback) {
        // The reply is parsed as one Product, not as a page.
        call("product", params("id", id), Product.class, callback);
    }

    public void getProductTags(int skip, int limit, ApiCallback<MaxResponse<ProductTag>> callback) {
        call("productTags", params("skip", skip, "limit", limit), page(ProductTag.class), callback);
    }

    public void getComments(String productId, int skip, int limit, ApiCallback<MaxResponse<Comment>> callback) {
        call("comments", params("productId", productId, "skip", skip, "limit", limit), page(Comment.class), callback);
    }

    /**
     * Replies {"0": good, "1": normal, "2": bad} review counts.
     */
    public void getCommentCounts(String productId, ApiCallback<ResponseBody> callback) {
        // The reply is returned raw, and the caller reads the counts from it.
        call("commentCounts", params("productId", productId), ResponseBody.class, callback);
    }

    public void submitComments(List<Comment> comments, ApiCallback<ResponseBody> callback) {
        // The whole list goes in one request, as a JSON array under comments.
        call("submitComments", params("comments", comments), ResponseBody.class, callback);
    }

    public void updateStatus(String userId, String orderId, int status, ApiCallback<ResponseBody> callback) {
        // The order's id is sent under the key id, next to userId and status.
        call("updateOrderStatus", params("userId", userId, "id", orderId, "status", status), ResponseBody.class, callback);
    }

    public void getFreightTemplate(String freightId, ApiCallback<Freight> callback) {
        call("freightTemplate", params("id", freightId), Freight.class, callback);
    }

    /**
     * Replies {"fee": hundredths}.
     */
    public void calcFreightFee(FreightPost freightPost, ApiCallback<ResponseBody> callback) {
        // The FreightPost itself is the body, its field names as keys, instead of a params object;
        // Gson leaves out a null items list.
        call("freightFee", gson.toJsonTree(freightPost).getAsJsonObject(), ResponseBody.class, callback);
    }

    public void getFavor(String productId, ApiCallback<FavorList> callback) {
        call("productFavor", params("productId", productId), FavorList.class, callback);
    }

    public void addFavor(String productId, ApiCallback<FavorAddResponse> callback) {
        // addFavor takes the product id, while removeFavor takes the id of the favour itself.
        call("addFavor", params("productId", productId), FavorAddResponse.class, callback);
    }

    public void removeFavor(String favorId, ApiCallback<ResponseBody> callback) {
        call("removeFavor", params("id", favorId), ResponseBody.class, callback);
    }

    /**
     * Sends a verification code to a guest's phone.
     */
    public void requestVerifyCode(String phone, ApiCallback<ResponseBody> callback) {
        // The leading slash sends this outside the functions prefix.
        call("/requestSmsCode", params("mobilePhone", phone), ResponseBody.class, callback);
    }

    /**
     * The signed-in user's points as money ({"integralBalance": "12.34"}).
     */
    public void getIntegral(final ResponseCallback<Integral> callback) {
        // params() with no pairs sends an empty JSON object.
        call("integral", params(), Integral.class, new ApiCallback<Integral>() {
            @Override
            public void onSuccess(Integral integral) {
                callback.onSuccess(integral);
            }

            // Failures of every kind reach the ResponseCallback as onError.
            @Override
            public void onFailure(Throwable throwable) {
                callback.onError(throwable);
            }
        });
    }

    /**
     * Uploads a picture (base64 in the JSON body); replies {"url"}.
     */
    public void uploadImage(File file, ApiCallback<ResponseBody> callback) {
        try {
            // The array is sized from file.length(), and readFully fills it completely, throwing
            // if the file ends early.
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            in.close();
            // NO_WRAP keeps the base64 text on one line inside the JSON string.
            call("uploadImage", params("name", file.getName(), "data", Base64.encodeToString(bytes, Base64.NO_WRAP)),
                    ResponseBody.class, callback);
        } catch (IOException e) {
            // A read failure goes to the same callback, and no request is sent.
            callback.onFailure(e);
        }
    }

    /**
     * Creates one order from the items of one freight group; the order JSON is built by the caller.
     */
    public void submitOrder(JsonObject order, ApiCallback<Order> callback) {
        // The caller's JSON is sent unchanged as the body.
        call("createOrder", order, Order.class, callback);
    }

    public void getOrder(String orderId, ApiCallback<Order> callback) {
        call("order", params("id", orderId), Order.class, callback);
    }

    public void deleteOrder(String orderId, ApiCallback<ResponseBody> callback) {
        call("deleteOrder", params("id", orderId), ResponseBody.class, callback);
    }
}
