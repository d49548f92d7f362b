/*
 * Picks one of two reader implementations from the IC card reader type that ScaleOperateUtils
 * reports, and forwards open, writeCard and readCard to it. Only open and reloadReader choose a
 * reader, so writes and reads go to whichever reader the last open chose, and they do nothing or
 * return false before any open.
 */
package com.garsavel.kmshopandroid.utils.reader;

import android.content.Context;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.ToastManager;

import org.evlanex.serial.utils.ScaleOperateUtils;

/**
 * 卡阅读管理
 */

public class CardReaderManager implements CardReader {
    /**
     * Static, so the chosen reader is shared across manager instances.
     */
    private static CardReader delegate;
    private final Context context;
    private String readerType;
    private static CardReaderManager instance;

    private CardReaderManager(Context context) {
        this.context = context;
    }

    public static CardReaderManager getInstance(Context context) {
        if (null == instance) {
            synchronized (CardReaderManager.class) {
                instance = new CardReaderManager(context);
            }
        }
        return instance;
    }

    private boolean delegateWrite(String cardId, double deposit) {
        return null != delegate && delegate.writeCard(cardId, deposit);
    }

    @Override
    public boolean open() {
        selectReader();
        return null != delegate && delegate.open();
    }

    @Override
    public boolean writeCard(String cardId, double deposit) {
        return delegateWrite(cardId, deposit);
    }

    @Override
    public void readCard() {
        if (null != delegate) delegate.readCard();
    }

    public CardReader selectReader() {
        ScaleOperateUtils utils = new ScaleOperateUtils();
        readerType = utils.getICCardReadType();
        // With no type configured, a toast is shown and the previous delegate, possibly null, is
        // kept.
        if (TextUtils.isEmpty(readerType)) {
            ToastManager.getInstance().showToast(context, "未设置读写器.");
            return delegate;
        }
        // A type matching neither name also keeps the previous delegate unchanged.
        switch (readerType) {
            case "浩瀚HY-CS130":
                delegate = HyCardReader.getInstance(context);
                break;
            case "德卡D8":
                delegate = AlrilorCardReader.getInstance(context);
                break;
        }
        return delegate;
    }

    public void reloadReader() {
        ScaleOperateUtils utils = new ScaleOperateUtils();
        readerType = utils.getICCardReadType();
        // Opens only when a type is set, which avoids the "no reader" toast that selectReader
        // would show.
        if (!TextUtils.isEmpty(readerType)) open();
    }
}
