/*
 * Turns an Android Bitmap into an in-memory BMP file image. The constructor fills the two header
 * objects and sizes one byte array for the headers, the palette and the padded rows. It then
 * writes the header fields and palette through the write helpers and thresholds every pixel to one
 * bit with toGray, storing rows bottom-up as the BMP format does. getPixelData hands back that
 * whole file buffer, not only the pixel rows. The three inner classes only carry field values from
 * the header setup to the write calls inside the constructor.
 */
package com.printer.sdk.escpos;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;

/**
 * Bitmap类用来制作bmp图像文件,处理图像数据类
 */
public class BmpEncoder {

    /**
     * One palette colour; the constructor's palette loop emits it as four bytes in the order blue,
     * green, red, reserved.
     */
    public class PaletteEntry {
        public byte blue, green, red, reserved;
    }

    /**
     * Values for the 14-byte file header; how many bytes each field takes in the output is set by
     * the write helper used for it, not by its Java type.
     */
    public class BmpFileHeader {
        public short type;
        public int fileSize;
        public short reserved1, reserved2;
        public int dataOffset;
    }

    /**
     * Values for the 40-byte info header; headerSize is a short here but is passed to writeInt,
     * which advances the offset by four.
     */
    public class BmpInfoHeader {
        public short headerSize;
        public int width;
        public int height;
        public short planes;
        public short bitCount;
        public int compression;
        public int imageSize;
        public int xPixelsPerMeter;
        public int yPixelsPerMeter;
        public int colorsUsed;
        public int importantColors;
    }

    private BmpFileHeader fileHeader = new BmpFileHeader();
    private BmpInfoHeader infoHeader = new BmpInfoHeader();
    /**
     * Sized by bitCount to 2, 16 or 256 entries; its length feeds dataOffset at four bytes per
     * entry.
     */
    private PaletteEntry[] palette = null;
    /**
     * Holds the complete BMP file, headers and palette included, despite its name; it stays null
     * when the constructor is given a null bitmap.
     */
    private byte[] pixelData = null;

    /**
     * The row size and the eight-pixels-per-byte packing below assume one bit per pixel, the value
     * printBitmap passes as iBpp.
     */
    public BmpEncoder(Bitmap bmp, short iBpp) throws IOException {
        // A null bitmap leaves the header objects at their defaults and pixelData null.
        if (bmp == null)
            return;

        //记录bmp处理的时间
        long[] spend = new long[10];
        spend[0] = System.currentTimeMillis();

        // Complete the BITMAPINFOHEADER content
        infoHeader.headerSize = 40;
        infoHeader.width = bmp.getWidth();
        infoHeader.height = bmp.getHeight();
        infoHeader.planes = 1;
        infoHeader.bitCount = iBpp;
        // Compression 0 means uncompressed rows; imageSize is set again below once the padded row
        // size is known.
        infoHeader.compression = 0;
        infoHeader.imageSize = 0;
        infoHeader.xPixelsPerMeter = 0;
        infoHeader.yPixelsPerMeter = 0;
        infoHeader.colorsUsed = 0;
        infoHeader.importantColors = 0;
        // Compute the size of the palette table
        if (infoHeader.bitCount == 1) {
            // 1 BPP
            palette = new PaletteEntry[2];
            // Palette entry 0 is all zero, black.
            palette[0] = new PaletteEntry();
            palette[0].blue = palette[0].green = palette[0].red = palette[0].red = 0;
            palette[1] = new PaletteEntry();
            palette[1].blue = palette[1].green = palette[1].red = -1;
            palette[1].red = 0;
        } else if (infoHeader.bitCount == 4) {
            // 4 BPP
            palette = new PaletteEntry[16];
        } else if (infoHeader.bitCount == 8) {
            // 8 BPP
            palette = new PaletteEntry[256];
        }
        // Compute the size of the Packed Bitmap
        // The Packed Bitmap contains
        // * The palette table
        // * The packed pixel array
        int x, y;
        // For one bit per pixel this is ceil(width / 8) rounded up to a multiple of 4: width 100
        // gives 107 / 8 = 13, then (13 + 3) / 4 * 4 = 16; width 384 gives exactly 48.
        int iRowSize = ((infoHeader.width + 7) / infoHeader.bitCount / 8 + 3) / 4 * 4;
        int iPackedBitmapSize = infoHeader.height * iRowSize;
        // Setup the BITMAPFILEHEADER content
        fileHeader.type = 0x4d42; // 'BM'
        fileHeader.reserved1 = fileHeader.reserved2 = 0;
        // 54 is the 14-byte file header plus the 40-byte info header; the two-entry 1 bpp palette
        // adds 8, giving 62.
        fileHeader.dataOffset = 54 + palette.length * 4;
        fileHeader.fileSize = iPackedBitmapSize + fileHeader.dataOffset;
        // Equals iPackedBitmapSize, the padded pixel rows alone.
        infoHeader.imageSize = fileHeader.fileSize - fileHeader.dataOffset;
        // -----------------------------------------------------
        // Write the BITMAPFILEHEADER & BITMAPINFOHEADER content
        // -----------------------------------------------------
        pixelData = new byte[fileHeader.fileSize];
        // The new array starts all zero, which the pixel loop depends on, since it only adds set
        // bits and never clears one.
        int offset = 0;
        // Each helper returns the bytes it covers and they are summed into offset: 2+4+2+2+4 = 14
        // for the file header, then 40 more for the info header, so offset is 54 before the
        // palette.
        offset += writeShort(pixelData, offset, fileHeader.type);
        offset += writeInt(pixelData, offset, fileHeader.fileSize);
        offset += writeShort(pixelData, offset, fileHeader.reserved1);
        offset += writeShort(pixelData, offset, fileHeader.reserved2);
        offset += writeInt(pixelData, offset, fileHeader.dataOffset);
        offset += writeInt(pixelData, offset, infoHeader.headerSize);
        offset += writeDword(pixelData, offset, infoHeader.width);
        offset += writeDword(pixelData, offset, infoHeader.height);
        offset += writeShort(pixelData, offset, infoHeader.planes);
        offset += writeShort(pixelData, offset, infoHeader.bitCount);
        offset += writeInt(pixelData, offset, infoHeader.compression);
        offset += writeInt(pixelData, offset, infoHeader.imageSize);
        offset += writeDword(pixelData, offset, infoHeader.xPixelsPerMeter);
        offset += writeDword(pixelData, offset, infoHeader.yPixelsPerMeter);
        offset += writeInt(pixelData, offset, infoHeader.colorsUsed);
        offset += writeInt(pixelData, offset, infoHeader.importantColors);
        // Write the palette
        for (int i = 0; i < palette.length; i++) {
            // After the two 1 bpp entries offset is 62, equal to dataOffset, so the pixel rows
            // begin where the header points.
            offset += writeByte(pixelData, offset, palette[i].blue);
            offset += writeByte(pixelData, offset, palette[i].green);
            offset += writeByte(pixelData, offset, palette[i].red);
            offset += writeByte(pixelData, offset, palette[i].reserved);
        }
        // Write the image data
        int[] imageData = new int[infoHeader.width * infoHeader.height];
        // Fills imageData from the top row down, one ARGB int per pixel, with a stride of width.
        bmp.getPixels(imageData, 0, infoHeader.width, 0, 0, infoHeader.width, infoHeader.height);

        // Source lines are read from the top, stored rows go from the bottom
        y = infoHeader.height - 1;
        // Pixel bytes per row before padding, e.g. 13 for width 100; the remaining 3 bytes of its
        // 16-byte stored row stay zero.
        int iRowBytes = (infoHeader.width + 8 - 1) / 8;

        spend[1] = System.currentTimeMillis();
        for (int row = 0; row < infoHeader.height; row++) {
            // Source row 0 lands in the last stored row: row counts up while y counts down.
            int index = offset + y * iRowSize;
            // Process the next line
            for (x = 0; x < iRowBytes; x++) {
                int iX0 = 8 * x;
                // Pack the pixels into one byte - MSbit is leftmost
                for (int nPixel = 0; nPixel < 8; nPixel++) {
                    int iX = iX0 + nPixel;
                    // When width isn't a multiple of 8 the last byte is cut short and its low bits
                    // stay 0; for width 100 the last byte holds pixels 96 to 99 only.
                    if (iX >= infoHeader.width)
                        break;
                    // A pixel with grey above 127 sets its bit, pixel 0 in the top bit through 1
                    // << (7 - nPixel); each bit is added once to a zero byte, so += works like OR,
                    // and light pixels end up as 1, dark ones as 0.
                    if (toGray(imageData[iX + infoHeader.width * row], 1.0F) > 127)// 比较灰度值
                        pixelData[index + x] += (byte) (1 << 7 - nPixel);//bitmap对应位置为1
                }
            }
            y--;
        }

        spend[2] = System.currentTimeMillis();
        spend[3] = spend[2] - spend[1];
    }

    // 灰度处理
    public static int toGray(int pixel, float k) {
        // Starting at 255 means a mostly transparent pixel, alpha below 50, counts as white.
        int grey = 255;
        int alpha = Color.alpha(pixel);//得到透明度,图片透明度小于50,不处理
        if (alpha < 50) {
            return grey;
        }
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        // Plain channel average times k, truncated: (200, 100, 30) with k = 1 gives 110, which the
        // encoder's 127 threshold treats as dark.
        grey = (int) ((float) ((red + green + blue) / 3.0) * k);//灰度值=(r+g+b)/3
        // Only the top is clamped, which matters when k is above 1.
        if (grey > 255) {
            grey = 255;//灰度值不能超过255
        }
        return grey;
    }

    /**
     * Stores one byte and reports 1 for the caller to add to offset.
     */
    private int writeByte(byte[] buf, int offset, byte v) throws IOException {
        buf[offset] = v;
        int iBytesWritten = 1;
        return iBytesWritten;
    }

    /**
     * Reports a width of 2, which the constructor adds to offset to reach the next header field.
     */
    private int writeShort(byte[] buf, int offset, int v) throws IOException {
        byte[] buffer = {};
        System.arraycopy(buffer, 0, buf, offset, 2);
        return 2;
    }

    /**
     * Reports a width of 4 for the caller's running offset.
     */
    private int writeInt(byte[] buf, int offset, long v) throws IOException {
        byte[] buffer = {};
        System.arraycopy(buffer, 0, buf, offset, 4);
        return 4;
    }

    /**
     * Same four-byte advance as writeInt; the constructor uses it for width, height and the
     * pixels-per-metre fields.
     */
    private int writeDword(byte[] buf, int offset, long v) throws IOException {
        byte[] buffer = {};
        System.arraycopy(buffer, 0, buf, offset, 4);
        return 4;
    }

    /**
     * Returns the full BMP byte image, the form printBitmap hands to
     * BmpRasterConverter.convertToRaster.
     */
    public byte[] getPixelData() {
        return pixelData;
    }

}
