/*
 * Stand-in for the WUI POS SDK dot-matrix (lattice) printer interface (not on
 * Maven Central). ServiceRegistry keys LatticePrintImp by this name; its release() comes
 * from Destroyable.
 */
package cn.zenvavan.pos.sdk;

public interface LatticePrinter extends BasePrinter, Destroyable {
}
