/*
 * Base for readable sources that give their contents as a string or as bytes, either through
 * methods that throw or through try variants that declare no checked exceptions. Subclasses report
 * progress through reportProgress, which forwards to an optional ProgressCallback.
 */
package com.dalvomex.utils;

import com.dalvomex.exception.MLException;

import java.io.IOException;

public abstract class SourceHandle {

    /**
     * With no callback the result is true; otherwise the callback's answer is passed back.
     */
    protected boolean reportProgress(ProgressCallback progressCallback, int progress) {
        return progressCallback == null || progressCallback.dispatchProgress(progress);
    }

    public abstract String readString() throws MLException, IOException;

    public abstract byte[] readBytes() throws MLException, IOException;

    public abstract String tryReadString();

    public abstract byte[] tryReadBytes();

    public static abstract class ProgressCallback {

        private Integer lastProgress = 0;

        /**
         * Only values above the last one seen reach onProgress, so 10, 10, 5, 20 calls it for 10
         * and 20; since lastProgress starts at 0, a report of 0 is never forwarded, and skipped
         * reports return true.
         */
        boolean dispatchProgress(Integer progress) {
            boolean proceedRequest = true;
            if (progress > lastProgress) {
                lastProgress = progress;
                proceedRequest = onProgress(progress);
            }
            return proceedRequest;
        }

        public abstract boolean onProgress(int progress);
    }
}
