/*
 * Stand-in for CapabilityType of the Newland POS OpenAPI SDK (not on Maven Central): the kinds
 * of service ServiceManagersHelper asks the capability manager for. type() is the action a
 * provider of that kind is bound with, which ServiceManagersHelper compares with
 * IProvider.getAction(); it is the name of the service's AIDL interface, the same name
 * getStandardManager reads back from the bound binder.
 */
package com.newland.pospp.openapi.model;

public enum CapabilityType {
    AUTHORIZED("com.newland.pospp.openapi.services.INewlandAuthorizedService"),
    BASIC("com.newland.pospp.openapi.services.INewlandBasicService"),
    TRANSACTION("com.newland.pospp.openapi.services.INewlandTransactionService"),
    PRINTER("com.newland.pospp.openapi.services.INewlandPrinterService"),
    CARD_READER("com.newland.pospp.openapi.services.INewlandCardReaderService"),
    SCANNER("com.newland.pospp.openapi.services.INewlandScannerService"),
    CASH_DRAWER("com.newland.pospp.openapi.services.INewlandCashDrawerService"),
    SERIAL_PORT("com.newland.pospp.openapi.services.INewlandSerialPortService");

    private final String type;

    CapabilityType(String type) {
        this.type = type;
    }

    public String type() {
        return type;
    }
}
