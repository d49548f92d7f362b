/*
 * Stand-in for INewlandSerialPortManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that NewlandSerialPortManager implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.serialport.Config;

public interface INewlandSerialPortManager extends ServiceManager {

    boolean setConfig(Config config);

    boolean open();

    int read(byte[] data);

    int read(byte[] data, int dataSize);

    int write(byte[] data);

    int write(byte[] data, int compressLevel);

    int write(byte[] data, int length, int compressLevel);

    boolean close();
}
