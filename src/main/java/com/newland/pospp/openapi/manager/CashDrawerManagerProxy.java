/*
 * Opens a cash drawer through a remote service on a background CallbackTask and turns the
 * service's integer status into a success or error callback. The two shorter overloads fill in
 * drawer number 0 and, when no duration is given, a duration of 500 before delegating to the full
 * method. Status values and the error codes sent to callers are kept in private constant
 * interfaces.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandCashDrawerService;

class CashDrawerManagerProxy extends ServiceManagerBase implements INewlandCashDrawerManager {
    /**
     * Set once from the binder and shared by every overload.
     */
    final INewlandCashDrawerService service;
    private CashDrawerManagerProxy(IBinder binder){
        service = INewlandCashDrawerService.Stub.asInterface(binder);
    }

    public static INewlandCashDrawerManager wrap(IBinder binder){
        return new CashDrawerManagerProxy(binder);
    }

    @Override
    public void openDrawer(final int drawerNum, final long duration, final INewlandOpenDrawerCallback callback) {
        background(new CallbackTask<INewlandOpenDrawerCallback>(callback) {
            @Override
            void dispatch(INewlandOpenDrawerCallback target) throws RemoteException {
                // Status 1 (DRAWER_END) calls onSuccess, -2 means the drawer is already open and
                // gives error 5400, and anything else, such as 0, gives error 5401.
                int result = service.openDrawer(drawerNum, duration);
                NewlandError error;
                switch (result){
                    case OpenDrawerStatusConst.DRAWER_END:
                        target.onSuccess();
                        break;
                    case OpenDrawerStatusConst.DRAWER_IS_OPENED:
                        error = new NewlandError(ErrorConst.DRAWER_IS_OPENED);
                        target.onError(error);
                        break;
                    default:
                        error = new NewlandError(ErrorConst.SERVICE_ACTION_ERROR);
                        target.onError(error);
                        break;
                }
            }
        });
    }

    @Override
    public void openDrawer(final long duration, final INewlandOpenDrawerCallback callback) {
        // Drawer number 0 is used when none is given.
        openDrawer(0, duration, callback);
    }

    @Override
    public void openDrawer(INewlandOpenDrawerCallback callback) {
        // The default duration of 500 is passed to the service in whatever unit it expects.
        openDrawer(0, 500, callback);
    }

    @Override
    public ServiceManagerType type() {
        // The constant interfaces below this method are private, so the codes are visible to
        // callers only through NewlandError.
        return ServiceManagerType.CASH_DRAWER;
    }
/**
 * 错误码
 */
    private interface ErrorConst {
        /**
         * 钱箱打开
         */
        int DRAWER_IS_OPENED = 5400;

        /**
         * 未知的错误
         */
        int SERVICE_ACTION_ERROR = 5401;
    }

    /**
     * 内部使用
     */
    private interface OpenDrawerStatusConst{
        /**
         * 处理结束
         */
        int DRAWER_END = 1;

        /**
         * 钱箱打开
         */
        int DRAWER_IS_OPENED = -2;
    }
}
