/*
 * Both public builders differ only in the symbology they pass to encode. encode asks ZXing for a
 * bit matrix and copies it into an ARGB bitmap, one row after another.
 */
package com.ixdelin.mobile.module.account.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a text as a QR code or a CODE-128 bar code, black on white; null when it cannot be coded.
 */
public class CodeUtils {

    public static Bitmap createQrCode(String content, int width, int height) {
        return encode(content, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap createBarcode(String content, int width, int height) {
        return encode(content, BarcodeFormat.CODE_128, width, height);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        try {
            // ZXing can grow the matrix past the asked width and height to fit the code's minimum
            // size, so the bitmap takes its size from the matrix, not from the arguments.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Pixels are stored row by row: (x, y) sits at y * w + x. For example, x 3, y 2 in a
            // 100-wide matrix is index 203, the layout setPixels reads with stride w.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
