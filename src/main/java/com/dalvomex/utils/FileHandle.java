/*
 * Wraps one java.io.File and a storage mode so it can be read, written, copied, moved and deleted.
 * The string constructor resolves a path against the SD card, the app's files or cache directory,
 * or uses it as given for ABSOLUTE and ASSETS. ASSETS handles are opened through the asset manager
 * and refuse writes and deletes. Reads and writes go through FileUtils; after setBase64Type they
 * encode on write and decode on read with the same flags. The try* methods log exceptions and
 * return null or false, and the nested ConcurrentFileHandle guards a wrapped handle with a
 * read-write lock.
 */
package com.dalvomex.utils;

import android.content.Context;
import android.util.Base64;

import com.dalvomex.MLLog;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class support the access of files in function: {@link FileHandle#readString()},
 * {@link FileHandle#writeString(String)}, {@link FileHandle#readBytes()}
 * or {@link FileHandle#writeBytes(byte[])}
 * and the support the read operation from the {@link Context#getCacheDir()}
 * {@link Context#getFilesDir()}, {@link Context#getAssets()} or the external storage
 * like the SD CARD {@link FileUtils#getSDCardDir()}
 */
public class FileHandle extends SourceHandle {

    private static final String MODULE_TAG = "DalvoMex[FileHandle]";
    /**
     * The context is read once, when the class is first loaded, so DalvoMex must already hold the
     * application context by then. Every FILES, CACHE and ASSETS handle shares this one value.
     */
    private static final Context context = DalvoMex.getApplicationContext();
    /**
     * The file this handle acts on. The move and rename methods repoint it to the destination
     * after success, so later calls on the same handle follow the data to its new place.
     */
    File file;
    /**
     * Chooses how streams are opened and what is allowed: ASSETS reads through the asset manager
     * and rejects writes and deletes, while every other mode uses the file system directly.
     */
    StorageType mode;
    /**
     * -1 means no Base64 step. Any other value is passed as flags to android.util.Base64 on every
     * read and write, so a file must be read with the same flags it was written with.
     */
    private int base64Type = -1;

    /**
     * Leaves file null, so the caller must set it before any file operation; ConcurrentFileHandle
     * does this right after calling it.
     */
    protected FileHandle(StorageType mode) {
        this.mode = mode;
    }

    FileHandle(File file, StorageType mode) {
        this.file = file;
        this.mode = mode;
        resetBase64Type();
    }

    /**
     * Resolves the path by mode, for example FILES with "a/b.txt" gives <filesDir>/a/b.txt. If no
     * SD card directory is found, an SDCARD handle fails here at construction rather than on first
     * use. ABSOLUTE and ASSETS keep the path unchanged.
     */
    FileHandle(String path, StorageType mode) {
        this.mode = mode;
        resetBase64Type();
        if (mode == StorageType.SDCARD) {
            File sdCardDir = FileUtils.getSDCardDir();
            if (sdCardDir == null) {
                throw new RuntimeException("Cannot found any sd card for using");
            }
            file = new File(sdCardDir, path);
        } else if (mode == StorageType.FILES) {
            file = new File(context.getFilesDir(), path);
        } else if (mode == StorageType.CACHE) {
            file = new File(context.getCacheDir(), path);
        } else {
            file = new File(path);
        }
    }

    /**
     * Returns false when this handle is not an existing directory or when any child fails to
     * copy; otherwise it returns true. A child that
     * already exists at the destination makes copyTo throw, which stops the walk after earlier
     * files have been copied.
     */
    public boolean copyDirectoryTo(FileHandle destinationPath) {
        boolean result = false;
        if (isDirectory() && exist()) {
            // The result of mkDirs is ignored because it is false when the destination already
            // exists, and copying into an existing folder still goes ahead.
            destinationPath.mkDirs();
            boolean copied = true;
            // Each child is placed under the destination with the same name, and subfolders
            // recurse. Because &= keeps the loop running, a child that returns false does not skip
            // its siblings, but the overall result stays false.
            for (FileHandle file : listHandles()) {
                FileHandle newData = FileHandles.absolute(destinationPath, file.file.getName());
                if (file.isDirectory()) {
                    copied &= file.copyDirectoryTo(newData);
                } else {
                    copied &= file.copyTo(newData);
                }
            }
            result = copied;
        }
        return result;
    }

    public boolean copyLargeTo(FileHandle destinationPath) {
        // An existing destination is an error rather than a false return, so callers must check
        // first or catch the RuntimeException.
        if (destinationPath.exist()) {
            throw new RuntimeException("File already exist");
        }
        boolean result = false;
        try {
            // Any IOException from opening either stream or from copying is logged and turns into
            // a false result.
            FileUtils.copyLargeTo(getInputStream(), destinationPath.getOutputStream());
            result = true;
        } catch (IOException e) {
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean copyTo(FileHandle destinationPath) {
        if (destinationPath.exist()) {
            throw new RuntimeException("File already exist");
        }
        boolean result = false;
        try {
            // If the destination stream cannot be opened, the input that is already open is closed
            // before the exception is rethrown. The outer catch then logs it and returns false.
            InputStream in = getInputStream();
            OutputStream out;
            try {
                out = destinationPath.getOutputStream();
            } catch (IOException e) {
                in.close();
                throw e;
            }
            FileUtils.copyTo(in, out);
            result = true;
        } catch (IOException e) {
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean createNewFile() {
        boolean result = false;
        try {
            // Parent directories are created first because File.createNewFile throws IOException
            // when the parent is missing. The method returns false when the file already exists.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            result = file.createNewFile();
        } catch (IOException e) {
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    /**
     * Delete the file represented by this handle
     */
    public boolean delete() {
        boolean deleteSuccess = false;
        // Deleting an ASSETS handle throws instead of returning false, since assets are packaged
        // read-only. All file-system modes go through FileUtils.deleteFile.
        switch (mode) {
            case ASSETS:
                throw new RuntimeException("No permission for deleting");
            case SDCARD:
            case FILES:
            case ABSOLUTE:
            case CACHE:
                deleteSuccess = FileUtils.deleteFile(this.file);
                break;
        }
        return deleteSuccess;
    }

    public void deleteChildren() {
        FileUtils.deleteChildren(file);
    }

    public void deleteDirectory() {
        FileUtils.recursiveDelete(file);
    }

    public boolean exist() {
        // ASSETS handles always report true without checking. A missing asset only shows up as an
        // IOException from getInputStream, which the try* readers turn into null.
        return mode == StorageType.ASSETS || file.exists();
    }

    public File getFile() {
        return file;
    }

    /**
     * Getting an InputStream for the file managed by this handle
     */
    public InputStream getInputStream() throws IOException {
        switch (mode) {
            case ASSETS:
                // The asset manager expects a name without a leading slash, so the first "/" of
                // the canonical path is dropped; for example "/data/a.json" becomes "data/a.json".
                return context.getAssets().open(file.getCanonicalPath().replaceFirst("/", ""));
            case SDCARD:
            case FILES:
            case ABSOLUTE:
            case CACHE:
                return new FileInputStream(file);
        }
        return null;
    }

    public OutputStream getOutputStream() throws IOException {
        // Truncates and overwrites rather than appending.
        return getOutputStream(false);
    }

    /**
     * Getting an OutputStream for the file managed by this handle
     */
    public OutputStream getOutputStream(boolean append) throws IOException {
        switch (mode) {
            case ASSETS:
                throw new RuntimeException("No permission for writing");
            case SDCARD:
            case FILES:
            case ABSOLUTE:
            case CACHE:
                return FileUtils.getOutputStream(file, append);
        }
        return null;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean isFile() {
        return file.isFile();
    }

    public File[] listFiles() {
        return file.listFiles();
    }

    public FileHandle[] listHandles() {
        FileHandle[] children;
        // Returns null, not an empty array, when the path is not a directory or the listing fails,
        // as File.listFiles does. Every child is wrapped as a plain ABSOLUTE handle, whatever this
        // handle's mode or wrapper type.
        File[] files = listFiles();
        if (files != null) {
            int size = files.length;
            children = new FileHandle[size];
            for (int i = 0; i < size; i++) {
                children[i] = FileHandles.absolute(files[i]);
            }
        } else {
            children = null;
        }
        return children;
    }

    public boolean mkDirs() {
        // False does not always mean failure: it is also returned when the path already exists.
        // For ASSETS it is always false, because exist() is always true for that mode.
        return !exist() && file.mkdirs();
    }

    public boolean moveDirectoryTo(FileHandle destinationPath) {
        boolean result = false;
        // Moves by copying and then deleting, not by an atomic rename. An existing destination
        // gives false here, before copyDirectoryTo is reached. On success this handle is repointed
        // to the destination.
        if (!destinationPath.exist()) {
            result = copyDirectoryTo(destinationPath);
            if (result) {
                deleteDirectory();
                file = destinationPath.file;
            }
        }
        return result;
    }

    public boolean moveTo(FileHandle destinationData) {
        boolean result = false;
        // Checking exist first makes an existing destination return false, instead of the
        // exception copyTo would throw. The source is deleted only after a successful copy.
        if (!destinationData.exist()) {
            result = copyTo(destinationData);
            if (result) {
                delete();
                file = destinationData.file;
            }
        }
        return result;
    }

    public boolean notExist() {
        return !exist();
    }

    @Override
    public byte[] readBytes() throws MLException, IOException {
        // A missing file gives null rather than an exception. ASSETS handles never take this
        // branch, because exist() is true for them.
        if (notExist()) {
            return null;
        }
        // With Base64 set, the whole stored content is read first and then decoded, which gives
        // back the original bytes passed to writeBytes with the same flags.
        return base64Type == -1 ? FileUtils.readBytes(getInputStream()) :
                Base64.decode(FileUtils.readBytes(getInputStream()), base64Type);
    }

    public List<String[]> readCSV(String encoding) {
        List<String[]> csvList = null;
        // Returns null both when the file is missing and when reading fails, since the IOException
        // is only logged.
        if (!notExist()) {
            try {
                csvList = FileUtils.readCSV(getInputStream(), encoding);
            } catch (IOException e) {
                MLLog.e(MODULE_TAG, e);
            }
        }
        return csvList;
    }

    public JSONObject readJSONObject() throws IOException, MLException, JSONException {
        if (notExist()) {
            return null;
        }
        // Encoded content cannot be parsed straight from the stream, so it goes through
        // readString, which decodes it first.
        if (base64Type == -1) {
            return FileUtils.readJSONObject(getInputStream());
        } else {
            String str = readString();
            return new JSONObject(str);
        }
    }

    @Override
    public String readString() throws MLException, IOException {
        if (notExist()) {
            return null;
        }
        if (base64Type == -1) {
            return FileUtils.readString(getInputStream());
        } else {
            String encodeString = FileUtils.readString(getInputStream());
            byte[] decode = Base64.decode(encodeString, base64Type);
            // new String uses the platform default charset, which is UTF-8 on Android and matches
            // the getBytes() call in writeString.
            return new String(decode);
        }
    }

    public String readString(Charset charset) throws MLException, IOException {
        if (notExist()) {
            return null;
        }
        // readBytes already undoes any Base64, so the charset is applied to the decoded bytes. If
        // the charset's display name is not accepted, the checked exception is rethrown as an
        // unchecked RuntimeException.
        byte[] bytes = readBytes();
        try {
            return new String(bytes, charset.displayName());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean renameTo(FileHandle renameFileObject) {
        // Only the target's File is used. On success this handle is repointed to it, and the
        // target's mode and Base64 setting are not copied over.
        boolean result = file.renameTo(renameFileObject.getFile());
        if (result) {
            this.file = renameFileObject.file;
        }
        return result;
    }

    public void resetBase64Type() {
        this.base64Type = -1;
    }

    public void setBase64Type(int base64Type) {
        this.base64Type = base64Type;
    }

    @Override
    public byte[] tryReadBytes() {
        byte[] bytes;
        // Catches every Exception, including RuntimeException, so callers only ever see null. Null
        // also means the file does not exist.
        try {
            bytes = this.readBytes();
        } catch (Exception e) {
            bytes = null;
            MLLog.e(MODULE_TAG, e);
        }
        return bytes;
    }

    public JSONObject tryReadJSONObject() {
        JSONObject jsonObject;
        try {
            jsonObject = this.readJSONObject();
        } catch (Exception e) {
            jsonObject = null;
            MLLog.e(MODULE_TAG, e);
        }
        return jsonObject;
    }

    @Override
    public String tryReadString() {
        String str;
        try {
            str = this.readString();
        } catch (Exception e) {
            str = null;
            MLLog.e(MODULE_TAG, e);
        }
        return str;
    }

    public String tryReadString(Charset charset) {
        String str;
        try {
            str = this.readString(charset);
        } catch (Exception e) {
            str = null;
            MLLog.e(MODULE_TAG, e);
        }
        return str;
    }

    public boolean tryWriteBytes(byte[] bytes) {
        boolean result;
        // Only IOException is caught. The RuntimeException that getOutputStream throws for an
        // ASSETS handle still reaches the caller.
        try {
            writeBytes(bytes);
            result = true;
        } catch (IOException e) {
            result = false;
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean tryWriteBytes(byte[] bytes, boolean append) {
        boolean result;
        try {
            writeBytes(bytes, append);
            result = true;
        } catch (IOException e) {
            result = false;
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean tryWriteJSONObject(JSONObject jsonObject) {
        boolean result;
        try {
            this.writeJSONObject(jsonObject);
            result = true;
        } catch (IOException e) {
            result = false;
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean tryWriteJSONObject(JSONObject jsonObject, boolean append) {
        boolean result;
        try {
            this.writeJSONObject(jsonObject, append);
            result = true;
        } catch (IOException e) {
            result = false;
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean tryWriteString(String string) {
        boolean result;
        try {
            this.writeString(string);
            result = true;
        } catch (IOException e) {
            result = false;
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public boolean tryWriteString(String string, boolean append) {
        boolean result;
        try {
            this.writeString(string, append);
            result = true;
        } catch (IOException e) {
            result = false;
            MLLog.e(MODULE_TAG, e);
        }
        return result;
    }

    public void writeBytes(byte[] bytes) throws IOException {
        writeBytes(bytes, false);
    }

    public void writeBytes(byte[] bytes, boolean append) throws IOException {
        if (base64Type == -1) {
            FileUtils.writeBytes(getOutputStream(append), bytes);
        } else {
            // The encoded bytes are written in place of the raw ones, so readBytes must use the
            // same flags to get the original data back.
            byte[] encodedBytes = Base64.encode(bytes, base64Type);
            FileUtils.writeBytes(getOutputStream(append), encodedBytes);
        }
    }

    public void writeCSV(List<String[]> csvList, String encoding) {
        writeCSV(csvList, encoding, false);
    }

    public void writeCSV(List<String[]> csvList, String encoding, boolean append) {
        try {
            // Errors are only logged and the method returns nothing, so the caller is not told
            // about a failed write.
            FileUtils.writeCSV(getOutputStream(append), csvList, encoding);
        } catch (IOException e) {
            MLLog.e(MODULE_TAG, e);
        }
    }

    public void writeCSV(String[] groups, String encoding, boolean append) {
        // Wraps the single row in a one-element list so the list-based writer can be reused.
        List<String[]> gs = new ArrayList<String[]>();
        gs.add(groups);
        writeCSV(gs, encoding, append);
    }

    public void writeJSONObject(JSONObject jsonObject) throws IOException {
        writeJSONObject(jsonObject, false);
    }

    public void writeJSONObject(JSONObject jsonObject, boolean append) throws IOException {
        if (base64Type == -1) {
            FileUtils.writeJSONObject(getOutputStream(append), jsonObject);
        } else {
            // The JSON text is converted to default-charset bytes and stored as a Base64 string;
            // readJSONObject reverses this through readString.
            FileUtils.writeString(getOutputStream(append),
                    Base64.encodeToString(jsonObject.toString().getBytes(), base64Type));
        }
    }

    public void writeString(String string) throws IOException {
        writeString(string, false);
    }

    public void writeString(String string, boolean append) throws IOException {
        if (base64Type == -1) {
            FileUtils.writeString(getOutputStream(append), string);
        } else {
            String encodeString = Base64.encodeToString(string.getBytes(), base64Type);
            FileUtils.writeString(getOutputStream(append), encodeString);
        }
    }

    /**
     * Forwards each overridden call to the wrapped handle while holding this wrapper's
     * ReentrantReadWriteLock: reads take the read lock, and writes and deletes take the write
     * lock. The lock belongs to this wrapper object, so only calls made through the same wrapper
     * exclude one another. Methods that are not overridden, such as exist and getInputStream, run
     * on this object's own fields without locking. The inherited try* methods call the overridden
     * reads and writes, so they are locked.
     */
    public static class ConcurrentFileHandle extends FileHandle {

        /**
         * Does the actual work, so the delegate's Base64 setting, not this wrapper's, applies to
         * every delegated read and write.
         */
        private FileHandle delegate;
        private ReentrantReadWriteLock lock;


        ConcurrentFileHandle(FileHandle fileHandle) {
            super(fileHandle.mode);
            this.delegate = fileHandle;
            lock = new ReentrantReadWriteLock();
            // Mirrors the delegate's path so that unlocked inherited methods such as exist and
            // getFile see the same file. The move and rename overrides copy it back after the
            // delegate changes it.
            this.file = fileHandle.getFile();
        }

        @Override
        public boolean copyDirectoryTo(FileHandle destinationPath) {
            // The target must also be a wrapper so that its lock can be taken. The source's read
            // lock is taken before the target's write lock, and they are released in reverse
            // order.
            if (!(destinationPath instanceof ConcurrentFileHandle)) {
                throw new IllegalArgumentException("the target handle must be synchronized");
            }
            ConcurrentFileHandle handle = (ConcurrentFileHandle) destinationPath;
            lock.readLock().lock();
            handle.lock.writeLock().lock();
            try {
                return delegate.copyDirectoryTo(handle);
            } finally {
                handle.lock.writeLock().unlock();
                lock.readLock().unlock();
            }
        }

        @Override
        public boolean copyLargeTo(FileHandle destinationPath) {
            // Uses the same target check and lock order as copyDirectoryTo.
            if (!(destinationPath instanceof ConcurrentFileHandle)) {
                throw new IllegalArgumentException("the target handle must be synchronized");
            }
            ConcurrentFileHandle handle = (ConcurrentFileHandle) destinationPath;
            lock.readLock().lock();
            handle.lock.writeLock().lock();
            try {
                return delegate.copyLargeTo(handle);
            } finally {
                handle.lock.writeLock().unlock();
                lock.readLock().unlock();
            }
        }

        @Override
        public boolean copyTo(FileHandle destinationPath) {
            // Uses the same target check and lock order as copyDirectoryTo.
            if (!(destinationPath instanceof ConcurrentFileHandle)) {
                throw new IllegalArgumentException("the target handle must be synchronized");
            }
            ConcurrentFileHandle handle = (ConcurrentFileHandle) destinationPath;
            lock.readLock().lock();
            handle.lock.writeLock().lock();
            try {
                return delegate.copyTo(handle);
            } finally {
                handle.lock.writeLock().unlock();
                lock.readLock().unlock();
            }
        }

        @Override
        public boolean delete() {
            lock.writeLock().lock();
            try {
                return delegate.delete();
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void deleteChildren() {
            lock.writeLock().lock();
            try {
                delegate.deleteChildren();
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void deleteDirectory() {
            lock.writeLock().lock();
            try {
                delegate.deleteDirectory();
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public File[] listFiles() {
            lock.readLock().lock();
            try {
                return delegate.listFiles();
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public FileHandle[] listHandles() {
            lock.readLock().lock();
            try {
                return delegate.listHandles();
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public boolean moveDirectoryTo(FileHandle destinationPath) {
            if (!(destinationPath instanceof ConcurrentFileHandle)) {
                throw new IllegalArgumentException("the target handle must be synchronized");
            }
            ConcurrentFileHandle handle = (ConcurrentFileHandle) destinationPath;
            // A move deletes the source, so this wrapper takes its own write lock instead of the
            // read lock used for copying, and then the target's write lock.
            lock.writeLock().lock();
            handle.lock.writeLock().lock();
            try {
                boolean result = delegate.moveDirectoryTo(handle);
                // On success the delegate repoints its own file, and copying that field keeps this
                // wrapper pointing at the same path.
                file = delegate.file;
                return result;
            } finally {
                handle.lock.writeLock().unlock();
                lock.writeLock().unlock();
            }
        }

        @Override
        public boolean moveTo(FileHandle destinationData) {
            if (!(destinationData instanceof ConcurrentFileHandle)) {
                throw new IllegalArgumentException("the target handle must be synchronized");
            }
            ConcurrentFileHandle handle = (ConcurrentFileHandle) destinationData;
            lock.writeLock().lock();
            handle.lock.writeLock().lock();
            try {
                boolean result = delegate.moveTo(handle);
                file = delegate.file;
                return result;
            } finally {
                handle.lock.writeLock().unlock();
                lock.writeLock().unlock();
            }
        }

        @Override
        public byte[] readBytes() throws MLException, IOException {
            lock.readLock().lock();
            try {
                return delegate.readBytes();
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public List<String[]> readCSV(String encoding) {
            lock.readLock().lock();
            try {
                return delegate.readCSV(encoding);
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public JSONObject readJSONObject() throws MLException, JSONException, IOException {
            lock.readLock().lock();
            try {
                return delegate.readJSONObject();
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public String readString() throws MLException, IOException {
            lock.readLock().lock();
            try {
                return delegate.readString();
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public String readString(Charset charset) throws MLException, IOException {
            lock.readLock().lock();
            try {
                return delegate.readString(charset);
            } finally {
                lock.readLock().unlock();
            }
        }

        @Override
        public boolean renameTo(FileHandle renameFileObject) {
            if (!(renameFileObject instanceof ConcurrentFileHandle)) {
                throw new IllegalArgumentException("the target handle must be synchronized");
            }
            ConcurrentFileHandle handle = (ConcurrentFileHandle) renameFileObject;
            // Renaming changes both paths, so write locks are taken on both wrappers, this one
            // first.
            lock.writeLock().lock();
            handle.lock.writeLock().lock();
            try {
                boolean result = delegate.renameTo(handle);
                file = delegate.file;
                return result;
            } finally {
                handle.lock.writeLock().unlock();
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeBytes(byte[] bytes) throws IOException {
            lock.writeLock().lock();
            try {
                delegate.writeBytes(bytes);
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeBytes(byte[] bytes, boolean append) throws IOException {
            lock.writeLock().lock();
            try {
                delegate.writeBytes(bytes, append);
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeCSV(List<String[]> groups, String encoding) {
            lock.writeLock().lock();
            try {
                delegate.writeCSV(groups, encoding);
            } finally {
                lock.writeLock().unlock();
            }
        }

        /**
         * The inherited single-row writeCSV calls this override, so it is locked as well.
         */
        @Override
        public void writeCSV(List<String[]> groups, String encoding, boolean append) {
            lock.writeLock().lock();
            try {
                delegate.writeCSV(groups, encoding, append);
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeJSONObject(JSONObject jsonObject) throws IOException {
            lock.writeLock().lock();
            try {
                delegate.writeJSONObject(jsonObject);
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeJSONObject(JSONObject jsonObject, boolean append) throws IOException {
            lock.writeLock().lock();
            try {
                delegate.writeJSONObject(jsonObject, append);
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeString(String string) throws IOException {
            lock.writeLock().lock();
            try {
                delegate.writeString(string);
            } finally {
                lock.writeLock().unlock();
            }
        }

        @Override
        public void writeString(String string, boolean append) throws IOException {
            lock.writeLock().lock();
            try {
                delegate.writeString(string, append);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }


}
