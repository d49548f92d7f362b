package com.garsavel.devicemoudle.usb;

/**
 * Declares an empty public class with no fields or methods.
 */
public class UsbStub {
}
