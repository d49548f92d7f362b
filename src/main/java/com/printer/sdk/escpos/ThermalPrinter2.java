/*
 * Drives a receipt printer over a PrinterConnection by building short command sequences (ESC, GS,
 * FS and LF bytes) and sending them with sendChecked. sendChecked passes through sendBytes to
 * connection.write and maps a short or failed write to -1. setConnection has to succeed first;
 * until then sends fail with -1. The fixed-size commands share one instance buffer, and every
 * method that fills it is synchronized; printBarcode builds its own buffer, and printBitmap chains
 * BmpEncoder and BmpRasterConverter. Setters mostly answer 0 on success, -2 for an argument out of
 * range and -1 on a send failure, and a debug flag appends each sent array to a log file.
 */
package com.printer.sdk.escpos;

import android.graphics.Bitmap;
import android.util.Log;

import com.printer.sdk.port.PrinterConnection;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class ThermalPrinter2 {

    private PrinterConnection connection = null;
    /**
     * Shared scratch space for the fixed commands; the longest one written here is 4 bytes, and
     * bytes past a command's length keep values from earlier calls.
     */
    private byte[] commandBuffer = new byte[24];

    private byte[] bitmapBuffer = null;

    // debug
    public boolean debugLog = false;
    /**
     * The log path is made by concatenating this directory and the file name, so the directory
     * must end with a separator.
     */
    String logDirectory = "/sdcard/Test/";
    String logFileName = "log.txt";

    /**
     * Creates only the last path element with mkdir, so a missing parent is not made here; an
     * existing directory returns at once, and any exception is logged and swallowed.
     */
    public static void makeDirectory(String destDirName) {
        try {
            File dir = new File(destDirName);
            if (dir.exists())
                return;
            dir.mkdir();
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * Returns 0 only when the whole range went out; a partial write and a -1 from sendBytes both
     * give -1.
     */
    private synchronized int sendChecked(byte[] buffer, int offset, int size, int timeOut) {
        int sent = sendBytes(buffer, offset, size, timeOut);
        return size == sent ? 0 : -1;
    }


    /**
     * Gives -1 with no connection, a closed one, or a nonzero checkStatus, and 0 otherwise.
     */
    public synchronized int queryStatus() {
        if (connection == null)
            return -1;
        if (!connection.isOpen() || connection.checkStatus() != 0)
            return -1;
        return 0;
    }

    public synchronized int setCharSpacing(int iSpacing) {
        if (iSpacing < 0 || iSpacing > 255)
            return -2;
        // ESC SP n; values outside 0-255 return -2 before anything is sent.
        commandBuffer[0] = 0x1b;
        commandBuffer[1] = 0x20;
        commandBuffer[2] = (byte) iSpacing;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    public synchronized int setCharSize(int iWidth, int iHeight) {
        // high nibble: width factor 0 - 7, low nibble: height factor 0 - 7
        int iModeW = 0, iModeH = 0;
        // Width 1-7 becomes 0x10-0x70 in the high nibble; any other width, including 8 or more,
        // leaves 0.
        if (iWidth == 1)
            iModeW = 0x10;
        if (iWidth == 2)
            iModeW = 0x20;
        if (iWidth == 3)
            iModeW = 0x30;
        if (iWidth == 4)
            iModeW = 0x40;
        if (iWidth == 5)
            iModeW = 0x50;
        if (iWidth == 6)
            iModeW = 0x60;
        if (iWidth == 7)
            iModeW = 0x70;
        if (iModeW <= 0)
            iModeW = 0;
        if (iModeW >= 0x70)
            iModeW = 0x70;

        // Height is clamped rather than rejected: -3 becomes 0 and 9 becomes 7.
        if (iHeight <= 0)
            iHeight = 0;
        if (iHeight >= 7)
            iHeight = 7;

        // Adding acts as OR here since width only occupies the high nibble and height the low one;
        // width 2, height 1 sends GS ! 0x21.
        iModeW += iHeight;
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x21;
        commandBuffer[2] = (byte) iModeW;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    /*printBarcode - Printing Barcode
     * Parameter:
     * int iCodeType - the barcode type, 0 - 8 or 65 - 75
     * int iAlignment - 1 - 255, sent after the type for types 65 - 75
     * String strContent - the content need to print
     */
    public int printBarcode(int iCodeType, int iAlignment, String strContent) {
        synchronized (this) {
            // nLen counts characters while tempBuf holds default-charset bytes; the loops below
            // read nLen entries of tempBuf.
            int nLen = strContent.length();
            byte[] tempBuf = strContent.getBytes();
            // sized to the content, which may be longer than the shared command buffer
            byte[] commandBuffer = new byte[nLen + 5];

            // Empty content is rejected before the type is checked.
            if (nLen <= 0)
                return -2;
            // Accepted types are 0-8 and 65-75.
            if (iCodeType < 0 || iCodeType > 75 || (iCodeType > 8 && iCodeType < 65))
                return -2;

            if (iAlignment < 1 || iAlignment > 255)
                return -2;

            commandBuffer[0] = 0x1d;
            commandBuffer[1] = 0x6b;
            commandBuffer[2] = (byte) iCodeType;
            // Types 65-75 carry iAlignment as an extra byte at index 3, so their data starts at 4;
            // types 0-8 start their data at 3 and end it with a NUL.
            if (iCodeType >= 65 && iCodeType <= 75)
                commandBuffer[3] = (byte) iAlignment;

            // An invalid character is not skipped, the call returns -2
            int k = 0, nIdx = 0;
            // The first switch validates and copies types 0-8 and the second types 65-75; each
            // default does nothing, so exactly one switch handles a given type. k and nIdx move
            // together and reach nLen only when every byte passes.
            switch (iCodeType) {
                case 0:
                case 1:
                    // Types 0 and 1 need 11 or 12 bytes, each a digit 0x30-0x39.
                    if (nLen < 11 || nLen > 12)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 2:
                    // Type 2 needs 12 or 13 digits.
                    if (nLen < 12 || nLen > 13)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 3:
                    // Type 3 needs 7 or 8 digits.
                    if (nLen < 7 || nLen > 8)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 4:
                    // Type 4 takes 1-255 bytes from space, $, %, +, '-' through '9' and 'A'
                    // through 'Z'.
                    if (nLen < 1 || nLen > 255)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] == 0x20 || tempBuf[nIdx] == 0x24 || tempBuf[nIdx] == 0x25 ||
                                tempBuf[nIdx] >= 0x2d && tempBuf[nIdx] <= 0x39 || tempBuf[nIdx] >= 0x41 && tempBuf[nIdx] <= 0x5a ||
                                tempBuf[nIdx] == 0x2b) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 5:
                    // Type 5 takes digits in an even, nonzero count: 6 digits pass and 5 fail.
                    if (nLen < 1 || nLen % 2 != 0)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 6:
                    // Type 6 takes 1-255 bytes from $, +, '-' through ':' and 'A' through 'Z'.
                    if (nLen < 1 || nLen > 255)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] == 0x24 || tempBuf[nIdx] >= 0x2d && tempBuf[nIdx] <= 0x3a ||
                                tempBuf[nIdx] >= 0x41 && tempBuf[nIdx] <= 0x5a || tempBuf[nIdx] == 0x2b) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 7:
                    if (nLen < 12 || nLen > 13)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 8:
                    if (nLen < 7 || nLen > 8)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 3] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                default:
                    break;
            }

            switch (iCodeType) {
                case 65:
                case 66:
                    // Same length and digit rules as types 0 and 1, one buffer position later.
                    if (nLen < 11 || nLen > 12)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 67:
                    if (nLen < 12 || nLen > 13)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 68:
                    if (nLen < 7 || nLen > 8)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 69:
                    if (nLen < 1 || nLen > 255)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] == 0x20 || tempBuf[nIdx] == 0x24 || tempBuf[nIdx] == 0x25 ||
                                tempBuf[nIdx] >= 0x2d && tempBuf[nIdx] <= 0x39 || tempBuf[nIdx] >= 0x41 && tempBuf[nIdx] <= 0x5a ||
                                tempBuf[nIdx] == 0x2b) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 70:
                    // Even digit count as for type 5, here also capped at 255.
                    if (nLen < 1 || nLen > 255 || nLen % 2 != 0)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 71:
                    if (nLen < 1 || nLen > 255)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] == 0x24 || tempBuf[nIdx] >= 0x2d && tempBuf[nIdx] <= 0x3a ||
                                tempBuf[nIdx] >= 0x41 && tempBuf[nIdx] <= 0x5a || tempBuf[nIdx] == 0x2b) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 72:
                case 73:
                    // For 72 and 73 every byte value is copied; only the 1-255 length is checked.
                    if (nLen < 1 || nLen > 255)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] > 0x7f && tempBuf[nIdx] < 0x00) {
                            continue;
                        } else {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                    }
                    break;
                case 74:
                    if (nLen < 12 || nLen > 13)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                case 75:
                    if (nLen < 7 || nLen > 8)
                        return -2;
                    while (k < nLen) {
                        if (tempBuf[nIdx] >= 0x30 && tempBuf[nIdx] <= 0x39) {
                            commandBuffer[k + 4] = tempBuf[nIdx];
                            k++;
                            nIdx++;
                            continue;
                        }
                        return -2;
                    }
                    break;
                default:
                    break;
            }

            // Types 0-8 put the NUL at index nLen + 3; for 65-75 that slot already holds the last
            // data byte.
            if (iCodeType >= 0 && iCodeType <= 8)
                commandBuffer[k + 3] = 0;
            // The line feed at nLen + 4 makes k + 5 equal the nLen + 5 buffer length in both
            // layouts: 3 + nLen + NUL + LF, or 4 + nLen + LF.
            commandBuffer[k + 4] = 0x0a;
            return sendChecked(commandBuffer, 0, k + 5, 2000);
        }
    }

    /*
     * printBitmap - print a bitmap as a raster image
     */
    public synchronized int printBitmap(Bitmap bitmap) throws IOException {
        // Encodes at 1 bpp, the bit depth whose row layout BmpRasterConverter reads.
        BmpEncoder encoder = new BmpEncoder(bitmap, (short) 1);
        byte[] bmpData = encoder.getPixelData();
        // The raster needs 8 + height * ceil(width / 8) bytes, which is below the BMP's own length
        // of header plus height padded rows, so 128 extra bytes leaves room.
        byte[] rasterData = new byte[bmpData.length + 128];

        BmpRasterConverter converter = new BmpRasterConverter();
        int len = converter.convertToRaster(bmpData, bmpData.length, rasterData, rasterData.length);
        // Any negative converter code is reported as -1.
        if (len < 0)
            return -1;

        // 4000 ms timeout, twice the one the other commands use.
        return sendChecked(rasterData, 0, len, 4000);
    }

    public int setConnection(PrinterConnection connection) {
        synchronized (this) {
            // A closed connection is opened first: -2 if open() fails, -1 if it still reports
            // closed; the field is only replaced once the connection is open.
            if (!connection.isOpen()) {
                if (connection.open() != 0)
                    return -2;
                if (!connection.isOpen())
                    return -1;
                this.connection = connection;
                return 0;
            }
            this.connection = connection;
            return 0;
        }
    }

    public int sendBytes(byte[] buffer, int offset, int size, int timeOut) {
        synchronized (this) {
            if (connection == null)
                return -1;

            int bytesSent;
            // The count may be below size; it is returned unchanged and sendChecked then reports
            // -1.
            bytesSent = connection.write(buffer, offset, size, timeOut);
            if (bytesSent < 0)
                return -1;
            // The log line holds every element of buffer as signed decimals, not only the range
            // sent, so for commandBuffer it includes bytes left by earlier commands.
            if (debugLog) {
                String tmp = "";
                for (int i = 0; i < buffer.length; i++)
                    tmp += buffer[i] + " ";
                appendLog(tmp, logDirectory, logFileName);
            }
            return bytesSent;
        }
    }

    /**
     * 创建文件
     *
     * @param filePath     文件所在的目录
     * @param destFileName 待创建的文件名
     */
    public File createFile(String filePath, String destFileName) {
        // Directory and name are joined without a separator; a File object is returned even if
        // creation failed, since exceptions are printed rather than thrown.
        makeDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + destFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 追加日志
     *
     * @param content  日志内容
     * @param filePath 日志目录
     * @param fileName 日志文件名
     */
    public void appendLog(String content, String filePath, String fileName) {
        //创建日志文件
        createFile(filePath, fileName);
        // Rebuilt the same way createFile joined it, so after createFile has run the existence
        // check below usually finds the file.
        fileName = filePath + fileName;
        // Each entry ends with CR LF.
        content = content + "\r\n";
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + fileName);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // Seeking to the current length turns the write into an append instead of overwriting
            // from the start.
            raf.seek(file.length());
            raf.write(content.getBytes());
            raf.close();
        } catch (Exception e) {
            // Errors are only logged; the bytes have already been sent by the time sendBytes logs
            // them.
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    public synchronized int feedLine() {
        // A single LF byte, which prints the buffered line and feeds one line.
        commandBuffer[0] = 0x0a;
        return sendChecked(commandBuffer, 0, 1, 2000);
    }

    public synchronized int setLineSpacing(int iSpacing) {
        if (iSpacing < 0 || iSpacing > 255)
            return -2;
        // ESC 3 n; values outside 0-255 return -2.
        commandBuffer[0] = 0x1b;
        commandBuffer[1] = 0x33;
        commandBuffer[2] = (byte) iSpacing;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    public synchronized int setLeftMargin(int low, int high) {
        if (low < 0 || low > 255 || high < 0 || high > 255)
            return -2;
        // GS L nL nH; the printer reads the margin as low + high * 256, so low 64 with high 1
        // gives 320.
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x4c;
        commandBuffer[2] = (byte) low;
        commandBuffer[3] = (byte) high;
        return sendChecked(commandBuffer, 0, 4, 2000);
    }

    public synchronized int printString(String str, String charSet) throws UnsupportedEncodingException {
        // An unknown charset name throws UnsupportedEncodingException to the caller before
        // anything is sent.
        byte[] buf = str.getBytes(charSet);
        if (sendChecked(buf, 0, buf.length, 2000) != 0)
            return -1;
        // Returns feedLine's result, so 0 means both the text and the trailing line feed went out.
        return feedLine();
    }

    public synchronized int setBarcodeHeight(int iBarcodeHeight) {
        if (iBarcodeHeight < 1 || iBarcodeHeight > 255)
            return -2;
        // GS h n, height 1-255.
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x68;
        commandBuffer[2] = (byte) iBarcodeHeight;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    //切纸
    public synchronized int cutPaper(int iCutMode, int iCutSpan) {
        // The line feed goes out before the mode is checked, so even a rejected call feeds a line,
        // and its result is not checked.
        feedLine();
        if (iCutMode != 0 && iCutMode != 1 && iCutMode != 48 && iCutMode != 49 && iCutMode != 66)
            return -2;
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x56;
        // Mode 66 adds a span byte and sends 4 bytes; modes 0, 1, 48 and 49 send 3.
        if (iCutMode == 66) {
            if (iCutSpan < 0 || iCutSpan > 255)
                return -2;
            commandBuffer[2] = (byte) iCutMode;
            commandBuffer[3] = (byte) iCutSpan;
            return sendChecked(commandBuffer, 0, 4, 2000);
        }
        commandBuffer[2] = (byte) iCutMode;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    //条码宽度
    public synchronized int setBarcodeWidth(int iWidth) {
        // Only 2-6 is accepted, and unlike most setters a bad value returns -1, not -2.
        if (iWidth < 2 || iWidth > 6)
            return -1;
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x77;
        commandBuffer[2] = (byte) iWidth;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    //设置打印宽度
    public synchronized int setPrintWidth(int nL, int nH) {
        if (nL < 0 || nL > 255 || nH < 0 || nH > 255)
            return -2;
        // GS W nL nH; the width is read as nL + nH * 256.
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x57;
        commandBuffer[2] = (byte) nL;
        commandBuffer[3] = (byte) nH;
        return sendChecked(commandBuffer, 0, 4, 2000);
    }

    //条码印刷字符位置
    public synchronized int setHriPosition(int iPosition) {
        // Only values above 3 are rejected, with -1.
        if (iPosition > 3)
            return -1;
        commandBuffer[0] = 0x1d;
        commandBuffer[1] = 0x48;
        commandBuffer[2] = (byte) iPosition;
        return sendChecked(commandBuffer, 0, 3, 2000);
    }

    //字间距
    public synchronized int setSpacing(int nSpacingLeft, int nSpacingRight) {
        // both values are capped at 32
        if (nSpacingLeft > 32)
            nSpacingLeft = 32;
        if (nSpacingRight > 32)
            nSpacingRight = 32;
        // FS S, left spacing then right.
        commandBuffer[0] = 0x1c;
        commandBuffer[1] = 0x53;
        commandBuffer[2] = (byte) nSpacingLeft;
        commandBuffer[3] = (byte) nSpacingRight;
        return sendChecked(commandBuffer, 0, 4, 2000);
    }
}
