/*
 * Stand-in for INewlandPrinterManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that NewlandPrinterManager implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import java.util.HashMap;

public interface INewlandPrinterManager extends ServiceManager {

    void print(PrinterScript script, INewlandPrintCallback callback);

    void print(PrinterIdentify identify, PrinterScript script, INewlandPrintCallback callback);

    void print(String id, PrinterScript script, INewlandPrintCallback callback);

    void print(String filePath, HashMap<String, String> params, INewlandPrintCallback callback);

    void print(PrinterIdentify identify, String filePath, HashMap<String, String> params, INewlandPrintCallback callback);

    void print(String id, String filePath, HashMap<String, String> params, INewlandPrintCallback callback);

    void printText(Text text, INewlandPrintCallback callback);

    void printText(PrinterIdentify identify, Text text, INewlandPrintCallback callback);

    void printText(String id, Text text, INewlandPrintCallback callback);

    void printImage(Image image, INewlandPrintCallback callback);

    void printImage(PrinterIdentify identify, Image image, INewlandPrintCallback callback);

    void printImage(String id, Image image, INewlandPrintCallback callback);

    void printBarcode(Barcode barcode, INewlandPrintCallback callback);

    void printBarcode(PrinterIdentify identify, Barcode barcode, INewlandPrintCallback callback);

    void printBarcode(String id, Barcode barcode, INewlandPrintCallback callback);

    void printQrcode(Qrcode qrcode, INewlandPrintCallback callback);

    void printQrcode(PrinterIdentify identify, Qrcode qrcode, INewlandPrintCallback callback);

    void printQrcode(String id, Qrcode qrcode, INewlandPrintCallback callback);

    void feedLine(int lines, INewlandPrintCallback callback);

    void feedLine(PrinterIdentify identify, int lines, INewlandPrintCallback callback);

    void feedLine(String id, int lines, INewlandPrintCallback callback);

    void cutpaper(int lines, INewlandPrintCallback callback);

    void cutpaper(PrinterIdentify identify, int lines, INewlandPrintCallback callback);

    void cutpaper(String id, int lines, INewlandPrintCallback callback);

    void getPrinterState(INewlandPrinterStateCallback callback);

    void getPrinterState(PrinterIdentify identify, INewlandPrinterStateCallback callback);

    void getPrinterState(String id, INewlandPrinterStateCallback callback);

    void getSupportPrinters(INewlandSupportPrintersCallback callback);

    void displayManageView(INewlandSupportPrintersCallback callback);
}
