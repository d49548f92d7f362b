/*
 * Converts a 1-bit BMP byte image, as BmpEncoder builds it, into a printer raster command: an
 * 8-byte GS v 0 header followed by the pixel rows top row first, with row padding dropped and the
 * bits inverted. Width, height and the pixel-data offset are read from the BMP header with
 * readLittleEndianInt, and the return value is the number of raster bytes written.
 */
package com.printer.sdk.escpos;

public class BmpRasterConverter {

    /**
     * Assembles four bytes little-endian; & 0xff stops negative bytes from sign-extending, so
     * 0x80, 0x01, 0, 0 gives 384.
     */
    private int readLittleEndianInt(byte[] array, int index) {
        int res = 0;
        for (int i = 0; i < 4; ++i)
            res += (array[i + index] & 0xff) << 8 * i;
        return res;
    }

    public int convertToRaster(byte[] bmpData, int bmpDataLen, byte[] rasterData, int bufLen) {
        // -1 for missing buffers or non-positive lengths; data of 64 bytes or less then gets -2.
        if (bmpData == null || rasterData == null || bmpDataLen <= 0 || bufLen <= 0)
            return -1;
        if (bmpDataLen <= 64)
            return -2;

        // Offsets 18 and 22 are the info header's width and height, and offset 10 is the file
        // header's pixel-data offset.
        int width = readLittleEndianInt(bmpData, 18);
        int height = readLittleEndianInt(bmpData, 22);
        int bmpHeaderLen = readLittleEndianInt(bmpData, 10);
        // Stored 1 bpp row length padded to 4 bytes: width 100 gives 131 / 32 * 4 = 16, the same
        // padding BmpEncoder writes.
        int bpl = (width + 31) / 32 * 4;

        // Raster row length with no padding, 13 bytes for width 100.
        int realWidth = (width + 7) / 8;
        int k = 0;
        int xH = 0, xL = 0, yH = 0, yL = 0;
        // Byte width and dot height go out as low/high pairs, e.g. height 600 gives yL 88 and yH
        // 2.
        xL = realWidth % 256;
        xH = realWidth / 256;
        yL = height % 256;
        yH = height / 256;
        // GS v 0 with mode 0, then xL xH yL yH; k is 8 after this header, which is why the
        // inversion loop adds 8 to each index.
        rasterData[k++] = 0x1d;
        rasterData[k++] = 0x76;
        rasterData[k++] = 0x30;
        rasterData[k++] = 0;
        rasterData[k++] = (byte) xL;
        rasterData[k++] = (byte) xH;
        rasterData[k++] = (byte) yL;
        rasterData[k++] = (byte) yH;
        int ndx = k;

        int imgIndex = bmpHeaderLen;

        int transferred = 0;

        // Data is ordered from bottom to top
        for (int l = 0; l < height; l++) {
            // Support width that is not multiples of 8
            System.arraycopy(bmpData, (height - 1 - l) * bpl + imgIndex, rasterData, ndx, realWidth);
            // The row just copied is BMP row height - 1 - l placed as raster row l, flipping
            // bottom-up storage to top-down, and only realWidth bytes are taken so the padding is
            // skipped.
            ndx += realWidth;
            transferred++;
            // k ends at 8 + height * realWidth, e.g. 7808 for 600 rows of 13 bytes.
            k += realWidth;
            if (transferred == height || l == height - 1)
                break;
        }

        // Reverse bits
        for (int i = 0; i < transferred; i++) {
            // Inverts the copied rows, because the encoder sets a bit for a light pixel while a
            // raster bit of 1 prints a dot; XOR with 0xFFFFFFFF on the promoted int flips all 8
            // bits once cast back.
            for (int j = 0; j < realWidth; j++)
                if (j == realWidth - 1) {// The last byte in the line
                    byte[] bit = {};
                    int lastBitsCnt = width % 8;
                    // Should only reverse valid bits
                    if (lastBitsCnt > 0)
                        rasterData[i * realWidth + 8 + j] = (byte) (~rasterData[i * realWidth + 8 + j] & bit[lastBitsCnt - 1]);
                    else
                        rasterData[i * realWidth + 8 + j] = (byte) (rasterData[i * realWidth + 8 + j] ^ 0xFFFFFFFF);
                } else
                    rasterData[i * realWidth + 8 + j] = (byte) (rasterData[i * realWidth + 8 + j] ^ 0xFFFFFFFF);

        }
        // Length to send: the header plus every copied row.
        return k;
    }
}
