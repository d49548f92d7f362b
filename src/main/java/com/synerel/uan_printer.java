/*
 * Drives a thermal receipt printer through one background worker. The public methods only wrap
 * their arguments in a Message and offer it to messageQueue. run() polls that queue on the worker
 * thread and dispatches on the what code to a private method that does the blocking work. Each of
 * those methods attaches a fresh PrinterConnection to the shared ThermalPrinter2, sends one
 * command, and closes the connection on success or calls ResetPrinterBoard on failure.
 * ResetPrinterBoard writes "6", waits 900 ms, writes "7" and waits 300 ms through a GPIO control
 * file under /proc. Bitmaps are scaled to 384 pixels wide and dithered to black and white before
 * printing, and the constructor must run first because it resets the board, creates the printer
 * and starts the worker.
 */
package com.synerel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.printer.sdk.escpos.ThermalPrinter2;
import com.printer.sdk.param.ConnectParam;
import com.printer.sdk.port.PrinterConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Instances come from the two-argument constructor, which supplies the Context that every
 * ConnectParam needs and starts the worker thread this Runnable implements.
 */
public class uan_printer extends Activity implements Runnable
{
	/**
	 * Worker thread handle that doubles as the run flag: run() loops only while this field is
	 * non-null, and startThread checks it to avoid starting a second worker.
	 */
	Thread thread = null;
	private Context context;

	/**
	 * Thread-safe queue shared between callers that offer and the worker
	 * thread that polls. Any caller thread can enqueue while the worker dequeues.
	 */
	Queue messageQueue = new ConcurrentLinkedQueue();
	/**
	 * Message what codes: each enqueuing method sets one and the switch in run() maps it to the
	 * matching blocking method, so a new job type needs both a constant here and a case there.
	 */
	private static final int PRINT_TICKET_STRING = 100;
	private static final int PRINT_BITMAP = 101;
	private static final int PRINT_CUT_PAPER = 102;
	private static final int PRINT_SET_LINE_SPACE = 103;
	private static final int PRINT_SET_TEXT_SIZE = 104;
	private static final int PRINT_SET_LEFT_MARGIN = 105;
	private static final int PRINT_SET_AREA_WIDTH = 106;
	private static final int PRINT_SET_CHAR_RIGHT_SPACE = 107;
	private static final int PRINT_SET_CHINESE_SPACE = 108;
	private static final int PRINT_BAR_CODE = 109;
	private static final int PRINT_BAR_CODE_WIDTH = 110;
	private static final int PRINT_BAR_CODE_HRI = 111;
	/**
	 * Static, so constructing another instance replaces the handler seen by every instance.
	 */
	static Handler handler = null;
	/**
	 * One printer object, also static, serves every job; setConnection attaches a new connection
	 * to it before each command.
	 */
	private static ThermalPrinter2 printer = null;

	public uan_printer(Context ctx,Handler handler1)
	{
		context = ctx;
		handler =handler1;
		Log.d("MPosApplication", "ResetPrinterBoard1");
		// The reset runs on the calling thread and blocks it for about 1.2 seconds through the two
		// sleeps in ResetPrinterBoard.
		ResetPrinterBoard();
		this.printer = new ThermalPrinter2();
		// Started last because run() uses printer and context, and both must be set before the
		// first job is polled.
		startThread();
	}

	/**
	 * Also called from the worker thread after any failed connect or command, so each failure
	 * holds up the rest of the queue for the same 1.2 seconds.
	 */
	public void ResetPrinterBoard() {
		Log.d("MPosApplication", "ResetPrinterBoard");
		stopPrinter();

		try {
			Thread.sleep(900);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		startPrinter();

		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public void startPrinter(){

		sendCode7();
	}
	public void stopPrinter(){


		sendCode6();
	}

	public boolean sendCode6(){

		writeGpio(("6").getBytes());

		return true;
	}

	/**
	 * Opens, writes and closes the control file on every call, so each code is a separate write.
	 * Any exception is printed and turned into the string "write error!", which sendCode6 and
	 * sendCode7 ignore, since both return true regardless.
	 */
	private String writeGpio(byte[] data) {

		Log.d("writeProc", new String(data));
		System.out.println(data);
		try {
			File f = new File("/proc/rpdzkj/rp_gpio_ctrl");
			FileOutputStream fos = new FileOutputStream(f);
			fos.write(data);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();

			return "write error!";

		}

		return data.toString();

	}

	private boolean sendCode7(){


		writeGpio(("7").getBytes());

		return true;
	}


	public Bitmap convertToGrey(Bitmap img) {

		// RGB_565 has no alpha, so the new bitmap is filled white first and transparent pixels
		// in img come out as white paper.
		Bitmap greyImg = Bitmap.createBitmap(img.getWidth(), img.getHeight(),
				Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(greyImg);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 makes red, green and blue equal for each pixel, which is why ditherBitmap
		// can read the red channel alone as the grey level.
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		canvas.drawBitmap(img, 0, 0, paint);

		// The returned bitmap holds only pure black and pure white pixels.
		img = ditherBitmap(greyImg);

		return img;
	}


	/**
	 * Thresholds each grey level at 128 and pushes the difference onto neighbours not yet visited,
	 * scanning rows top to bottom and each row left to right; src is only read.
	 */
	public Bitmap ditherBitmap(Bitmap src) {
        // read the parameters of image

        int w = src.getWidth();
        int h = src.getHeight();

        // read pixels of image

        int[] pix = new int[w * h];

        src.getPixels(pix, 0, w, 0, 0, w, h);

        // convert image to gray data

        int[] RGB = new int[w * h];

        for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int index = i * w + j;
				int r = (pix[index] >> 16) & 0xff;
				// Only red is kept; for the grey input from convertToGrey it equals the intensity,
				// 0 to 255.
				RGB[index] = r;
			}
		}
         //将过程中的像素误差扩散到周围。

        for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int index = i * w + j;
				int sender = 0;
				int receiver = 0;
				// A level of 128 or more becomes white and carries the error level minus 255,
				// which is zero or negative; a level below 128 becomes black and carries the level
				// itself. Accumulated error can push entries outside 0 to 255, and the comparison
				// uses them as they are.
				if (RGB[index] >= 128) {
					sender = RGB[index];
					receiver = sender - 255;
					pix[index] = 0xffffffff;
				} else {
					sender = 0 + RGB[index];
					receiver = sender - 0;
					pix[index] = 0xff000000;
				}

				// Interior pixels give 3/8 to the right, 3/8 below and 1/4 below-right, and
				// integer division truncates toward zero. Example: level 100 turns black with
				// error 100, adding 37, 37 and 25. Level 200 turns white with error -55, adding
				// -20, -20 and -13. The last column feeds only below, the last row feeds only
				// right, and the bottom-right pixel feeds nothing, so no index leaves the array.
				if ((j < w - 1) && i < h - 1) {
					RGB[index + 1] += receiver * 3 / 8;
					RGB[(i + 1) * w + j] += receiver * 3 / 8;
					RGB[(i + 1) * w + j + 1] += receiver / 4;
				} else if ((j == w - 1) && (i < (h - 1))) {
					RGB[(i + 1) * w + j] += receiver * 3 / 8;
				} else if ((j < w - 1) && (i == h - 1)) {
					RGB[index + 1] += receiver / 4;
				}
        	}
        }
        //将灰色图像转换为二值图像。
        Bitmap texture = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        // Every pixel is opaque black or white, so RGB_565 stores them exactly.
        texture.setPixels(pix, 0, w, 0, 0, w, h);
        return texture;
    }



	/**
	 * Returns 0 once the text is sent, 1 if setConnection fails and 2 if printString reports a
	 * failure; the connection is closed only on the 0 path. The text is handed to the SDK with the
	 * GBK charset name.
	 */
	private int printTicketNow(String PrintText) {
		int retValue = 0;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			try {
				int res = printer.printString(PrintText, "GBK");
				if (res == 0) {
					connection.close();
					retValue = 0;
				} else {
					retValue = 2;
					ResetPrinterBoard();
					Log.d("MPosApplication", "PrintTicket bad");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication",
					"PrintTicket connect fail with error " + String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	/**
	 * Same 0, 1 and 2 result codes and reset behaviour as printTicketNow, with the bitmap
	 * converted before sending.
	 */
	private int printBitmapNow(Bitmap bmp) {
		int retValue = 0;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int w = bmp.getWidth();
			int h = bmp.getHeight();
			Matrix matrix = new Matrix();
	        // Only the width is scaled, to exactly 384 pixels, and the height is kept. A 192 by
	        // 100 image gets sx 2.0 and becomes 384 by 100; a 768-wide image gets sx 0.5.
	        float sx = ((float) 384 / w);
	        matrix.postScale(sx, 1);
	        Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, false);
	        // Dithering happens after scaling, so the error diffusion runs at the width that is
	        // sent to the printer.
	        Bitmap bmp3 = convertToGrey(bmp2);

	        try {
				int res = printer.printBitmap(bmp3);
				if (res == 0) {
					retValue = 0;
					connection.close();
				} else {
					retValue = 2;
					ResetPrinterBoard();
					Log.d("MPosApplication", "PrintBitmap bad");
				}
			} catch (IOException e) {
				Log.d("MPosApplication", "PrintBitmap exception");
				e.printStackTrace();
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "PrintBitmap connect fail");
			ResetPrinterBoard();
		}

		return retValue;
	}
	/**
	 * Returns nothing, so success or failure shows only in the log.
	 */
	private void cutPaperNow() {
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {

            // Both arguments are fixed here; the obj of 0 that cutPaper puts in the message is
            // never read.
            printer.cutPaper(66, 0);

			connection.close();
		}
		else {
			Log.d("MPosApplication", "CutPaper fail");
			ResetPrinterBoard();
		}
	}




	/**
	 * Starts at -1, but every branch replaces it with 0, 1 or 2, as in the other setting methods
	 * below.
	 */
	private int setTextLineSpace(int lineSpace) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int res = printer.setLineSpacing(lineSpace);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetTextLineSpace bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetTextLineSpace connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setCharRightSpace(int rightSpace) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int res = printer.setCharSpacing(rightSpace);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetCharRightSpace bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetCharRightSpace connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setAreaWidth(int width) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			// Splits width into low and high bytes for the SDK call. Example: 384 is 0x180, giving
			// nL 128 and nH 1. Bits above 16 are dropped, so 65536 sends 0 and 0.
			int nL = width&0xFF;
			int nH = width>>8&0xFF;
			int res = printer.setPrintWidth(nL, nH);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetAreaWidth bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetAreaWidth connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setLeftMarginNow(int leftMargin) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			// Same low and high byte split as setAreaWidth, so only margins 0 to 65535 survive
			// unchanged.
			int nL = leftMargin&0xFF;
			int nH = leftMargin>>8&0xFF;
			int res = printer.setLeftMargin(nL, nH);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetLeftMargin bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetLeftMargin connect fail with error "+
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setTextSize(int hSize, int vSize) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int res = printer.setCharSize(hSize, vSize);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetTextSize bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetTextSize connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setBarCodeWidth(int n) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int res = printer.setBarcodeWidth(n);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetBarCodeWidth bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetBarCodeWidth connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setBarCodeHri(int hri) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int res = printer.setHriPosition(hri);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetBarCodeHRI bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetBarCodeHRI connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int setChineseSpacing(int leftSpc, int rightSpc) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			int res = printer.setSpacing(leftSpc, rightSpc);
			if (res == 0) {
				connection.close();
				retValue = 0;
			} else {
				retValue = 2;
				ResetPrinterBoard();
				Log.d("MPosApplication", "SetChineseLeftRightSpace bad");
			}
		} else {
			retValue = 1;
			Log.d("MPosApplication", "SetChineseLeftRightSpace connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	private int printBarcodeNow(int height, int barcodeType, int dataCount, String value) {
		int retValue = -1;
		ConnectParam connParam = new ConnectParam(
				context);
		PrinterConnection connection = new PrinterConnection(connParam);
		int ret = printer.setConnection(connection);
		if (ret == 0) {
			// Only printBarcode's return decides between 0 and 2; the height is sent on the same
			// connection just before it.
			printer.setBarcodeHeight(height);
            int res = printer.printBarcode(barcodeType, dataCount, value);
            if (res == 0) {
                retValue = 0;
                connection.close();
            } else {
                retValue = 2;
				ResetPrinterBoard();
                Log.d("MPosApplication", "PrintBarcode bad");
            }
		} else {
			retValue = 1;
			Log.d("MPosApplication", "PrintBarcode connect fail with error " +
					String.format("%d", ret));
			ResetPrinterBoard();
		}

		return retValue;
	}

	public void printTicket(String str) {
        // Returns at once; the text is printed later on the worker thread, in queue order after
        // any earlier jobs.
        Message localMessage = Message.obtain();
        localMessage.obj = str;
        localMessage.what = PRINT_TICKET_STRING;
        messageQueue.offer(localMessage);
     }

	/**
	 *打印条码
	 */
	public void printBarcode(int height, int barcodeType, int dataCount, String value) {
		// The bundle keys here must match the ones run() reads for PRINT_BAR_CODE: height,
		// barcodetype, datacount and barcode.
		Message localMessage = Message.obtain();
	    Bundle localBundle = new Bundle();
		localBundle.putInt("height", height);
		localBundle.putInt("barcodetype", barcodeType);
		localBundle.putInt("datacount", dataCount);
		localBundle.putString("barcode", value);
	    localMessage.setData(localBundle);
	    localMessage.what = PRINT_BAR_CODE;
	    messageQueue.offer(localMessage);
	}

	/**
	 * 设置条码HRI
	 */
	public void setHri(int h) {
		Message localMessage = Message.obtain();
	    Bundle localBundle = new Bundle();
		// The key HRI is case-sensitive and must match the getInt call in run().
		localBundle.putInt("HRI", h);
	    localMessage.setData(localBundle);
	    localMessage.what = PRINT_BAR_CODE_HRI;
	    messageQueue.offer(localMessage);
	}

	/**
	 * 设置条码宽度
	 */
	public void setBarWidth(int barwidth) {
		Message localMessage = Message.obtain();
	    Bundle localBundle = new Bundle();
		// Read back under the same barwidth key in run().
		localBundle.putInt("barwidth", barwidth);
	    localMessage.setData(localBundle);
	    localMessage.what = PRINT_BAR_CODE_WIDTH;
	    messageQueue.offer(localMessage);
	}

	public void cutPaper() {
        Message localMessage = Message.obtain();
        // cutPaperNow takes no arguments, so this value has no effect.
        localMessage.obj = 0;
        localMessage.what = PRINT_CUT_PAPER;
        messageQueue.offer(localMessage);
	}

	public void setLineSpace(int n) {
        Message localMessage = Message.obtain();
        // Queued like the other jobs, so the spacing applies only to text from jobs offered after
        // this one.
        Bundle localBundle = new Bundle();
        localBundle.putInt("linespace", n);
        localMessage.setData(localBundle);
        localMessage.what = PRINT_SET_LINE_SPACE;
        this.messageQueue.offer(localMessage);
	}

	// Starts the worker thread if it is not running; always returns true.
	public boolean startThread()
	{
	    if(thread == null)
	    {
	    	thread = new Thread(this);
			thread.start(); // spawn thread
	    }
	    return true;
	}


	public void stopThread()
	{
	    // Clears the flag only; the worker leaves its loop at its next check, after finishing any
	    // job it is running, and a later startThread can then create a new thread.
	    if(thread != null)
	      this.thread = null;
	}

	public void run(){
		// poll returns null when the queue is empty, and the loop simply tries again until thread
		// is cleared.
		while(this.thread != null) {
			Message localMessage = (Message)this.messageQueue.poll();
			if (localMessage == null) {
				continue;
			}
			// Jobs run one at a time in the order they were offered, so settings queued before a
			// print are applied before it. Bundle.getInt returns 0 for an absent key, so a message
			// built without the expected key sends 0 rather than failing.
			switch (localMessage.what)
			{
			case PRINT_TICKET_STRING:
				printTicketNow((String) localMessage.obj);
				break;
			case PRINT_BITMAP:
				printBitmapNow((Bitmap) localMessage.obj);
				break;
			case PRINT_CUT_PAPER:
				cutPaperNow();
				break;
			case PRINT_SET_LINE_SPACE:
				setTextLineSpace(localMessage.getData().getInt("linespace"));
				break;
            case PRINT_SET_TEXT_SIZE:
            	Bundle localBundle3 = localMessage.getData();
            	setTextSize(localBundle3.getInt("hsize"), localBundle3.getInt("vsize"));
                break;
            case PRINT_SET_LEFT_MARGIN:
            	setLeftMarginNow(localMessage.getData().getInt("margin"));
                break;
            case PRINT_SET_AREA_WIDTH:
            	setAreaWidth(localMessage.getData().getInt("width"));
                break;
            case PRINT_SET_CHAR_RIGHT_SPACE:
            	setCharRightSpace(localMessage.getData().getInt("rightspace"));
                break;
            case PRINT_SET_CHINESE_SPACE:
            	Bundle localBundle2 = localMessage.getData();
            	setChineseSpacing(localBundle2.getInt("leftspace"), localBundle2.getInt("rightspace"));
                break;
            case PRINT_BAR_CODE:
            	Bundle localBundle1 = localMessage.getData();
            	printBarcodeNow(localBundle1.getInt("height"), localBundle1.getInt("barcodetype"), localBundle1.getInt("datacount"), localBundle1.getString("barcode"));
                break;
            case PRINT_BAR_CODE_WIDTH:
            	setBarCodeWidth(localMessage.getData().getInt("barwidth"));
                break;
            case PRINT_BAR_CODE_HRI:
            	setBarCodeHri(localMessage.getData().getInt("HRI"));
                break;
            // Unknown what codes are dropped without any effect.
            default:
                break;
			}

		}

	}
}
