/*
 * Downloads a private file to local storage over HttpURLConnection, reporting progress and the
 * final absolute path. process hands the task to DownloadRunnable on a pool shared by all
 * instances; DownloadRunnable calls downloadToFile and delivers the outcome. The constructor
 * registers the task with MLPrivateFileManager and passes the token to the file through
 * cancelAndSetTaskId, and downloadToFile unregisters it on exit. prepare sets the cancelled flag
 * and drops the connection, and downloadToFile checks the flag between reads and returns null once
 * it is set.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.MLCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.MLPrivateFileManager;
import com.dalvomex.DalvoMex;
import com.dalvomex.ProgressCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PrivateFileDownloadTask extends RestTask {

    /**
     * Shared across instances, so at most three private downloads run at once and the rest wait in
     * the queue.
     */
    private static final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);


    MLPrivateFile file;
    private String localDir;

    ProgressCallback progressCallback;
    MLCallback<String> callback;

    private String fileToken;
    private String targetPath;

    private boolean cancelled;

    /**
     * Kept as a field so prepare can disconnect a download that is still running.
     */
    private HttpURLConnection connection;

    PrivateFileDownloadTask(MLPrivateFile file, String localDir, String targetPath,
                                   MLCallback<String> callback, ProgressCallback progressCallback) {
        this.file = file;
        this.localDir = localDir;
        this.callback = callback;
        this.progressCallback = progressCallback;
        this.fileToken = MLPrivateFileManager.registerTask(this);
        this.file.cancelAndSetTaskId(fileToken);

        this.targetPath = targetPath;
    }

    final boolean isCancelled() {
        return cancelled;
    }

    final String downloadToFile() throws MLException {

        OutputStream outputStream = null;
        // A task cancelled before it starts returns null without opening a connection.
        if (isCancelled()) {
            MLPrivateFileManager.unregisterTask(fileToken);
            return null;
        }
        try {
            // The URL comes from this task's request, and each header from that request is copied
            // onto the connection.
            java.net.URL url = new java.net.URL(request.getRequest().getUrl().toString());
            connection = (HttpURLConnection) url.openConnection();
            // HttpURLConnection timeouts are in milliseconds, so connect and read each get 150,000
            // ms.
            connection.setConnectTimeout(50_000 * 3);
            connection.setReadTimeout(50_000 * 3);

            for (Map.Entry<String, String> entry : request.getRequest().getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // getResponseCode sends the request and reads the status. getErrorStream returns a
            // stream only for an error response with a body; that body is read in full and thrown
            // as an API error carrying the status code.
            connection.getResponseCode();
            InputStream errorStream = connection.getErrorStream();
            if (errorStream != null) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                while (true) {
                    int readSize = errorStream.read(buffer);
                    if (readSize <= 0) {
                        break;
                    }
                    // If the task is cancelled while the error body is being read, the method
                    // returns null instead of throwing.
                    if (isCancelled()) {
                        MLPrivateFileManager.unregisterTask(fileToken);
                        return null;
                    }
                    sb.write(buffer, 0, readSize);
                }
                if (!isCancelled()) {
                    MLServerException httpError = MLExceptionHandler.apiError(new String(sb.toByteArray()));
                    httpError.setHttpStatusCode(connection.getResponseCode());
                    throw httpError;
                } else {
                    MLPrivateFileManager.unregisterTask(fileToken);
                    return null;
                }
            }

            InputStream in = connection.getInputStream();
            // 在此获取正确的targetDir
            File outFile;
            // An explicit targetPath is used as is. Otherwise the remote path is resolved under
            // localDir or the private-file root, and missing parent directories are created.
            if (targetPath != null) {
                outFile = new File(targetPath);
            } else {
                File rootFolder = localDir == null ? MLPrivateFile.getFileHandle().getFile() : new File(localDir);
                // resolveInside rejects a remote path such as ../x that escapes rootFolder by
                // throwing an IOException, which surfaces as MLServerException.
                outFile = resolveInside(rootFolder, file.getRemotePath());
                File outFileParent = outFile.getParentFile();
                if (!outFileParent.exists()) {
                    outFileParent.mkdirs();
                }
            }

            // 判断文件大小
            int total = connection.getHeaderFieldInt("Content-Length", 0);
            // An existing file at outFile is truncated and overwritten. The Content-Length read
            // above defaults to 0 when the header is absent, and 0 turns progress reporting off
            // below.
            outputStream = new FileOutputStream(outFile);
            byte[] bytes = new byte[4 * 1024 + 2];
            long readSize = 0;
            while (true) {
                int read = in.read(bytes);
                if (read <= 0) {
                    break;
                }
                // On cancellation the partial file stays as written, and the output stream is
                // closed in finally.
                if (isCancelled()) {
                    in.close();
                    return null;
                }
                readSize += read;
                if (total > 0 && progressCallback != null) {
                    // Computes the truncated percentage of Content-Length read so far; for
                    // example, 2048 of 8192 bytes gives 25. A notifier is posted for every chunk,
                    // so the same value can repeat.
                    float common = (float) readSize * 100 / (float) total;
                    int currentProgress = (int) common;
                    DalvoMex.restWorker.postToMain(new PrivateFileProgressNotifier(this, currentProgress));
                }

                outputStream.write(bytes, 0, read);
            }

            // Content-Type is copied to the file only when the server sent a non-empty one.
            String contentType = connection.getHeaderField("Content-Type");
            if (!TextUtils.isEmpty(contentType)) {
                file.setContentType(contentType);
            }

            return outFile.getAbsolutePath();
        } catch (SocketTimeoutException e) {
            throw MLExceptionHandler.timeoutError();
        } catch (IOException e) {
            throw new MLServerException(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every exit from the try, including the cancellation returns inside it, so
            // the token is released on each of those paths.
            MLPrivateFileManager.unregisterTask(fileToken);
        }
    }

    /**
     * Resolves child under base and compares canonical paths, so .. segments and symbolic links
     * are taken into account. A separator is appended to the base before the prefix test so that a
     * sibling like /data/files2 is not accepted as inside /data/files.
     */
    private static File resolveInside(File base, String child) throws IOException {
        File resolved = new File(base, child);
        String basePath = base.getCanonicalPath();
        String resolvedPath = resolved.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!resolvedPath.startsWith(prefix)) {
            throw new IOException("Invalid remote path: " + child);
        }
        return resolved;
    }

    @Override
    public void prepare() {
        // Setting cancelled first makes the read loop stop at its next check; clearing the field
        // after disconnecting lets finally skip a second disconnect.
        cancelled = true;
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    @Override
    public void process() {
        downloadExecutor.execute(new DownloadRunnable(this));
    }
}
