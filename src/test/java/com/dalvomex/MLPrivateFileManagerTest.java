/*
 * Exercises private files addressed by remote path against the server from StandIn.start(). Small
 * helpers wrap each background call: save uploads text from a temp file, read downloads it and
 * decodes the bytes, metaData fetches a folder's metadata, children lists the remote paths under a
 * folder, and usage returns the account totals. The tests chain these calls. Later steps depend on
 * files the earlier steps created, so the order of calls inside each test matters.
 */
package com.dalvomex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvomex.exception.MLException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.StandIn;

/** Private files by path: save, read, copy, move, delete (one and many), folders, metadata, usage. */
@RunWith(RobolectricTestRunner.class)
public class MLPrivateFileManagerTest {

    @Before
    public void setUp() {
        StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes the text to a local temp file, pairs that file with the remote path, and uploads it.
     * The boolean is true here, while the three-argument saveInBackground in
     * savedFileReadsBackByPath fails on a second save to the same path.
     */
    private static MLPrivateFile save(String path, String text) throws IOException {
        File local = File.createTempFile("local", ".txt");
        Files.write(local.toPath(), text.getBytes());
        MLPrivateFile file = MLPrivateFile.createFile(local.getPath(), path);
        Result saved = new Result();
        MLPrivateFileManager.saveInBackground(file, true, saved.saved(), null);
        saved.get();
        return file;
    }

    /**
     * The download callback hands back a local path. Its bytes are decoded with the platform
     * charset, which is enough for the one-letter ASCII texts used here.
     */
    private static String read(MLPrivateFile file) throws IOException {
        Result downloaded = new Result();
        MLPrivateFileManager.getDataInBackground(file, downloaded.downloaded(), null);
        return new String(Files.readAllBytes(new File(downloaded.<String>get()).toPath()));
    }

    private static MLPrivateFile metaData(String path) {
        Result meta = new Result();
        // The file is built with createDirectory and the flag is true; getChildren on the result
        // is what children and the folder test read.
        MLPrivateFileManager.getMetaDataInBackground(MLPrivateFile.createDirectory(path), true, meta.metaData());
        return meta.get();
    }

    private static List<String> children(String folder) {
        List<String> paths = new ArrayList<>();
        for (MLPrivateFile child : metaData(folder).getChildren()) {
            paths.add(child.getRemotePath());
        }
        return paths;
    }

    private static JSONObject usage() {
        Result usage = new Result();
        MLPrivateFileManager.getUsageInBackground(usage.usage());
        return usage.get();
    }

    @Test
    public void savedFileReadsBackByPath() throws IOException {
        // 50000 bytes all set to 7, compared byte for byte after the download.
        byte[] bytes = new byte[50000];
        Arrays.fill(bytes, (byte) 7);
        File local = File.createTempFile("photo", ".png");
        Files.write(local.toPath(), bytes);
        // The remote path has a space and a leading slash. It is read back below as "docs/my
        // photo.png" without the slash, so both forms name the same file.
        MLPrivateFile file = MLPrivateFile.createFile(local.getPath(), "/docs/my photo.png");
        List<Integer> progress = new ArrayList<>();
        Result saved = new Result();
        MLPrivateFileManager.saveInBackground(file, saved.saved(), new ProgressCallback() {
            @Override
            public void done(Integer percentDone) {
                progress.add(percentDone);
            }
        });
        saved.get();
        assertFalse(file.isDirty());
        // The content type comes from the .png extension of the remote path.
        assertEquals("image/png", file.getContentType());
        // Only the last progress value is checked, and it must be 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "read.png");
        Result downloaded = new Result();
        MLPrivateFileManager.getDataWithPathInBackground(MLPrivateFile.createFile("docs/my photo.png"),
                target.getPath(), downloaded.downloaded(), null);
        // The callback reports the absolute form of the target path.
        assertEquals(target.getAbsolutePath(), downloaded.get());
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        Result again = new Result();
        // A second upload to a path that already exists, using the form without the boolean, must
        // end in an error.
        MLPrivateFileManager.saveInBackground(MLPrivateFile.createFile(local.getPath(), "docs/my photo.png"), again.saved(), null);
        again.error();
    }

    @Test
    public void filesAreCopiedMovedAndDeleted() throws IOException {
        MLPrivateFile a = save("box/a.txt", "A");
        MLPrivateFile copy = MLPrivateFile.createFile("box/copy.txt");
        Result copied = new Result();
        // After the copy, copy carries the same hash as a, so the content was duplicated and not
        // re-uploaded from a different source.
        MLPrivateFileManager.copyInBackground(a, copy, false, copied.saved());
        copied.get();
        assertEquals(a.getHash(), copy.getHash());

        MLPrivateFile moved = MLPrivateFile.createFile("box/in/moved.txt");
        Result move = new Result();
        // Moving to box/in/moved.txt also creates the folder box/in.
        MLPrivateFileManager.moveInBackground(copy, moved, false, move.saved());
        move.get();
        assertEquals("A", read(moved));
        // copy.txt is gone after the move, and the new folder box/in is listed beside a.txt.
        assertEquals(Arrays.asList("/box/a.txt", "/box/in"), children("box"));

        Result deleted = new Result();
        MLPrivateFileManager.deleteInBackground(a, deleted.deleted());
        deleted.get();
        // Deleting marks the local object, and a metadata lookup of the old path then fails with
        // OBJECT_NOT_FOUND.
        assertTrue(a.isDeleted());
        Result gone = new Result();
        MLPrivateFileManager.getMetaDataInBackground(a, false, gone.metaData());
        assertEquals(MLException.OBJECT_NOT_FOUND, gone.error());
    }

    @Test
    public void batchesCopyMoveAndDelete() throws IOException {
        MLPrivateFile b = save("b.txt", "B");
        MLPrivateFile c = save("c.txt", "C");
        Result copied = new Result();
        // Sources and targets pair up by position: b.txt goes to set/b.txt and c.txt to set/c.txt.
        MLPrivateFileManager.copyAllInBackground(Arrays.asList(b, c),
                Arrays.asList(MLPrivateFile.createFile("set/b.txt"), MLPrivateFile.createFile("set/c.txt")), copied.copied());
        copied.get();
        Result moved = new Result();
        // The second source never existed, so the batch reports OTHER_CAUSE. The listing below
        // still shows set/b2.txt, so the first pair was moved anyway and set/x.txt was not
        // created.
        MLPrivateFileManager.moveAllInBackground(Arrays.asList(b, MLPrivateFile.createFile("none.txt")),
                Arrays.asList(MLPrivateFile.createFile("set/b2.txt"), MLPrivateFile.createFile("set/x.txt")), moved.moved());
        assertEquals(MLException.OTHER_CAUSE, moved.error());
        assertEquals(Arrays.asList("/set/b.txt", "/set/b2.txt", "/set/c.txt"), children("set"));

        Result deleted = new Result();
        // c is deleted by object and its copy by path in one call, which leaves set/b.txt and
        // set/b2.txt.
        MLPrivateFileManager.deleteAllInBackground(Arrays.asList(c, MLPrivateFile.createFile("set/c.txt")), deleted.deleted());
        deleted.get();
        assertTrue(c.isDeleted());
        assertEquals(Arrays.asList("/set/b.txt", "/set/b2.txt"), children("set"));
    }

    @Test
    public void foldersListTheirFilesAndUsageCountsThem() throws IOException {
        // A nested path; the parent photos is not created first.
        MLPrivateFile folder = MLPrivateFile.createDirectory("photos/2024");
        Result created = new Result();
        MLPrivateFileManager.createDirectoryInBackground(folder, created.saved());
        created.get();
        assertTrue(folder.isDirectory());
        // Usage is taken before the save, so the difference afterwards counts only x.txt: one file
        // and 5 bytes for "12345".
        JSONObject before = usage();
        save("photos/2024/x.txt", "12345");

        MLPrivateFile meta = metaData("photos/2024");
        assertEquals(1, meta.getChildren().size());
        MLPrivateFile child = meta.getChildren().get(0);
        assertEquals("/photos/2024/x.txt", child.getRemotePath());
        assertFalse(child.isDirectory());
        // The content type comes from the .txt extension.
        assertEquals("text/plain", child.getContentType());

        JSONObject after = usage();
        assertEquals(before.optInt("files") + 1, after.optInt("files"));
        assertEquals(before.optLong("bytes") + 5, after.optLong("bytes"));
    }
}
