/*
 * Builds Retrofit calls on AccountService, which is created through CommonApiManager, and enqueues
 * each with an AccountCallback that holds this object and the caller's callback. Most operations
 * go through function(name, ...), which posts a JSON object of name/value pairs to a single
 * server-function endpoint. Query endpoints take a JSON filter string, a sort key such as
 * "-createTime" and, for paged lists, skip and limit. Callers receive parsed models or a raw
 * ResponseBody, and they parse the raw body themselves. getInstance creates the single instance
 * lazily.
 */
package com.ixdelin.mobile.module.account.api;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.ixdelin.mobile.module.account.models.AfterSaleApply;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.account.models.Bank;
import com.ixdelin.mobile.module.account.models.BankCardInfo;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.account.models.DistributorList;
import com.ixdelin.mobile.module.account.models.Order;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.account.models.ReserveOrderList;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;
import com.ixdelin.mobile.module.account.models.User;
import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.models.FavorProduct;
import com.ixdelin.mobile.module.common.models.FavorReserve;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Entry point for account requests. Each call wraps the ApiCallback so that results go through
 * handleResponse or handleFailure; a refusal reaches the callback with the server's error body
 * (and so its error code) in the Throwable's message.
 */
public class AccountApi {

    /**
     * Media type of every JSON request body built here; the image upload uses image/jpeg instead.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Set on the first getInstance call.
     */
    private static AccountApi instance;

    private AccountService accountService;

    private AccountApi() {
        // The service is built once, when the single instance is made.
        accountService = CommonApiManager.getInstance().create(AccountService.class);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Logs the Throwable's message, then passes the same Throwable to the caller's onFailure.
     */
    void handleFailure(Throwable throwable, ApiCallback<?> callback) {
        ToastUtils.log("response failure : " + throwable.getMessage());
        callback.onFailure(throwable);
    }

    <T> void handleResponse(Response<T> response, ApiCallback<T> callback) {
        // A 2xx with no body counts as a failure, so onSuccess never receives null.
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            // Example: a 400 with body {"code":210} reaches onFailure with " error code : 400
            // error body : {"code":210}". For a 204 with no body, errorBody() is null, the read
            // throws and is caught, and the message is just " error code : 204".
            String message = " error code : " + response.code();
            try {
                message += " error body : " + response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.log(message);
            callback.onFailure(new Throwable(message));
        }
    }

    private <T> void enqueue(Call<T> call, ApiCallback<T> callback) {
        call.enqueue(new AccountCallback<>(this, callback));
    }

    /**
     * Runs a server function with the parameters given as name, value pairs.
     */
    private void function(String name, ApiCallback<ResponseBody> callback, Object... params) {
        // Every named function posts to the same service method; only the name and the JSON body
        // differ.
        enqueue(accountService.function(name, body(params)), callback);
    }

    private static RequestBody body(Object... params) {
        // Example: body("phone", "123", "code", "9") sends {"phone":"123","code":"9"}.
        return RequestBody.create(JSON, json(params).toString());
    }

    private static JSONObject json(Object... params) {
        JSONObject json = new JSONObject();
        try {
            // params must alternate name and value with an even count, and each name must be a
            // String.
            for (int i = 0; i < params.length; i += 2) {
                // JSONObject.put with a null value removes the key, so a null field is left out of
                // the body, for example a null icon in saveUserInfo.
                json.put((String) params[i], params[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException, such as one for a non-finite double, is logged, and the pairs put
            // so far are still sent.
            ToastUtils.log("request params : " + e.getMessage());
        }
        return json;
    }

    private static String where(String key, Object value) {
        // Example: where("userId", "u1") gives {"userId":"u1"}, the filter string used by the list
        // queries.
        return json(key, value).toString();
    }

    public void login(String phone, String password, ApiCallback<ResponseBody> callback) {
        function("login", callback, "phone", phone, "password", password);
    }

    public void sendLoginCode(String phone, ApiCallback<ResponseBody> callback) {
        function("sendLoginCode", callback, "phone", phone);
    }

    public void loginByCode(String phone, String code, ApiCallback<ResponseBody> callback) {
        function("loginByCode", callback, "phone", phone, "code", code);
    }

    public void sendRegisterCode(String phone, ApiCallback<ResponseBody> callback) {
        function("sendRegisterCode", callback, "phone", phone);
    }

    /**
     * params holds phone, password (MD5), code and, when given, customAttr.
     */
    public void register(int registerType, JSONObject params, ApiCallback<ResponseBody> callback) {
        try {
            // registerType is put into the caller's JSONObject, so the caller's object is changed.
            params.put("registerType", registerType);
        } catch (JSONException e) {
            ToastUtils.log("register params : " + e.getMessage());
        }
        // Sent through accountService directly instead of function(), because the caller has
        // already built the JSON.
        enqueue(accountService.function("register", RequestBody.create(JSON, params.toString())), callback);
    }

    public void registerApply(JSONObject params, ApiCallback<ResponseBody> callback) {
        enqueue(accountService.function("registerApply", RequestBody.create(JSON, params.toString())), callback);
    }

    public void getRegisterAgreement(ApiCallback<ResponseBody> callback) {
        function("registerAgreement", callback);
    }

    public void getCustomAttrs(ApiCallback<MaxResponse<CustomAttr>> callback) {
        enqueue(accountService.getCustomAttrs("index"), callback);
    }

    /**
     * Uploads the picture as a public JPEG file of the backend; the reply carries its "url".
     */
    public void uploadImage(Bitmap bitmap, ApiCallback<ResponseBody> callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 in memory; the whole compressed image is held as one byte array
        // before it is sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Every picture is uploaded under the file name "image.jpg".
        enqueue(accountService.upload("image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray())), callback);
    }

    public void sendForgetPasswordCode(String phone, ApiCallback<ResponseBody> callback) {
        function("sendForgetPasswordCode", callback, "phone", phone);
    }

    public void resetPassword(String phone, String code, String password, ApiCallback<ResponseBody> callback) {
        function("resetPassword", callback, "phone", phone, "code", code, "password", password);
    }

    public void changePassword(String userId, String oldPassword, String newPassword, ApiCallback<ResponseBody> callback) {
        function("changePassword", callback, "userId", userId, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public void sendPhoneCode(String phone, ApiCallback<ResponseBody> callback) {
        function("sendPhoneCode", callback, "phone", phone);
    }

    /**
     * The reply is {"success": boolean}.
     */
    public void verifyCode(String phone, String code, ApiCallback<ResponseBody> callback) {
        function("verifyCode", callback, "phone", phone, "code", code);
    }

    /**
     * The reply counts the users that hold newPhone already.
     */
    public void checkNewPhone(String oldPhone, String newPhone, ApiCallback<MaxResponse<Object>> callback) {
        // Posts the body() JSON to its own endpoint, not to the function endpoint.
        enqueue(accountService.checkNewPhone(body("oldPhone", oldPhone, "newPhone", newPhone)), callback);
    }

    public void bindPhone(String phone, String bindType, String bindId, String code, ApiCallback<ResponseBody> callback) {
        function("bindPhone", callback, "phone", phone, "bindType", bindType, "bindId", bindId, "code", code);
    }

    public void saveUserInfo(User user, ApiCallback<ResponseBody> callback) {
        // A null nickname, icon or signature drops that key, because JSONObject removes keys whose
        // value is null.
        function("saveUserInfo", callback, "nickName", user.getNickname(), "icon", user.getIcon(), "signature", user.getSignature());
    }

    public void updateCustomAttr(JSONObject customAttr, ApiCallback<ResponseBody> callback) {
        // customAttr is nested as a JSON object, for example {"customAttr":{"p":["a"]}}.
        function("updateCustomAttr", callback, "customAttr", customAttr);
    }

    /**
     * The reply is the signed-in user as the server keeps it, without the session token.
     */
    public void getUserInfo(ApiCallback<ResponseBody> callback) {
        function("userInfo", callback);
    }

    public void getAboutInfo(ApiCallback<ResponseBody> callback) {
        function("aboutInfo", callback);
    }

    public void sendFeedback(String to, String content, ApiCallback<ResponseBody> callback) {
        function("feedback", callback, "to", to, "content", content);
    }

    public void getBalanceDetails(String userId, int skip, int limit, ApiCallback<MaxResponse<BalanceDetail>> callback) {
        // Filtered by user and sorted by "-createTime"; skip and limit page the list, so skip 20
        // with limit 20 asks for the second page of 20. The trailing 1 goes to the service
        // unchanged.
        enqueue(accountService.getBalanceDetails(where("userId", userId), "-createTime", skip, limit, 1), callback);
    }

    public void getWithdrawQuota(ApiCallback<ResponseBody> callback) {
        function("withdrawQuota", callback);
    }

    public void getBanks(ApiCallback<MaxResponse<Bank>> callback) {
        enqueue(accountService.getBanks("name"), callback);
    }

    /**
     * amount is in whole units, as typed.
     */
    public void withdraw(double amount, String cardNumber, String holderName, String bankName, ApiCallback<ResponseBody> callback) {
        // The card fields use the names bankcard and name, the same names addBankCard sends.
        function("withdraw", callback, "amount", amount, "bankcard", cardNumber, "name", holderName, "bankName", bankName);
    }

    public void getBankCards(String userId, ApiCallback<MaxResponse<BankCardInfo>> callback) {
        // No skip or limit, so every card comes back in one reply, ordered by createdAt.
        enqueue(accountService.getBankCards(where("userId", userId), "createdAt"), callback);
    }

    /**
     * The reply is {"id": objectId of the new card}.
     */
    public void addBankCard(String bankName, String holderName, String cardNumber, ApiCallback<ResponseBody> callback) {
        function("addBankCard", callback, "bankName", bankName, "name", holderName, "bankcard", cardNumber);
    }

    public void deleteBankCard(String cardId, ApiCallback<ResponseBody> callback) {
        enqueue(accountService.deleteBankCard(cardId), callback);
    }

    public void checkSignIn(ApiCallback<ResponseBody> callback) {
        function("checkSignIn", callback);
    }

    public void signIn(ApiCallback<ResponseBody> callback) {
        function("signIn", callback);
    }

    public void getIntegralRule(ApiCallback<ResponseBody> callback) {
        function("integralRule", callback);
    }

    public void getPointDetails(String userId, int skip, int limit, ApiCallback<MaxResponse<PointDetail>> callback) {
        enqueue(accountService.getPointDetails(where("userId", userId), "-createTime", skip, limit, 1), callback);
    }

    public void getMaxExchange(ApiCallback<ResponseBody> callback) {
        function("maxExchange", callback);
    }

    public void exchangePoints(long points, ApiCallback<ResponseBody> callback) {
        // points is sent as a JSON number under the name "integral".
        function("exchangePoints", callback, "integral", points);
    }

    public void getMemberCode(ApiCallback<ResponseBody> callback) {
        function("memberCode", callback);
    }

    public void getDistributors(String userId, ApiCallback<DistributorList> callback) {
        // Filtered by user and sorted by "-income"; not paged.
        enqueue(accountService.getDistributors(where("userId", userId), "-income"), callback);
    }

    public void getReserveOrders(int skip, int limit, String userId, ApiCallback<ReserveOrderList> callback) {
        // The parameter order differs from the other paged calls: skip and limit come before
        // userId.
        enqueue(accountService.getReserveOrders(where("userId", userId), "-expireDate", skip, limit, 1), callback);
    }

    public void getFavorProducts(String userId, ApiCallback<MaxResponse<FavorProduct>> callback) {
        // Apart from the result model, the two favourite queries differ only in type, 1 here and 0
        // in getFavorReserves.
        enqueue(accountService.getFavorProducts(json("userId", userId, "type", 1).toString(), "-createdAt"), callback);
    }

    public void getFavorReserves(String userId, ApiCallback<MaxResponse<FavorReserve>> callback) {
        enqueue(accountService.getFavorReserves(json("userId", userId, "type", 0).toString(), "-createdAt"), callback);
    }

    /**
     * The signed-in user's orders that may get after-sale service; search, when not empty, picks
     * the orders whose bill number or item titles hold it.
     */
    public void getAfterSaleOrders(String search, ApiCallback<MaxResponse<Order>> callback) {
        enqueue(accountService.getAfterSaleOrders(body("search", search)), callback);
    }

    public void updateOrderStatus(String token, String orderId, int status, ApiCallback<ResponseBody> callback) {
        // status is sent as a number, together with the order id and the caller's token.
        function("afterSaleOrderStatus", callback, "token", token, "orderId", orderId, "status", status);
    }

    public void submitAfterSale(AfterSaleApply apply, ApiCallback<ResponseBody> callback) {
        // Gson serializes the whole AfterSaleApply, so its field names become the JSON keys.
        enqueue(accountService.function("afterSaleApply", RequestBody.create(JSON, new Gson().toJson(apply))), callback);
    }

    public void getSaleProgress(String userId, ApiCallback<MaxResponse<SaleServiceProgress>> callback) {
        // Filtered by user and sorted by "-createTime" like the paged lists, but returned in one
        // reply.
        enqueue(accountService.getSaleProgress(where("userId", userId), "-createTime"), callback);
    }
}
