/*
 * Stand-in for INewlandTrackDataCallback of the Newland POS OpenAPI SDK (not on Maven Central):
 * a manager callback. Only the methods MagCardReaderManagerProxy calls (onError comes from
 * ICallback).
 */
package com.newland.pospp.openapi.manager;

public interface INewlandTrackDataCallback extends ICallback {

    void onSuccess(byte[] track1, byte[] track2, byte[] track3);
}
