/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with what AuthorizationManagerImp uses: release() and the result listener.
 */
package cn.zenvavan.pos.sdk;

public interface AuthorizationManager extends Destroyable {

    interface AuthorizationListener {
        void onResult(int result);
    }
}
