/*
 * Builds the phone-number and SMS-code requests of the REST API: password reset, phone
 * verification, SMS code requests, login by code and code checks. Each method puts its arguments
 * into a JSON body and builds an MLRequest with the default headers against DalvoMex.restApiUrl.
 * It then wraps that request with a response handler in an ApiTask, which it returns to the
 * caller. Every method except loginByMobilePhone uses SuccessCheckTask around the caller's
 * callback. A JSONException while filling the body becomes the exception from
 * MLExceptionHandler.encodeJsonError, which names the field and is thrown straight to the caller.
 */
package com.dalvomex.sdk;

import com.dalvomex.LogInCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.MLUser;
import com.dalvomex.DalvoMex;
import com.dalvomex.RequestPasswordResetCallback;
import com.dalvomex.RequestPhoneVerifyCallback;
import com.dalvomex.RequestSmsCodeCallback;
import com.dalvomex.ResetPasswordCallback;
import com.dalvomex.VerifyPhoneCallback;
import com.dalvomex.VerifySmsCodeCallback;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.Validator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilePhoneApi {

    /**
     * POSTs {mobilePhone} to /requestPasswordResetBySmsCode. The reply reaches the
     * RequestPasswordResetCallback through SuccessCheckTask.
     */
    public static ApiTask requestPasswordReset(String phoneNum, final RequestPasswordResetCallback callback) {
        String requestUrl = String.format("%s/requestPasswordResetBySmsCode", DalvoMex.restApiUrl);

        JSONObject params = new JSONObject();
        // With a non-null key and a String value, JSONObject.put does not throw, so this catch and
        // the ones like it below are not reached in practice. A null phoneNum makes put remove the
        // key, so the body is then sent without mobilePhone.
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();

        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

    /**
     * POSTs {mobilePhone} to /requestMobilePhoneVerify and returns the task with the
     * RequestPhoneVerifyCallback wrapped in SuccessCheckTask.
     */
    public static ApiTask requestPhoneVerify(String phoneNum, final RequestPhoneVerifyCallback callback) {
        String requestUrl = String.format("%s/requestMobilePhoneVerify", DalvoMex.restApiUrl);
        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();

        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

    /**
     * Has the same body, method and handler as requestLoginSmsCode and differs only in its
     * endpoint, /requestSmsCode.
     */
    public static ApiTask requestSmsCode(String phoneNum, RequestSmsCodeCallback callback) {
        String requestUrl = String.format("%s/requestSmsCode", DalvoMex.restApiUrl);
        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();

        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

    /**
     * Sends mobilePhone and smsCode to /loginByMobilePhone. Unlike the other calls here, it
     * answers through LogInCallbackAdapter rather than SuccessCheckTask.
     */
    public static ApiTask loginByMobilePhone(String phoneNum, String smsCode, LogInCallback callback) {
        String requestUrl = String.format("%s/loginByMobilePhone", DalvoMex.restApiUrl);
        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        try {
            params.put("smsCode", smsCode);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("smsCode", e);
        }
        // The blank user and the map from its collectChanges() are created before the request and
        // handed to LogInCallbackAdapter. This gives the response handling a user object and its
        // change map to work on.
        MLUser user = MLUser.create(MLUser.class);
        Map<String, Processor> map = user.collectChanges();

        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();

        return ApiTask.create(request, new LogInCallbackAdapter(user, map, callback));
    }

    /**
     * Sends mobilePhone and smsCode to /verifyMobilePhone, and a failure to encode either field
     * names that field in the thrown error.
     */
    public static ApiTask verifyMobilePhone(String phoneNum, String smsCode, VerifyPhoneCallback callback) {
        String requestUrl = String.format("%s/verifyMobilePhone", DalvoMex.restApiUrl);

        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        try {
            params.put("smsCode", smsCode);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("smsCode", e);
        }


        // This call and resetPasswordBySmsCode use PUT. The other calls here use POST, including
        // verifySmsCode with the same body.
        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.PUT)
                .body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders())
                .build();

        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

    /**
     * Sends the same two fields as verifyMobilePhone, but to /verifySmsCode. Its callback type is
     * VerifySmsCodeCallback.
     */
    public static ApiTask verifySmsCode(String phoneNum, String smsCode, VerifySmsCodeCallback callback) {
        String requestUrl = String.format("%s/verifySmsCode", DalvoMex.restApiUrl);
        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        try {
            params.put("smsCode", smsCode);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("smsCode", e);
        }

        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();


        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

    /**
     * newPwd is checked before any JSON is built, so a null password fails at once. phoneNum and
     * smsCode get no such check, and a null one is simply dropped from the body by put.
     */
    public static ApiTask resetPasswordBySmsCode(String phoneNum, String smsCode, String newPwd, final ResetPasswordCallback callback) {
        Validator.assertNotNull(newPwd, "Password");
        String requestUrl = String.format("%s/resetPasswordBySmsCode", DalvoMex.restApiUrl);

        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        try {
            params.put("smsCode", smsCode);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("smsCode", e);
        }
        try {
            params.put("password", newPwd);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("password", e);
        }

        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.PUT)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();
        return ApiTask.create(request, new SuccessCheckTask(callback));
    }


    /**
     * Has the same shape as requestSmsCode but POSTs to /requestLoginSmsCode. The callback is
     * again a RequestSmsCodeCallback wrapped in SuccessCheckTask.
     */
    public static ApiTask requestLoginSmsCode(String phoneNum, final RequestSmsCodeCallback callback) {
        String requestUrl = String.format("%s/requestLoginSmsCode", DalvoMex.restApiUrl);
        JSONObject params = new JSONObject();
        try {
            params.put("mobilePhone", phoneNum);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("mobilePhone", e);
        }
        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .body(MLRequest.Body.from(params))
                .build();

        return ApiTask.create(request, new SuccessCheckTask(callback));
    }
}
