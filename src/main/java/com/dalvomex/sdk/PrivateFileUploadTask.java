/*
 * Uploads a private file's local contents with an HTTP PUT to the request's URL plus a hash
 * parameter, on a shared pool of three threads, and applies the server's JSON reply to the file.
 * The constructor registers the task with MLPrivateFileManager and hands the key to the file;
 * every path through performRequest unregisters it again. process runs performRequest on the pool
 * and passes any error to the callback unless prepare has set the cancelled flag by then, while
 * progress goes to the main thread.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.MLPrivateFileManager;
import com.dalvomex.ProgressCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.utils.Md5;
import com.dalvomex.utils.Source;
import com.dalvomex.utils.SourceHandle;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

class PrivateFileUploadTask extends RestTask {

    private HttpURLConnection connection;

    /**
     * Set by prepare; checked before the upload, at every progress report, and before the
     * callback.
     */
    private boolean cancelled;

    private MLPrivateFile privateFile;

    private int timeout;

    /**
     * Shared by all instances, so at most three uploads run at once; further tasks wait in the
     * pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    String fileKey;

    MLCallback callback;

    ProgressCallback progressCallback;

    PrivateFileUploadTask(MLPrivateFile privateFile, int timeout, MLCallback callback, ProgressCallback progressCallback) {
        super();
        this.privateFile = privateFile;
        this.timeout = timeout;
        this.callback = callback;
        this.progressCallback = progressCallback;
        fileKey = MLPrivateFileManager.registerTask(this);
        this.privateFile.cancelAndSetTaskId(fileKey);
    }

    final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the error to report, or null when the upload succeeded or was skipped because the
     * task was already cancelled.
     */
    final MLException performRequest() {
        InputStream in = null;
        if (!isCancelled()) {
            try {
                int effectiveTimeout;
                // A timeout of zero or less falls back to 150000, applied to both the connect and
                // the read timeout.
                if (timeout > 0) {
                    effectiveTimeout = timeout;
                } else {
                    effectiveTimeout = 150000;
                }
                String upprotokn = request.getRequest().getUrl().toString();
                String hash;
                // A hash the file already knows is reused; otherwise the MD5 of the local file is
                // computed by reading it once.
                if (!TextUtils.isEmpty(privateFile.getHash())) {
                    hash = privateFile.getHash();
                } else {
                    in = new FileInputStream(privateFile.getLocalPath());
                    hash = Md5.encode(in);
                }
                // The hash is appended with "&", so the request URL is expected to carry a query
                // already.
                upprotokn += "&hash=" + hash;
                in = new FileInputStream(privateFile.getLocalPath());

                byte[] body = Source.fromURL(upprotokn).method("PUT").readTimeout(effectiveTimeout).connectTimeout(effectiveTimeout)
                        .headers(request.getRequest().getHeaders()).contentType(privateFile.getMimeType())
                        .upload(in, new SourceHandle.ProgressCallback() {
                            @Override
                            public boolean onProgress(final int progress) {
                                // A cancelled task unregisters here and answers false to the
                                // upload; otherwise progress is reported and true is returned.
                                if (isCancelled()) {
                                    MLPrivateFileManager.unregisterTask(fileKey);
                                    return false;
                                } else {
                                    if (progressCallback != null) {
                                        // The callback runs on the main thread, so progress is
                                        // captured as a final parameter for the posted Runnable.
                                        DalvoMex.restWorker.postToMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressCallback.internalDone(progress, null);
                                            }
                                        });
                                    }
                                    return true;
                                }
                            }
                        });
                if (body != null) {

                    JSONObject resp = new JSONObject(new String(body));
                    resp = request.parseResponse(resp);
                    privateFile.applyJson(resp);
                } else {
                    // Thrown inside the try so the MLException catch below returns it as the
                    // result.
                    throw new MLServerException("Response is empty.");
                }
            } catch (SocketTimeoutException e1) {
                // Caught before IOException, its superclass, so timeouts get their own error.
                return MLExceptionHandler.timeoutError();
            } catch (IOException e2) {
                return new MLServerException(e2);

            } catch (JSONException e3) {
                return new MLServerException(e3);
            } catch (MLException e) {
                return e;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {

                    }
                }
                if (connection != null) {
                    connection.disconnect();

                }
                MLPrivateFileManager.unregisterTask(fileKey);
            }
        } else {
            MLPrivateFileManager.unregisterTask(fileKey);
        }
        return null;
    }

    @Override
    public void prepare() {
        // Marks the task cancelled: a pending run skips the upload, a running one unregisters at
        // its next progress report, and neither calls the callback.
        cancelled = true;
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    @Override
    public void process() {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                MLException error = performRequest();
                // A cancelled task reports nothing, not even its error.
                if (!isCancelled()) {
                    notifyDone(callback, null, error);
                }
            }
        });
    }

}
