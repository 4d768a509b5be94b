/*
 * Tests public files against a local RestServer. The first test uploads 100000 bytes while
 * collecting progress, downloads them again through a file made only from the returned URL, and
 * checks the bytes, the progress reports and the failure for an altered URL. The second test
 * cancels a large upload right after starting it and expects its callback never to be called.
 */
package com.dalvomex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvomex.exception.MLException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import testsupport.StandIn;

/** Public files: upload, download with progress, cancel. */
@RunWith(RobolectricTestRunner.class)
public class MLFileManagerTest {

    @Before
    public void setUp() {
        StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Adds each reported percentage to a thread-safe list, so the tests can check that progress
     * ends at 100.
     */
    private static ProgressCallback progress(List<Integer> into) {
        return new ProgressCallback() {
            @Override
            public void done(Integer percentDone) {
                into.add(percentDone);
            }
        };
    }

    @Test
    public void uploadedFileDownloadsWithProgress() {
        // Each byte holds its index cut to 8 bits, so 0 to 255 repeats. Any lost, shifted or
        // reordered chunk makes the comparison after download fail.
        byte[] bytes = new byte[100000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        MLFile file = new MLFile("photo.png", bytes);
        List<Integer> sent = new CopyOnWriteArrayList<>();
        Result saved = new Result();
        MLFileManager.saveInBackground(file, saved.saved(), progress(sent));
        saved.get();
        assertFalse(file.isDirty());
        assertEquals("photo.png", file.getName());
        // The last report, not every report, must be 100. Earlier values depend on how the upload
        // is split.
        assertEquals(Integer.valueOf(100), sent.get(sent.size() - 1));

        // This file has only a name and a URL, so getDataInBackground has to download the bytes
        // from the server.
        MLFile remote = new MLFile("copy.png", file.getUrl());
        List<Integer> received = new CopyOnWriteArrayList<>();
        Result data = new Result();
        MLFileManager.getDataInBackground(remote, data.data(), progress(received));
        assertArrayEquals(bytes, data.get());
        assertArrayEquals(bytes, remote.getData());
        // More than one report is required, so a download that reports only once at the end fails.
        assertTrue(received.size() > 1);
        assertEquals(Integer.valueOf(100), received.get(received.size() - 1));

        Result missing = new Result();
        // Appending "x" to the URL points at a file the server never stored. error() expects the
        // callback to report a failure.
        MLFileManager.getDataInBackground(new MLFile("gone.png", file.getUrl() + "x"), missing.data());
        missing.error();
    }

    @Test
    public void cancelledUploadIsNotReported() throws InterruptedException {
        AtomicBoolean reported = new AtomicBoolean();
        // Large enough that the upload cannot finish before the cancel.
        MLFile file = new MLFile("note.txt", new byte[4 * 1024 * 1024]);
        MLFileManager.saveInBackground(file, new SaveCallback() {
            @Override
            public void done(MLException e) {
                reported.set(true);
            }
        });
        MLFileManager.cancel(file);
        // Time for a whole upload to this machine, had it gone on.
        Thread.sleep(2000);
        // Runs anything posted to the main looper, so a callback that arrived late would be
        // delivered before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reported.get());
    }
}
