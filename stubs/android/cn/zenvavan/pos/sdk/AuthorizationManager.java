/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what AuthorizationManagerImp uses: release() and the result listener, which the caller
 * sets.
 */
package cn.zenvavan.pos.sdk;

public interface AuthorizationManager extends Destroyable {

    void setAuthorizationListener(AuthorizationListener listener);

    interface AuthorizationListener {
        void onResult(int result);
    }
}
