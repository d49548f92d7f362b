/*
 * Gives callers a concrete base to extend when they receive response calls through
 * IXddServiceCallBack.Stub.
 */
package com.jalsafen.pay.aidl;

public abstract class XddServiceCallBack extends IXddServiceCallBack.Stub {
}
