/*
 * Builds the REST requests behind user accounts: password change, deletion, log-in by credentials,
 * auth data or session token, saving, sign-up, email verification, password reset, and username
 * and password checks. Each method checks its input first and throws before any request exists. It
 * then forms a URL under DalvoMex.restApiUrl, a JSON body and headers, and returns an ApiTask that
 * pairs the MLRequest with a callback adapter. signUp holds the user's authLock while it chooses a
 * path, and calls saveUser both for an already created anonymous user and for merging into an
 * anonymous current user.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.ChangePasswordCallback;
import com.dalvomex.CheckPasswordCallback;
import com.dalvomex.DeleteCallback;
import com.dalvomex.LogInCallback;
import com.dalvomex.MLAnonymousUtils;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLRequest;
import com.dalvomex.MLUser;
import com.dalvomex.DalvoMex;
import com.dalvomex.RequestEmailVerifyCallback;
import com.dalvomex.RequestPasswordResetCallback;
import com.dalvomex.SaveCallback;
import com.dalvomex.SignUpCallback;
import com.dalvomex.ValidateUsernameCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.JSONBuilder;
import com.dalvomex.utils.Validator;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCommands {


    /**
     * Sends a PUT to classes/<className>/<objectId> with a body holding only the user's current
     * password, so the new password must already be set on the user. A user without an objectId
     * throws before any request is built.
     */
    public static ApiTask changePassword(final MLUser user, final ChangePasswordCallback callback) {
        Validator.assertNotNull(user, "user");
        if (TextUtils.isEmpty(user.getObjectId())) {
            throw MLExceptionHandler.missingObjectId();
        }
        String url = String.format("%s/classes/%s/%s", DalvoMex.restApiUrl, user.getClassName(), user.getObjectId());
        JSONBuilder builder = new JSONBuilder();
        builder.putAlways("password", user.getPassword());
        JSONObject json = builder.build();
        MLRequest.Body postBody = MLRequest.Body.from(json);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.PUT).body(postBody)
                .headers(MLHeaders.getHeaders(true)).build();
        return new ApiTask(request, new SimpleCallbackRequest(callback));
    }


    /**
     * Deletes through users/<objectId>, with the user's own session token in the headers. The
     * objectId check comes before the authentication check, and validateDelete runs before the URL
     * is formed.
     */
    public static ApiTask deleteUser(final MLUser user, final DeleteCallback callback) {
        Validator.assertNotNull(user, "user");
        if (TextUtils.isEmpty(user.getObjectId())) {
            throw MLExceptionHandler.missingObjectId();
        } else if (!user.isAuthenticated()) {
            throw MLExceptionHandler.notAuthenticated();
        }
        user.validateDelete();
        String url = String.format("%s/users/%s", DalvoMex.restApiUrl, user.getObjectId());
        Map<String, String> headers = MLHeaders.getHeadersWithSession(user.getSessionToken());
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.DELETE)
                .headers(headers).build();
        return new ApiTask(request, new DeleteCallbackAdapter(user, callback)) {
            @Override
            public JSONObject parseResponse(JSONObject json) throws MLException {
                JSONObject parsedRes = super.parseResponse(json);
                if (meetExpectation(json)) {
                    return parsedRes;
                } else {
                    throw MLExceptionHandler.deleteFailed();
                }
            }

            private boolean meetExpectation(JSONObject json) {
                boolean meet = true;
                // A body of {"number":0} fails with deleteFailed, while {"number":1} or a body
                // with no number succeeds. optInt gives 0 for a non-numeric number too, so that
                // also fails.
                if (json.has("number") && json.optInt("number") == 0) {
                    meet = false;
                }
                return meet;
            }
        };
    }


    public static <T extends MLUser> ApiTask logIn(T user, LogInCallback callback) {
        Validator.assertNotNull(user, "User");
        // With no auth data this is a credential log-in, and both name and password are required;
        // with auth data neither is checked.
        if (user.getAuthDataKeys().isEmpty()) {
            Validator.assertNotNull(user.getUserName(), "Username");
            Validator.assertNotNull(user.getPassword(), "Password");
        }
        String url;
        // Example: no auth data gives <restApiUrl>/login, and any auth data gives
        // <restApiUrl>/users.
        if (user.getAuthDataKeys().isEmpty()) {
            url = "login";
        } else {
            url = "users";
        }
        String fullUrl = String.format("%s/%s", DalvoMex.restApiUrl, url);
        // The body is built from the collected changes, and the same changes go to
        // LogInCallbackAdapter, so pending fields travel with the log-in request.
        Map<String, Processor> operations = user.collectChanges();
        AssociationEncoder encoder = AssociationEncoder.getAssociationInstance();
        JSONObject json = user.toJSONObjectForSaving(operations, encoder);
        JSONArray installationIds = new JSONArray();
        // The installationIds array, holding just the current installation id, is sent on both
        // URLs.
        installationIds.put(MLInstallation.getCurrentInstallationId());
        try {
            json.put("installationIds", installationIds);
            if (user.getAuthDataKeys().isEmpty()) {
                // The name and password go in the body, where no URL log records them.
                json.put("username", user.getUserName()).put("password", user.getPassword())
                        .put("installationId", MLInstallation.getCurrentInstallationId());
            }
        } catch (JSONException e) {
            // Any JSON failure in this block is rethrown as an encode error that names
            // installationIds, even when a credential field failed.
            throw MLExceptionHandler.encodeJsonError("installationIds", e);
        }

        MLRequest request = new MLRequest.Builder().url(fullUrl).method(MLRequest.Method.POST)
                .headers(MLHeaders.getHeaders(false)).body(MLRequest.Body.from(json)).build();
        return new ApiTask(request, new LogInCallbackAdapter(user, operations, callback));
    }


    /**
     * Saves the given user to the cloud.
     */
    public static ApiTask saveUser(MLUser user, SaveCallback callback) {
        Validator.assertNotNull(user, "user");
        if (!user.isAuthenticated()) {
            throw MLExceptionHandler.notAuthenticated();
        }
        user.validateSave();
        if (!user.isDirty()) {

            // An unchanged user builds no request; a completed task is returned from the callback
            // and two nulls.
            return ApiTask.completed(callback, null, null);
        } else {
            // beginOperation runs before the request is created. A user with an objectId is sent
            // to users/<objectId> and a new one to users, both with the user's session token.
            user.beginOperation();
            if (user.getObjectId() != null) {
                String url = "users/" + user.getObjectId();
                return ObjectRequests.saveRequest(url, user.getSessionToken(), user, callback);
            } else {
                return ObjectRequests.saveRequest("users", user.getSessionToken(), user, callback);
            }
        }
    }


    /**
     * Signs up a new user. A username and password must be set before calling signUp; afterwards the user
     * is available through {@link MLUser#getCurrentUser()}.
     */
    public static <T extends MLUser> ApiTask signUp(final T user, final SignUpCallback callback) {
        // Name and password are required on every path, including the merge into an anonymous
        // user.
        Validator.assertNotNull(user, "User");
        Validator.assertNotNull(user.getUserName(), "Username");
        Validator.assertNotNull(user.getPassword(), "Password");
        synchronized (user.authLock) {
            // For a user that already has an objectId, null or JSONObject.NULL anonymous data
            // means the user has already signed up, so it throws. Otherwise it is an anonymous
            // account being upgraded: its changes are saved through saveUser and the result is
            // forwarded to the callback.
            if (user.getObjectId() != null) {
                if(JSONObject.NULL.equals(user.getAnonymousData())){
                    throw new IllegalArgumentException("Cannot sign up a user that has already signed up.");
                }else {
                    return UserCommands.saveUser(user, new SaveCallback() {
                        @Override
                        public void internalDone(MLException e) {
                            callback.internalDone(e);
                        }
                    });
                }
            }
            // More than one pending operation also counts as already signed up.
            if (user.operations.size() > 1) {
                throw new IllegalArgumentException("Cannot sign up a user that has already signed up.");
            }
            MLUser current = MLUser.getCurrentUser();
            if (current != null && MLAnonymousUtils.isLinked(current)) {
                // An anonymous current user is merged with the new one and saved instead.
                if (current == user) {
                    // Merging a user into itself is refused.
                    throw new IllegalArgumentException("Attempt to merge currentUser with itself.");
                }

                user.prepareForMerge();
                current.prepareForMerge();
                // The anonymous data, name and password of current are cached before mergeFrom
                // overwrites them, so a failed save can restore them.
                JSONObject cachedAnonymousData = current.getAnonymousData();
                String cachedPreviousUserName = current.getUserName();
                String cachedPreivousPassword = current.getPassword();
                current.mergeFrom(user);
                current.setUserName(user.getUserName());
                current.setPassword(user.getPassword());
                user.finishMerge();

                return saveUser(current, new SaveCallback() {
                    @Override
                    public void internalDone(MLException e) {
                        if (e == null) {
                            callback.internalDone(e);
                            return;
                        }
                        // Only USERNAME_TAKEN rolls current back; any other error leaves the
                        // merged values in place and is passed on unchanged.
                        if (e.getCode() == MLException.USERNAME_TAKEN) {
                            current.setAnonymousData(cachedAnonymousData);
                            current.setUserName(cachedPreviousUserName);
                            current.setPassword(cachedPreivousPassword);
                            current.finishMerge();
                            // If we failed to save, rollback.
                            user.finishMerge();
                        }
                        callback.internalDone(e);
                    }
                });
            }
        }
        // Plain sign-up posts to <restApiUrl>/users with the collected changes, the password
        // written explicitly and the current installation id. SignUpRequest receives the same user
        // and changes.
        String url = String.format("%s/users", DalvoMex.restApiUrl);
        Map<String, Processor> operations = user.collectChanges();
        AssociationEncoder encoder = AssociationEncoder.getAssociationInstance();
        JSONObject jsonObject = user.toJSONObjectForSaving(operations, encoder);
        JSONArray installationIds = new JSONArray();
        installationIds.put(MLInstallation.getCurrentInstallationId());
        try {
            // Each put has its own try block, so the encode error names the field that failed.
            jsonObject.put("password", user.getPassword());
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("password", e);
        }
        try {
            jsonObject.put("installationIds", installationIds);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("installationIds", e);
        }
        MLRequest.Body body = MLRequest.Body.from(jsonObject);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(body)
                .headers(MLHeaders.getHeaders(false)).build();
        return new ApiTask(request, new SignUpRequest(user, operations, callback));
    }


    /**
     * Logs in with only a session token: a GET to <restApiUrl>/me, with the token added to the
     * base headers. A fresh MLUser carrying the token goes to LogInCallbackAdapter with null for
     * the changes.
     */
    public static <T extends MLUser> ApiTask logInWithSession(final String sessionToken, final LogInCallback logInCallback) {
        // TextUtils.isEmpty treats null and "" alike, so both throw notAuthenticated.
        if (TextUtils.isEmpty(sessionToken)) {
            throw MLExceptionHandler.notAuthenticated();
        }
        String url = String.format("%s/me", DalvoMex.restApiUrl);
        Map<String, String> headers = MLHeaders.getHeaders(false);
        MLHeaders.addSessionToken(headers, sessionToken);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.GET).headers(headers).build();
        MLUser user = new MLUser();
        user.setSessionToken(sessionToken);

        return new ApiTask(request, new LogInCallbackAdapter(user, null, logInCallback));
    }


    /**
     * Posts {"email": email} to requestEmailVerify, and the response goes to the callback through
     * SimpleCallbackRequest.
     */
    public static ApiTask requestEmailVerify(final String email, final RequestEmailVerifyCallback callback) {
        Validator.assertNotNull(email, "Email");
        String url = String.format("%s/requestEmailVerify", DalvoMex.restApiUrl);
        JSONBuilder builder = new JSONBuilder();
        builder.putAlways("email", email);
        JSONObject json = builder.build();
        MLRequest.Body postBody = MLRequest.Body.from(json);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(postBody)
                .headers(MLHeaders.getHeaders(false)).build();
        return new ApiTask(request, new SimpleCallbackRequest(callback));
    }


    /**
     * Has the same shape as requestEmailVerify but posts the email to requestPasswordReset.
     */
    public static <T extends MLUser> ApiTask requestPasswordReset(final String email, final RequestPasswordResetCallback callback) {
        Validator.assertNotNull(email, "Email");
        String url = String.format("%s/requestPasswordReset", DalvoMex.restApiUrl);
        JSONBuilder builder = new JSONBuilder();
        builder.putAlways("email", email);
        JSONObject json = builder.build();
        MLRequest.Body postBody = MLRequest.Body.from(json);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(postBody)
                .headers(MLHeaders.getHeaders(false)).build();
        return new ApiTask(request, new SimpleCallbackRequest(callback));
    }

    /**
     * Posts {"username": username} to users/validate, and the response is reported through
     * SuccessCheckTask rather than SimpleCallbackRequest.
     */
    public static ApiTask validateUsername(final String username, final ValidateUsernameCallback callback) {
        Validator.assertNotNull(username, "Username");
        String url = String.format("%s/users/validate", DalvoMex.restApiUrl);
        JSONBuilder builder = new JSONBuilder();
        builder.putAlways("username", username);
        JSONObject json = builder.build();
        MLRequest.Body postBody = MLRequest.Body.from(json);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(postBody)
                .headers(MLHeaders.getHeaders(false)).build();
        return new ApiTask(request, new SuccessCheckTask(callback));
    }


    /**
     * Posts both username and password to users/checkPassword and reports through
     * SuccessCheckTask; a null for either throws before any request is built.
     */
    public static ApiTask checkPassword(final String username, final String password, final CheckPasswordCallback callback) {
        Validator.assertNotNull(username, "Username");
        Validator.assertNotNull(password, "Password");
        String url = String.format("%s/users/checkPassword", DalvoMex.restApiUrl);
        JSONBuilder builder = new JSONBuilder();
        builder.putAlways("username", username).putAlways("password", password);
        JSONObject json = builder.build();
        MLRequest.Body postBody = MLRequest.Body.from(json);
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(postBody)
                .headers(MLHeaders.getHeaders(false)).build();
        return new ApiTask(request, new SuccessCheckTask(callback));
    }

}
