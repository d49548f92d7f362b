/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central),
 * with the one method WeiposSdkImpl.release calls on each cached service.
 */
package cn.zenvavan.pos.sdk;

public interface Destroyable {
    void release();
}
