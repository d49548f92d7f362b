/*
 * Stand-in for IReader of the Newland POS OpenAPI SDK (not on Maven Central): the common
 * interface of the card reader binders (IICCardReader, IMagCardReader, IRFCardReader). Only
 * the two getters their proxies implement.
 */
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.cardreader.ReaderType;

public interface IReader {

    ReaderType getReaderType();

    String getDescription();
}
