/*
 * Stand-in for the WUI POS SDK interface of the same name (not on Maven Central).
 * Its implementation MagneticReaderImp overrides only release(), which comes from Destroyable.
 */
package cn.zenvavan.pos.sdk;

public interface MagneticReader extends Destroyable {
}
