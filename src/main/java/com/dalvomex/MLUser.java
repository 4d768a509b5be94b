/*
 * Represents a user record of class "_User" and keeps one process-wide current user in a static
 * field. That user is loaded lazily from the "currentUser" file on first read, and written back
 * there whenever a save or login result makes a user current. Sign-in data from external providers
 * lives in authData, one JSON entry per provider type; an entry set to JSON null stands for an
 * unlink that the next save sends and that removeNullAuthData drops once the save result returns.
 * Static current-user state is guarded by currentUserLock and per-user auth fields by authLock.
 * saveCurrentUser holds currentUserLock while taking the replaced user's authLock. mergeFromServer
 * pulls sessionToken, isNew and the verification flags out of server responses before the base
 * class sees them, and toJSONObjectForDataFile writes them back into the file.
 */
package com.dalvomex;

import android.text.TextUtils;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.external.social.common.AuthenticationProvider;
import com.dalvomex.sdk.JsonDecoder;
import com.dalvomex.sdk.ObjectEncoder;
import com.dalvomex.sdk.Processor;
import com.dalvomex.utils.FileHandles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ML User 对象。
 */
@MLClassName("_User")
public class MLUser extends MLObject {

    /**
     * Monitor for this user's authentication state; being public, code outside the class can hold
     * it too.
     */
    public final Object authLock = new Object();
    /**
     * Null both before the file has been read and when nobody is signed in; currentUserLoaded
     * tells the two apart.
     */
    private static MLUser currentUser;
    /**
     * When true, getCurrentUser starts an anonymous login instead of returning null.
     */
    private static boolean autoAnonymous;
    /**
     * Notified through onUpdate each time saveCurrentUser makes a user current.
     */
    private static LifecycleListener lifecycleListener;
    /**
     * Keyed by each provider's auth type, the same string used as its key in authData and
     * authDataKeys.
     */
    private static final Map<String, AuthenticationProvider> authProviders =
            new HashMap<>();
    /**
     * True once the currentUser file has been read; while false, the next getCurrentUser that
     * finds no user in memory reads the file.
     */
    private static boolean currentUserLoaded = false;
    static final Object currentUserLock = new Object();
    /**
     * Keys that isProtectedKey reports in addition to those of the base class.
     */
    static final List<String> protectedKeys = new ArrayList<String>(
            Arrays.asList(new String[]{"sessionToken", "isNew", "password", "emailVerified", "installationIds"}));

    /**
     * Builds a user of the given subclass, or plain MLUser when subclass is null, holding one
     * authData entry under authKey, and installs it as current in memory only; nothing is written
     * to disk here. justCreated lets isAuthenticated and validateSave accept the user before it
     * has an objectId. currentUserLoaded is reset to false, so if this user is later cleared, the
     * next getCurrentUser reads the file again.
     */
    static <T extends MLUser> MLUser createWithAuthData(Class<T> subclass, String authKey, JSONObject authData) {
        MLUser toReturn;
        if (subclass == null) {
            toReturn = MLUser.create(MLUser.class);
        } else {
            toReturn = MLUser.create(subclass);
        }
        synchronized (toReturn.authLock) {
            toReturn.authenticated = true;
            toReturn.justCreated = true;
            try {
                toReturn.authData.put(authKey, authData);
                toReturn.authDataKeys.add(authKey);
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("authData", e);
            }
        }
        synchronized (currentUserLock) {
            MLUser.currentUser = toReturn;
            currentUserLoaded = false;
        }
        return toReturn;
    }

    /**
     * Goes through getCurrentUser, so the first call may load the user from disk or start an
     * anonymous login; returns null when there is no current user.
     */
    public static String getCurrentUserObjectId() {
        MLUser currentUser;
        synchronized (currentUserLock) {
            currentUser = getCurrentUser();
        }
        return currentUser == null ? null : currentUser.getObjectId();
    }

    /**
     * Registers or replaces the provider for its auth type, then lets an existing current user
     * restore that provider's session from its stored authData.
     */
    static void registerAuthProvider(AuthenticationProvider provider) {
        authProviders.put(provider.getAuthType(), provider);
        MLUser user = getCurrentUser();
        if (user != null) {
            user.restoreAuthData(provider.getAuthType());
        }
    }

    /**
     * May trigger a disk load through getCurrentUser; null when nobody is signed in.
     */
    static String getCurrentSessionToken() {
        MLUser user = getCurrentUser();
        return user != null ? user.getSessionToken() : null;
    }


    private void deauthorizeProvider(AuthenticationProvider provider) {
        provider.deauthorize();
    }

    /**
     * Read-only view that reflects later registrations rather than a snapshot.
     */
    static Map<String, AuthenticationProvider> getAuthProviders() {
        return Collections.unmodifiableMap(MLUser.authProviders);
    }

    /**
     * Forgets the user in memory but leaves the currentUser file in place, and resets
     * currentUserLoaded so the next getCurrentUser reads that file again.
     */
    public static void clearCurrentUserFromMemory() {
        synchronized (MLUser.currentUserLock) {
            MLUser.currentUser = null;
            MLUser.currentUserLoaded = false;
        }
    }

    /**
     * Only deauthorizes the provider; authData and authDataKeys are left as they are, unlike
     * unlinkAuthData.
     */
    private void unlinkAuthProvider(String provider) {
        synchronized (authLock) {
            if (authProviders.containsKey(provider) &&
                    authDataKeys.contains(provider)) {
                AuthenticationProvider authProvider = authProviders.get(provider);
                deauthorizeProvider(authProvider);
            }
        }
    }


    static boolean isAutoAnonymous() {
        return autoAnonymous;
    }

    /**
     * Set by setPassword and by put("password", …); toJSONObjectForSaving adds it explicitly only
     * when the anonymous link has been nulled.
     */
    private String password;
    private String sessionToken;
    private boolean isNewUser;
    /**
     * Marks auth or password changes that the field map does not show; hasPendingChanges ORs it
     * in, and saveCurrentUser clears it.
     */
    private boolean authDataDirty;
    private Boolean emailVerified;
    private Boolean mobilePhoneVerified;

    /**
     * True for a user built by createWithAuthData until saveCurrentUser makes it current;
     * meanwhile isAuthenticated reports it as authenticated.
     */
    boolean justCreated = false;

    private JSONObject authData = new JSONObject();
    /**
     * Set when a user is loaded from disk, created with auth data or saved as current;
     * restoreAuthData only runs providers while it is true.
     */
    private boolean authenticated = false;
    /**
     * Types whose authData entry holds a value; unlinkAuthData and clearAnonymousLink remove their
     * type, and mergeFromServer skips null entries.
     */
    private Set<String> authDataKeys = new HashSet<>();
    /**
     * Live read-only view returned by getAuthDataKeys, so it shows later changes to authDataKeys;
     * iterating it while the set changes may throw ConcurrentModificationException.
     */
    private final Set<String> authDataKeysView = java.util.Collections.unmodifiableSet(authDataKeys);

    @Override
    boolean isProtectedKey(String key) {
        return super.isProtectedKey(key) || MLUser.protectedKeys.contains(key);
    }

    /**
     * Returns null when there is no anonymous entry or when clearAnonymousLink has set it to JSON
     * null.
     */
    public JSONObject getAnonymousData() {
        return this.authData.optJSONObject("anonymous");
    }


    public String getEmail() {
        return getString("email");
    }


    public String getSessionToken() {
        synchronized (authLock) {
            return this.sessionToken;
        }
    }


    public String getUserName() {
        return getString("username");
    }

    public static MLUser getCurrentUser() {
        return getCurrentUser(MLUser.class);
    }

    /**
     * Resolves the current user in three cases. A user already in memory is returned. If the file
     * has already been read and held no one, the result is null, or an anonymous login is started
     * when autoAnonymous is set. Otherwise the file is read under currentUserLock and the result
     * is stored with currentUserLoaded set to true; a restored user is marked authenticated so
     * restoreAuthData will run its providers.
     */
    public static <T extends MLUser> MLUser getCurrentUser(Class<T> subclass) {
        DalvoMex.checkInitialized();
        MLUser current;
        boolean isLoaded;
        synchronized (currentUserLock) {
            current = currentUser;
            isLoaded = currentUserLoaded;
        }
        if (current == null) {
            if (isLoaded) {
                if (isAutoAnonymous()) {
                    MLAnonymousUtils.loginAnonymous(subclass);
                }
                // Whatever loginAnonymous left as current, which may still be null.
                current = currentUser;
            } else {
                synchronized (currentUserLock) {
                    // A thread that read the disk meanwhile keeps its user, so one object is current.
                    current = currentUserLoaded ? currentUser
                            : (MLUser) MLObject.loadFromDisk("currentUser");
                    currentUser = current;
                    currentUserLoaded = true;
                }
                if (current != null) {
                    synchronized (current.authLock) {
                        current.authenticated = true;
                    }
                } else {
                    if (isAutoAnonymous()) {
                        MLAnonymousUtils.loginAnonymous(subclass);
                        current = currentUser;
                    } else {
                        current = null;
                    }
                }
            }
        }
        return current;
    }

    public static MLQuery<MLUser> getQuery() {
        return MLQuery.getQuery(MLUser.class);
    }

    /**
     * Deauthorizes each linked provider, clears the session fields and sends the logout event. It
     * then drops the in-memory user and deletes the currentUser file. currentUserLoaded is left
     * unchanged; when it is true, the next getCurrentUser returns null without reading disk.
     */
    public static void logOut() {
        DalvoMex.checkInitialized();
        MLUser currentUser = null;
        synchronized (currentUserLock) {
            currentUser = MLUser.currentUser;
        }
        if (currentUser != null) {
            synchronized (currentUser.authLock) {
                for (String authType: currentUser.getAuthDataKeys()) {
                    currentUser.unlinkAuthProvider(authType);
                }
                currentUser.authenticated = false;
                currentUser.isNewUser = false;
                currentUser.sessionToken = null;
                currentUser.trackLogOut(true);
            }
        }
        synchronized (currentUserLock) {
            MLUser.currentUser = null;
        }
        FileHandles.absolute(DalvoMex.getInternalDirectory(), "currentUser").delete();
    }

    /**
     * Only one listener is kept; a new registration replaces the previous one.
     */
    public static void registerLifecycleListener(LifecycleListener listener) {
        synchronized (currentUserLock) {
            MLUser.lifecycleListener = listener;
        }
    }


    /**
     * Same session teardown as logOut, but for this instance only: the static current user and the
     * file are untouched. saveCurrentUser applies it to the user being replaced.
     */
    private void clearSessionState() {
        synchronized (authLock) {
            for (String authType : getAuthDataKeys()) {
                unlinkAuthProvider(authType);
            }
            this.authenticated = false;
            this.isNewUser = false;
            this.sessionToken = null;
            this.trackLogOut(true);
        }
    }


    /**
     * Runs after a save. Entries set to JSON null by an unlink have reached the server by then, so
     * they are dropped from authData and authDataKeys. A registered provider for that type is
     * given null so it forgets any restored session.
     */
    private void removeNullAuthData() {
        synchronized (authLock) {
            Iterator<String> authDataIter = authData.keys();
            while (authDataIter.hasNext()) {
                String key = authDataIter.next();
                if (authData.isNull(key)) {
                    authDataIter.remove();
                    authDataKeys.remove(key);
                    if (authProviders.containsKey(key)) {
                        authProviders.get(key).restoreAuthentication(null);
                    }
                }
            }
        }
    }

    /**
     * Builds the currentUser file contents: besides the base fields, it adds sessionToken, the two
     * verification flags and authData, each only when present or non-empty. Holding authLock keeps
     * the token and authData from changing mid-write.
     */
    @Override
    JSONObject toJSONObjectForDataFile(ObjectEncoder encode) {
        synchronized (authLock) {
            JSONObject jsonObject = super.toJSONObjectForDataFile(encode);
            try {
                if (!TextUtils.isEmpty(sessionToken)) {
                    jsonObject.put("sessionToken", sessionToken);
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("sessionToken", e);
            }
            try {
                if (emailVerified != null) {
                    jsonObject.put("emailVerified", emailVerified);
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("emailVerified", e);
            }
            try {
                if (mobilePhoneVerified != null) {
                    jsonObject.put("mobilePhoneVerified", mobilePhoneVerified);
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("mobilePhoneVerified", e);
            }
            try {
                if (authData.length() > 0) {
                    jsonObject.put("authData", authData);
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("authData", e);
            }
            return jsonObject;
        }
    }

    /**
     * Sends authData, including JSON-null entries that ask the server to unlink a provider. The
     * password is added only when the anonymous entry exists, is JSON null and a password has been
     * set. For example, an anonymous user who called setUserName and setPassword sends both the
     * null anonymous entry and the password.
     */
    @Override
    public JSONObject toJSONObjectForSaving(Map<String, Processor> processorMap, ObjectEncoder encode) {
        JSONObject jsonObject = super.toJSONObjectForSaving(processorMap, encode);
        try {
            if (authData.length() > 0) {
                jsonObject.put("authData", authData);
            }
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("authData", e);
        }

        if (authData.has("anonymous")) {
            try {
                // The password is sent once the anonymous link has been cleared
                if (authData.get("anonymous").equals(JSONObject.NULL) && password != null) {
                    jsonObject.put("password", password);
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("authData", e);
            }
        }
        return jsonObject;
    }

    /**
     * The entry is set to null, which the server takes as an unlink, and the user is marked
     * dirty. That makes hasPendingChanges true, so the change goes out on the next save.
     */
    void unlinkAuthData(String type) {
        synchronized (authLock) {
            // Removing the type here means getAuthDataKeys stops reporting it before the save goes
            // out.
            this.authDataKeys.remove(type);
            try {
                this.authData.put(type, JSONObject.NULL);
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("authData", e);
            }
            this.authDataDirty = true;
        }
    }

    /**
     * Linking any provider first detaches an anonymous link, so the user stops being anonymous as
     * soon as a real account is added.
     */
    void linkAuthData(String type, JSONObject data) {
        clearAnonymousLink();
        this.authDataKeys.add(type);
        try {
            this.authData.put(type, data);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("authData", e);
        }
        this.authDataDirty = true;
    }


    /**
     * Takes the user-only fields out of the response before the base class merges the rest, so
     * they land in private fields rather than the field map; these removals change the caller's
     * JSONObject. authData is merged key by key, not replaced. A response naming one provider with
     * null keeps the other entries and stores a null for that one, whose key is not added to
     * authDataKeys.
     */
    @Override
    void mergeFromServer(JSONObject object, JsonDecoder decode, boolean complete) {
        if (object.has("sessionToken")) {
            try {
                this.sessionToken = object.getString("sessionToken");
                object.remove("sessionToken");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }

        if (object.has("authData")) {
            try {
                JSONObject newAuthData = object.getJSONObject("authData");
                Iterator<String> keys = newAuthData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    this.authData.put(key, newAuthData.get(key));
                    if (!newAuthData.isNull(key)) {
                        authDataKeys.add(key);
                    }
                }
                object.remove("authData");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }

        if (object.has("isNew")) {
            try {
                this.isNewUser = object.getBoolean("isNew");
                object.remove("isNew");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }

        if (object.has("emailVerified")) {
            try {
                this.emailVerified = object.getBoolean("emailVerified");
                object.remove("emailVerified");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
        if (object.has("mobilePhoneVerified")) {
            try {
                this.mobilePhoneVerified = object.getBoolean("mobilePhoneVerified");
                object.remove("mobilePhoneVerified");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }

        super.mergeFromServer(object, decode, complete);
    }

    /**
     * After the base class applies the response, pending unlinks are dropped, and this user is
     * made current and written to the file. saveCurrentUser throws if the object is still
     * transient.
     */
    @Override
    public void handleSaveResult(JSONObject object, Map<String, Processor> decode) {
        super.handleSaveResult(object, decode);
        removeNullAuthData();
        saveCurrentUser();
    }

    /**
     * Does nothing unless this user is marked authenticated and a provider for the type is
     * registered. The provider receives the stored entry, or null if it is absent or unlinked. If
     * the provider reports failure, the link is marked for removal on the next save.
     */
    void restoreAuthData(String authType) {
        synchronized (authLock) {
            if (isLoadedAuthenticated() &&
                    authProviders.containsKey(authType)) {
                AuthenticationProvider provider = authProviders.get(authType);
                boolean result = provider.restoreAuthentication(authData.optJSONObject(provider.getAuthType()));
                if (!result) {
                    unlinkAuthData(authType);
                }
            }
        }
    }

    /**
     * isNewUser is set after handleSaveResult, so isNew reads true even if the response carried
     * false or no isNew field.
     */
    public void handleSignUpResponse(JSONObject jsonObject, Map<String, Processor> decode) {
        handleSaveResult(jsonObject, decode);
        isNewUser = true;
        MLAnalytics.sendTimelineEvent(0);
    }

    /**
     * Counts auth or password changes as pending even when the field map is unchanged.
     */
    @Override
    boolean hasPendingChanges(boolean ignoreIfPendingSave) {
        return this.authDataDirty || super.hasPendingChanges(ignoreIfPendingSave);
    }

    /**
     * Builds a separate user from the response rather than updating this one; the caller must use
     * the returned object, which becomes current and is written to the file.
     */
    public MLUser loginWithResponse(JSONObject result, Map<String, Processor> decode) {
        MLUser user = (MLUser) MLObject.createFromJson(result, "_User", true);
        user.saveCurrentUser();
        MLAnalytics.sendTimelineEvent(1);
        return user;
    }

    /**
     * Changes memory only; the file keeps the old token until the next saveCurrentUser.
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * A null argument is ignored, so this cannot unlink. authDataDirty is not set, so this call
     * alone does not create pending changes.
     */
    public void setAnonymousData(JSONObject anonData) {
        synchronized (authLock) {
            if (anonData != null) {
                authDataKeys.add("anonymous");
                try {
                    authData.put("anonymous", anonData);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    void trackLogOut(boolean gui) {
        MLAnalytics.sendTimelineEvent(2);
    }

    @Override
    public void delete(String key) {
        // The username can never be removed; any other key goes to the base class.
        if ("username".equals(key)) {
            throw MLExceptionHandler.removeUserName();
        } else {
            super.delete(key);
        }
    }

    /**
     * authDataDirty is reset before the transient check, so it is cleared even when this method
     * throws or does not make the user current.
     */
    void saveCurrentUser() {
        synchronized (currentUserLock) {
            this.authDataDirty = false;
            if (isTransient()) {
                throw new IllegalStateException(
                        "Cannot save a MLUser until it has been signed up. Call signUp first.");
            }
            // Replacement happens when this user is not anonymous, when there is no current user,
            // or when the current user is anonymous. For example, if the current user is a named
            // account and this one is anonymous, nothing changes and nothing is written.
            if (!MLAnonymousUtils.isLinked(this) ||
                    currentUser == null ||
                    MLAnonymousUtils.isLinked(currentUser)) {
                // The user being replaced loses its session and provider authorizations before
                // this one takes over.
                if (currentUser != null && currentUser != this) {
                    currentUser.clearSessionState();
                }
                currentUser = this;
                authenticated = true;
                justCreated = false;
                if (lifecycleListener != null)
                    lifecycleListener.onUpdate();
                super.saveToDisk("currentUser");
            }
        }
    }


    boolean isJustCreated() {
        synchronized (authLock) {
            return justCreated;
        }
    }

    /**
     * For a user with an objectId, the anonymous entry becomes JSON null so the next save tells
     * the server to unlink it. An unsaved user simply loses the entry. authDataDirty then queues a
     * save.
     */
    void clearAnonymousLink() {
        synchronized (authLock) {
            if (MLAnonymousUtils.isLinked(this)) {
                authDataKeys.remove("anonymous");
                try {
                    if (this.getObjectId() != null) {
                        authData.put("anonymous", JSONObject.NULL);
                    } else {
                        authData.remove("anonymous");
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                authDataDirty = true;
            }
        }
    }


    /**
     * Returns the live view, not a copy.
     */
    public Set<String> getAuthDataKeys() {
        synchronized (authLock) {
            return this.authDataKeysView;
        }
    }


    /**
     * True for a just-created user, or for one with a session token and an objectId while any
     * current user exists; that current user need not be this one.
     */
    public boolean isAuthenticated() {
        // The current user is read before authLock is taken, in the lock order of saveCurrentUser.
        MLUser current = getCurrentUser();
        synchronized (authLock) {
            return isJustCreated() ||
                    (sessionToken != null && current != null && this.getObjectId() != null);
        }
    }


    public Boolean isEmailVerified() {
        // Reads the field map; returns null when the value is missing or not a Boolean.
        Object verified = get("emailVerified");
        return verified instanceof Boolean ? (Boolean)verified : null;
    }

    public boolean isNew() {
        synchronized (authLock) {
            return this.isNewUser;
        }
    }


    public Boolean isPhoneVerified() {
        Object verified = get("mobilePhoneVerified");
        return verified instanceof Boolean ? (Boolean)verified : null;
    }

    boolean isLoadedAuthenticated() {
        synchronized (authLock) {
            return this.authenticated;
        }
    }

    public String getPassword() {
        return password;
    }

    /**
     * Setting a username detaches an anonymous link. A password value is also copied into the
     * password field and marks authDataDirty; a value that is not a String makes the cast throw
     * ClassCastException. Either way the value then goes into the field map.
     */
    @Override
    public void put(String key, Object value) {
        synchronized (authLock) {
            if ("username".equals(key)) {
                clearAnonymousLink();
            } if ("password".equals(key)) {
                setPassword((String) value);
            }
            super.put(key, value);
        }
    }

    /**
     * The current user is fetched before authLock is taken. A user that was never signed up is
     * rejected. A saved but unauthenticated user with unsaved changes can be saved only if its
     * objectId matches the current user's.
     */
    @Override
    public void validateSave() {
        MLUser currentUser = getCurrentUser();
        synchronized (authLock) {
            if (!isJustCreated() && this.getObjectId() == null) {
                throw new IllegalStateException(
                        "Cannot save a MLUser until it has been signed up. Call signUp first.");
            }

            if (!isJustCreated() && !isAuthenticated() && this.isDirty()) {
                if (!this.getObjectId().equals(currentUser.getObjectId())) {
                    throw new IllegalStateException("Cannot save a MLUser that is not authenticated.");
                }
            }
        }
    }

    public void setEmail(String email) {
        put("email", email);
    }


    /**
     * Does not write into the field map; authDataDirty makes hasPendingChanges report that a save
     * is needed.
     */
    public void setPassword(String password) {
        synchronized (authLock) {
            this.password = password;
            this.authDataDirty = true;
        }
    }

    public void setUserName(String userName) {
        put("username", userName);
    }

    /**
     * After the base checks, an unauthenticated user with unsaved changes cannot be deleted.
     */
    @Override
    public void validateDelete() {
        synchronized (authLock) {
            super.validateDelete();
            if (!isAuthenticated() && this.isDirty()) {
                throw new IllegalArgumentException("Cannot delete a MLUser that is not authenticated.");
            }
        }
    }

}
