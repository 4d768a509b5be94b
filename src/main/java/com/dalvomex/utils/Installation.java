/*
 * Gives each app install a stable random UUID string. The first call writes it to a file named
 * INSTALLATION in the app's files directory, and later calls read it back or use the copy cached
 * in a static field. id is synchronized so concurrent first calls in one process create the file
 * only once.
 */
package com.dalvomex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
	private static String cachedId = null;
	private static String readIdFile(File file) throws IOException {
		RandomAccessFile f = new RandomAccessFile(file, "r");
		try {
			byte[] bytes = new byte[(int) f.length()];
			f.readFully(bytes);
			return new String(bytes);
		} finally {
			f.close();
		}
	}
	private static void writeIdFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		try {
			out.write(id.getBytes());
			out.close();
		} catch (IOException e) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
			// Removes a partly written file so the next call creates a fresh id instead of reading
			// a truncated one.
			installation.delete();
			throw e;
		}
	}
	public synchronized static String id(Context context) {
		if (cachedId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists()){
					writeIdFile(installation);
				}
				cachedId = readIdFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cachedId;
	}
}
