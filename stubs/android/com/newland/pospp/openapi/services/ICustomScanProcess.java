/*
 * Stand-in for ICustomScanProcess of the Newland POS OpenAPI SDK (not on Maven Central): the
 * app-supplied step that scans the payment code before StartPaymentTask starts a payment.
 * Only the two methods StartPaymentTask calls.
 */
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.Payment;

public interface ICustomScanProcess {

    /**
     * Scans and returns the customer's payment code for the payment.
     */
    String doScanPaymentCode(Payment payment);

    /**
     * Whether an empty payment code must fail the payment instead of being passed on.
     */
    boolean isErrorWhenPaymentCodeNull();
}
