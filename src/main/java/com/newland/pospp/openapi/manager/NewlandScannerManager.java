/*
 * Client-side wrapper around a Binder scanner service. It turns the raw IBinder into an
 * INewlandScannerService proxy and exposes scanning, stopping, listing the supported scanners and
 * fetching a single scanner. For scan, stop and getSupportScanners, the call is wrapped in a
 * CallbackTask and handed to the inherited background method. Where there is a result, a Binder
 * listener stub relays it to the caller's callback. getScanner instead calls the service directly,
 * picks an accessory or plain stub by the requested scanner type, and returns a ScannerWrapper.
 * That wrapper's scan also goes through background, while its accessory-only methods return false
 * or null when the underlying scanner lacks them.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.AccessoryCmd;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.model.ScannerType;
import com.newland.pospp.openapi.services.AccessoryScannerStub;
import com.newland.pospp.openapi.services.IAccessoryScanner;
import com.newland.pospp.openapi.services.INewlandScanListener;
import com.newland.pospp.openapi.services.INewlandScannerService;
import com.newland.pospp.openapi.services.INewlandSupportScannersListener;
import com.newland.pospp.openapi.services.IScanner;
import com.newland.pospp.openapi.services.ScannerStub;

import java.util.List;

public class NewlandScannerManager extends ServiceManagerBase implements INewlandScannerManager{

    /**
     * Holds the same package-qualified name as the imported INewlandScannerService interface.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScannerService";

    /**
     * Binder proxy for the scanner service, assigned once in the constructor and used by scan,
     * stop, getSupportScanners and getScanner.
     */
    INewlandScannerService service;

    private NewlandScannerManager(IBinder remote){
        // Standard AIDL asInterface returns the local implementation when the binder lives in this
        // process, otherwise a proxy that forwards calls over Binder; a null binder yields a null
        // service.
        service = INewlandScannerService.Stub.asInterface(remote);
    }

    /**
     * The constructor is private, so this factory is the only way to build the manager; it does no
     * checking of the binder.
     */
    public static INewlandScannerManager newInstance(IBinder binder) {
        return new NewlandScannerManager(binder);
    }

    @Override
    public void scan(INewlandScanCallback callback) {
        // Delegates with a null ScannerContext, which is passed unchanged to the service.
        scan(null, callback);
    }

    @Override
    public void scan(final ScannerContext scannerContext, final INewlandScanCallback callback) {
        // Without a callback there is nowhere to deliver the result, so no task is queued and the
        // service is never asked to scan.
        if (callback == null) {
            return;
        }
        // The callback is stored in a CallbackTask handed to the inherited background method;
        // dispatch receives that callback back and may throw RemoteException from the Binder call.
        background(new CallbackTask<INewlandScanCallback>(callback){

            @Override
            public void dispatch(final INewlandScanCallback callback) throws RemoteException {
                // A fresh listener stub is created for each scan; the service reports the scanned
                // string or a NewlandError through it, and each result is forwarded one to one to
                // the caller's callback.
                service.scan(scannerContext, new INewlandScanListener.Stub() {
                    @Override
                    public void onSuccess(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(NewlandError newlandError) {
                        callback.onError(newlandError);
                    }
                });
            }
        });
    }

    @Override
    public void stop() {
        // There is no result to report, so the task is built with a null callback; the stop
        // request still goes through background like the other asynchronous calls.
        background(new CallbackTask<ICallback>(null) {
            @Override
            void dispatch(ICallback callback) throws RemoteException {
                service.stop();
            }
        });
    }

    @Override
    public ServiceManagerType type() {
        // Because ServiceManagerType compares by its string, any instance built with "SCANNER"
        // equals this constant.
        return ServiceManagerType.SCANNER;
    }

    @Override
    public void getSupportScanners(final INewlandSupportScannersCallback callback) {
        // Same early return as scan: a null callback means the service is not queried at all.
        if (callback == null) {
            return;
        }
        background(new CallbackTask<INewlandSupportScannersCallback>(callback){
            @Override
            public void dispatch(final INewlandSupportScannersCallback callback) throws RemoteException {
                // The ScannerIdentify list arrives through the Binder listener and is passed on as
                // received; entries of this type are what getScanner(ScannerIdentify) accepts.
                service.getSupportScanners(new INewlandSupportScannersListener.Stub() {
                    @Override
                    public void onSuccess(List<ScannerIdentify> list) {
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(NewlandError newlandError) {
                        callback.onError(newlandError);
                    }
                });
            }
        });
    }

    @Override
    public IScanner getScanner(){
        // A null identify fails the accessory check in getScanner(ScannerIdentify), so the binder
        // is always wrapped through ScannerStub.
        return getScanner(null);
    }

    @Override
    public IScanner getScanner(ScannerIdentify identify){
        // Unlike scan, stop and getSupportScanners, this runs directly on the calling thread and
        // is not routed through background.
        IBinder scannerBinder = service.getScanner(identify);
        // Example: an identify whose getType() is ScannerType.ACCESSORY goes through
        // AccessoryScannerStub.asInterface, while a null identify or any other type goes through
        // ScannerStub.asInterface.
        IScanner scanner = identify != null && identify.getType() == ScannerType.ACCESSORY ? AccessoryScannerStub.asInterface(scannerBinder) : ScannerStub.asInterface(scannerBinder);
        // The caller always gets a ScannerWrapper, never the raw stub, so scan is routed through
        // background and accessory-only calls are guarded by type checks.
        return new ScannerWrapper(scanner);
    }

    /**
     * Implements both interfaces so one object type serves plain and accessory scanners; as an
     * inner class it calls the enclosing manager's background method.
     */
    private class ScannerWrapper implements IScanner, IAccessoryScanner {

        private final IScanner scanner;

        private ScannerWrapper(IScanner scanner){
            this.scanner = scanner;
        }

        @Override
        public void scan(INewlandScanListener listener) {
            // Passes a null ScannerContext through to the wrapped scanner.
            scan(null, listener);
        }

        @Override
        public void scan(ScannerContext scannerContext, final INewlandScanListener listener) {
            // The listener is adapted to an INewlandScanCallback so it can travel inside a
            // CallbackTask, mirroring the manager's own scan path.
            INewlandScanCallback callback = new INewlandScanCallback() {

                @Override
                public void onSuccess(String data) {
                    listener.onSuccess(data);
                }

                @Override
                public void onError(NewlandError newlandError) {
                    listener.onError(newlandError);
                }
            };

            background(new CallbackTask<INewlandScanCallback>(callback){

                @Override
                public void dispatch(final INewlandScanCallback callback) {
                    // Results travel from the scanner into this new stub, then to the adapted
                    // callback, then to the caller's listener, so the caller's listener is never
                    // handed to the scanner itself.
                    scanner.scan(scannerContext, new INewlandScanListener.Stub() {
                        @Override
                        public void onSuccess(String data) {
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onError(NewlandError newlandError) {
                            callback.onError(newlandError);
                        }
                    });
                }
            });
        }

        /**
         * These basic queries and controls forward straight to the wrapped scanner on the calling
         * thread, without the background step that scan uses.
         */
        @Override
        public ScannerType getScannerType() {
            return scanner.getScannerType();
        }

        @Override
        public String getDescription() {
            return scanner.getDescription();
        }

        @Override
        public void setCameraLight(boolean enable) {
            scanner.setCameraLight(enable);
        }

        @Override
        public void stop() {
            scanner.stop();
        }

        /**
         * Every accessory method follows this pattern: it forwards only when the wrapped scanner
         * is an IAccessoryScanner, otherwise setters and execute return false and getters return
         * null, so a plain scanner reports failure instead of raising ClassCastException.
         */
        @Override
        public boolean setEnable(boolean enable) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setEnable(enable);
            }
            return false;
        }

        @Override
        public boolean setCSN(String csn) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setCSN(csn);
            }
            return false;
        }

        @Override
        public String getCSN() {
            // A null result can come from a plain scanner or from the accessory itself returning
            // null; callers cannot tell the two apart.
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getCSN();
            }
            return null;
        }

        @Override
        public boolean setPrefix(String prefix) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setPrefix(prefix);
            }
            return false;
        }

        @Override
        public boolean setSuffix(String suffix) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setSuffix(suffix);
            }
return false;
        }

        @Override
        public String getSN() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getSN();
            }
            return null;
        }

        @Override
        public String getPN() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getPN();
            }
            return null;
        }

        @Override
        public String getVID() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getVID();
            }
            return null;
        }

        @Override
        public String getPID() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getPID();
            }
            return null;
        }

        @Override
        public String getBootVersion() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getBootVersion();
            }
            return null;
        }

        @Override
        public String getMasterVersion() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getMasterVersion();
            }
            return null;
        }

        @Override
        public String getAppVersion() {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).getAppVersion();
            }
            return null;
        }

        @Override
        public boolean setEndWithEnter(boolean isEnter) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setEndWithEnter(isEnter);
            }
            return false;
        }

        @Override
        public boolean setPrompt(String str) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setPrompt(str);
            }
            return false;
        }

        @Override
        public boolean setAmount(String str) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setAmount(str);
            }
            return false;
        }

        @Override
        public boolean setVolume(int level) {
            // The level is forwarded without any range check at this layer.
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setVolume(level);
            }
            return false;
        }

        @Override
        public boolean setLED(boolean on) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setLED(on);
            }
            return false;
        }

        @Override
        public boolean setVoice(String str) {
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).setVoice(str);
            }
            return false;
        }

        @Override
        public boolean execute(AccessoryCmd cmd) {
            // A false result may mean a plain scanner as well as the accessory rejecting the
            // command.
            if (scanner instanceof IAccessoryScanner) {
                return ((IAccessoryScanner) scanner).execute(cmd);
            }
            return false;
        }
    }
}
