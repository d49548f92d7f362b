/*
 * Renders a string as a Code 128 barcode bitmap using ZXing and, if asked, joins a strip of
 * rendered text to it. createBarcodeBitmap drives the flow. encodeBarcode turns the ZXing
 * BitMatrix into black and white pixels. createTextBitmap lays out a TextView off screen and takes
 * its drawing cache. combineBitmaps paints both bitmaps onto one new canvas.
 */
package com.garsavel.kmshopandroid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeBitmapUtils {

    /**
     * 创建条形码位图
     *
     * @param content   生成的内容
     * @param hasBottom 是否添加底部编码
     * @param textSize  底部编码字体大小
     */
    public static Bitmap createBarcodeBitmap(Context context, String content, int width, int height, boolean hasBottom, int textSize) {

        // 条码类型
        BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;

        // The barcode's real size comes from the BitMatrix that ZXing returns, and the combined
        // canvas is built on that size.
        Bitmap barcode = encodeBarcode(content, barcodeFormat, width, height);
        if (hasBottom) {
            // The text strip is 40 pixels wider than the requested width and as tall as the
            // requested height. It is placed at y = height, directly below the barcode.
            Bitmap hintBp = createTextBitmap(content, width + 40, height, textSize, context);
            barcode = combineBitmaps(barcode, hintBp, new PointF(0, height));
        }
        return barcode;
    }

    /**
     * 将两张图片拼接到一起，返回合并之后的Bitmap。
     *
     * @param foreground 前景图，绘制在(20, 0)
     * @param background 背景图
     * @param point      背景图的绘制位置
     */
    private static Bitmap combineBitmaps(Bitmap foreground, Bitmap background, PointF point) {
        // If any input or the position is missing, the method returns null instead of a bitmap,
        // and createBarcodeBitmap passes that null on.
        if (foreground == null || background == null || point == null) {
            return null;
        }
        int bgWidth = background.getWidth() + 20;
        int fgWidth = foreground.getWidth();

        // The canvas is as wide as the background plus 20 plus the foreground, and as tall as both
        // heights added. Example: a 300x100 barcode and a 340x100 text strip give 660x200. The
        // barcode covers x 20 to 320 and y 0 to 100, the text covers x 0 to 340 and y 100 to 200,
        // and the rest stays transparent.
        int newWidth = bgWidth + fgWidth;

        int newHeight = background.getHeight() + foreground.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(foreground, 20, 0, null);
        canvas.drawBitmap(background, point.x, point.y, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }


    /**
     * 将指定字符串转成位图
     */
    private static Bitmap createTextBitmap(String number, int widthPix, int heightPix, int textSizePix, Context context) {
        TextView tv = new TextView(context);

        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setText(number);
        // setTextSize(float) reads its value as scaled pixels (sp), so the user's font scale
        // changes the final size.
        tv.setTextSize(textSizePix);
        tv.setHeight(heightPix);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(widthPix);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        // With UNSPECIFIED specs, the fixed size from setWidth and setHeight becomes the measured
        // size. layout then gives the view those bounds, so the drawing cache is widthPix x
        // heightPix.
        tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache();
        return tv.getDrawingCache();
    }

    /**
     * 将指定字符串转成条形码
     */
    private static Bitmap encodeBarcode(String content, BarcodeFormat barcodeFormat, int desiredWidth, int desiredHeight) {
        com.google.zxing.MultiFormatWriter barcodeWriter = new com.google.zxing.MultiFormatWriter();
        BitMatrix result = null;
        try {
            // Passing null hints makes the encoder use its default settings.
            result = barcodeWriter.encode(content, barcodeFormat, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row at index y*width + x; set cells become black and
                // clear cells white.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitCode = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        bitCode.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitCode;
    }
}
