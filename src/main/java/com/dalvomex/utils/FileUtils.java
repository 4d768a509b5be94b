/*
 * Static helpers for checking external storage, copying streams, reading and writing raw bytes,
 * text, JSON and separator-delimited rows, and deleting files and directory trees. Each throwing
 * method has a try-prefixed wrapper that logs the IOException through MLLog and returns null or
 * nothing instead. Every read, write and copy method closes the streams handed to it, including on
 * failure, so a stream can be passed to only one such call. The one exception is that copyTo
 * leaves a ZipInputStream source open. The deletion helpers all end in recursiveDelete and
 * deleteFile.
 */
package com.dalvomex.utils;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;

import com.dalvomex.MLLog;
import com.dalvomex.DalvoMex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {

    /**
     * True only when ManifestInfo reports WRITE_EXTERNAL_STORAGE as granted and getSDCardDir finds
     * mounted storage.
     */
    public static boolean isSDCardEnabled() {
        return ManifestInfo.hasPermission(DalvoMex.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && getSDCardDir() != null;
    }

    public static File getSDCardDir() {
        // Only the MEDIA_MOUNTED state counts, so a read-only or removed card yields null and
        // callers must null-check.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory() : null;
    }

    /**
     * Each entry is removed with recursiveDelete, so a directory in the list goes with its whole
     * contents.
     */
    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            recursiveDelete(file);
        }
    }

    /**
     * Failures are only logged, so the caller cannot tell a partial copy from a complete one.
     */
    public static void tryCopyTo(InputStream source, OutputStream destination) {
        try {
            copyTo(source, destination);
        } catch (IOException e){
            MLLog.e("FileUtils", e);
        }
    }

    /**
     * Copies in 4098-byte chunks until read reports no more data, then closes both streams even
     * when a read or write threw.
     */
    public static void copyTo(InputStream source, OutputStream destination) throws IOException {
        byte[] buffer = new byte[4 * 1024 + 2];
        try {
            int n;
            while ((n = source.read(buffer)) > 0) {
                destination.write(buffer, 0, n);
            }
        } finally {
            // Close failures are logged rather than thrown, so an exception from the copy loop is
            // the one that reaches the caller.
            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
            }
            try {
                // Closing a ZipInputStream would close the whole archive, so it is left open for
                // the caller to move on to the next entry.
                if (source != null && !(source instanceof ZipInputStream)) {
                    source.close();
                }
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
        }
    }

    public static void tryCopyLargeTo(InputStream source, OutputStream destination) {
        try {
            copyLargeTo(source, destination);
        } catch (IOException e){
            MLLog.e("FileUtils", e);
        }
    }

    /**
     * When both ends are file streams, the whole source file (in.size() bytes) is handed to the
     * destination channel in one transferFrom call, starting at position 0. Any other pair of
     * streams falls back to the chunked copyTo.
     */
    public static void copyLargeTo(InputStream source, OutputStream destination) throws IOException {
        if ((source instanceof FileInputStream) && (destination instanceof FileOutputStream)) {
            final FileInputStream fis = (FileInputStream) source;
            final FileOutputStream fos = (FileOutputStream) destination;
            final FileChannel in = fis.getChannel();
            final FileChannel out = fos.getChannel();
            try {
                out.transferFrom(in, 0, in.size());
            } finally {
                try {
                    // Both channels and then both streams are closed, each in its own try, so one
                    // failing close does not stop the others.
                    out.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        MLLog.e("FileUtils", e);
                    }
                }
                try {
                    destination.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
                try {
                    source.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
            }
        } else {
            copyTo(source, destination);
        }
    }

    public static InputStream getInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * With append false the file is truncated; with true new bytes go after the existing content.
     */
    public static OutputStream getOutputStream(File file, boolean append) throws FileNotFoundException {
        return new FileOutputStream(file, append);
    }

    /**
     * Returns null on failure, while an empty stream gives an empty array, so the two cases can be
     * told apart.
     */
    public static byte[] tryReadBytes(InputStream source) {
        byte[] result = null;
        try {
            result = readBytes(source);
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
        return result;
    }

    /**
     * Chunks accumulate in memory until end of stream, so the whole content must fit in the heap.
     * The source is closed in every case.
     */
    public static byte[] readBytes(InputStream source) throws IOException {
        byte[] buffer = new byte[4 * 1024 + 2];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            int n;
            while ((n = source.read(buffer)) > 0) {
                result.write(buffer, 0, n);
            }
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
            }
        }
        return result.toByteArray();
    }

    /**
     * Null means the read failed; an empty stream gives "".
     */
    public static String tryReadString(InputStream source) {
        String result = null;
        try {
            result = readString(source);
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
        return result;
    }

    /**
     * Collecting all bytes before decoding keeps a multi-byte character from being split across
     * two 4098-byte chunks.
     */
    public static String readString(InputStream source) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[4 * 1024 + 2];
        try {
            int n;
            while ((n = source.read(buffer)) > 0) {
                // The bytes are collected and decoded once with the platform default charset.
                result.write(buffer, 0, n);
            }
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
            }
        }
        return result.toString();
    }

    /**
     * Catches Exception rather than IOException, so malformed JSON also yields null instead of
     * propagating.
     */
    public static JSONObject tryReadJSONObject(InputStream source) {
        JSONObject result = null;
        try {
            result = readJSONObject(source);
        } catch (Exception e) {
            MLLog.e("FileUtils", e);
        }
        return result;
    }

    /**
     * Empty content returns null instead of throwing. Non-empty text that is not a JSON object
     * throws JSONException.
     */
    public static JSONObject readJSONObject(InputStream source) throws IOException, JSONException {
        JSONObject result = null;
        String string = readString(source);
        if (!TextUtils.isEmpty(string)) {
            result = new JSONObject(string);
        }
        return result;
    }

    public static List<String[]> tryReadCSV(InputStream source, String splitSeparator) {
        List<String[]> result = null;
        try {
            result = readCSV(source, splitSeparator);
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
        return result;
    }

    /**
     * Lines are decoded with the default charset. splitSeparator is a regular expression, so
     * separators such as "|" or "." must be escaped. There is no quoting, so a separator inside a
     * field always splits it.
     */
    public static List<String[]> readCSV(InputStream source, String splitSeparator) throws IOException {
        List<String[]> result = new ArrayList<String[]>();
        final InputStreamReader inputStreamReader = new InputStreamReader(source);
        final BufferedReader reader = new BufferedReader(inputStreamReader, 4 * 1024 + 2);
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines add no row, so row indexes in the result need not match line numbers
                // in the input.
                if (!TextUtils.isEmpty(line) && !"\n".equals(line)) {
                    // A limit of -1 keeps trailing empty fields: "a,b,," split on "," gives four
                    // fields, a, b, "" and "", rather than two.
                    String[] ret = line.split(splitSeparator, -1);
                    result.add(ret);
                }
            }
        } finally {
            // The source and both reader wrappers are closed separately, each close error only
            // logged.
            try {
                source.close();
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
            try {
                reader.close();
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
        }
        return result;
    }

    public static void tryWriteBytes(OutputStream destination, byte[] bytes) {
        try {
            writeBytes(destination, bytes);
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
    }

    /**
     * The stream is closed after the single write, so several arrays cannot be written to one
     * stream through repeated calls.
     */
    public static void writeBytes(OutputStream destination, byte[] bytes) throws IOException {
        try {
            destination.write(bytes);
        } finally {
            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
            }
        }
    }

    public static void tryWriteString(OutputStream destination, String data) {
        try {
            writeString(destination, data);
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
    }

    /**
     * getBytes() encodes with the platform default charset, matching how readString decodes.
     */
    public static void writeString(OutputStream destination, String data) throws IOException {
        try {
            destination.write(data.getBytes());
        } finally {
            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    MLLog.e("FileUtils", e);
                }
            }
        }
    }

    /**
     * Only IOException is caught, so a null data object still throws out of this wrapper.
     */
    public static void tryWriteJSONObject(OutputStream destination, JSONObject data) {
        try {
            writeString(destination, data.toString());
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
    }

    /**
     * toString() gives compact JSON with no indentation.
     */
    public static void writeJSONObject(OutputStream destination, JSONObject data) throws IOException {
        writeString(destination, data.toString());
    }

    public static void tryWriteCSV(OutputStream destination, List<String[]> data, String splitSeparator) {
        try {
            writeCSV(destination, data, splitSeparator);
        } catch (IOException e) {
            MLLog.e("FileUtils", e);
        }
    }

    /**
     * Fields of a row are joined by splitSeparator and each row ends with "\n", so ["a","b"] with
     * "," writes "a,b\n" and an empty array writes a bare newline. Fields are written as-is, with
     * no quoting or escaping.
     */
    public static void writeCSV(OutputStream destination, List<String[]> data, String splitSeparator) throws IOException {
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(destination);
        final BufferedWriter out = new BufferedWriter(outputStreamWriter);
        try {
            for (String[] item : data) {
                int len = item.length;
                for (int i = 0; i < len; i += 1) {
                    out.write(item[i]);
                    if (i != len - 1) {
                        out.write(splitSeparator);
                    }
                }
                out.write("\n");
            }
        } finally {
            try {
                // The BufferedWriter must be closed first, since that flushes its buffered text;
                // closing only the underlying stream would lose it.
                out.close();
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
            try {
                outputStreamWriter.close();
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
            try {
                destination.close();
            } catch (IOException e) {
                MLLog.e("FileUtils", e);
            }
        }
    }

    /**
     * False when the file is missing or delete() fails, which for a directory includes one that is
     * not empty.
     */
    public static boolean deleteFile(File file) {
        boolean result = false;
        if (file.exists()) {
            result = file.delete();
        }
        return result;
    }

    /**
     * Empties the directory but keeps the directory itself; a non-directory is left untouched.
     */
    public static void deleteChildren(File dir) {
        if (dir.isDirectory() && dir.exists()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                recursiveDelete(file);
            }
        }
    }

    /**
     * Depth-first: children go before their parent, because File.delete removes only empty
     * directories. For a/b/c.txt the order is c.txt, b, a. A plain file is simply deleted.
     */
    public static void recursiveDelete(File directory) {
        if (directory.isDirectory() && directory.exists()) {
            File[] files = directory.listFiles();
            // A null listing is treated as empty, so the directory is still attempted by
            // deleteFile.
            for (File file : files != null ? files : new File[0]) {
                recursiveDelete(file);
            }
        }
        deleteFile(directory);
    }
}
