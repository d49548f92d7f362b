/*
 * Reads magnetic stripe tracks by building on a general card reader manager instead of a binder.
 * readTrackData first opens only the SWIPER reader with the NORMAL search rule. When the open
 * succeeds, a background CallbackTask fetches that reader and reads its tracks, passing up to
 * three of them to the callback. Errors from opening are relayed unchanged, and an
 * IllegalArgumentException while reading becomes error 5126.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;
import com.newland.pospp.openapi.services.IMagCardReader;

import java.util.List;

final class MagCardReaderManagerProxy extends ServiceManagerBase implements INewlandMagCardReaderManager {
    /**
     * Both openCardReader and getCardReader are called on this same manager, so it must be able to
     * return the reader it just opened.
     */
    private INewlandCardReaderManager cardReaderManager;

    private MagCardReaderManagerProxy(INewlandCardReaderManager cardReaderManager){
        this.cardReaderManager = cardReaderManager;
    }

    public static INewlandMagCardReaderManager wrap(INewlandCardReaderManager cardReaderServiceManager){
        return new MagCardReaderManagerProxy(cardReaderServiceManager);
    }

    @Override
    public void readTrackData(final long timeout, final INewlandTrackDataCallback callback) {
        if(timeout <= 0)
            throw new IllegalArgumentException("timeout must > 0");
        // The timeout is still validated before this, but a null callback then makes the call do
        // nothing, without opening any reader.
        if (callback == null) {
            return;
        }
        final ReaderType[] types = {ReaderType.SWIPER};
        // An open failure reaches the caller directly, without an extra background task.
        cardReaderManager.openCardReader(types, SearchRule.NORMAL, timeout, new INewlandOpenReaderCallback() {
            @Override
            public void onError(NewlandError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(final ReaderType readerType) {
                background(new CallbackTask<INewlandTrackDataCallback>(callback) {
                    @Override
                    void dispatch(INewlandTrackDataCallback target) throws RemoteException {
                        // The reader type reported by onSuccess selects the reader, so it is the
                        // one the open actually found.
                        IMagCardReader magCardReader = cardReaderManager.getCardReader(readerType);
                        try {
                            List<byte[]> trackDatas = magCardReader.readTrackData();
                            // A null list counts as zero tracks; a list of two entries gives
                            // tracks one and two and null for the third.
                            int size = trackDatas == null ? 0 : trackDatas.size();
                            target.onSuccess(size > 0 ? trackDatas.get(0) : null,
                                    size > 1 ? trackDatas.get(1) : null,
                                    size > 2 ? trackDatas.get(2) : null);
                        } catch (IllegalArgumentException e) {
                            // Only IllegalArgumentException is mapped here, to
                            // SWIPER_READ_TIMEOUT; a RemoteException leaves dispatch through its
                            // throws clause.
                            target.onError(new NewlandError(ErrorConst.SWIPER_READ_TIMEOUT, e));
                        }
                    }
                });
            }
        });
    }

    @Override
    public ServiceManagerType type() {
        // Reports the same CARD_READER type as the general card reader manager.
        return ServiceManagerType.CARD_READER;
    }

    /**
     * 错误码
     */
    private interface ErrorConst {

        /**
         * 3个磁道都没有刷到
         */
        int SWIPER_READ_TIMEOUT = 5126;

    }
}
