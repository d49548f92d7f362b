/*
 * Runs M1 card block operations (decrement, increment, read and write) on an RF reader. Each
 * public operation first asks the wrapped card reader manager to open an RF reader using
 * SearchRule.NORMAL and a 60000 ms timeout, and passes any open error straight to the caller. On
 * success, the work runs in a CallbackTask handed to background. There, getCardReader powers the
 * card on and authenticates the block with the caller's key, the block operation runs, and the
 * card is powered off before the callback hears of the outcome. Failures to power on or
 * authenticate are reported as 4101, and failures of the write-style operations as 4102.
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.RFResult;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;
import com.newland.pospp.openapi.services.IRFCardReader;

public final class NewlandM1CardReaderManager extends ServiceManagerBase implements
		INewlandM1CardReaderManager {
	/**
	 * Card reader manager that opens readers and hands them out; it is set once by the
	 * constructor.
	 */
	private INewlandCardReaderManager manager;

	private NewlandM1CardReaderManager(INewlandCardReaderManager manager) {
		this.manager = manager;
	}

	/**
	 * Casts whatever reader the manager returns for type to IRFCardReader, so a non-RF reader
	 * fails here and callers report 4101. A null power-on result returns null, which callers also
	 * turn into 4101, but without a cause. Authentication uses the serial number taken from that
	 * power-on result, so the two calls must stay in this order.
	 */
	private IRFCardReader getCardReader(ReaderType type, int blockIndex,
			byte[] key) throws Exception {
		IRFCardReader rfReader = (IRFCardReader) manager.getCardReader(type);
		RFResult result = rfReader.powerOnM1Card(null, 60000L);
		if (result != null) {
			rfReader.authenticateByExtendKey(null, result.getCardSerialNo(),
					blockIndex, key);
			return rfReader;
		}
		return null;
	}

	/**
	 * The constructor is private, so instances come only from this factory.
	 */
	public static INewlandM1CardReaderManager newInstance(
			INewlandCardReaderManager manager) {
		return new NewlandM1CardReaderManager(manager);
	}

	/**
	 * Subtracts data from the authenticated block. onSuccess fires only after powerOff returns, so
	 * a failing power-off also lands in the catch block and is reported as 4102 rather than
	 * success.
	 */
	@Override
	public void decrementOperation(final byte[] data,
			final int blockIndex, final byte[] key,
			final INewlandCallback callback) {
		manager.openCardReader(new ReaderType[] { ReaderType.RF_READER },
				SearchRule.NORMAL, 60000L,
				new INewlandOpenReaderCallback() {

					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess(final ReaderType type) {

						// The callback comes back as result inside dispatch, and every exit path
						// calls it exactly once.
						background(new CallbackTask<INewlandCallback>(callback) {
							@Override
							void dispatch(INewlandCallback result) {
								IRFCardReader cardReader = null;
								try {
									cardReader = getCardReader(type,
											blockIndex, key);
								} catch (Exception e) {
									result.onError(new NewlandError(4101, e));
									return;
								}
								NewlandError error;
								if (cardReader != null) {
									try {
										cardReader.decrementOperation(data,
												blockIndex);
										cardReader.powerOff();
										result.onSuccess();
										return;
									} catch (Exception e) {
										// The card is powered off again on failure, and a
										// RemoteException from that is swallowed so the original
										// operation error is what the caller sees.
										try {
											cardReader.powerOff();
										} catch (RemoteException e1) {
										}
										error = new NewlandError(4102, e);
									}
								} else {
									error = new NewlandError(4101);
								}

								result.onError(error);
							}
						});

					}
				});
	}

	/**
	 * Same flow as decrementOperation, but the card's increment command is applied to the block.
	 */
	@Override
	public void incrementOperation(final byte[] data,
			final int blockIndex, final byte[] key,
			final INewlandCallback callback) {
		manager.openCardReader(new ReaderType[] { ReaderType.RF_READER },
				SearchRule.NORMAL, 60000L,
				new INewlandOpenReaderCallback() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess(final ReaderType type) {

						background(new CallbackTask<INewlandCallback>(callback) {
							@Override
							void dispatch(INewlandCallback result) {
								NewlandError error;
								IRFCardReader cardReader = null;
								try {
									cardReader = getCardReader(type,
											blockIndex, key);
								} catch (Exception e) {
									result.onError(new NewlandError(4101, e));
									return;
								}
								if (cardReader != null) {
									try {
										cardReader.incrementOperation(data,
												blockIndex);
										cardReader.powerOff();
										result.onSuccess();
										return;
									} catch (Exception e) {
										try {
											cardReader.powerOff();
										} catch (RemoteException e1) {
										}
										error = new NewlandError(4102, e);
									}
								} else {
									error = new NewlandError(4101);
								}

								result.onError(error);
							}
						});

					}
				});
	}

	/**
	 * A single try covers authentication, the read and power-off, so every exception here is
	 * reported as 4101. The write-style operations report 4102 for failures after authentication.
	 */
	@Override
	public void readDataBlock(final int blockIndex, final byte[] key,
			final INewlandBlockDataCallback callback) {
		manager.openCardReader(new ReaderType[] { ReaderType.RF_READER },
				SearchRule.NORMAL, 60000L,
				new INewlandOpenReaderCallback() {
					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess(final ReaderType type) {
						background(new CallbackTask<INewlandBlockDataCallback>(
								callback) {
							@Override
							void dispatch(INewlandBlockDataCallback result) {
								try {
									IRFCardReader cardReader = getCardReader(
											type, blockIndex, key);
									if (cardReader != null) {
										byte[] data = cardReader
												.readDataBlock(blockIndex);
										cardReader.powerOff();
										// The block bytes are delivered only after the card has
										// been powered off.
										result.onSuccess(data);
										return;
									} else {
										result.onError(new NewlandError(4101));
									}
								} catch (Exception e) {
									result.onError(new NewlandError(4101, e));
								}

							}
						});

					}
				});
	}

	@Override
	public ServiceManagerType type() {
		return ServiceManagerType.CARD_READER;
	}

	/**
	 * Same flow as decrementOperation, but data is written into the block.
	 */
	@Override
	public void writeDataBlock(final byte[] data, final int blockIndex,
			final byte[] key, final INewlandCallback callback) {
		manager.openCardReader(new ReaderType[] { ReaderType.RF_READER },
				SearchRule.NORMAL, 60000L,
				new INewlandOpenReaderCallback() {

					@Override
					public void onError(NewlandError error) {
						callback.onError(error);
					}

					@Override
					public void onSuccess(final ReaderType type) {

						background(new CallbackTask<INewlandCallback>(callback) {
							@Override
							void dispatch(INewlandCallback result) {
								NewlandError error;
								IRFCardReader cardReader = null;
								try {
									cardReader = getCardReader(type,
											blockIndex, key);
								} catch (Exception e) {
									result.onError(new NewlandError(4101, e));
									return;
								}
								if (cardReader != null) {
									try {
										cardReader.writeDataBlock(data,
												blockIndex);
										cardReader.powerOff();
										result.onSuccess();
										return;
									} catch (Exception e) {
										try {
											cardReader.powerOff();
										} catch (RemoteException e1) {
										}
										error = new NewlandError(4102, e);
									}
								} else {
									error = new NewlandError(4101);
								}
								result.onError(error);
							}
						});
					}
				});
	}

}
