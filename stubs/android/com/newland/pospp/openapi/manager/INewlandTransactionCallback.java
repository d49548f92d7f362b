/*
 * Stand-in for INewlandTransactionCallback of the Newland POS OpenAPI SDK (not on Maven
 * Central): a manager callback. Only the methods the *PaymentListener classes call (onError
 * comes from ICallback).
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.Payment;

public interface INewlandTransactionCallback extends ICallback {

    void onSuccess(Payment payment);
}
