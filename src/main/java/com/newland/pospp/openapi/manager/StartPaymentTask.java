/*
 * Sends a payment to the transaction service, first running the payment's optional custom scan
 * step. If a scan process is attached, the code it scans is put into the PaymentContext before
 * startPayment is called. If that process asks for an error on an empty code and the scan yields
 * null or an empty string, the callback gets an error and the service is never called.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;
import android.text.TextUtils;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentContext;
import com.newland.pospp.openapi.services.ICustomScanProcess;

class StartPaymentTask extends ServiceManagerBase.CallbackTask<INewlandTransactionCallback>{

	final TransactionManagerProxy proxy;

	final Payment payment;

	StartPaymentTask(TransactionManagerProxy proxy,
			INewlandTransactionCallback callback, Payment payment) {
		proxy.super(callback);
		this.proxy = proxy;
		this.payment = payment;
	}

    @Override
    void dispatch(INewlandTransactionCallback callback) throws RemoteException{
    	PaymentContext paymentContext = new PaymentContext(payment);
    	ICustomScanProcess customScanProcess = payment.getCustomScanProcess();
    	if(customScanProcess != null){
    		String paymentCode = customScanProcess.doScanPaymentCode(payment);
    		// TextUtils.isEmpty treats both null and "" as empty. When isErrorWhenPaymentCodeNull
    		// is false, an empty code is stored in the context as it is.
    		if(customScanProcess.isErrorWhenPaymentCodeNull() && TextUtils.isEmpty(paymentCode)){
    			// The error code 0x130A is reported directly to the caller, bypassing
    			// StartPaymentListener.
    			callback.onError(new NewlandError(0x130A));
    			return ;
    		}
    		paymentContext.setPaymentCode(paymentCode);
    	}
    	proxy.service.startPayment(paymentContext, new StartPaymentListener(this, callback));
    }
}
