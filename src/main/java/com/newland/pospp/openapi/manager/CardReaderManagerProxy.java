/*
 * Wraps a remote card reader service behind the manager interface: the binder is converted once in
 * the constructor, and every method forwards to that service object. A RemoteException from the
 * service is printed and swallowed, so callers see a null reader, an empty type array, or no
 * effect. Opening readers is asynchronous: it is handed to the inherited background helper as a
 * CallbackTask, whose dispatch registers a listener stub that relays each service event to the
 * task's target.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;
import com.newland.pospp.openapi.services.IICCardReader;
import com.newland.pospp.openapi.services.IMagCardReader;
import com.newland.pospp.openapi.services.INewlandCardReaderService;
import com.newland.pospp.openapi.services.INewlandOpenReaderListener;
import com.newland.pospp.openapi.services.IRFCardReader;
import com.newland.pospp.openapi.services.IReader;

final class CardReaderManagerProxy extends ServiceManagerBase implements INewlandCardReaderManager{
    /**
     * Shared by all methods and set only in the constructor.
     */
    INewlandCardReaderService service;

    private CardReaderManagerProxy(IBinder binder){
        service = INewlandCardReaderService.Stub.asInterface(binder);
    }

    /**
     * The constructor is private, so wrap is the only way to build an instance.
     */
    public static INewlandCardReaderManager wrap(IBinder binder){
        return new CardReaderManagerProxy(binder);
    }

    @Override
    public void closeCardReader() {
        // A failed close is only logged, so callers cannot tell whether the reader closed.
        try {
            service.closeCardReader();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends IReader> T getCardReader(ReaderType type) {
        // Checked first because a switch on a null enum would throw NullPointerException.
        if(type == null)
            throw new IllegalArgumentException("type can't null");
        IReader cardReader = null;
        try {
            IBinder binder = service.getCardReader(type);
            // A type matched by none of these three cases leaves cardReader null, as does a
            // RemoteException.
            switch (type){
                case IC_READER:
                    cardReader = IICCardReader.Stub.asInterface(binder);
                    break;
                case RF_READER:
                    cardReader = IRFCardReader.Stub.asInterface(binder);
                    break;
                case SWIPER:
                    cardReader = IMagCardReader.Stub.asInterface(binder);
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The cast is unchecked, so the caller's T must match the requested type; asking for
        // SWIPER while assigning to IICCardReader throws ClassCastException at the caller.
        return (T) cardReader;
    }

    @Override
    public ReaderType[] getSupportTypes() {
        try {
            return service.getSupportTypes();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Callers get an empty array rather than null when the remote call fails.
        return new ReaderType[0];
    }

    @Override
    public void openCardReader(final ReaderType[] types, final SearchRule rule,
                               final long timeout, final INewlandOpenReaderCallback callback) {
        // Arguments are checked on the calling thread before any background work, so a timeout of
        // 0 throws here instead of reaching the callback; callback itself is not checked.
        if(types == null)
            throw new IllegalArgumentException("types can't null");
        if(rule == null)
            throw new IllegalArgumentException("rule can't null");
        if(timeout <= 0)
            throw new IllegalArgumentException("timeout must > 0");
        background(new CallbackTask<INewlandOpenReaderCallback>(callback) {
            @Override
            public void dispatch(final INewlandOpenReaderCallback target) throws RemoteException {
                // The anonymous listener lives only for this call and forwards onError and
                // onSuccess unchanged to target.
                service.openCardReader(types, rule, timeout, new INewlandOpenReaderListener.Stub() {
                    @Override
                    public void onError(NewlandError error) {
                        target.onError(error);
                    }

                    @Override
                    public void onSuccess(ReaderType readerType) {
                        target.onSuccess(readerType);
                    }
                });
            }
        });
    }

    @Override
    public ServiceManagerType type() {
        return ServiceManagerType.CARD_READER;
    }
}
