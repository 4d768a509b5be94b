package com.dalvomex;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MLFile represents a file that is either held locally as raw data ({@link #getData()})
 * or stored remotely and referenced by its url ({@link #getUrl()}).
 */
public class MLFile {

    /**
     * The MIME type to be used when no type can be resolved.
     */
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * The name to be used when no file name is given.
     */
    public static final String DEFAULT_NAME = "file";

    private String url;
    private String name;
    private String mimeType;
    private byte[] data;
    private boolean dirty;
    private String requestId;


    /**
     * Wraps locally stored file with a specified name.
     * <p>
     * The file is a raw array of data. There are no restrictions on the type of data in the file but
     * the file must not be longer than 104857600 bytes.
     *
     *
     * @param name a name to be used as a remote file name
     * @param data raw byte array of the file data
     */
    public MLFile(String name, byte[] data) {
        this(name, data, null);
    }

    /**
     * Wraps locally stored file with a specified name and MIME type.
     * <p>
     * The file is a raw array of data. There are no restrictions on the type of data in the file but
     * the file must not be longer than 104857600 bytes.
     *
     *
     * @param name     a name to be used as a remote file name
     * @param data     raw byte array of the file data
     * @param mimeType a String representing what sort of encoding the file uses
     */
    public MLFile(String name, byte[] data, String mimeType) {
        // The cap is 100 MiB (100 × 1024 × 1024 = 104857600). A length of exactly 104857600 is
        // still accepted, and a null array fails here on data.length.
        if (data.length > 104857600) {
            throw new IllegalArgumentException(
                    String.format(getClass().getSimpleName() + " must be less than %d bytes", 104857600));
        }

        // Only null falls back to DEFAULT_NAME. An empty name is kept as given.
        this.name = name != null ? name : DEFAULT_NAME;
        // Copies the array so later changes to the caller's buffer don't alter this file.
        this.data = Arrays.copyOf(data, data.length);
        this.mimeType = mimeType;
        // Local data has not been uploaded yet, so the file starts dirty.
        dirty = true;
    }

    /**
     *  Wraps locally stored file data.
     * @param data raw byte array of the file data
     */
    public MLFile(byte[] data) {
        this(null, data, null);
    }

    /**
     * Wraps locally stored file data with a MIME type.
     * @param data raw byte array of the file data
     * @param mimeType MIME type for the file.
     */
    public MLFile(byte[] data, String mimeType) {
        this(null, data, mimeType);
    }

    /**
     * Wraps a remote file with specified name and url.
     *
     * @param name The name you want to use for the file.
     * @param url URL pointing to the file on the server.
     */
    public MLFile(String name, String url) {
        // A remote file starts with no data, no MIME type and not dirty. The name may stay null,
        // in which case cache paths come from the url.
        this.name = name;
        this.url = url;
    }

    /* package */
    static FileHandle getCacheFolder() {
        return DalvoMex.getCacheFile("files");
    }

    /* package */
    static FileHandle getPersistentFolder() {
        return DalvoMex.getInternalFile("files");
    }


    /**
     * Gets the MIME type of the file if it was specified when it was created.
     *
     * @return a String representing what sort of encoding the file uses
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Cancels the running request of this file and sets the requestId for the new request.
     *
     * @param requestId request metadata
     */
    public void setRequestId(String requestId) {
        // Must run before the assignment, because cancel looks up the task by the current (old)
        // requestId.
        MLFileManager.cancel(this);
        this.requestId = requestId;
    }

    /**
     * Updates this {@code MLFile}'s name and url from JSON.
     */
    public void loadFromJson(JSONObject object) {
        if (object.has("name")) {
            try {
                name = object.getString("name");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }

        if (object.has("url")) {
            try {
                url = object.getString("url");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }

        // The file now matches the server, so it is no longer dirty and no request is pending.
        dirty = false;
        requestId = null;

        // The cache path depends on the name and url just loaded, so this write has to come after
        // them.
        getCacheFile().tryWriteBytes(data);
    }

    /**
     * Sets data.
     */
    public void setData(byte[] data) {
        // Stores the array as given, unlike the constructor, which copies it. The data counts as
        // already saved.
        this.data = data;
        dirty = false;
        requestId = null;

        getCacheFile().tryWriteBytes(data);
    }

    /**
     * Gets raw byte array of the MLFile's data.
     *
     * @return the file's bytes
     * @see MLFileManager#getDataInBackground(MLFile, GetDataCallback)
     */
    public byte[] getData() {
        return data;
    }


    /**
     * Gets the file handle in the cache folder, named after the file name or the last url segment.
     */
    public FileHandle getCacheFile() {
        FileHandle fh = null;
        if (TextUtils.isEmpty(getName())) {
            if (!TextUtils.isEmpty(getUrl())) {
                String[] pathes = getUrl().split("/");
                fh = FileHandles.absolute(getCacheFolder(), localFileName(pathes[pathes.length - 1]));
            }
        } else {
            fh = FileHandles.absolute(getCacheFolder(), localFileName(getName()));
        }
        return fh;
    }

    /**
     * Keeps only the final path element so the file stays inside the folder: "sub/pic.png" becomes
     * "pic.png". An empty result, "." or ".." becomes DEFAULT_NAME.
     */
    private static String localFileName(String name) {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return DEFAULT_NAME;
        }
        return fileName;
    }


    /**
     * Gets the file handle in the persistent folder, named after the file name or the last url segment.
     */
    public FileHandle getPersistentFile() {
        // Same naming rules as getCacheFile, but under the persistent folder.
        FileHandle fh = null;
        if (TextUtils.isEmpty(getName())) {
            if (!TextUtils.isEmpty(getUrl())) {
                String[] pathes = getUrl().split("/");
                fh = FileHandles.absolute(getPersistentFolder(), localFileName(pathes[pathes.length - 1]));
            }
        } else {
            fh = FileHandles.absolute(getPersistentFolder(), localFileName(getName()));
        }
        return fh;
    }

    /**
     * resolve mimeType
     *
     * @return the given MIME type, else the one of the file name's extension, else {@link #DEFAULT_MIME_TYPE}
     */
    public String resolveMimeType() {
        String mimeType = getMimeType();
        // An explicit MIME type wins. Otherwise the text after the last dot is used as the
        // extension, so "archive.tar.gz" gives "gz" and a name ending in "." gives an empty
        // extension.
        if (TextUtils.isEmpty(mimeType) && getName() != null && getName().lastIndexOf(".") != -1) {
            String ext = getName().substring(getName().lastIndexOf(".") + 1);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = DEFAULT_MIME_TYPE;
        }
        return mimeType;
    }

    /**
     * Gets the name of the MLFile.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the url of the MLFile.
     */
    public String getUrl() {
        return url;
    }

    /* package */
    String getRequestId() {
        return requestId;
    }

    /**
     * Gets whether data is currently available in memory or on disk. If not,
     * you will need to get the data {@link MLFileManager#getDataInBackground}.
     */
    public boolean isDataAvailable() {
        // True if the bytes are in memory or a cache file exists under the current name/url.
        return data != null || getCacheFile().exist();
    }

    /**
     * @return Whether this file is dirty and needs to be saved.
     */
    public boolean isDirty() {
        return dirty;
    }
}
