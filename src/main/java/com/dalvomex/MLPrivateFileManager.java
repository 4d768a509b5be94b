/*
 * Keeps a process-wide registry of requests keyed by generated UUID strings and starts each file
 * operation through DalvoMex.sessionManager. Callers register a task to get an id, and
 * MLPrivateFile stores such an id. The id is later either unregistered or cancelled; cancelling
 * calls prepare() on the task and drops it from the registry. Each InBackground method wraps one
 * FileOperations call in a Runnable that calls notifyDone() on its result, passing the caller's
 * callbacks through unchanged.
 */
package com.dalvomex;

import com.dalvomex.sdk.FileOperations;
import com.dalvomex.sdk.RestTask;
import com.dalvomex.utils.MLUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MLPrivateFileManager {

    /**
     * A concurrent map, yet every access here also holds lock, so lookup, prepare() and removal in
     * cancel form one step relative to register and unregister.
     */
    private static final Map<String, RestTask> tasks;
    private static final Object lock = new Object();

    static {
        tasks = new ConcurrentHashMap<String, RestTask>();
    }

    private MLPrivateFileManager() {

    }

    /**
     * Each call stores the task under a fresh UUID and returns that id, so registering the same
     * task twice gives two separate entries.
     */
    public static String registerTask(RestTask task) {
        synchronized (lock) {
            String taskId = MLUtils.getUUID();
            tasks.put(taskId, task);
            return taskId;
        }
    }

    /**
     * A null id is skipped, and an id that is no longer registered is a no-op, so calling this
     * after cancel is harmless.
     */
    public static void unregisterTask(String taskId) {
        synchronized (lock) {
            if (taskId != null) {
                tasks.remove(taskId);
            }
        }
    }

    /**
     * Calls prepare() on every registered task and then empties the map while holding the lock, so
     * a concurrent registerTask waits and its task survives the clear.
     */
    public static void cancel() {
        synchronized (lock) {
            for (Map.Entry<String, RestTask> entry : tasks.entrySet()) {
                RestTask task = entry.getValue();
                task.prepare();
            }

            tasks.clear();
        }
    }

    /**
     * Acts only when the file has an id that is still registered; the file keeps its taskId, so
     * callers that reuse the file go through cancelAndSetTaskId to replace it.
     */
    public static void cancel(MLPrivateFile file) {
        synchronized (lock) {
            String taskId = file.getTaskId();

            if (taskId != null) {
                RestTask task = tasks.get(taskId);

                if (task != null) {
                    task.prepare();
                    tasks.remove(taskId);
                }
            }
        }
    }

    /**
     * Both lists are passed to FileOperations exactly as given, with no check here on their sizes
     * or contents.
     */
    public static void copyAllInBackground(final List<MLPrivateFile> files,
            final List<MLPrivateFile> targets,
            final BatchCopyFileCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.batchCopyFiles(files, targets, callback).notifyDone();
            }

        });
    }

    public static void copyInBackground(final MLPrivateFile file,
            final MLPrivateFile target,
            final boolean overwrite,
            final SaveCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.copyFile(file, target, overwrite, callback).notifyDone();
            }

        });
    }

    public static void createDirectoryInBackground(final MLPrivateFile file,
            final SaveCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.createFolder(file, callback).notifyDone();
            }

        });
    }

    public static void deleteAllInBackground(final List<MLPrivateFile> files,
            final DeleteCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.batchDeleteFiles(files, callback).notifyDone();
            }

        });
    }

    public static void deleteInBackground(final MLPrivateFile file,
            final DeleteCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.deleteFile(file, callback).notifyDone();
            }

        });
    }

    /**
     * Same as the four-argument form with no destination path.
     */
    public static void getDataInBackground(final MLPrivateFile file,
            final DownloadCallback callback,
            final ProgressCallback progressCallback) {
        getDataInBackground(file, null, callback, progressCallback);
    }

    /**
     * Passes toPath with a null share URL; getDataWithPathInBackground does the reverse, so only
     * one of the two is ever set by these methods.
     */
    public static void getDataInBackground(final MLPrivateFile file,
            final String toPath,
            final DownloadCallback callback,
            final ProgressCallback progressCallback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.downloadFile(file, toPath, null, callback, progressCallback).notifyDone();
            }

        });
    }

    public static void getDataWithPathInBackground(final MLPrivateFile file,
            final String shareUrl,
            final DownloadCallback callback,
            final ProgressCallback progressCallback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.downloadFile(file, null, shareUrl, callback, progressCallback).notifyDone();
            }

        });
    }

    /**
     * Always requests content listing (true) along with the given width and height.
     */
    public static void getMetaDataInBackground(final MLPrivateFile file,
            final int width, final int height,
            final GetMetaDataCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.getMetaData(file, true, width, height, callback).notifyDone();
            }

        });
    }

    /**
     * Passes the fixed values 200 and 0 in the width and height positions, with the caller's
     * listContents flag.
     */
    public static void getMetaDataInBackground(final MLPrivateFile file,
            final boolean listContents,
            final GetMetaDataCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.getMetaData(file, listContents, 200, 0, callback).notifyDone();
            }

        });
    }

    /**
     * Takes no file; only the usage callback is forwarded.
     */
    public static void getUsageInBackground(final GetUsageCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.getUsageStatistics(callback).notifyDone();
            }

        });
    }

    public static void moveAllInBackground(final List<MLPrivateFile> fromFiles,
            final List<MLPrivateFile> toFiles,
            final BatchMoveFileCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.batchMoveFiles(fromFiles, toFiles, callback).notifyDone();
            }

        });
    }

    public static void moveInBackground(final MLPrivateFile fromFile,
            final MLPrivateFile toFile,
            final boolean overwrite,
            final SaveCallback callback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.moveFile(fromFile, toFile, overwrite, callback).notifyDone();
            }

        });
    }

    /**
     * The full form; the shorter overloads forward to it with write mode 0.
     */
    public static void saveInBackground(final MLPrivateFile file,
            final int writeMode,
            final boolean overwrite,
            final SaveCallback saveCallback,
            final ProgressCallback progressCallback) {
        DalvoMex.sessionManager.execute(new Runnable() {

            @Override
            public void run() {
                FileOperations.uploadFile(file, writeMode, overwrite, saveCallback, progressCallback).notifyDone();
            }

        });
    }

    /**
     * Uses write mode 0 and overwrite false.
     */
    public static void saveInBackground(final MLPrivateFile file,
            final SaveCallback saveCallback,
            final ProgressCallback progressCallback) {
        saveInBackground(file, 0, false, saveCallback, progressCallback);
    }

    /**
     * Uses write mode 0 with the caller's overwrite choice.
     */
    public static void saveInBackground(final MLPrivateFile file,
            final boolean overwrite,
            final SaveCallback saveCallback,
            final ProgressCallback progressCallback) {
        saveInBackground(file, 0, overwrite, saveCallback, progressCallback);
    }

}
