/*
 * Stand-in for the WUI POS SDK module-provider interface (not on Maven Central).
 * WeiposSdkImpl only looks it up by class; no method of it is called.
 */
package cn.zenvavan.pos.sdk;

public interface ModuleProvider {
}
