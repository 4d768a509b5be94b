package com.dalvomex.sdk;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters all files that end with the given suffix.
 */
class SuffixFilter implements FilenameFilter {

    final DiskCache cache;

    final String suffix;

    SuffixFilter(DiskCache fileCache, String suffix) {
        this.cache = fileCache;
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Case-sensitive match on the file name only; the directory argument is ignored.
        return name.endsWith(suffix);
    }

}
