/*
 * Wraps a remote printer service binder and turns each printer request into a service call with a
 * relayed callback. Text, images, barcodes, QR codes, line feeds and paper cuts are each packed
 * into a one-item PrinterScript and sent through printByScript, while XML templates go through
 * printByXml. Overloads without an identifier pass null, and String ids become a PrinterIdentify
 * through createById. Every service call is wrapped in a CallbackTask handed to the inherited
 * background method, whose dispatch passes a listener stub that forwards onSuccess and onError to
 * the caller's callback. The printerService field, set once at construction, is the only state
 * shared by all of them.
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

/**
 * 打印机管理器<br>
 * <br>
 * 通过该接口，开发者可以使用该管理器进行打印相关操作
 */
public final class NewlandPrinterManger extends ServiceManagerBase implements INewlandPrinterManager {

    
    /**
     * Private, so instances come only from newInstance; the standard AIDL asInterface gives back a
     * local implementation when the binder lives in this process and a proxy otherwise.
     */
    private NewlandPrinterManger(IBinder service) {
        printerService = INewlandPrinterService.Stub.asInterface(service);
    }

    /**
     * Static factory that returns the instance typed as the interface, so callers never see this
     * class directly.
     */
    public static INewlandPrinterManager newInstance(IBinder service) {
        return new NewlandPrinterManger(service);
    }
    /**
     * Reports this manager as the PRINTER kind of service manager to the shared base type.
     */
    @Override
    public ServiceManagerType type() {
        return ServiceManagerType.PRINTER;
    }

    /**
     * Fully qualified name of the printer service interface, kept as a public constant.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";

    /**
     * Sends an XML print job with its data map. The null filePath check comes before the callback
     * check, so a null path throws even when the callback is null. A null callback returns without
     * calling the service at all, so no print happens. The method is synchronized on this manager,
     * so requests on the same instance are handed to background one at a time.
     */
    private synchronized void printByXml(final PrinterIdentify identify,
                            final String filePath, final HashMap<String, String> dataMap,
                            final INewlandPrintCallback callback) {
        if (filePath == null) {
            throw new IllegalArgumentException("filePath can't null");
        }
        if (callback == null) {
            return;
        }
        // The service call is made inside dispatch rather than here; the task carries the
        // callback, and dispatch receives it as a parameter, which shadows the outer one.
        background(new CallbackTask<INewlandPrintCallback>(callback) {
            @Override
            void dispatch(INewlandPrintCallback callback) throws RemoteException {
                // The listener stub is the service's way back into this process: its onSuccess and
                // onError simply forward to the caller's callback, with the NewlandError passed
                // through unchanged.
                printerService.printByXml(identify, filePath, dataMap, new INewlandPrinterServiceListener.Stub() {

                    @Override
                    public void onSuccess() throws RemoteException {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        callback.onError(error);
                    }

                });
            }
        });
    }

    /**
     * Common path for every script-based operation in this class. It follows the same rules as
     * printByXml: a null script throws, a null callback skips the service call, and the method is
     * synchronized on this manager.
     */
    private synchronized void printByScript(final PrinterIdentify identify, final PrinterScript script, final INewlandPrintCallback callback) {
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
                printerService.printByScript(identify, script, new INewlandPrinterServiceListener.Stub() {

                    @Override
                    public void onSuccess() throws RemoteException {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        callback.onError(error);
                    }

                });

            }
        });

    }

    /**
     * Service proxy or local implementation obtained in the constructor; every operation reads it,
     * and nothing in this class reassigns it.
     */
    INewlandPrinterService printerService;

    @Override
    public void printText(Text text, INewlandPrintCallback printCallback) {
        // The cast to PrinterIdentify selects the identify overload over the String-id one, since
        // a bare null would be ambiguous between the two.
        printText((PrinterIdentify)null, text, printCallback);
    }

    @Override
    public void printText(PrinterIdentify identify, Text text, INewlandPrintCallback printCallback) {
        // Checked here so a null text fails before any script is built; printByScript would not
        // catch it, because the one-item script itself is never null.
        if (text == null) {
            throw new IllegalArgumentException("text can't null");
        }
        PrinterScript printerScript = new PrinterScript();
        printerScript.addText(text);
        printByScript(identify, printerScript, printCallback);
    }

    /**
     * Maps a String id to an identify object. A null id gives null, so for example
     * printText((String) null, t, cb) behaves exactly like printText(t, cb), while printText("A",
     * t, cb) sends a PrinterIdentify whose id is "A".
     */
    private PrinterIdentify createById(String id){
        if(id == null){
            return null;
        }
        return new PrinterIdentify().setId(id);
    }
    @Override
    public void printText(String id, Text text, INewlandPrintCallback printCallback) {
        printText(createById(id), text, printCallback);
    }
    @Override
    public void print(String xml, HashMap<String, String> dataMap, INewlandPrintCallback printCallback) {
        print((PrinterIdentify)null, xml, dataMap, printCallback);
    }

    @Override
    public void print(PrinterIdentify identify, String xml, HashMap<String, String> dataMap, INewlandPrintCallback printCallback) {
        // The xml string is forwarded as printByXml's filePath argument, so a null value throws
        // IllegalArgumentException with the "filePath can't null" message.
        printByXml(identify, xml, dataMap, printCallback);
    }

    @Override
    public void print(PrinterScript printerScript, INewlandPrintCallback printCallback) {
        print((PrinterIdentify)null, printerScript, printCallback);
    }

    @Override
    public void print(PrinterIdentify identify,
                      PrinterScript printerScript, INewlandPrintCallback printCallback) {
        // Unlike the single-item helpers, this overload sends a script the caller built, so
        // several texts, images or codes can go out in one request.
        printByScript(identify, printerScript, printCallback);
    }
    
    @Override
    public void print(String id, String xml, HashMap<String, String> dataMap, INewlandPrintCallback printCallback) {
        // The String-id XML and script overloads go straight to the private senders instead of
        // through the identify overloads; the outcome is the same.
        printByXml(createById(id), xml, dataMap, printCallback);
    }
    @Override
    public void print(String id, PrinterScript printerScript, INewlandPrintCallback printCallback) {
        printByScript(createById(id), printerScript, printCallback);
    }

    @Override
    public void printImage(Image image,
                           INewlandPrintCallback printCallback) {
        printImage((PrinterIdentify)null, image, printCallback);
    }
    
    @Override
    public void printImage(PrinterIdentify identify, Image image,
                           INewlandPrintCallback printCallback) {
        // A null image is rejected here so it is never added to the script.
        if(image == null){
            throw new IllegalArgumentException("image can't null");
        }
        PrinterScript printerScript = new PrinterScript();
        printerScript.addImage(image);
        printByScript(identify, printerScript, printCallback);
    }
    
    @Override
    public void printImage(String id, Image image,
            INewlandPrintCallback printCallback) {
        printImage(createById(id), image, printCallback);
    }

    @Override
    public void printBarcode(Barcode barcode,
                             INewlandPrintCallback printCallback) {
        printBarcode((PrinterIdentify)null, barcode, printCallback);
    }

    @Override
    public void printBarcode(PrinterIdentify identify, Barcode barcode,
                             INewlandPrintCallback printCallback) {
        // A null barcode is rejected before it can be added to a script.
        if(barcode == null){
            throw new IllegalArgumentException("barcode can't null");
        }
        PrinterScript printerScript = new PrinterScript();
        printerScript.addBarcode(barcode);
        printByScript(identify, printerScript, printCallback);
    }
    
    @Override
    public void printBarcode(String id, Barcode barcode, INewlandPrintCallback printCallback) {
        printBarcode(createById(id), barcode, printCallback);
    }
    @Override
    public void printQrcode(Qrcode qrcode,
                            INewlandPrintCallback printCallback) {
        printQrcode((PrinterIdentify)null, qrcode, printCallback);
    }

    @Override
    public void printQrcode(PrinterIdentify identify, Qrcode qrcode,
                            INewlandPrintCallback printCallback) {
        // A null qrcode is rejected before it can be added to a script.
        if(qrcode == null){
            throw new IllegalArgumentException("qrcode can't null");
        }
        PrinterScript printerScript = new PrinterScript();
        printerScript.addQrcode(qrcode);
        printByScript(identify, printerScript, printCallback);
    }
    
    @Override
    public void printQrcode(String id, Qrcode qrcode, INewlandPrintCallback printCallback) {
        printQrcode(createById(id), qrcode, printCallback);
    }
    
    @Override
    public void feedLine(int line, INewlandPrintCallback printCallback) {
        feedLine((PrinterIdentify)null, line, printCallback);
    }
    @Override
    public void feedLine(PrinterIdentify identify, int line, INewlandPrintCallback printCallback) {
        // The line count goes into the script as given, with no range check in this class; zero or
        // negative values reach the service unchanged.
        PrinterScript script = new PrinterScript();
        script.addFeedLine(line);
        printByScript(identify, script, printCallback);
    }
    @Override
    public void feedLine(String id, int line, INewlandPrintCallback printCallback) {
        feedLine(createById(id), line, printCallback);
    }
    @Override
    public void cutpaper(int type,INewlandPrintCallback printCallback){
        cutpaper((PrinterIdentify)null, type, printCallback);
    }
    @Override
    public void cutpaper(PrinterIdentify identify,int type,INewlandPrintCallback printCallback){
        // The cut type is passed through unchanged, so what each value means is decided further
        // along, not here.
        PrinterScript script = new PrinterScript();
        script.addCutPaper(type);
        printByScript(identify, script, printCallback);
    }
    @Override
    public void cutpaper(String id, int type, INewlandPrintCallback printCallback) {
        cutpaper(createById(id), type, printCallback);
    }
    
    
    @Override
    public void getSupportPrinters(final INewlandSupportPrintersCallback callback) {
        // A null callback returns without querying the service, since nothing could receive the
        // result.
        if(callback == null){
            return;
        }
        background(new CallbackTask<INewlandSupportPrintersCallback>(callback) {
            @Override
            void dispatch(INewlandSupportPrintersCallback callback) throws RemoteException {
                printerService.getSupportPrinters(new INewlandSupportPrintersListener.Stub() {
                    @Override
                    public void onSuccess(List<PrinterIdentify> pIdentifies) throws RemoteException {
                        // The printer list from the service is handed to the caller unchanged.
                        callback.onSuccess(pIdentifies);
                    }
                    
                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        callback.onError(error);
                    }
                });
            }
        });
    }
    @Override
    public void getPrinterState(INewlandPrinterStateCallback callback) {
        getPrinterState((PrinterIdentify)null, callback);
    }
    @Override
    public void getPrinterState(String id, INewlandPrinterStateCallback callback) {
        getPrinterState(createById(id), callback);
    }
    /**
     * Queries state for one printer, or passes null when none is named. As with the other queries,
     * a null callback means the service is never called.
     */
    @Override
    public void getPrinterState(final PrinterIdentify identify, final INewlandPrinterStateCallback callback) {
        if(callback == null){
            return;
        }
        background(new CallbackTask<INewlandPrinterStateCallback>(callback) {
            @Override
            void dispatch(INewlandPrinterStateCallback callback) throws RemoteException {
                printerService.getPrinterState(identify, new INewlandPrinterStateListener.Stub() {
                    
                    @Override
                    public void onSuccess(PrinterIdentify pIdentify, PrinterState printerState) throws RemoteException {
                        // Passes back the identify reported by the service along with the state,
                        // so a caller who asked with a null identify can see which printer
                        // answered.
                        callback.onSuccess(pIdentify, printerState);
                    }
                    
                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        callback.onError(error);
                    }
                });
            }
        });
    }
    
    /**
     * Asks the service to show its printer management view and relays the list of printers it
     * returns, or its error, through the same supported-printers callback type that
     * getSupportPrinters uses.
     */
    @Override
    public void displayManageView(final INewlandSupportPrintersCallback callback) {
        background(new CallbackTask<INewlandSupportPrintersCallback>(callback) {
            @Override
            void dispatch(INewlandSupportPrintersCallback callback) throws RemoteException {
                printerService.displayManageView(new INewlandSupportPrintersListener.Stub() {
                    @Override
                    public void onSuccess(List<PrinterIdentify> pIdentifies) throws RemoteException {
                        callback.onSuccess(pIdentifies);
                    }
                    
                    @Override
                    public void onError(NewlandError error) throws RemoteException {
                        callback.onError(error);
                    }
                });
            }
        });
    }

}
