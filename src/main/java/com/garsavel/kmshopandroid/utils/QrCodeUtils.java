/*
 * Encodes a non-empty string as a UTF-8 QR code using ZXing's QRCodeWriter. It copies the
 * resulting BitMatrix into an ARGB_8888 bitmap of the requested width and height, one pixel per
 * matrix cell.
 */
package com.garsavel.kmshopandroid.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {


    public static Bitmap createQrCode(String str, int width, int height) {
        // A null or empty input returns null without encoding anything.
        if (str == null || "".equals(str) || str.length() < 1) {
            return null;
        }

        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        int[] pixels = null;
        try {
            matrix = new QRCodeWriter().encode(str, BarcodeFormat.valueOf("QR_CODE"),
                    width, height, hst);
            // The pixel buffer is sized from the requested width and height. The loops read the
            // matrix only inside that area, row by row at index y*width + x.
            pixels = new int[width * height];
            /*
             * 下面这里按照二维码的算法，
             *
             * 逐个生成二维码的图片， 两个for循环是图片横列扫描的结果
             */
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }

            /*
             * 生成二维码图片的格式，使用ARGB_8888
             */
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            // If encoding fails, the stack trace is printed and the method falls through to return
            // null.
            e.printStackTrace();
        }

        return null;
    }
}
