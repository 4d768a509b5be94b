/*
 * Keeps payment records on disk and uploads them in batches. cachePayment wraps a JSON object in a
 * PaymentDTO cache entry with version "2.0" and writes it to a disk cache. On each analytics start
 * event, onEvent reads up to 50 of the first cached files, builds a JSON array from them and sends
 * it with a payment request on a TaskRunner. The files are removed after a successful send or a
 * failure that should not be retried.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.internal.EventListener;
import com.dalvomex.sdk.ApiTask;
import com.dalvomex.sdk.DiskCache;
import com.dalvomex.sdk.PaymentRequests;
import com.dalvomex.sdk.TaskRunner;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentEvent implements EventListener {

    private PaymentEvent() {
    }

    static DiskCache cache;

    static {
        cache = new DiskCache(DalvoMex.getInternalFile("PaymentCache"), 2097152, 500);
        PaymentEvent e = new PaymentEvent();
        DalvoMex.analytics.addStartListener(e);
    }

    @Override
    public void onEvent(Object broadcaster) {
        final List<File> files = cache.listFirstFiles(50);
        if (files == null || files.isEmpty()) {
            return;
        }

        JSONArray array = toJsonArray(files);
        // When no file in the batch could be read, the array is empty and the files are deleted
        // without a network call.
        if (array == null || array.length() == 0) {
            cache.removeFiles(files);
            return;
        }

        ApiTask task = com.dalvomex.sdk.PaymentRequests.createPayments(array);
        task.setHandler(null);
        TaskRunner worker = new TaskRunner(new MLCallback<JSONObject>() {

            @Override
            public void internalDone(JSONObject t, MLException e) {
                if (e != null) {
                    MLLog.d("ML[PaymentEvent]", "Unable to send payment analytics information.\n" + e.getMessage());
                    // Positive error codes other than CONNECTION_FAILED discard the batch.
                    // CONNECTION_FAILED or a non-positive code keeps the files for the next event.
                    if (e.getCode() > 0 && e.getCode() != MLException.CONNECTION_FAILED) {
                        MLLog.d("ML[PaymentEvent]", "Unable to send payment analytics information because 400.");
                        cache.removeFiles(files);
                    }
                } else {
                    MLLog.d("ML[PaymentEvent]", "Complete sending payment analytics information.");
                    // Only the files read at the start of this event are removed, so entries
                    // written while the request runs wait for a later event.
                    cache.removeFiles(files);
                }
            }
        });
        worker.setTask(task);
        worker.execute();
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns one JSON object for each
     * readable file, in list order, and the array can be empty.
     */
    private static JSONArray toJsonArray(List<File> files) {
        if (files == null || files.isEmpty())
            return null;
        JSONArray array = new JSONArray();
        for (File file : files) {
            JSONObject json = FileHandles.absolute(file).tryReadJSONObject();
            // An unreadable file is skipped; it is removed together with the rest of the batch.
            if (json == null) continue;
            array.put(json);
        }
        return array;
    }

    static void cachePayment(JSONObject payDTO) {
        saveToCache("PaymentDTO", payDTO);
    }

    /**
     * Returns the file the cache wrote; cachePayment discards it.
     */
    private static File saveToCache(String type, JSONObject json) {
        IMLCache.Entry entry = createEntry(type, json);
        return cache.write(entry);
    }

    private static IMLCache.Entry createEntry(String type, JSONObject obj) {
        IMLCache.Entry entry = IMLCache.Entry.createEntry(type, "2.0");
        entry.data = obj.toString();
        return entry;
    }
}
