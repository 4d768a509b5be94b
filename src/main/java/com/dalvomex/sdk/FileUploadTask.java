/*
 * Uploads an MLFile's bytes with an HTTP PUT on a small shared thread pool and tracks the upload
 * in MLFileManager under an id that is also stored on the file. process only queues an
 * UploadRunnable, which calls upload and then notifies the callback, while UploadProgressListener
 * relays progress. The cancelled flag, set by prepare, is read in all three places: it skips the
 * upload, makes progress return false, and suppresses the final notification.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLFile;
import com.dalvomex.MLFileManager;
import com.dalvomex.ProgressCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.utils.HttpHandle;
import com.dalvomex.utils.Source;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor registers with MLFileManager and stamps the returned id on the file; every path
 * through upload unregisters it.
 */
class FileUploadTask extends RestTask {
    private MLFile file;
    private int timeout;
    private boolean cancelled;
    String taskId;
    MLCallback callback;
    ProgressCallback progressCallback;

    FileUploadTask(MLFile file, int timeout, MLCallback callback, ProgressCallback progressCallback) {
        this.file = file;
        this.timeout = timeout;
        this.callback = callback;
        this.progressCallback = progressCallback;
        // The id must be obtained before it is stamped on the file, so these two lines stay in
        // this order.
        this.taskId = MLFileManager.register(this);
        this.file.setRequestId(taskId);
    }

    /**
     * One pool of three threads serves every FileUploadTask, so a fourth concurrent upload waits
     * in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    final boolean isCancelled() {
        return cancelled;
    }

    final MLException upload() {
        MLException e = null;
        if (this.isCancelled()) {
            MLFileManager.unregister(taskId);
        } else {
            try {
                String mime = file.resolveMimeType();

                // A timeout of zero or below falls back to 150000, and the result is used for both
                // the connect and the read timeout: timeout 0 gives 150000, and timeout 30000
                // stays 30000.
                int time = this.timeout <= 0 ? 150000 : timeout;
                HttpHandle source = Source.fromURL(request.getRequest().getUrl().toString());
                byte[] bytes = source.method("PUT").headers(request.getRequest().getHeaders()).contentType(mime).connectTimeout(time).readTimeout(time).upload(new ByteArrayInputStream(file.getData()), new UploadProgressListener(this));
                if (bytes == null) {
                    throw new MLServerException("The response is empty.");
                }
                JSONObject resultJson = new JSONObject(new String(bytes));
                request.parseResponse(resultJson);
                file.loadFromJson(resultJson);
            } catch (JSONException e2) {
                e = new MLServerException(e2);
            } catch (SocketTimeoutException e3) {
                e = MLExceptionHandler.timeoutError();
            } catch (IOException e4) {
                e = new MLServerException(e4);
            } catch (MLException e5) {
                e = e5;
            } finally {
                MLFileManager.unregister(taskId);
            }
        }
        // Null means success. A failure is returned, not thrown, for UploadRunnable to pass to the
        // callback.
        return e;
    }

    @Override
    public void prepare() {
        // prepare only sets the cancelled flag; a running upload sees it at its next progress
        // report.
        this.cancelled = true;
    }

    @Override
    public void process() {
        executor.execute(new UploadRunnable(this));
    }
}
