/*
 * Stand-in for the WUI POS SDK dock-picture interface (not on Maven Central).
 * ServiceRegistry keys DockPictureManageImp by this name; the Imp implements it without
 * overriding any method.
 */
package cn.zenvavan.pos.sdk;

public interface DockPictureManager {
}
