/*
 * Turns a string into a CODE_128 barcode bitmap: ZXing encodes it into a BitMatrix, and each set
 * module becomes a black pixel and each clear one a white pixel.
 */
package com.garsavel.kmshopandroid.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

/**
 * 功能描述:条形码工具类
 */
public class BarcodeUtils {

    //条形码格式
    private static BarcodeFormat format = BarcodeFormat.CODE_128;


    public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight) {
        Bitmap ovalBitmap;
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            result = writer.encode(contents, format, desiredWidth, desiredHeight);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The size comes from the matrix, which for a one-dimensional code can be wider than
        // desiredWidth when the content needs more modules.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are laid out row by row: column 3 of row 2 in a 100-wide matrix sits at index
            // 203.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        ovalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ovalBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return ovalBitmap;


    }

}
