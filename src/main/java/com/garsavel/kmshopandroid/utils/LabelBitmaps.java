/*
 * Draws print labels as fixed 480×320 white ARGB bitmaps from item data. Each build method writes
 * text lines top-down at x=30, advancing the baseline by the measured height of the first name
 * line, then places a barcode image from BarcodeBitmapUtils at x=0 under the text when one is
 * returned. Names of 12 or more characters are split into a 12-character first line and a second
 * line holding the rest. The item and retail labels share one layout; the packaged and split
 * labels add size, origin, date and shelf-life lines with extra fixed gaps. scaleBitmap can shrink
 * any result to 75%.
 */
package com.garsavel.kmshopandroid.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LabelBitmaps {


    /**
     * 缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        // Scales both axes by 0.75, so a 480×320 label becomes 360×240; the final true turns on
        // bitmap filtering.
        Matrix matrix = new Matrix();
        matrix.postScale(0.75f, 0.75f);//压缩比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * 构建商品条码标签
     */
    public static Bitmap buildItemLabel(ItemBean itemBean) {
        // The barcode image may be null; the layout below checks for that and then leaves the
        // lower part of the label blank.
        Bitmap barcodeBitmap = BarcodeBitmapUtils.createBarcodeBitmap(MyApp.getInstance(), itemBean.getBarcode(), 400, 70, true, 22);
        int targetWidth = 480, targetHeight = 320;
        Bitmap printBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(printBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setTextSize(25);
        Rect rect = new Rect();
        int curentLineHeight = 50, interval = 0, textlineInteval = 0;
        String name1 = "品名:", name2 = "";
        // Example: a 15-character name puts 12 characters after the prefix on the first line and 3
        // on the second; exactly 12 characters leaves an empty second line, which is skipped. A
        // null name throws here.
        if (itemBean.getName().length() >= 12) {
            name1 = name1 + itemBean.getName().substring(0, 12);
            name2 = itemBean.getName().substring(12);
        } else {
            name1 = name1 + itemBean.getName();
        }
        //品名1
        canvas.drawText(name1, 30, curentLineHeight, paint);
        // The height of name1's bounds becomes the step for every later line. Example with a
        // measured height of 24 and a two-line name: baselines at 50, 74, 98 (unit) and 122
        // (price), and the barcode's top edge at 146.
        paint.getTextBounds(name1, 0, name1.length(), rect);
        interval += rect.height();
        //品名2
        if (!TextUtils.isEmpty(name2)) {
            canvas.drawText(name2, 30, curentLineHeight + interval, paint);
            interval += rect.height();
        }
        //单位
        canvas.drawText("单位:" + itemBean.getUnitName(), 30, curentLineHeight + interval + textlineInteval, paint);
        //价格
        interval += rect.height();
        // A zero actual price falls back to the retail price; the number is concatenated as is,
        // without formatting.
        canvas.drawText("价格:￥" + (itemBean.getActualPrice() == 0 ? itemBean.getRetailPrice() : itemBean.getActualPrice()), 30, curentLineHeight + interval + textlineInteval, paint);
        // interval only grows here when a barcode exists, and the barcode is only drawn when
        // barcodeBitmap is present.
        if (barcodeBitmap != null) {
            interval += rect.height();
        }
        interval += textlineInteval;
        //绘制条码
        if (barcodeBitmap != null) {
            // drawBitmap takes the top-left corner while drawText takes the baseline, so the
            // barcode starts one line step below the price baseline.
            canvas.drawBitmap(barcodeBitmap, 0, curentLineHeight + interval, paint);
        }
        return printBitmap;
    }

    public static Bitmap buildRetailLabel(ItemBean itemBean, RetailEntryBean retailEntryBean) {
        // Same layout as buildItemLabel, but the third line shows quantity with unit and the price
        // comes from the retail entry.
        Bitmap barcodeBitmap = BarcodeBitmapUtils.createBarcodeBitmap(MyApp.getInstance(), itemBean.getBarcode(), 400, 70, true, 22);
        int targetWidth = 480, targetHeight = 320;
        Bitmap printBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(printBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setTextSize(25);
        Rect rect = new Rect();
        int curentLineHeight = 50, interval = 0, textlineInteval = 0;
        String name1 = "品名:", name2 = "";
        if (itemBean.getName().length() >= 12) {
            name1 = name1 + itemBean.getName().substring(0, 12);
            name2 = itemBean.getName().substring(12);
        } else {
            name1 = name1 + itemBean.getName();
        }
        //品名1
        canvas.drawText(name1, 30, curentLineHeight, paint);
        paint.getTextBounds(name1, 0, name1.length(), rect);
        interval += rect.height();
        //品名2
        if (!TextUtils.isEmpty(name2)) {
            canvas.drawText(name2, 30, curentLineHeight + interval, paint);
            interval += rect.height();
        }
        //重量
        canvas.drawText("重量:" + itemBean.getItemQty() + " " + itemBean.getUnitName(), 30, curentLineHeight + interval + textlineInteval, paint);
        //价格
        interval += rect.height();
        // The price is the entry's subtotal passed through MathUtil.formatTwoDecimal, not the
        // item's unit price.
        canvas.drawText("价格:￥" + MathUtil.formatTwoDecimal(retailEntryBean.getSubAmt()), 30, curentLineHeight + interval + textlineInteval, paint);
        if (barcodeBitmap != null) {
            interval += rect.height();
        }
        interval += textlineInteval;
        //绘制条码
        if (barcodeBitmap != null) {
            canvas.drawBitmap(barcodeBitmap, 0, curentLineHeight + interval, paint);
        }
        return printBitmap;
    }

    /**
     * 构建定装品
     */
    public static Bitmap buildPackagedLabel(ItemBean itemBean) {
        // The barcode is requested with smaller values than in the other two labels (40 and 18
        // instead of 70 and 22), leaving room for the extra text lines.
        Bitmap barcodeBitmap = BarcodeBitmapUtils.createBarcodeBitmap(MyApp.getInstance(), itemBean.getBarcode(), 400, 40, true, 18);
        int targetWidth = 480, targetHeight = 320;
        Bitmap printBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(printBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setTextSize(25);

        // Larger paint used only for the retail price value.
        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint2.setAntiAlias(true);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint2.setTextSize(35);
        Rect rect = new Rect();
        // Text starts higher, at baseline 30, because this label carries more lines.
        int curentLineHeight = 30, interval = 0, textlineInteval = 0;
        String name1 = "品名:", name2 = "";
        if (itemBean.getName().length() >= 12) {
            name1 = name1 + itemBean.getName().substring(0, 12);
            name2 = itemBean.getName().substring(12);
        } else {
            name1 = name1 + itemBean.getName();
        }
        //品名1
        canvas.drawText(name1, 30, curentLineHeight, paint);
        paint.getTextBounds(name1, 0, name1.length(), rect);
        // 行高取品名的高度，后面测量其它文字不影响行距
        int lineHeight = rect.height();
        interval += lineHeight;
        //品名2
        if (!TextUtils.isEmpty(name2)) {
            canvas.drawText(name2, 30, curentLineHeight + interval, paint);
            interval += lineHeight;
        }
        ////规格 产地
        canvas.drawText("规格:" + StringUtils.nullToEmpty(itemBean.getSize()), 30, curentLineHeight + interval + textlineInteval + 15, paint);
        // Origin is drawn on the same baseline as the size, starting at x=200; null values print
        // as empty through nullToEmpty.
        canvas.drawText("产地:" + StringUtils.nullToEmpty(itemBean.getProductPlace()), 200, curentLineHeight + interval + textlineInteval + 15, paint);
        //零售价
        interval += lineHeight;
        String sum = "零售价:";
        String value = itemBean.getRetailPrice() + "元";
        // Measures the caption only to place the price after it; rect is overwritten here, which
        // is why lineHeight was saved earlier.
        paint.getTextBounds(sum, 0, sum.length(), rect);

        canvas.drawText(sum, 30, curentLineHeight + interval + textlineInteval + 25, paint);
        float sumWidth = rect.width();

        // The value starts 10 pixels after the caption's measured right edge (30 + width + 10 =
        // width + 40), in the size-35 paint.
        canvas.drawText(value, sumWidth + 40, curentLineHeight + interval + textlineInteval + 25, paint2);

        //封装日期
        interval += lineHeight;
        // The date is today's date in yyyy-MM-dd with the device's default locale, taken at the
        // moment of drawing.
        String date = "封装日期：" + com.blankj.utilcode.util.TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        canvas.drawText(date, 30, curentLineHeight + interval + textlineInteval + 35, paint);
        //保质期
        interval += lineHeight;
        // A shelf life of 0 prints the caption with nothing after it.
        String storageLife = itemBean.getShelfLife() == 0 ? "" : itemBean.getShelfLife() + "天";
        String shelfLife = "保质期：" + storageLife;
        canvas.drawText(shelfLife, 30, curentLineHeight + interval + textlineInteval + 45, paint);
        if (barcodeBitmap != null) {
            interval += lineHeight;
        }
        interval += textlineInteval;
        //绘制条码
        if (barcodeBitmap != null) {
            // Example with lineHeight 24 and a one-line name: baselines at 30, 69, 103, 137 and
            // 171, then the barcode top at 30 + 120 + 55 = 205, each fixed offset from 15 to 55
            // adding to the line step.
            canvas.drawBitmap(barcodeBitmap, 0, curentLineHeight + interval + 55, paint);
        }
        return printBitmap;
    }


    /**
     * 构建分装品
     */
    public static Bitmap buildSplitLabel(ItemBean itemBean) {
        // Same structure as buildPackagedLabel, but every step uses the name1 bounds left in rect,
        // since nothing measures other text here.
        Bitmap barcodeBitmap = BarcodeBitmapUtils.createBarcodeBitmap(MyApp.getInstance(), itemBean.getBarcode(), 400, 40, true, 18);
        int targetWidth = 480, targetHeight = 320;
        Bitmap printBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(printBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setTextSize(25);

        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint2.setAntiAlias(true);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint2.setTextSize(35);
        Rect rect = new Rect();
        int curentLineHeight = 30, interval = 0, textlineInteval = 0;
        String name1 = "品名:", name2 = "";
        if (itemBean.getName().length() >= 12) {
            name1 = name1 + itemBean.getName().substring(0, 12);
            name2 = itemBean.getName().substring(12);
        } else {
            name1 = name1 + itemBean.getName();
        }
        //品名1
        canvas.drawText(name1, 30, curentLineHeight, paint);
        paint.getTextBounds(name1, 0, name1.length(), rect);
        interval += rect.height();
        //品名2
        if (!TextUtils.isEmpty(name2)) {
            canvas.drawText(name2, 30, curentLineHeight + interval, paint);
            interval += rect.height();
        }
        ////规格 产地
        canvas.drawText("规格:" + StringUtils.nullToEmpty(itemBean.getSize()), 30, curentLineHeight + interval + textlineInteval + 15, paint);
        canvas.drawText("产地:" + StringUtils.nullToEmpty(itemBean.getProductPlace()), 200, curentLineHeight + interval + textlineInteval + 15, paint);
        //总价
        interval += rect.height();
        String sum = "总价:";
        String value = itemBean.getRetailPrice() + "  ";
        // Caption and retail price are drawn as one string in the size-25 paint, the price
        // followed by two spaces.
        canvas.drawText(sum + value, 30, curentLineHeight + interval + textlineInteval + 25, paint);
        //分装日期
        interval += rect.height();
        // As on the packaged label, the date is today's date when the bitmap is built.
        String date = "分装日期：" + com.blankj.utilcode.util.TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        canvas.drawText(date, 30, curentLineHeight + interval + textlineInteval + 35, paint);
        //保质期
        interval += rect.height();
        String storageLife = itemBean.getShelfLife() == 0 ? "" : itemBean.getShelfLife() + "天";
        String shelfLife = "分装保质期：" + storageLife;
        canvas.drawText(shelfLife, 30, curentLineHeight + interval + textlineInteval + 45, paint);
        if (barcodeBitmap != null) {
            interval += rect.height();
        }
        interval += textlineInteval;
        //绘制条码
        if (barcodeBitmap != null) {
            canvas.drawBitmap(barcodeBitmap, 0, curentLineHeight + interval + 55, paint);
        }
        return printBitmap;
    }


}
