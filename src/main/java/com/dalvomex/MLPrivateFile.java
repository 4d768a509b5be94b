/*
 * Models one file or folder in a remote private file store. Factory methods build it from a path,
 * and the apply and parse methods fill its metadata from a server JSON reply through one shared
 * parser, then mark it clean. The dirty flag starts true and is cleared by each apply or parse
 * call and by setLocalPath. taskId links the object to a request registered in
 * MLPrivateFileManager, and cancelAndSetTaskId cancels the old request before storing a new id.
 * Directory listings become child objects that are built the same way.
 */
package com.dalvomex;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLPrivateFile {
    private String size;
    private String localPath;
    private String remotePath;
    private List<MLPrivateFile> children;
    private boolean deleted;
    /**
     * Set only from the JSON is_dir flag and kept apart from fileType, which the factory fixes, so
     * isDirectory and getFileType can disagree when the server reply differs from the factory
     * chosen.
     */
    private boolean directory;
    private Date createdAt;
    private Date updatedAt;
    private String hash;
    private String contentType;
    private int fileType;
    /**
     * True from construction until server metadata or a local path has been applied; markDeleted
     * does not change it.
     */
    private boolean dirty = true;
    private long bytes;
    private String sharedUrl;
    private String sharedVisibility;
    private String encoding = "utf-8";
    /**
     * Key under which this object's request sits in MLPrivateFileManager; null when none is set,
     * and reset by applyJson and setLocalPath.
     */
    private String taskId;

    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;

    private MLPrivateFile() {

    }

    private MLPrivateFile(String remotePath) {
        this();
        this.remotePath = remotePath;
    }

    public static FileHandle getFileHandle() {
        return DalvoMex.getInternalFile("files");
    }

    public static MLPrivateFile createDirectory(String path) {
        MLPrivateFile mlPrivateFile = new MLPrivateFile(path);
        mlPrivateFile.fileType = TYPE_DIRECTORY;

        return mlPrivateFile;
    }

    public static MLPrivateFile createFile(String path) {
        MLPrivateFile mlPrivateFile = new MLPrivateFile(path);
        mlPrivateFile.fileType = TYPE_FILE;

        return mlPrivateFile;
    }

    /**
     * The first argument becomes the local path and the second the remote path, e.g.
     * createFile("/sdcard/a.txt", "docs/a.txt") describes a device file to be stored as
     * docs/a.txt.
     */
    public static MLPrivateFile createFile(String path, String relativePath) {
        MLPrivateFile mlPrivateFile = new MLPrivateFile(relativePath);
        mlPrivateFile.localPath = path;
        mlPrivateFile.fileType = TYPE_FILE;

        return mlPrivateFile;
    }

    /**
     * Overwrites only the fields whose keys are present, so a partial reply keeps earlier values;
     * it does not touch dirty or taskId, which callers handle.
     */
    private void parseJsonFields(JSONObject jsonObject) {
        try {
            if (jsonObject.has("size")) {
                this.size = jsonObject.getString("size");
            }
            if (jsonObject.has("bytes")) {
                this.bytes = jsonObject.getLong("bytes");
            }
            // A remote path from the factory wins over the server's path, so a decoded path set by
            // parseChildren is not replaced by the raw one.
            if (remotePath == null
                    && jsonObject.has("path")) {
                this.remotePath = jsonObject.getString("path");
            }
            if (jsonObject.has("is_dir")) {
                this.directory = jsonObject.getBoolean("is_dir");
            }
            if (jsonObject.has("createdAt")) {
                String str = jsonObject.getString("createdAt");
                if (str != null) {
                    this.createdAt = MLUtils.stringToDate(str);
                }
            }
            if (jsonObject.has("updatedAt")) {
                String str = jsonObject.getString("updatedAt");
                if (str != null) {
                    this.updatedAt = MLUtils.stringToDate(str);
                    // createdAt is read first, so this fallback applies only when the reply lacks
                    // it: a reply with just updatedAt gives both dates the same value.
                    if (this.createdAt == null) {
                        this.createdAt = this.updatedAt;
                    }
                }
            }
            if (jsonObject.has("hash")) {
                this.hash = jsonObject.getString("hash");
            }
            if (jsonObject.has("Content-Type")) {
                this.contentType = jsonObject.getString("Content-Type");
            }
        } catch (JSONException e) {
            // Any type or lookup failure is rethrown as the SDK's parse error, so a bad reply
            // aborts parsing partway, with earlier fields already set.
            throw MLExceptionHandler.parseJsonError(e);
        }
    }

    /**
     * Unlike applyJson, this leaves taskId in place; the file argument is not read.
     */
    public void applyUpdateWithFile(MLPrivateFile file, JSONObject jsonObject) {
        parseJsonFields(jsonObject);
        dirty = false;
    }

    public void setLocalPath(String localPath) {
        this.dirty = false;
        this.taskId = null;
        this.localPath = localPath;
    }

    public void applyJson(JSONObject jsonObject) {
        parseJsonFields(jsonObject);
        this.dirty = false;
        this.taskId = null;
    }

    /**
     * Prepends one slash when missing, e.g. "docs/a.txt" becomes "/docs/a.txt"; null stays null.
     */
    public String getAbsolutePath() {
        String absolutePath = remotePath;

        if (absolutePath != null
                && !absolutePath.startsWith("/")) {
            absolutePath = "/" + absolutePath;
        }

        return absolutePath;
    }

    public void applyUpdateForChild(MLPrivateFile file, JSONObject jsonObject) {
        parseJsonFields(jsonObject);
        this.dirty = false;
    }

    /**
     * The old request must be cancelled first, because the manager looks it up through getTaskId;
     * setting the new id before that call would cancel the new request instead.
     */
    public void cancelAndSetTaskId(String taskId) {
        MLPrivateFileManager.cancel(this);

        this.taskId = taskId;
    }

    public void applyJsonAndMarkClean(JSONObject response) {
        parseJsonFields(response);
        this.dirty = false;
    }

    /**
     * Strips only the first leading slash, e.g. "/docs/a.txt" becomes "docs/a.txt", but "//a"
     * becomes "/a".
     */
    public String getRelativePath() {
        String relativePath = remotePath;

        if (relativePath != null
                && relativePath.startsWith("/")) {
            relativePath = relativePath.replaceFirst("/", "");
        }

        return relativePath;
    }

    /**
     * Only sets the flag; the JSON argument is ignored and dirty is left unchanged.
     */
    public void markDeleted(JSONObject jsonObject) {
        this.deleted = true;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Fills this object's own metadata, then rebuilds children from the "contents" array; when
     * that key is absent, the previous children are kept.
     */
    public void parseChildren(JSONObject response) {
        parseJsonFields(response);
        this.dirty = false;

        if (response.has("contents")) {
            // Cleared before parsing, so an empty array leaves children null, getChildren returns
            // null and hasChildren returns false.
            this.children = null;
            try {
                JSONArray array = response.getJSONArray("contents");

                int length = array.length();

                if (length > 0) {
                    this.children = new ArrayList<MLPrivateFile>();

                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        boolean isDiretory = jsonObject.optBoolean("is_dir");
                        // Decoded here and passed to the factory, so the child's remotePath is
                        // readable text such as "my file.txt" instead of the encoded
                        // "my%20file.txt".
                        String path = Uri.decode(jsonObject.optString("path"));

                        MLPrivateFile entry = null;

                        if (isDiretory) {
                            entry = createDirectory(path);
                        } else {
                            entry = createFile(path);
                        }

                        entry.parseJsonFields(jsonObject);
                        entry.dirty = false;

                        this.children.add(entry);
                    }
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
    }

    /**
     * Package-private so MLPrivateFileManager.cancel can find the registered request.
     */
    String getTaskId() {
        return taskId;
    }

    /**
     * Uses the stored content type first, otherwise the text after the last dot of the remote
     * path: "docs/report.pdf" gives "pdf", which MimeTypeMap maps to a type; no dot or an unknown
     * extension falls back to application/octet-stream.
     */
    public String getMimeType() {
        String mime = this.contentType;

        if (TextUtils.isEmpty(mime) &&
                getRemotePath() != null &&
                getRemotePath().lastIndexOf(".") != -1) {
            String ext =
                    getRemotePath().substring(getRemotePath().lastIndexOf(".") + 1);

            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }

        if (TextUtils.isEmpty(mime))
            mime = "application/octet-stream";

        return mime;
    }

    /**
     * A read-only view, so callers cannot add or remove children; null means no listing with
     * entries has been parsed.
     */
    public List<MLPrivateFile> getChildren() {
        return children == null ?
                null : Collections.unmodifiableList(children);
    }

    public String getContentType() {
        return contentType;
    }

    public Date getCreatedAt() {
        // Returns a copy so callers cannot change the stored date through the returned object.
        return createdAt == null ? null : new Date(createdAt.getTime());
    }

    public String getEncoding() {
        return encoding;
    }

    public String getHash() {
        return hash;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getSharedVisiblity() {
        return sharedVisibility;
    }

    public Date getUpdatedAt() {
        return updatedAt == null ? null : new Date(updatedAt.getTime());
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public String toString() {
        return MLPrivateFile.class.getSimpleName()
                + " [size = " + this.size +
                " , bytes = " + this.bytes +
                " , path = " + this.remotePath +
                " , is_dir = " + this.directory +
                " , createdAt = " + this.createdAt +
                " , updatedAt = " + this.updatedAt +
                " , hash = " + this.hash +
                " , Content-Type = " + this.contentType + "]";
    }

}
