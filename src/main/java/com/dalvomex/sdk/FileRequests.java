/*
 * Creates ApiTask objects for file transfer by pairing an MLRequest with a FileUploadTask or a
 * FileDownloadTask, which does the transfer work. An upload is a PUT to the cloud files endpoint
 * under the file's name, with the file's resolved MIME type as Content-Type. A download builds a
 * GET request here and leaves the rest to the download task. Both tasks are switched to the main
 * handler before they are returned.
 */
package com.dalvomex.sdk;

import com.dalvomex.GetDataCallback;
import com.dalvomex.MLFile;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.ProgressCallback;
import com.dalvomex.SaveCallback;
import com.dalvomex.utils.Validator;

import java.util.Map;

public class FileRequests {

    /**
     * Uploads file using network.
     */

    public static ApiTask uploadFile(final MLFile file, final int timeout, final SaveCallback callback, ProgressCallback progressCallback) {
        Validator.assertNotNull(file, "File");
        // A file with no name falls back to the current time in epoch milliseconds as a string of
        // digits, so the URL always ends in a name segment.
        String name = file.getName() == null ? System.currentTimeMillis() + "" : file.getName();
        String realUrl = String.format("%s/files/%s", DalvoMex.cloudUrl, name);
        Map<String, String> headers = MLHeaders.getDefaultHeaders();
        String mimeType = file.resolveMimeType();
        // The resolved MIME type replaces any Content-Type already present in the default headers.
        headers.put("Content-Type", mimeType);
        MLRequest request = new MLRequest.Builder().url(realUrl).method(MLRequest.Method.PUT).headers(headers).build();

        ApiTask task = new ApiTask(request, new FileUploadTask(file, timeout, callback, progressCallback)) {
            // A file that is not dirty counts as already uploaded. In that case the callback, if
            // one is given, gets null for both arguments, and false is returned instead of true.
            @Override
            protected boolean isNotifiable() {
                if (!file.isDirty()) {
                    if (null != callback) {
                        callback.internalDone(null, null);
                    }
                    return false;
                }
                return true;
            }

        };
        task.useMainHandler();
        return task;
    }

    /**
     * Downloads the contents of this file from the server.
     */

    public static ApiTask downloadFile(MLFile file, GetDataCallback callback, ProgressCallback progressCallback) {
        Validator.assertNotNull(file, "File");
        MLRequest request = new MLRequest.Builder().method(MLRequest.Method.GET).build();
        ApiTask task = new ApiTask(request, new FileDownloadTask(file, callback, progressCallback));
        task.useMainHandler();
        return task;
    }
}
