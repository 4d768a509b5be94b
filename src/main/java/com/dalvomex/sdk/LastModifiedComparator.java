/*
 * Gives DiskCache.trim a total order on files: by modification time, then by filename when the
 * times tie, so files with equal times are always deleted in the same order.
 */
package com.dalvomex.sdk;

import java.io.File;
import java.util.Comparator;

/**
 * Compares files by last modified in oldest to newest order.
 * {@link DiskCache#trim()} clears oldest files first.
 */
class LastModifiedComparator implements Comparator {

    final DiskCache cache;

    LastModifiedComparator(DiskCache fileCache) {
        this.cache = fileCache;

    }

    public int compareTimes(long lhsModified, long rhsModified) {
        if (lhsModified < rhsModified)
            return -1;
        if (lhsModified == rhsModified)
            return 0;
        return 1;
    }

    public int compareFiles(File from, File to) {
        int comp = compareTimes(from.lastModified(), to.lastModified());
        return comp == 0 ? from.getName().compareTo(to.getName()) : comp;
    }

    @Override
    public int compare(Object from, Object to) {
        // The raw Comparator casts both arguments, so elements that are not Files throw
        // ClassCastException.
        return compareFiles((File) from, (File) to);
    }
}
