/*
 * Keeps marketing payloads on disk and uploads them when analytics starts. cacheMarketing wraps a
 * JSON object in a cache entry and writes it to a disk cache under the internal directory. The
 * static initializer creates that cache and registers one listener with DalvoMex.analytics. Its
 * onEvent reads a batch of cached files, sends each through the marketing stats API, and deletes a
 * file on success, on most server errors, or when it cannot be parsed.
 */
package com.dalvomex;

import android.os.Handler;
import android.text.TextUtils;

import com.dalvomex.exception.MLException;
import com.dalvomex.internal.EventListener;
import com.dalvomex.sdk.DiskCache;
import com.dalvomex.sdk.MarketingApi;
import com.dalvomex.sdk.ApiTask;
import com.dalvomex.sdk.TaskRunner;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingEvent implements EventListener {
    static DiskCache cache;

    private MarketingEvent() {
    }

    static {
        // This runs on first use of the class and goes through DalvoMex.getInternalFile, which
        // throws while DalvoMex has no context. DalvoMex.initialize must therefore run before this
        // class is touched.
        FileHandle cacheDirectory = DalvoMex.getInternalFile("MarketingCache");
        cache = new DiskCache(cacheDirectory, 2 * 1024 * 1024, 500);
        MarketingEvent event = new MarketingEvent();
        DalvoMex.analytics.addStartListener(event);
    }

    /**
     * Returns the file the cache wrote for this entry.
     */
    private static File cacheEvent(String event, JSONObject data) {
        IMLCache.Entry entry = buildEntry(event, data);
        return cache.write(entry);
    }

    /**
     * Returns null for a null or missing file, empty content, or text that is not a JSON object; a
     * parse error is only logged.
     */
    private static JSONObject loadEvent(File file) {
        if (file != null && file.exists()) {
            MLLog.d("ML[MarketingEvent]", "[Load]" + file.getName());
            String content = FileHandles.absolute(file).tryReadString();
            if (!TextUtils.isEmpty(content)) {
                try {
                    return new JSONObject(content);
                } catch (JSONException e) {
                    MLLog.e("ML[MarketingEvent]", "Unable to encode content.\n" + e.getMessage());
                }
            }
        }
        return null;
    }

    public static void cacheMarketing(JSONObject data) {
        cacheEvent("marketing", data);
    }

    /**
     * The entry carries the event name, the string 2.0 and the payload as JSON text.
     */
    static private IMLCache.Entry buildEntry(String eventName, JSONObject eventData) {
        IMLCache.Entry entry = IMLCache.Entry.createEntry(eventName, "2.0");
        entry.data = eventData.toString();
        return entry;
    }

    @Override
    public void onEvent(Object data) {
        // Each start handles at most the 50 files listFirstFiles returns; the rest wait for later
        // starts.
        final List<File> list = cache.listFirstFiles(50);
        if (list == null || list.isEmpty()) {
            return;
        }

        for (File file : list) {
            // A null or missing file ends the whole pass instead of moving on to the next file.
            if (file == null || !file.exists()) {
                return;
            }
            JSONObject json = loadEvent(file);
            if (json != null) {
                ApiTask task = MarketingApi.sendStat(json);
                // The task gets a null handler, and the callback decides whether the file is
                // deleted.
                task.setHandler((Handler) null);
                TaskRunner runner = new TaskRunner(new MLCallback<JSONObject>() {
                    @Override
                    public void internalDone(JSONObject jsonObject, MLException e) {
                        if (e != null) {
                            MLLog.d("ML[MarketingEvent]", "Unable to send marketing analytics information.\n" + e.getMessage());
                            // A positive error code other than CONNECTION_FAILED drops the file.
                            // CONNECTION_FAILED and non-positive codes keep it for a later start.
                            if (e.getCode() > 0 && e.getCode() != MLException.CONNECTION_FAILED) {
                                MLLog.d("ML[MarketingEvent]", "Unable to send analytics information because 400.");
                                cache.removeFiles(Collections.singletonList(file));
                            }
                        } else {
                            MLLog.d("ML[MarketingEvent]", "Complete sending marketing analytics information.");
                            cache.removeFiles(Collections.singletonList(file));
                        }
                    }
                });

                runner.setTask(task);
                runner.execute();
            } else {
                // Files that are empty or cannot be parsed are deleted at once, since reading them
                // again would give the same result.
                cache.removeFiles(Collections.singletonList(file));
            }
        }
    }
}
