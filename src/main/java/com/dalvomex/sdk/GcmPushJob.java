/*
 * Makes sure the current installation holds a usable GCM registration id. On creation it reuses
 * the stored device token only while the app version and the sender id hash saved in preferences
 * still match. Otherwise it registers on an AsyncTask worker, puts the token on the installation,
 * enables GCM push and saves the installation. Only after a successful save does it record the app
 * version and the MD5 of the sender id for the next check. The sender id comes from manifest
 * meta-data and must carry an "id:" prefix.
 */
package com.dalvomex.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLInstallationManager;
import com.dalvomex.MLLog;
import com.dalvomex.DalvoMex;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.Md5;
import com.dalvomex.utils.PreferencesUtils;

public class GcmPushJob extends BaseService {

    private static final String TAG = "ML[GCMPushJob]";
    private static final String ML_GCM_SENDER_ID = "com.dalvomex.push.gcm_sender_id";

    GoogleCloudMessaging gcmClient;
    String registrationId;

    public GcmPushJob(Context context) {
        super(context);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the sticky start mode and does not otherwise handle the intent.
        return Service.START_STICKY;
    }

    /**
     * Returns "" rather than null in every invalid case, which onCreate relies on when it calls
     * isEmpty.
     */
    private String getStoredRegistrationId(Context context) {
        MLInstallation installation = MLInstallation.getCurrentInstallation();
        String currentRegistrationId = installation.getDeviceToken();
        if (TextUtils.isEmpty(currentRegistrationId)) {
            MLLog.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        String registeredVersion = PreferencesUtils.getString(context, DalvoMex.getConfigName(),
                "gcm_appVersion", null);
        String currentVersion = ManifestInfo.getAppVersion(context);
        // A version never saved reads as null here and so counts as changed.
        if (!currentVersion.equals(registeredVersion)) {
            MLLog.i(TAG, "App version has changed.");
            return "";
        }

        String registeredSenderId = PreferencesUtils.getString(context, DalvoMex.getConfigName(),
                "gcm_senderId", null);
        // Preferences hold the MD5 of the sender id, as written after a successful save, so
        // comparing hashes detects a changed sender id.
        String currentSenderId = Md5.encode(getSenderId());
        if (!currentSenderId.equals(registeredSenderId)) {
            MLLog.i(TAG, "Sender id has changed.");
            return "";
        }
        return currentRegistrationId;
    }

    /**
     * Strips the required "id:" prefix, so "id:12345" returns "12345". A value without the prefix
     * logs an error and returns null, as does missing meta-data or a missing key.
     */
    final String getSenderId() {
        Bundle metaData = ManifestInfo.getApplicationMetaData(context);
        if (null != metaData) {
            String senderId = metaData.getString(ML_GCM_SENDER_ID);
            if (MLUtils.isNotNullAndNotEmpty(senderId) && senderId.startsWith("id:")) {
                senderId = senderId.substring("id:".length());
                StringBuilder sb = new StringBuilder();
                sb.append(senderId);
                MLLog.i(TAG, "Using sender id " + sb.toString());
                return sb.toString();
            } else if (MLUtils.isNotNullAndNotEmpty(senderId)) {
                MLLog.e(TAG, "\"Found " + ML_GCM_SENDER_ID
                        + "<meta-data> element with value \\\"" + "\"" + senderId + "\"\\\", "
                        + "but the value is missing the expected \\\"id:\\\" " + "\" + \"prefix.\")");
            }
        }
        return null;
    }

    /**
     * Registers the application with GCM servers asynchronously and saves the
     * registration ID to the current installation.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            protected String registerDevice(Void... params) {
                String msg;
                try {
                    // The client is created lazily in case onCreate has not set it.
                    if (gcmClient == null) {
                        gcmClient = GoogleCloudMessaging.getInstance(context);
                    }
                    final String senderId = getSenderId();
                    // A missing sender id throws into the catch below, which turns it into an
                    // "Error :" message.
                    if (senderId == null) {
                        throw new IllegalStateException("The senderId is not set up.");
                    }
                    registrationId = gcmClient.register(senderId);
                    msg = "Device registered, " + "registration ID=" + registrationId
                            + ", using sender id " + senderId;
                    final MLInstallation installation = MLInstallation.getCurrentInstallation();
                    installation.setDeviceToken(registrationId);
                    installation.enableGcmPush();
                    // Save the installation to the server.
                    MLInstallationManager.saveInBackground(installation, new SaveCallback() {
                        @Override
                        public void done(MLException exception) {
                            // Preferences are written only when the save reports no exception, so
                            // a failed save does not mark this app version and sender id as
                            // registered.
                            if (null == exception) {
                                PreferencesUtils.putString(context, DalvoMex.getConfigName(),
                                        "gcm_appVersion", ManifestInfo.getAppVersion(context));
                                PreferencesUtils.putString(context,  DalvoMex.getConfigName(),
                                        "gcm_senderId",
                                        Md5.encode(senderId));
                            }        
                        }
                    });
                } catch (Exception ex) {
                    msg = "Error :" + ex.getMessage();
                    // On any failure the current installation is still saved in the background,
                    // without a callback.
                    MLInstallationManager.saveInBackground(MLInstallation.getCurrentInstallation());
                }
                return msg;
            }

            protected void logRegistration(String msg) {
                MLLog.i(TAG, "Receive gcm register msg: " + msg);
            }

            // Runs on the worker thread; the returned message reaches onPostExecute on the UI
            // thread, where it is only logged.
            @Override
            protected String doInBackground(Void... params) {
                return registerDevice(params);
            }

            @Override
            protected void onPostExecute(String msg) {
                logRegistration(msg);
            }

        }.execute(null, null, null);

    }

    @Override
    public void onCreate() {
        gcmClient = GoogleCloudMessaging.getInstance(context);
        // Registration starts only when the stored id is empty, that is, missing, or from another
        // app version or sender id.
        registrationId = getStoredRegistrationId(context);
        if (registrationId.isEmpty()) {
            registerInBackground();
        }
    }

}
