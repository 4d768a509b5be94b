package com.dalvomex;

import com.dalvomex.sdk.InstallationRequests;

/**
 * A manager which can fetch and save the installation in the cloud. For more information, see {@link com.dalvomex.MLInstallation}
 */
public final class MLInstallationManager {

    /**
     * Static helpers only; no instances.
     */
    private MLInstallationManager() {
    }

    /**
     * Fetches this object with the data from the server in a background thread.
     *
     * @param object the instance of MLInstallation.
     * @param callback callback.
     */
    public static <T extends MLInstallation> void fetchInBackground(final T object, final GetCallback<T> callback) {
        // Runs on the session manager's executor. The request is built and executed there, not on
        // the calling thread.
        DalvoMex.sessionManager.submit(new Runnable() {
            @Override
            public void run() {
                InstallationRequests.fetchInstallation(object, callback).notifyDone();
            }
        });
    }

    /**
     * Saves this object to the server in a background thread.
     *
     * @param object the instance of MLInstallation.
     */
    public static <T extends MLInstallation> void saveInBackground(T object) {
        // A null callback means the caller is not notified of the outcome.
        saveInBackground(object, null);
    }

    /**
     * Saves this object to the server in a background thread.
     *
     * @param object the instance of MLInstallation.
     * @param callback save callback.
     */
    public static <T extends MLInstallation> void saveInBackground(final T object, final SaveCallback callback) {
        DalvoMex.sessionManager.submit(new Runnable() {
            @Override
            public void run() {
                InstallationRequests.saveInstallation(object, callback).notifyDone();
            }
        });
    }
}
