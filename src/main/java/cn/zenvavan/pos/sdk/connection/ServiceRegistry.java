/*
 * Lazily creates and caches one SDK manager per public interface. The private constructor fills a
 * fixed map from each interface to its implementing class. getService checks the cache first;
 * otherwise it instantiates the mapped class through its no-argument constructor and caches the
 * result. iterateServices exposes the cached instances. clear empties the cache so later requests
 * build new instances, while the interface map stays.
 */
package cn.zenvavan.pos.sdk.connection;

import cn.zenvavan.pos.sdk.AuthorizationManager;
import cn.zenvavan.pos.sdk.BeepManager;
import cn.zenvavan.pos.sdk.BizServiceInvoker;
import cn.zenvavan.pos.sdk.BizServiceProvider;
import cn.zenvavan.pos.sdk.BlueBoxManager;
import cn.zenvavan.pos.sdk.DataChannel;
import cn.zenvavan.pos.sdk.DockPictureManager;
import cn.zenvavan.pos.sdk.LatticePrinter;
import cn.zenvavan.pos.sdk.LedLightManager;
import cn.zenvavan.pos.sdk.MagneticReader;
import cn.zenvavan.pos.sdk.MiniLightManager;
import cn.zenvavan.pos.sdk.Photograph;
import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.Psam;
import cn.zenvavan.pos.sdk.Rsa;
import cn.zenvavan.pos.sdk.Scanner;
import cn.zenvavan.pos.sdk.ServiceManager;
import cn.zenvavan.pos.sdk.Sonar;

import java.util.HashMap;
import java.util.Iterator;

final class ServiceRegistry {
    /**
     * Instances created so far, keyed by interface; only getService adds to it.
     */
    private final HashMap<Class<?>, Object> cache = new HashMap();
    /**
     * Filled once in the constructor and never changed afterward.
     */
    private final HashMap<Class<?>, Class<?>> classMap = new HashMap();
    private static ServiceRegistry instance;

    /**
     * Creates the registry on the first call and returns that same object afterward.
     */
    static final ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    private ServiceRegistry() {
        this.classMap.put(MiniLightManager.class, MiniLightManagerImp.class);
        this.classMap.put(DockPictureManager.class, DockPictureManageImp.class);
        this.classMap.put(BlueBoxManager.class, BlueBoxManagerImp.class);
        this.classMap.put(Rsa.class, RsaManager.class);
        this.classMap.put(BizServiceProvider.class, BizServiceProviderImp.class);
        this.classMap.put(BeepManager.class, BeepManagerImp.class);
        this.classMap.put(LedLightManager.class, LedLightManagerImp.class);
        this.classMap.put(AuthorizationManager.class, AuthorizationManagerImp.class);
        this.classMap.put(Sonar.class, SonarManager.class);
        this.classMap.put(BizServiceInvoker.class, BizServiceInvokerImp.class);
        this.classMap.put(ServiceManager.class, BizProviderManager.class);
        this.classMap.put(Psam.class, PsamManager.class);
        this.classMap.put(MagneticReader.class, MagneticReaderImp.class);
        this.classMap.put(LatticePrinter.class, LatticePrintImp.class);
        this.classMap.put(Printer.class, PrinterManager.class);
        this.classMap.put(Photograph.class, PhotographManager.class);
        this.classMap.put(Scanner.class, ScannerManager.class);
        this.classMap.put(DataChannel.class, DataChannelImp.class);
    }

    /**
     * Example: on an empty cache, getService(Printer.class) builds a PrinterManager and caches it,
     * and a second call returns the same object. If the constructor throws, or the key has no
     * mapping (a NullPointerException caught below), the error is printed, nothing is cached and
     * null is returned. The result is cast unchecked to the caller's type.
     */
    final <T> T getService(Class<?> key) {
        Object service = cache.get(key);
        if (service == null) {
            Class _class = classMap.get(key);
            try {
                service = _class.newInstance();
                cache.put(key, service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T) service;
    }

    /**
     * The iterator is a live view of the cache values, so a getService that adds an entry or a
     * clear during iteration makes HashMap's fail-fast iterator throw
     * ConcurrentModificationException.
     */
    final Iterator<Object> iterateServices() {
        return cache.values().iterator();
    }
    /**
     * Drops cached instances without calling destroy on them; the interface-to-class map is kept.
     */
    final void clear(){
        cache.clear();
    }

}
