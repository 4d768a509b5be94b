/*
 * logCustomEvent writes each event as a "track" entry into a disk cache that both methods share.
 * onEvent reads files from that cache, puts them in one JSON array and posts it through a
 * TaskRunner. On the reply, the sent files are removed from the cache or kept for the next
 * onEvent.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.internal.EventListener;
import com.dalvomex.sdk.ApiTask;
import com.dalvomex.sdk.ArrayRequests;
import com.dalvomex.sdk.DiskCache;
import com.dalvomex.sdk.TaskRunner;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queues "track" events on disk and uploads them, up to 50 as one array, whenever the dispatcher
 * stops.
 */
public class TrackEventQueue implements EventListener {

    static DiskCache cache = new DiskCache(DalvoMex.getInternalFile("TrackCache"), 2097152, 500);

    public static void logCustomEvent(JSONObject event) {
        IMLCache.Entry entry = IMLCache.Entry.createEntry("track", "2.0");
        entry.data = event.toString();
        cache.write(entry);
    }

    /**
     * As in AnalyticsEvent, an error code other than CONNECTION_FAILED drops the batch.
     */
    @Override
    public void onEvent(Object data) {
        // Returns without a request when no file is queued.
        final List<File> files = cache.listFirstFiles(50);
        if (files == null || files.isEmpty()) {
            return;
        }
        JSONArray events = new JSONArray();
        for (File file : files) {
            // A file that yields no JSON object is left out of the array but stays in files, so it
            // is removed along with the batch.
            JSONObject event = FileHandles.absolute(file).tryReadJSONObject();
            if (event != null) {
                events.put(event);
            }
        }
        ApiTask task = ArrayRequests.postArray(events);
        task.setHandler(null);
        TaskRunner runner = new TaskRunner(new MLCallback<JSONObject>() {
            @Override
            public void internalDone(JSONObject result, MLException e) {
                // The files are kept only when the error code is zero or below, or
                // CONNECTION_FAILED. For example, a code of 400 removes them, but
                // CONNECTION_FAILED leaves them for the next try.
                if (e == null || e.getCode() > 0 && e.getCode() != MLException.CONNECTION_FAILED) {
                    cache.removeFiles(files);
                }
                if (e != null) {
                    MLLog.d("ML[AnalyticsEvent2]", "Unable to send track events.\n" + e.getMessage());
                }
            }
        });
        // The task must be set before execute.
        runner.setTask(task);
        runner.execute();
    }
}
