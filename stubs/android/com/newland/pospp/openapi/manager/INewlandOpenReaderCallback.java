/*
 * Stand-in for INewlandOpenReaderCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods the card reader managers implement.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.ReaderType;

public interface INewlandOpenReaderCallback extends ICallback {

    void onError(NewlandError error);

    void onSuccess(ReaderType readerType);
}
