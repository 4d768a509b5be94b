/*
 * Creates source handles: a path becomes a File passed to FileHandles.absolute, and a URL string
 * goes straight into an HttpHandle.
 */
package com.dalvomex.utils;

import java.io.File;

public class Source {

    private Source() {
    }

    public static FileHandle fromPath(String path) {
        return FileHandles.absolute(new File(path));
    }

    public static HttpHandle fromURL(String url) {
        return new HttpHandle(url);
    }
}
