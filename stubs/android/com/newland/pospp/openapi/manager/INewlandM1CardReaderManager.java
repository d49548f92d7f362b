/*
 * Stand-in for INewlandM1CardReaderManager of the Newland POS OpenAPI SDK (not on Maven
 * Central): the manager interface that NewlandM1CardReaderManager implements. Only the methods
 * it implements.
 */
package com.newland.pospp.openapi.manager;

public interface INewlandM1CardReaderManager extends ServiceManager {

    void decrementOperation(byte[] data, int blockIndex, byte[] key, INewlandCallback callback);

    void incrementOperation(byte[] data, int blockIndex, byte[] key, INewlandCallback callback);

    void readDataBlock(int blockIndex, byte[] key, INewlandBlockDataCallback callback);

    void writeDataBlock(byte[] data, int blockIndex, byte[] key, INewlandCallback callback);
}
