/*
 * Computes MD5 digests of a string or of a whole stream and renders them as lowercase hex, or as
 * Base64 for the UTF-8 variant. Any failure, I/O errors included, surfaces as a RuntimeException
 * wrapping the cause.
 */
package com.dalvomex.utils;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class Md5 {

    /**
     * Only the first sixteen entries are reachable, because toHex masks each index to 0..15.
     */
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    private Md5() {

    }

    /**
     * Writes two characters per byte, high nibble first; the mask after the shift drops sign bits,
     * so byte 0xAB (-85) gives indexes 10 and 11, that is "ab". A 16-byte MD5 digest becomes 32
     * characters.
     */
    private static String toHex(byte[] digest) {
        char[] buf = new char[(digest.length << 1)];
        int i = 0;
        for (byte b : digest) {
            int j = i + 1;
            buf[i] = HEX_DIGITS[(b >> 4) & 0x0f];
            i = j + 1;
            buf[j] = HEX_DIGITS[b & 0x0f];
        }
        return new String(buf);
    }

    public static String encode(InputStream in) {
        DigestInputStream dis = null;
        try {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                dis = new DigestInputStream(in, messageDigest);
                {
                    byte[] buffer = new byte[1024];
                    // Reading through the DigestInputStream feeds every byte into messageDigest;
                    // the loop stops once read returns no more than 0, which is -1 at end of
                    // stream.
                    while (dis.read(buffer) > 0) {
                    }
                }
                return toHex(messageDigest.digest());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } finally {
            // Closes the caller's stream as well as the wrapper, so the stream cannot be used
            // after this call.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String encode(String val) {
        try {
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, unlike encodeToBase64, which fixes
            // UTF-8.
            byte[] byteArray = messageDigest.digest(val.getBytes());
            return toHex(byteArray);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encodeToBase64(String val) {
        try {
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(val.getBytes("UTF-8"));
            byte[] resultByte = messageDigest.digest();
            // Base64.DEFAULT wraps lines and ends the output with a newline, so the 16-byte digest
            // comes back as 24 characters plus a trailing line break.
            return Base64.encodeToString(resultByte, Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
