package com.dalvomex;

import com.dalvomex.sdk.FileRequests;
import com.dalvomex.sdk.RestTask;
import com.dalvomex.utils.MLUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks running file requests by request id so they can be cancelled one at a time or all at
 * once.
 */
public final class MLFileManager {

    /**
     * Every access happens under lock, so compound steps like get-then-remove stay atomic even
     * though the map is concurrent.
     */
    private static final Map<String, RestTask> tasks = new ConcurrentHashMap<>();
    private static final Object lock = new Object();

    private MLFileManager() {
    }

    /**
     * Keeps the task under a new request id and returns that id.
     */
    public static String register(RestTask task) {
        synchronized (lock) {
            // Each registration gets a fresh UUID, so ids never collide across tasks.
            String requestId = MLUtils.getUUID();
            tasks.put(requestId, task);
            return requestId;
        }
    }

    public static void unregister(String requestId) {
        synchronized (lock) {
            // ConcurrentHashMap rejects null keys, so a null id is skipped rather than throwing.
            if (requestId != null) {
                tasks.remove(requestId);
            }
        }
    }

    public static void cancel() {
        synchronized (lock) {
            // Every task gets prepare(), the same call cancel(MLFile) uses, before the whole
            // registry is cleared.
            Iterator<Map.Entry<String, RestTask>> iterator = tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, RestTask> entry = iterator.next();
                entry.getValue().prepare();
            }
            tasks.clear();
        }
    }

    public static void cancel(MLFile file) {
        synchronized (lock) {
            String requestId = file.getRequestId();
            // A file with no request in flight has a null id, and a null id can't be looked up in
            // ConcurrentHashMap.
            if (requestId != null) {
                RestTask task = tasks.get(requestId);
                if (task != null) {
                    task.prepare();
                    // Only the registry entry is dropped. The file keeps its requestId until
                    // setRequestId, setData or loadFromJson replaces it.
                    tasks.remove(requestId);
                }
            }
        }
    }

    /**
     * Downloads the MLFile's data in a background thread.
     *
     * @param callback A callback that will be called when the file's data is available.
     * @param progressCallback A callback that will be called whenever the progress of the download changes.
     */
    public static void getDataInBackground(MLFile file, GetDataCallback callback, ProgressCallback progressCallback) {
        // notifyDone() starts the request built for this file.
        FileRequests.downloadFile(file, callback, progressCallback).notifyDone();
    }

    /**
     * Downloads the MLFile's data in a background thread.
     *
     * @param callback
     *            A callback that will be called when the file's data is
     *            available
     */
    public static void getDataInBackground(MLFile file, GetDataCallback callback) {
        getDataInBackground(file, callback, null);
    }

    /**
     * Saves the file in a background thread.
     *
     * @param policy
     *            The save policy which is used when uploading to the server.
     * @param callback A callback that will be called when the save completes.
     * @param progressCallback A callback that will be called whenever the progress of the upload changes.
     */
    public static void saveInBackground(MLFile file, int policy, SaveCallback callback, ProgressCallback progressCallback) {
        FileRequests.uploadFile(file, policy, callback, progressCallback).notifyDone();
    }

    /**
     * Saves the file in the background.
     *
     * @param callback
     *            A callback that will be called when the save completes.
     */
    public static void saveInBackground(MLFile file, SaveCallback callback) {
        // Policy 0 is the default save policy passed to the upload.
        saveInBackground(file, 0, callback, null);
    }

    /**
     * Saves the file in the background.
     *
     * @param callback A callback that will be called when the save completes.
     * @param progressCallback A callback that will be called whenever the progress of the upload changes.
     */
    public static void saveInBackground(MLFile file, SaveCallback callback, ProgressCallback progressCallback) {
        saveInBackground(file, 0, callback, progressCallback);
    }
}
