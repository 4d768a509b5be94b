/*
 * Static factories that build a FileHandle for each storage mode, plus a wrapper that adds
 * locking.
 */
package com.dalvomex.utils;

import java.io.File;

public final class FileHandles {
    // Prevent this class from being instantiated
    private FileHandles() {

    }

    /**
     * Resolves the child name under src's file and always gives a plain ABSOLUTE handle, whatever
     * src's mode.
     */
    public static FileHandle absolute(FileHandle src, String child) {
        return new FileHandle(new File(src.getFile(), child), StorageType.ABSOLUTE);
    }

    public static FileHandle absolute(File file) {
        return new FileHandle(file, StorageType.ABSOLUTE);
    }

    public static FileHandle assets(String path) {
        return new FileHandle(path, StorageType.ASSETS);
    }

    public static FileHandle cache(String path) {
        return new FileHandle(path, StorageType.CACHE);
    }

    public static FileHandle files(String path) {
        return new FileHandle(path, StorageType.FILES);
    }

    public static FileHandle sdcard(String path) {
        return new FileHandle(path, StorageType.SDCARD);
    }

    /**
     * Returns an existing wrapper unchanged, so wrapping twice does not stack locks. Each new
     * wrapper gets its own lock.
     */
    public static FileHandle synchronizedHandle(FileHandle fileHandle) {
        if (fileHandle instanceof FileHandle.ConcurrentFileHandle) {
            return fileHandle;
        } else {
            return new FileHandle.ConcurrentFileHandle(fileHandle);
        }
    }

}
