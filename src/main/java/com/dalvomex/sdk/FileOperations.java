/*
 * Builds the ApiTask objects for private-file operations on the cloud service. Each public method
 * checks its arguments and composes a URL under DalvoMex.cloudUrl, with paths and flags in the
 * path or the query string. It then builds an MLRequest with the default headers, plus a JSON body
 * for the batch calls, and pairs it with the RestTask that parses the reply and notifies the
 * callback. None of these methods performs I/O itself. Argument checks throw from the call itself
 * instead of reaching the callback.
 */
package com.dalvomex.sdk;

import android.net.Uri;
import android.text.TextUtils;

import com.dalvomex.BatchCopyFileCallback;
import com.dalvomex.BatchMoveFileCallback;
import com.dalvomex.DeleteCallback;
import com.dalvomex.DownloadCallback;
import com.dalvomex.GetMetaDataCallback;
import com.dalvomex.GetUsageCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.ProgressCallback;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.Validator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileOperations {

    public static ApiTask getUsageStatistics(GetUsageCallback callback) {
        // POST with no body to the statistics endpoint; UsageStatsTask interprets the reply.
        String absoluteUrl = String.format("%s/privateFiles/statistics", DalvoMex.cloudUrl);
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        RestTask task = new UsageStatsTask(callback);
        return new ApiTask(request, task);
    }

    /**
     * file, its localPath and its remotePath must be non-null or the asserts throw.
     * DirtyFileSaveTask skips sending when the file is not dirty; otherwise PrivateFileUploadTask sends
     * the data.
     */
    public static ApiTask uploadFile(MLPrivateFile file, int timeout, boolean forceOverwrite, SaveCallback callback, ProgressCallback progressCallback) {
        Validator.assertNotNull(file, "file");
        Validator.assertNotNull(file.getLocalPath(), "localPath");
        Validator.assertNotNull(file.getRemotePath(), "remotePath");

        // Uri.encode also escapes "/", so a relative path like "docs/a.txt" travels as the single
        // segment "docs%2Fa.txt". The relative path, not the asserted remotePath, is what goes
        // into the URL.
        final String remotePath = Uri.encode(file.getRelativePath());
        // The file's encoding is sent as the locale query parameter without escaping.
        String locale = file.getEncoding();

        // The flag is written as the literal text "true" or "false" in the query.
        String forcedOverwrite = forceOverwrite ? "true" : "false";

        // Example: forceOverwrite false and encoding utf-8 give
        // {cloudUrl}/privateFiles/fileop/docs%2Fa.txt?locale=utf-8&overwrite=false.
        String absoluteUrl = String.format("%s/privateFiles/fileop/%s?locale=%s&overwrite=%s", DalvoMex.cloudUrl, remotePath, locale, forcedOverwrite);
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.PUT)
                .headers(MLHeaders.getDefaultHeaders())
                .build();

        // The upload task gets the timeout and both callbacks. The same SaveCallback also goes to
        // DirtyFileSaveTask, so the wrapper can answer it directly when the file is not dirty.
        RestTask commitTask = new PrivateFileUploadTask(file, timeout, callback, progressCallback);
        return new DirtyFileSaveTask(request, commitTask, file, callback);
    }

    public static ApiTask deleteFile(MLPrivateFile file, DeleteCallback callback) {
        Validator.assertNotNull(file, "file");
        Validator.assertNotNull(file.getRemotePath(), "remotePath");

        final String remotePath = Uri.encode(file.getRelativePath());

        // Same encoded fileop path as uploadFile, but sent as DELETE with no locale or overwrite
        // parameters.
        String absoluteUrl = String.format("%s/privateFiles/fileop/%s", DalvoMex.cloudUrl, remotePath);
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.DELETE)
                .headers(MLHeaders.getDefaultHeaders())
                .build();

        RestTask deleteTask = new FileDeleteTask(file, callback);
        return new ApiTask(request, deleteTask);
    }

    public static ApiTask moveFile(MLPrivateFile src, MLPrivateFile target, boolean forceOverwrite, SaveCallback callback) {
        Validator.assertNotNull(src, "src");
        Validator.assertNotNull(src.getRemotePath(), "remotePath");
        Validator.assertNotNull(target, "target");
        Validator.assertNotNull(target.getRemotePath(), "remotePath");

        // Append this to the query: ?overwrite=true&from_path=xxxx&to_path=xxxx
        String forcedOverwrite = forceOverwrite ? "true" : "false";

        // from_path and to_path each take a file's absolute path, encoded separately, while locale
        // comes from src only; the target's encoding is not sent.
        String absoluteUrl = String.format("%s/privateFiles/move?locale=%s&overwrite=%s&from_path=%s&to_path=%s",
                DalvoMex.cloudUrl,
                src.getEncoding(),
                forcedOverwrite,
                Uri.encode(src.getAbsolutePath()),
                Uri.encode(target.getAbsolutePath()));
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .build();

        // MoveFileTask holds both files so the target can be updated from the source when the
        // server replies.
        MoveFileTask task = new MoveFileTask(src, target, callback);
        return new ApiTask(request, task);
    }

    public static ApiTask createFolder(MLPrivateFile file, SaveCallback callback) {
        Validator.assertNotNull(file, "file");
        Validator.assertNotNull(file.getRemotePath(), "remotePath");
        // A file whose type is 1 fails this check and throws before any request is built.
        Validator.assertFalse(file.getFileType() == 1, "Argument is not a directory.");

        final String remotePath = Uri.encode(file.getRelativePath());
        // The folder path rides in the URL path like the fileop calls, and the locale is the
        // folder's encoding.
        String absoluteUrl = String.format("%s/privateFiles/createFolder/%s?locale=%s", DalvoMex.cloudUrl, remotePath, file.getEncoding());
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        CreateFolderTask task = new CreateFolderTask(file, callback);
        return new ApiTask(request, task);
    }

    public static ApiTask downloadFile(MLPrivateFile file, String mode, String localPath, DownloadCallback callback,
                                       ProgressCallback progressCallback) {
        // Only the file reference is asserted; mode and localPath are passed to
        // PrivateFileDownloadTask as given.
        Validator.assertNotNull(file, "file");
        final String remotePath = Uri.encode(file.getRelativePath());


        String absoluteUrl = String.format("%s/privateFiles/fileop/%s", DalvoMex.cloudUrl, remotePath);
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.GET)
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        PrivateFileDownloadTask task = new PrivateFileDownloadTask(file, mode, localPath, callback, progressCallback);
        return new ApiTask(request, task);
    }

    /**
     * limit above 2000 throws; skip is not checked. A regular file is never listed, even when dir
     * is true.
     */
    public static ApiTask getMetaData(MLPrivateFile file, boolean dir, int limit, int skip, GetMetaDataCallback callback) {
        Validator.assertNotNull(file, "file");
        Validator.assertNotLargerThan(limit, 2000, "limit");

        // regular file cannot be listed
        final boolean list = file.getFileType() != MLPrivateFile.TYPE_FILE && dir;

        // Example: a folder with an empty remote path, dir true, limit 100 and skip 0 gives
        // {cloudUrl}/privateFiles/metaData?locale={encoding}&list=true&limit=100&skip=0.
        String absoluteUrl = DalvoMex.cloudUrl + "/privateFiles/";
        String locale = file.getEncoding();

        // TextUtils.isEmpty treats null and "" alike, so both query the root with no path segment;
        // otherwise the encoded relative path follows metaData/.
        if (TextUtils.isEmpty(file.getRemotePath())) {
            absoluteUrl += "metaData?locale=" + locale + "&list=" + list;
        } else {
            final String remotePath = Uri.encode(file.getRelativePath());
            absoluteUrl += "metaData/" + remotePath + "?locale=" + locale + "&list=" + list;
        }
        // Append limit and skip
        absoluteUrl += "&limit=" + limit + "&skip=" + skip;

        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.GET)
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        MetaDataTask task = new MetaDataTask(file, callback);
        return new ApiTask(request, task);
    }

    public static ApiTask batchDeleteFiles(List<MLPrivateFile> files, DeleteCallback callback) {
        Validator.assertNotNull(files, "Files");
        // Files already marked deleted are dropped before counting, so the limit of 50 applies to
        // what is sent: 60 files with 15 deleted pass as 45 paths.
        List<MLPrivateFile> nonDeletedFiles = new ArrayList<MLPrivateFile>();
        for (MLPrivateFile file : files) {
            if (!file.isDeleted()) {
                nonDeletedFiles.add(file);
            }
        }

        Validator.assertNotNull(nonDeletedFiles, "Files");

        final int limit = 50;

        // Above 50 the call throws batchOverflow. An empty remaining list is not rejected and
        // yields a body with an empty paths array.
        if (nonDeletedFiles.size() > limit) {
            throw MLExceptionHandler.batchOverflow();
        }

        String absoluteUrl = String.format("%s/privateFiles/batchDelete", DalvoMex.cloudUrl);
        JSONObject jsonData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            final int size = nonDeletedFiles.size();
            for (int i = 0; i < size; i++) {
                MLPrivateFile file = nonDeletedFiles.get(i);

                // The paths go into the JSON body as absolute paths with no URI encoding, because
                // they are not part of the URL.
                jsonArray.put(file.getAbsolutePath());
            }
            jsonData.put("paths", jsonArray);
        } catch (JSONException ex) {
            throw MLExceptionHandler.encodeJsonError("paths", ex);
        }
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(jsonData))
                .headers(MLHeaders.getDefaultHeaders())
                .build();

        // The task receives the filtered list, so it sees the same files, in the same order, as
        // the paths array.
        BatchDeleteFilesTask task = new BatchDeleteFilesTask(nonDeletedFiles, callback);
        return new ApiTask(request, task);
    }

    public static ApiTask batchCopyFiles(List<MLPrivateFile> srcs, List<MLPrivateFile> targets, BatchCopyFileCallback callback) {
        Validator.assertNotNull(srcs, "srcs");
        Validator.assertNotNull(targets, "targets");

        // Lists of different lengths throw IllegalArgumentException before any JSON is built, for
        // example two sources with three targets.
        if (srcs.size() != targets.size()) {
            throw new IllegalArgumentException("size of srcs must be equal to size of targets");
        }
        String absoluteUrl = String.format("%s/privateFiles/batchCopy", DalvoMex.cloudUrl);

        JSONObject jsonData = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // srcs[i] pairs with targets[i] in a body shaped {"paths":[{"from":...,"to":...}, ...]} of
        // absolute paths; unlike batchDeleteFiles, there is no count limit.
        final int size = srcs.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = new JSONObject();

            // Each side has its own catch, so the encode error names whether the srcs or the
            // targets entry failed.
            try {
                jsonObject.put("from", srcs.get(i).getAbsolutePath());
            } catch (JSONException ex) {
                throw MLExceptionHandler.encodeJsonError("srcs", ex);
            }

            try {
                jsonObject.put("to", targets.get(i).getAbsolutePath());
            } catch (JSONException ex) {
                throw MLExceptionHandler.encodeJsonError("targets", ex);
            }

            jsonArray.put(jsonObject);
        }

        try {
            jsonData.put("paths", jsonArray);
        } catch (JSONException ex) {
            throw MLExceptionHandler.encodeJsonError("paths", ex);
        }

        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(jsonData))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        // The reply is handled by BatchUploadCompletionTask, the same task type that
        // batchMoveFiles uses.
        BatchUploadCompletionTask task = new BatchUploadCompletionTask(callback);
        return new ApiTask(request, task);
    }

    public static ApiTask batchMoveFiles(List<MLPrivateFile> srcs, List<MLPrivateFile> targets, BatchMoveFileCallback callback) {
        Validator.assertNotNull(srcs, "srcs");
        Validator.assertNotNull(targets, "targets");

        if (srcs.size() != targets.size()) {
            throw new IllegalArgumentException("size of srcs must be equal to size of targets");
        }

        String absoluteUrl = String.format("%s/privateFiles/batchMove", DalvoMex.cloudUrl);

        JSONObject jsonData = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Same index pairing and body layout as batchCopyFiles; only the endpoint differs.
        final int size = srcs.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("from", srcs.get(i).getAbsolutePath());
            } catch (JSONException ex) {
                throw MLExceptionHandler.encodeJsonError("srcs", ex);
            }

            try {
                jsonObject.put("to", targets.get(i).getAbsolutePath());
            } catch (JSONException ex) {
                throw MLExceptionHandler.encodeJsonError("targets", ex);
            }
            jsonArray.put(jsonObject);
        }
        try {
            jsonData.put("paths", jsonArray);
        } catch (JSONException ex) {
            throw MLExceptionHandler.encodeJsonError("paths", ex);
        }
        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(jsonData))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        BatchUploadCompletionTask task = new BatchUploadCompletionTask(callback);
        return new ApiTask(request, task);
    }

    public static ApiTask copyFile(MLPrivateFile src, MLPrivateFile target, boolean forceOverwrite, SaveCallback callback) {
        Validator.assertNotNull(src, "src");
        Validator.assertNotNull(src.getRemotePath(), "remotePath");
        Validator.assertNotNull(target, "target");
        Validator.assertNotNull(target.getRemotePath(), "remotePath");

        // Append this to the query: ?overwrite=true&from_path=xxxx&to_path=xxxx
        String forcedOverwrite = forceOverwrite ? "true" : "false";

        String charEncoding = src.getEncoding();

        // Mirrors moveFile on the copy endpoint: both absolute paths are encoded into the query,
        // and the locale is taken from src.
        String absoluteUrl = String.format("%s/privateFiles/copy?locale=%s&overwrite=%s&from_path=%s&to_path=%s",
                DalvoMex.cloudUrl, charEncoding, forcedOverwrite,
                Uri.encode(src.getAbsolutePath()), Uri.encode(target.getAbsolutePath()));

        MLRequest request = new MLRequest.Builder()
                .url(absoluteUrl)
                .method(MLRequest.Method.POST)
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        PrivateFilePairTask task = new PrivateFilePairTask(src, target, callback);
        return new ApiTask(request, task);
    }
}
