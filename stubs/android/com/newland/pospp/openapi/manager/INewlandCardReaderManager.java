/*
 * Stand-in for INewlandCardReaderManager of the Newland POS OpenAPI SDK (not on Maven Central): the
 * manager interface that CardReaderManagerProxy implements. Only the methods it implements.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;
import com.newland.pospp.openapi.services.IReader;

public interface INewlandCardReaderManager extends ServiceManager {

    void closeCardReader();

    <T extends IReader> T getCardReader(ReaderType type);

    ReaderType[] getSupportTypes();

    void openCardReader(ReaderType[] types, SearchRule rule, long timeout, INewlandOpenReaderCallback callback);
}
