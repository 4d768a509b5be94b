/*
 * Downloads a public file's bytes, preferring a non-empty local copy and otherwise fetching the
 * URL on a shared pool. process reads the cache or persistent file and posts the bytes to the main
 * thread; if neither has data, it hands the task to UrlDownloadRunnable, which calls logResponse
 * and delivers the result. The constructor registers the task with MLFileManager and stores the
 * returned token on the file, and logResponse unregisters it when it ends. The cancelled flag, set
 * by prepare, makes logResponse return null and suppresses delivery.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLFile;
import com.dalvomex.MLFileManager;
import com.dalvomex.DalvoMex;
import com.dalvomex.ProgressCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.utils.Source;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class FileDownloadTask extends RestTask {

    /**
     * Shared by all FileDownloadTask instances, so at most three URL downloads run at once and any
     * further ones wait in the queue.
     */
    private static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);

    MLFile mlFile;
    ProgressCallback progressCallback;
    MLCallback<byte[]> callback;

    private String fileToken;

    private boolean cancelled;

    FileDownloadTask(MLFile mlFile, MLCallback<byte[]> callback, ProgressCallback progressCallback) {
        this.mlFile = mlFile;
        this.callback = callback;
        this.progressCallback = progressCallback;
        this.fileToken = MLFileManager.register(this);
        this.mlFile.setRequestId(fileToken);
    }

    byte[] logResponse(String url) throws MLException {

        if (isCancelled()) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                url = "http://" + url;
            }

            // persistentFile comes from getCacheFile and cacheFile from getPersistentFile; both
            // receive the same bytes, so either can serve readCachedBytes later.
            File persistentFile = mlFile.getCacheFile().getFile();

            File cacheFile = mlFile.getPersistentFile().getFile();

            FileOutputStream persistentFos = new FileOutputStream(persistentFile);
            FileOutputStream cacheFos = null;
            try {
                cacheFos = new FileOutputStream(cacheFile);

                // The transfer writes each chunk to memory and to both files; the in-memory copy
                // is the return value.
                List<OutputStream> outputStreams = Arrays.<OutputStream>asList(
                        byteArrayOutputStream, persistentFos, cacheFos);

                Source.fromURL(url).connectTimeout(50_000 * 3).readTimeout(50_000 * 3)
                        .transferTo(outputStreams, new DownloadProgressListener(this));
            } finally {
                // The nested finally closes the second stream even if closing the first one
                // throws.
                try {
                    persistentFos.close();
                } finally {
                    if (cacheFos != null) {
                        cacheFos.close();
                    }
                }
            }

        } catch (IOException e) {
            throw new MLServerException(e);
        } finally {
            // Runs on success and failure alike, releasing the token registered in the
            // constructor.
            MLFileManager.unregister(fileToken);
        }
        return byteArrayOutputStream.toByteArray();
    }

    final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void prepare() {
        // Sets cancelled, which makes logResponse return null before opening any connection and
        // makes UrlDownloadRunnable skip delivery.
        cancelled = true;
    }

    private byte[] readCachedBytes() {
        byte[] b = this.mlFile.getCacheFile().tryReadBytes();
        // An empty file counts as missing, so the persistent copy is tried next, and after that
        // the network.
        if (b != null && b.length > 0) {
            return b;
        } else {
            b = this.mlFile.getPersistentFile().tryReadBytes();
            if (b != null && b.length > 0) {
                return b;
            } else {
                return null;
            }
        }
    }

    @Override
    public void process() {
        byte[] bytes = this.readCachedBytes();
        if (bytes != null) {
            DalvoMex.restWorker.postToMain(new CachedBytesNotifier(this, bytes));
        } else {
            downloadExecutor.execute(new UrlDownloadRunnable(this));
        }
    }
}
