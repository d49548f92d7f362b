/*
 * Stand-in for the WUI POS SDK device-status exception (not on Maven Central).
 * Unchecked: BinderServiceBase throws it from a constructor that does not declare it.
 */
package cn.zenvavan.pos.sdk.execption;

public class DeviceStatusException extends RuntimeException {
}
