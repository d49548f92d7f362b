/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central).
 * Its implementation MiniLightManagerImp overrides only release(), which comes from Destroyable.
 */
package cn.zenvavan.pos.sdk;

public interface MiniLightManager extends Destroyable {
}
