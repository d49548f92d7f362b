/*
 * Client-side INewlandTransactionManager that wraps a binder as an INewlandTransactionService.
 * Every public operation checks its arguments on the calling thread and throws
 * IllegalArgumentException before anything is queued. It then packs the request into its own
 * CallbackTask and hands it to background. When dispatched, each task calls the matching service
 * method through the shared service field and relays the outcome to the caller's callback through
 * a listener.
 */
package com.newland.pospp.openapi.manager;

import android.os.IBinder;

import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;
import com.newland.pospp.openapi.services.INewlandTransactionService;

import java.util.Calendar;

final class TransactionManagerProxy extends ServiceManagerBase implements INewlandTransactionManager {

	/**
	 * Package-private so each task can reach it through its proxy field; it is assigned only in
	 * the constructor.
	 */
	INewlandTransactionService service;

	private TransactionManagerProxy(IBinder binder) {
		// Standard AIDL asInterface returns the local object when the binder lives in this process
		// and a marshalling proxy otherwise.
		service = INewlandTransactionService.Stub.asInterface(binder);
	}

	/**
	 * The constructor is private, so this factory is the only way to build a proxy; it returns the
	 * proxy typed as the manager interface.
	 */
	static INewlandTransactionManager fromBinder(IBinder binder) {
		return new TransactionManagerProxy(binder);
	}

	@Override
	public ServiceManagerType type() {
		return ServiceManagerType.TRANSACTION;
	}

	@Override
	public void queryPayment(String referenceId,
			INewlandTransactionCallback callback) {
		if (referenceId == null) {
			throw new IllegalArgumentException("referenceId can't null");
		}
		// This single-string form looks up by reference id; the overload below looks up by payment
		// type plus voucher number.
		background(new QueryPaymentByReferenceTask(this, callback, referenceId));
	}

	@Override
	public void voidPayment(String voucherNo,
			INewlandTransactionCallback callback) {
		if (voucherNo == null) {
			throw new IllegalArgumentException("voucherNo can't null");
		}
		background(new VoidPaymentTask(this, callback, voucherNo));
	}

	@Override
	public void voidAuthPayment(String approvalCode, Calendar date, long amount,
			INewlandTransactionCallback callback) {
		if (approvalCode == null) {
			throw new IllegalArgumentException("approvalCode can't null");
		}
		if (date == null) {
			throw new IllegalArgumentException("date can't null");
		}
		// The check is amount <= 0, so zero is rejected as well as negatives.
		if (amount <= 0) {
			throw new IllegalArgumentException("amount must > 0");
		}

		background(new VoidAuthPaymentTask(this, callback, approvalCode, date,
				amount));
	}

	@Override
	public void authComplete(String approvalCode, Calendar date, long amount,
			INewlandTransactionCallback callback) {
		if (approvalCode == null) {
			throw new IllegalArgumentException("approvalCode can't null");
		}
		if (date == null) {
			throw new IllegalArgumentException("date can't null");
		}
		// Same checks as voidAuthPayment: approval code and date must be non-null and the amount
		// strictly positive.
		if (amount <= 0) {
			throw new IllegalArgumentException("amount must > 0");
		}

		background(new AuthCompleteTask(this, callback, approvalCode, date,
				amount));
	}

	@Override
	public void displayPayment(String referenceId,
			INewlandTransactionCallback callback) {
		if (referenceId == null) {
			throw new IllegalArgumentException("referenceId can't null");
		}
		// Like queryPayment, displayPayment has a reference-id form here and a type-plus-voucher
		// form below.
		background(new DisplayPaymentByReferenceTask(this, callback,
				referenceId));
	}

	@Override
	public void settlePayment(INewlandTransactionCallback callback) {
		// There are no arguments to validate, so the task is queued directly.
		background(new SettlePaymentTask(this, callback));
	}

	@Override
	public void refundPayment(PaymentType paymentType, String refNo,
			Calendar date, long amount,
			INewlandTransactionCallback callback) {
		// Unlike the auth operations, refunds do not check the amount, which lets the overload
		// below pass -1.
		if (paymentType == null) {
			throw new IllegalArgumentException("paymentType can't null");
		}
		if (refNo == null) {
			throw new IllegalArgumentException("refNo can't null");
		}
		if (date == null) {
			throw new IllegalArgumentException("date can't null");
		}
		background(new RefundPaymentTask(this, callback, paymentType, refNo,
				date, amount));
	}
	
	@Override
	public void refundPayment(PaymentType paymentType, String refNo, Calendar date,
			INewlandTransactionCallback callback){
		// Delegates with amount -1. That value passes the four-argument method's checks and
		// reaches the service as -1.
		refundPayment(paymentType, refNo, date, -1, callback);
	}

	@Override
	public void startPayment(Payment payment,
			INewlandTransactionCallback callback) {
		// The payment itself must be present; its fields and any custom scan process are examined
		// only when the task is dispatched.
		if (payment == null) {
			throw new IllegalArgumentException("payment can't null");
		}
		background(new StartPaymentTask(this, callback, payment));
	}

	@Override
	public void queryPayment(PaymentType type, String voucherNo,
			INewlandTransactionCallback callback) {
		if (type == null) {
			throw new IllegalArgumentException("type can't null");
		}
		if (voucherNo == null) {
			throw new IllegalArgumentException("voucherNo can't null");
		}
		// Both the type and the voucher number must be non-null before the task is queued.
		background(new QueryPaymentTask(this, callback, type, voucherNo));
	}

	@Override
	public void displayPayment(PaymentType type, String voucherNo,
			INewlandTransactionCallback callback) {
		if (type == null) {
			throw new IllegalArgumentException("type can't null");
		}
		if (voucherNo == null) {
			throw new IllegalArgumentException("voucherNo can't null");
		}
		background(new DisplayPaymentTask(this, callback, type, voucherNo));
	}

}
