/*
 * Runs MLObject saves, fetches and deletes on DalvoMex.sessionManager. A save first gathers the
 * object's dirty children and files with MLObject.collectDirtyChildren. It uploads the files one
 * at a time through saveFileChain and FileSaveCallback, then saves the children in batches of up
 * to 50 through saveChildrenChain and SaveBatchCallback, each step starting the next from its
 * completion callback. The first failure stops the chain and is posted to the user callback
 * through DalvoMex.restWorker. Fetch-all queries the unfetched objects by objectId through
 * MLQueryManager and merges the results into the caller's objects; single fetches and deletes go
 * straight to ObjectRequests.
 */
package com.dalvomex;

import android.os.Handler;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.ApiTask;
import com.dalvomex.sdk.FileRequests;
import com.dalvomex.sdk.ObjectRequests;
import com.dalvomex.utils.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MLDataManager {

    private MLDataManager() {
    }

    /**
     * The public save methods here use saveObjectTree instead; this variant takes the saver that
     * is used whenever the chain saves a single object.
     */
    static <T extends MLObject, M extends MLObject> void saveObject(T obj, SaveCallback callback, ObjectSaver<M> creator) {
        DalvoMex.sessionManager.execute(new SaveObjectTask(obj, callback, creator));
    }

    /**
     * Accepts either one MLObject or a List of them, because collectDirtyChildren receives the raw
     * Object.
     */
    private static <T extends MLObject> void saveObjectTree(Object object, SaveCallback callback) {
        DalvoMex.sessionManager.execute(new SaveTreeTask(object, callback));
    }

    /**
     * Uploads only files.get(index); FileSaveCallback calls back into this method with index + 1,
     * so the list must be non-empty and index in range. For 3 files the chain runs 0, 1, 2, and
     * then, since 3 is not below 3, hands the children to saveChildrenChain.
     */
    static <T extends MLObject> void saveFileChain(final ObjectSaver<T> creator, final List<MLFile> files, final List<MLObject> children, final int index, final SaveCallback callback) {
        ApiTask task = FileRequests.uploadFile(files.get(index), 0, new FileSaveCallback(index, files, creator, children, callback), null);
        // Upload completion runs on restWorker's main handler.
        task.setHandler(DalvoMex.restWorker.getMainHandler());
        task.notifyDone();
    }

    /**
     * Splits the children into one batch and a remainder, saves the batch, and recurses on the
     * remainder from SaveBatchCallback until nothing is left. index counts every child, ready or
     * not, so the batch holds only the ready children among the first 50 positions. With 120 ready
     * children the rounds are 50, 50 and 20, followed by an empty call that posts SaveDoneTask
     * with no error.
     */
    static <T extends MLObject> void saveChildrenChain(final List<MLObject> children, final SaveCallback callback, final ObjectSaver<T> creator) {
        List<MLObject> dirtyChildren = new ArrayList<MLObject>();
        List<MLObject> nextDirtyChildren = new ArrayList<MLObject>();
        int index = 0;
        for (MLObject mlObject : children) {
            // 如果 object 可以保存且本批还没有满（50 个），加入当前 dirty objects。
            // 否则，加入下一次需要 saved 的 objects。
            if (mlObject.isReadyToSave() && index < 50) {
                dirtyChildren.add(mlObject);
            } else {
                nextDirtyChildren.add(mlObject);
            }
            index++;
        }
        // A lone object with nothing waiting is saved through the supplied saver, with the user
        // callback itself, rather than as a batch.
        if (nextDirtyChildren.isEmpty() && dirtyChildren.size() == 1) {
            // 只有一个对象需要保存
            ((ObjectSaver) creator).save(dirtyChildren.get(0), callback).notifyDone();
        } else if (nextDirtyChildren.isEmpty() && dirtyChildren.isEmpty()) {
            // Reached for an empty input and at the end of every successful run of batches; with a
            // null callback nothing is reported.
            if (callback != null) {
                DalvoMex.restWorker.postToMain(new SaveDoneTask(callback, null));
            }
        } else if (!dirtyChildren.isEmpty()) {
            // The ready batch is sent even when other children are held back; the held-back ones,
            // including those not ready, are tried again on the next round, once this batch
            // succeeds.
            ApiTask task = ObjectRequests.saveBatch(dirtyChildren, new SaveBatchCallback(nextDirtyChildren, callback, creator));
            task.setHandler((Handler) null);
            task.notifyDone();
        } else if (callback != null) {
            // None is ready: the new objects left point at each other, so none can go first.
            DalvoMex.restWorker.postToMain(new SaveDoneTask(callback,
                    new MLException("Unable to save new objects that point at each other.")));
        }
    }

    public static <T extends MLObject> void deleteAllInBackground(List<T> list) {
        deleteAllInBackground(list, null);
    }

    public static <T extends MLObject> void deleteAllInBackground(List<T> list, DeleteCallback callback) {
        DalvoMex.sessionManager.execute(new DeleteAllTask(list, callback));
    }

    public static void deleteInBackground(MLObject object) {
        deleteInBackground(object, null);
    }

    public static void deleteInBackground(MLObject object, DeleteCallback callback) {
        DalvoMex.sessionManager.execute(new DeleteObjectTask(object, callback));
    }

    public static <T extends MLObject> void fetchAllInBackground(List<T> list, FindCallback<T> callback) {
        DalvoMex.sessionManager.execute(new FetchAllTask(list, callback));
    }

    public static void fetchInBackground(MLObject object) {
        fetchInBackground(object, null);
    }

    public static <T extends MLObject> void fetchInBackground(T object, GetCallback<T> callback) {
        DalvoMex.sessionManager.execute(new FetchObjectTask(object, callback));
    }

    /**
     * Both saveAllInBackground and saveInBackground end in saveObjectTree, so a list is saved as
     * one tree, with the children and files of all its objects gathered together.
     */
    public static <T extends MLObject> void saveAllInBackground(List<T> list) {
        saveAllInBackground(list, null);
    }

    public static <T extends MLObject> void saveAllInBackground(List<T> list, SaveCallback callback) {
        saveObjectTree(list, callback);
    }

    public static void saveInBackground(MLObject object) {
        saveInBackground(object, null);
    }

    public static void saveInBackground(MLObject object, SaveCallback callback) {
        saveObjectTree(object, callback);
    }

    /**
     * Saves one object. Tree saves use ObjectRequests.saveObject; SaveObjectTask takes the saver
     * from its caller.
     */
    interface ObjectSaver<T extends MLObject> {
        ApiTask save(T mLObject, SaveCallback saveCallback);
    }

    static final class FileSaveCallback extends SaveCallback {
        final int index;
        final List dirtyFiles;
        final ObjectSaver creator;
        final List dirtyChildren;
        final SaveCallback callback;

        FileSaveCallback(int index, List dirtyFiles, ObjectSaver creator, List dirtyChildren, SaveCallback callback) {
            this.index = index;
            this.dirtyFiles = dirtyFiles;
            this.creator = creator;
            this.dirtyChildren = dirtyChildren;
            this.callback = callback;
        }

        /**
         * On success, either continues with the next file or, after the last file, starts on the
         * children; on failure no further file or child is saved and only the error is reported.
         */
        @Override
        public void done(MLException exception) {
            if (exception == null) {
                if (index + 1 < dirtyFiles.size()) {
                    saveFileChain(creator, dirtyFiles, dirtyChildren, index + 1, callback);
                } else {
                    saveChildrenChain(dirtyChildren, callback, creator);
                }
            } else if (callback != null) {
                // A failure with a null callback is dropped without any report.
                DalvoMex.restWorker.postToMain(new FileSaveErrorTask(this, exception));
            }
        }

        static class FileSaveErrorTask implements Runnable {
            final FileSaveCallback outer;
            final MLException exception;

            FileSaveErrorTask(FileSaveCallback outer, MLException exception) {
                this.outer = outer;
                this.exception = exception;
            }

            @Override
            public void run() {
                outer.callback.internalDone(null, exception);
            }
        }
    }

    static final class SaveTreeTask implements Runnable {
        final Object object;
        final SaveCallback callback;

        SaveTreeTask(Object object, SaveCallback callback) {
            this.object = object;
            this.callback = callback;
        }

        @Override
        public void run() {
            // New lists for each run, filled by collectDirtyChildren; the same list instances are
            // then passed along by every later file and batch step.
            final List<MLObject> dirtyChildren = new ArrayList<MLObject>();
            final List<MLFile> dirtyFiles = new ArrayList<MLFile>();
            MLObject.collectDirtyChildren(object, dirtyChildren, dirtyFiles);

            // This saver never reads outer. It always calls ObjectRequests.saveObject.
            ObjectSaver objectSaver = new ObjectSaverCreator(this);

            // Files go first, so children are saved only after every upload has succeeded.
            if (dirtyFiles.isEmpty()) {
                saveChildrenChain(dirtyChildren, callback, objectSaver);
            } else {
                saveFileChain(objectSaver, dirtyFiles, dirtyChildren, 0, callback);
            }
        }

        static class ObjectSaverCreator implements ObjectSaver {
            final SaveTreeTask outer;

            ObjectSaverCreator(SaveTreeTask outer) {
                this.outer = outer;
            }

            @Override
            public ApiTask save(MLObject object, SaveCallback callback) {
                return ObjectRequests.saveObject(object, callback);
            }
        }
    }

    /**
     * Same flow as SaveTreeTask, except that the saver comes from the caller of saveObject and is
     * used for any single-object save in the chain.
     */
    static final class SaveObjectTask implements Runnable {

        final MLObject object;
        final SaveCallback callback;
        final ObjectSaver creator;

        SaveObjectTask(MLObject object, SaveCallback callback, ObjectSaver creator) {
            this.object = object;
            this.callback = callback;
            this.creator = creator;
        }

        @Override
        public void run() {
            final List<MLObject> dirtyChildren = new ArrayList<MLObject>();
            final List<MLFile> dirtyFiles = new ArrayList<MLFile>();
            MLObject.collectDirtyChildren(object, dirtyChildren, dirtyFiles);
            if (dirtyFiles.isEmpty()) {
                saveChildrenChain(dirtyChildren, callback, creator);
            } else {
                saveFileChain(creator, dirtyFiles, dirtyChildren, 0, callback);
            }
        }
    }

    /**
     * Reports the end of a save chain on the main thread; error is null on success, and the result
     * argument to internalDone is always null.
     */
    static final class SaveDoneTask implements Runnable {
        final SaveCallback callback;
        final MLException error;

        SaveDoneTask(SaveCallback callback, MLException error) {
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void run() {
            callback.internalDone(null, error);
        }
    }

    /**
     * next is the remainder that saveChildrenChain computed for this batch; it is saved only after
     * this batch succeeds.
     */
    static final class SaveBatchCallback extends SaveCallback {
        final List next;
        final SaveCallback callback;
        final ObjectSaver creator;

        SaveBatchCallback(List next, SaveCallback callback, ObjectSaver creator) {
            this.next = next;
            this.callback = callback;
            this.creator = creator;
        }

        @Override
        public void done(MLException exception) {
            if (exception == null) {
                saveChildrenChain(next, callback, creator);
            } else if (callback != null) {
                DalvoMex.restWorker.postToMain(new SaveBatchErrorTask(this, exception));
            }
        }

        static class SaveBatchErrorTask implements Runnable {
            final SaveBatchCallback outer;
            final MLException exception;

            SaveBatchErrorTask(SaveBatchCallback outer, MLException exception) {
                this.outer = outer;
                this.exception = exception;
            }

            @Override
            public void run() {
                outer.callback.internalDone(null, exception);
            }
        }
    }

    /**
     * Single-object fetch: no class or id checks are made here, unlike in FetchAllTask.
     */
    static final class FetchObjectTask implements Runnable {
        final MLObject object;
        final GetCallback callback;

        FetchObjectTask(MLObject object, GetCallback callback) {
            this.object = object;
            this.callback = callback;
        }

        @Override
        public void run() {
            ObjectRequests.fetchObject(object, callback).notifyDone();
        }
    }

    static final class DeleteObjectTask implements Runnable {
        final MLObject object;
        final DeleteCallback callback;

        DeleteObjectTask(MLObject object, DeleteCallback callback) {
            this.object = object;
            this.callback = callback;
        }

        @Override
        public void run() {
            ObjectRequests.deleteObject(object, callback).notifyDone();
        }
    }

    static final class FetchAllTask implements Runnable {
        final List objects;
        final FindCallback callback;

        FetchAllTask(List objects, FindCallback callback) {
            this.objects = objects;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Checks the list against null before any element is read.
            Validator.assertNotNull(this.objects, "Objects", false);
            String className = null;
            List<String> objectIds = new ArrayList<String>();
            for (MLObject obj : (List<MLObject>) this.objects) {
                // Objects that already have data are neither checked nor fetched; only the rest
                // must share one class, because a single query covers one class. Mixed classes
                // throw IllegalArgumentException on the worker thread, and the callback is then
                // never called.
                if (!obj.isDataAvailable()) {
                    if (className != null && !className.equals(obj.getClassName())) {
                        throw new IllegalArgumentException("All objects should have the same class");
                    }
                    className = obj.getClassName();
                    String objectId = obj.getObjectId();
                    // An object without an id cannot be matched by the query, so it is skipped,
                    // though it still sets className.
                    if (objectId != null) {
                        objectIds.add(objectId);
                    }
                }
            }
            // Covers an empty list, a list whose objects all have data, and one whose unfetched
            // objects all lack ids; in each case the callback receives the caller's own list
            // unchanged.
            if (objectIds.isEmpty()) {
                if (callback != null) {
                    DalvoMex.restWorker.postToMain(new FetchAllEmptyTask(this));
                }
                return;
            }
            // A single query matches every collected id through whereContainedIn on objectId;
            // FetchAllCallback handles the results.
            MLQuery<?> query = MLQuery.getQuery(className);
            query.whereContainedIn("objectId", objectIds);
            MLQueryManager.findAllInBackground(query, new FetchAllCallback(this));
        }

        static class FetchAllEmptyTask implements Runnable {
            final FetchAllTask outer;

            FetchAllEmptyTask(FetchAllTask outer) {
                this.outer = outer;
            }

            @Override
            public void run() {
                this.outer.callback.internalDone(outer.objects, null);
            }
        }

        static class FetchAllCallback extends FindCallback {
            final FetchAllTask task;

            FetchAllCallback(FetchAllTask task) {
                this.task = task;
            }

            @Override
            public void done(List list, MLException exception) {
                if (exception == null) {
                    // Keyed by objectId so that each unfetched object finds its fresh copy in one
                    // lookup; if an id appears twice in the results, the last one wins.
                    Map<String, MLObject> mapObjectIDToObject = new HashMap();
                    for (MLObject obj : (List<MLObject>) list) {
                        mapObjectIDToObject.put(obj.getObjectId(), obj);
                    }
                    // Only objects that lacked data are updated, in place, so the caller's list
                    // gains the data. An id missing from the results throws RuntimeException on
                    // the thread delivering done, and the callback then hears nothing.
                    for (MLObject obj : (List<MLObject>) task.objects) {
                        if (!obj.isDataAvailable()) {
                            MLObject newObj = mapObjectIDToObject.get(obj.getObjectId());
                            if (newObj == null) {
                                throw new RuntimeException("Object id " + obj.getObjectId() + " does not exist");
                            }
                            obj.mergeFrom(newObj);
                            obj.setDataAvailable(true);
                        }
                    }
                    // After merging, the callback receives the query's result list rather than the
                    // caller's list.
                    if (task.callback != null) {
                        DalvoMex.restWorker.postToMain(new FetchAllDoneTask(this, list, exception));
                        return;
                    }
                    return;
                }
                // On error, the exception is posted to the callback if there is one.
                if (task.callback != null) {
                    DalvoMex.restWorker.postToMain(new FetchAllSuccessTask(this, list, exception));
                }
            }

            /**
             * Posted from the error branch of done; its run is identical to that of
             * FetchAllDoneTask.
             */
            static class FetchAllSuccessTask implements Runnable {
                final FetchAllCallback outer;
                final List list;
                final MLException exception;

                FetchAllSuccessTask(FetchAllCallback outer, List list, MLException exception) {
                    this.outer = outer;
                    this.list = list;
                    this.exception = exception;
                }

                @Override
                public void run() {
                    outer.task.callback.internalDone(list, exception);
                }
            }

            static class FetchAllDoneTask implements Runnable {
                final FetchAllCallback outer;
                final List list;
                final MLException exception;

                FetchAllDoneTask(FetchAllCallback outer, List list, MLException exception) {
                    this.outer = outer;
                    this.list = list;
                    this.exception = exception;
                }

                @Override
                public void run() {
                    outer.task.callback.internalDone(list, exception);
                }
            }
        }
    }

    static final class DeleteAllTask implements Runnable {
        final List objects;
        final DeleteCallback callback;

        DeleteAllTask(List objects, DeleteCallback callback) {
            this.objects = objects;
            this.callback = callback;
        }

        @Override
        public void run() {
            // All objects go to ObjectRequests.deleteBatch together, and the callback is passed
            // unchanged.
            ObjectRequests.deleteBatch(objects, callback).notifyDone();
        }
    }
}
