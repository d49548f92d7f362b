/*
 * Stand-in for INewlandMagCardReaderManager of the Newland POS OpenAPI SDK (not on Maven
 * Central): the manager interface that MagCardReaderManagerProxy implements. Only the methods
 * it implements.
 */
package com.newland.pospp.openapi.manager;

public interface INewlandMagCardReaderManager extends ServiceManager {

    void readTrackData(long timeout, INewlandTrackDataCallback callback);
}
