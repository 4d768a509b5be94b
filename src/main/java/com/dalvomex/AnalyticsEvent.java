/*
 * Stores each analytics record as its own file in a disk cache and uploads the queued files in
 * batches. The static helpers, and GameAnalyticsEvent through cacheRecord, wrap a record under its
 * kind and write it to the shared cache. When onEvent runs, it reads the oldest files, groups
 * their records by kind into one JSON object and posts it. The callback then decides whether those
 * same files are deleted or left for the next onEvent.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.internal.EventListener;
import com.dalvomex.sdk.ApiTask;
import com.dalvomex.sdk.DiskCache;
import com.dalvomex.sdk.JsonPostRequests;
import com.dalvomex.sdk.TaskRunner;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues analytics records on disk and uploads them to the analytics server whenever the
 * dispatcher starts. One upload carries up to 50 records, grouped by kind:
 * {"sessions": [...], "pages": [...], "events": [...], ...}.
 */
public class AnalyticsEvent implements EventListener {

    /**
     * One cache serves every kind of record, so the records a batch takes are picked by file
     * order, not by kind.
     */
    static DiskCache cache = new DiskCache(DalvoMex.getInternalFile("AnalyticsCache"), 2097152, 500);

    public static void addPageEvent(JSONObject event) {
        cacheRecord("pages", event);
    }

    public static void addSessionEvent(JSONObject event) {
        cacheRecord("sessions", event);
    }

    public static void logNewUser(JSONObject params) {
        cacheRecord("users", params);
    }

    public static void logTimeLineEvent(JSONObject event) {
        cacheRecord("timelines", event);
    }

    public static void logCustomEvent(JSONObject event) {
        cacheRecord("events", event);
    }

    /**
     * The record is wrapped under its kind so that onEvent can regroup it. For example, kind
     * "pages" with {"a":1} is stored as {"pages":{"a":1}}. If encoding fails, the exception is
     * thrown before anything is written.
     */
    static void cacheRecord(String kind, JSONObject record) {
        IMLCache.Entry entry = IMLCache.Entry.createEntry(kind, "2.0");
        try {
            entry.data = new JSONObject().put(kind, record).toString();
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(kind, e);
        }
        cache.write(entry);
    }

    /**
     * The batch is dropped on an error code other than CONNECTION_FAILED, and kept otherwise.
     */
    @Override
    public void onEvent(Object data) {
        // The list is final because the callback removes exactly these files after the upload,
        // even if newer records were queued in the meantime.
        final List<File> files = cache.listFirstFiles(50);
        if (files == null || files.isEmpty()) {
            return;
        }
        JSONObject envelope = new JSONObject();
        try {
            for (File file : files) {
                // A file that cannot be read is skipped here, but it stays in files, so it is
                // removed together with the batch when the batch is removed.
                JSONObject record = FileHandles.absolute(file).tryReadJSONObject();
                if (record == null) {
                    continue;
                }
                // Records of the same kind end up in one array. For example, two "pages" files and
                // one "events" file give {"pages":[r1,r2],"events":[r3]}.
                for (Iterator<String> kinds = record.keys(); kinds.hasNext(); ) {
                    String kind = kinds.next();
                    JSONArray records = envelope.optJSONArray(kind);
                    if (records == null) {
                        envelope.put(kind, records = new JSONArray());
                    }
                    records.put(record.get(kind));
                }
            }
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }
        ApiTask task = JsonPostRequests.postJson(envelope);
        task.setHandler(null);
        TaskRunner runner = new TaskRunner(new MLCallback<JSONObject>() {
            @Override
            public void internalDone(JSONObject result, MLException e) {
                // The files are deleted on success, or when the error code is positive and is not
                // CONNECTION_FAILED. Otherwise they stay cached and are sent again the next time
                // onEvent runs.
                if (e == null || e.getCode() > 0 && e.getCode() != MLException.CONNECTION_FAILED) {
                    cache.removeFiles(files);
                }
                if (e != null) {
                    MLLog.d("ML[AnalyticsEvent]", "Unable to send analytics information.\n" + e.getMessage());
                }
            }
        });
        runner.setTask(task);
        runner.execute();
    }
}
