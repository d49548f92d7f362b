/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central).
 * BlueBoxManagerImp implements it without overriding any method.
 */
package cn.zenvavan.pos.sdk;

public interface BlueBoxManager {
}
