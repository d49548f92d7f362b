/*
 * Sends printing requests to a remote printer service reached through an IBinder. Most public
 * overloads come in three forms: one with no printer (a null PrinterIdentify), one with a
 * PrinterIdentify, and one with a string id converted by createById. Content-specific methods
 * (text, image, barcode, QR code, cut paper, feed line) wrap their item in a one-command
 * PrinterScript and funnel into printByScript. File-based prints go through printByXml instead.
 * Each remote call runs in a CallbackTask passed to background, and a fresh listener stub relays
 * the service's onError/onSuccess to the caller's callback. Null content throws
 * IllegalArgumentException on the calling thread before any request is scheduled.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.services.INewlandPrinterService;
import com.newland.pospp.openapi.services.INewlandPrinterServiceListener;
import com.newland.pospp.openapi.services.INewlandPrinterStateListener;
import com.newland.pospp.openapi.services.INewlandSupportPrintersListener;

import java.util.HashMap;
import java.util.List;

public final class NewlandPrinterManager extends ServiceManagerBase implements
		INewlandPrinterManager {
	/**
	 * Fully qualified name of the printer service interface, matching INewlandPrinterService.
	 */
	public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";

	/**
	 * Proxy to the remote printer service; it is created once from the binder and shared by every
	 * request.
	 */
	INewlandPrinterService printerService;

	private NewlandPrinterManager(IBinder binder) {
		// Standard AIDL conversion of the raw binder into a typed proxy for the service.
		printerService = INewlandPrinterService.Stub.asInterface(binder);
	}

	/**
	 * A null id maps to a null identify, so the string overloads then behave like the no-printer
	 * ones. For example, printText((String) null, text, cb) ends up the same as printText(text,
	 * cb).
	 */
	private PrinterIdentify createById(String id) {
		if (id == null) {
			return null;
		} else {
			return new PrinterIdentify().setId(id);
		}

	}

	public static INewlandPrinterManager newInstance(IBinder binder) {
		return new NewlandPrinterManager(binder);
	}

	/**
	 * Synchronized on this manager, but the lock covers only the checks and the scheduling, since
	 * the remote call runs later inside the task. The script is checked before the callback, so a
	 * null script throws even when the callback is null. A null callback quietly drops the
	 * request, and nothing is sent to the printer.
	 */
	private synchronized void printByScript(
			final PrinterIdentify identify, final PrinterScript script,
			final INewlandPrintCallback callback) {
		if (script == null) {
			throw new IllegalArgumentException("script can't null");
		}
		if (callback == null) {
			return;
		}
		background(new CallbackTask<INewlandPrintCallback>(callback) {
			@Override
			void dispatch(INewlandPrintCallback callback)
					throws RemoteException {
				// Each request gets its own listener stub, so results from concurrent prints
				// cannot cross between callbacks.
				printerService.printByScript(identify, script,
						new INewlandPrinterServiceListener.Stub() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess() {
						callback.onSuccess();
					}
				});
			}
		});
	}

	/**
	 * Same rules as printByScript, with filePath as the required argument. params is forwarded
	 * unchecked, so null reaches the service as is.
	 */
	private synchronized void printByXml(final PrinterIdentify identify,
			final String filePath, final HashMap<String, String> params,
			final INewlandPrintCallback callback) {
		if (filePath == null) {
			throw new IllegalArgumentException("filePath can't null");
		}
		if (callback == null) {
			return;
		}
		background(new CallbackTask<INewlandPrintCallback>(callback) {
			@Override
			void dispatch(INewlandPrintCallback callback)
					throws RemoteException {
				printerService.printByXml(identify, filePath, params,
						new INewlandPrinterServiceListener.Stub() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess() {
						callback.onSuccess();
					}
				});
			}
		});
	}

	@Override
	public void cutpaper(int lines, INewlandPrintCallback callback) {
		cutpaper((PrinterIdentify) null, lines, callback);
	}

	/**
	 * Builds a script whose only command is a paper cut with the given line count.
	 */
	@Override
	public void cutpaper(PrinterIdentify identify, int lines,
			INewlandPrintCallback callback) {
		PrinterScript printerScript = new PrinterScript();
		printerScript.addCutPaper(lines);
		printByScript(identify, printerScript, callback);
	}

	@Override
	public void cutpaper(String id, int lines, INewlandPrintCallback callback) {
		cutpaper(createById(id), lines, callback);
	}

	/**
	 * Asks the service to show its printer management view and passes on the list of printers it
	 * reports. Unlike getSupportPrinters, this method has no null-callback check before
	 * scheduling.
	 */
	@Override
	public void displayManageView(final INewlandSupportPrintersCallback callback) {

		background(new CallbackTask<INewlandSupportPrintersCallback>(callback) {
			@Override
			void dispatch(INewlandSupportPrintersCallback callback)
					throws RemoteException {
				printerService
						.displayManageView(new INewlandSupportPrintersListener.Stub() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess(List<PrinterIdentify> result2) {
						callback.onSuccess(result2);
					}
				});
			}
		});

	}

	@Override
	public void feedLine(int lines, INewlandPrintCallback callback) {
		feedLine((PrinterIdentify) null, lines, callback);
	}

	/**
	 * Builds a script whose only command feeds the given number of lines.
	 */
	@Override
	public void feedLine(PrinterIdentify identify, int lines,
			INewlandPrintCallback callback) {
		PrinterScript printerScript = new PrinterScript();
		printerScript.addFeedLine(lines);
		printByScript(identify, printerScript, callback);
	}

	@Override
	public void feedLine(String id, int lines, INewlandPrintCallback callback) {
		feedLine(createById(id), lines, callback);
	}

	@Override
	public void getPrinterState(INewlandPrinterStateCallback callback) {
		getPrinterState((PrinterIdentify) null, callback);
	}

	/**
	 * Returns without contacting the service when the callback is null.
	 */
	@Override
	public void getPrinterState(final PrinterIdentify identify,
			final INewlandPrinterStateCallback callback) {
		if (callback == null) {
			return;
		}
		background(new CallbackTask<INewlandPrinterStateCallback>(callback) {
			@Override
			public void dispatch(INewlandPrinterStateCallback callback)
					throws RemoteException {
				printerService.getPrinterState(identify,
						new INewlandPrinterStateListener.Stub() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					// This identify parameter shadows the outer one, so the callback receives the
					// identify reported by the service, not the one passed in.
					@Override
					public void onSuccess(PrinterIdentify identify, PrinterState state) {
						callback.onSuccess(identify, state);
					}
				});
			}
		});

	}

	@Override
	public void getPrinterState(String id,
			INewlandPrinterStateCallback callback) {
		getPrinterState(createById(id), callback);
	}

	/**
	 * Lists the printers the service reports as supported. A null callback returns early, so no
	 * request is made.
	 */
	@Override
	public void getSupportPrinters(final INewlandSupportPrintersCallback callback) {
		if (callback == null) {
			return;
		}
		background(new CallbackTask<INewlandSupportPrintersCallback>(callback) {
			@Override
			void dispatch(INewlandSupportPrintersCallback callback)
					throws RemoteException {
				printerService
						.getSupportPrinters(new INewlandSupportPrintersListener.Stub() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess(List<PrinterIdentify> list) {
						callback.onSuccess(list);
					}
				});
			}
		});

	}

	/**
	 * The print overloads differ only in how the printer is chosen and whether the content is a
	 * script or a file with params.
	 */
	@Override
	public void print(PrinterScript script, INewlandPrintCallback callback) {
		printByScript((PrinterIdentify) null, script, callback);

	}

	@Override
	public void print(PrinterIdentify identify, PrinterScript script,
			INewlandPrintCallback callback) {
		printByScript(identify, script, callback);

	}

	@Override
	public void print(final PrinterIdentify identify, final String filePath,
			final HashMap<String, String> params,
			final INewlandPrintCallback callback) {
		printByXml(identify, filePath, params, callback);

	}

	@Override
	public void print(String id, PrinterScript script,
			INewlandPrintCallback callback) {
		printByScript(createById(id), script, callback);
	}

	@Override
	public void print(String id, String filePath,
			HashMap<String, String> params, INewlandPrintCallback callback) {
		printByXml(createById(id), filePath, params, callback);

	}

	@Override
	public void print(String filePath, HashMap<String, String> params,
			INewlandPrintCallback callback) {
		printByXml((PrinterIdentify) null, filePath, params, callback);

	}

	@Override
	public void printBarcode(Barcode barcode, INewlandPrintCallback callback) {
		printBarcode((PrinterIdentify) null, barcode, callback);
	}

	/**
	 * The barcode is checked before anything else, so a null barcode throws even if the callback
	 * is null and the request would otherwise have been dropped.
	 */
	@Override
	public void printBarcode(PrinterIdentify identify, Barcode barcode,
			INewlandPrintCallback callback) {

		if (barcode == null) {
			throw new IllegalArgumentException("barcode can't null");
		}
		// The barcode becomes a one-command script so it shares the scheduling and callback path
		// of every other print.
		PrinterScript script = new PrinterScript();
		script.addBarcode(barcode);
		printByScript(identify, script, callback);

	}

	@Override
	public void printBarcode(String id, Barcode barcode,
			INewlandPrintCallback callback) {
		printBarcode(createById(id), barcode, callback);
	}

	@Override
	public void printImage(Image image, INewlandPrintCallback callback) {
		printImage((PrinterIdentify) null, image, callback);
	}

	/**
	 * Same pattern as printBarcode: a null image throws, otherwise a one-command script is
	 * printed.
	 */
	@Override
	public void printImage(PrinterIdentify identify, Image image,
			INewlandPrintCallback callback) {
		if (image == null) {
			throw new IllegalArgumentException("image can't null");
		}
		PrinterScript script = new PrinterScript();
		script.addImage(image);
		printByScript(identify, script, callback);
	}

	@Override
	public void printImage(String id, Image image, INewlandPrintCallback callback) {
		printImage(createById(id), image, callback);
	}

	/**
	 * Same pattern as printBarcode, applied to a QR code.
	 */
	@Override
	public void printQrcode(PrinterIdentify identify, Qrcode qrcode,
			INewlandPrintCallback callback) {
		if (qrcode == null) {
			throw new IllegalArgumentException("qrcode can't null");
		}
		PrinterScript script = new PrinterScript();
		script.addQrcode(qrcode);
		printByScript(identify, script, callback);
	}

	@Override
	public void printQrcode(Qrcode qrcode, INewlandPrintCallback callback) {
		printQrcode((PrinterIdentify) null, qrcode, callback);
	}

	@Override
	public void printQrcode(String id, Qrcode qrcode,
			INewlandPrintCallback callback) {
		printQrcode(createById(id), qrcode, callback);
	}

	/**
	 * Same pattern as printBarcode, applied to a text item.
	 */
	@Override
	public void printText(PrinterIdentify identify, Text text,
			INewlandPrintCallback callback) {
		if (text == null) {
			throw new IllegalArgumentException("text can't null");
		}

		PrinterScript script = new PrinterScript();
		script.addText(text);
		printByScript(identify, script, callback);
	}

	@Override
	public void printText(Text text, INewlandPrintCallback callback) {
		printText((PrinterIdentify) null, text, callback);
	}

	@Override
	public void printText(String id, Text text, INewlandPrintCallback callback) {
		printText(createById(id), text, callback);
	}

	/**
	 * Identifies this manager as the printer service manager.
	 */
	@Override
	public ServiceManagerType type() {
		return ServiceManagerType.PRINTER;
	}

}
