package com.garsavel.kmshopandroid.utils.reader;

/**
 * 使用IC读卡器
 */

public interface CardReader {
    /**
     * Returns whether the device can be used now.
     */
    boolean open();//初始化读卡器

    /**
     * True only if the card data and key change both succeed.
     */
    boolean writeCard(String cardId, double deposit);//写卡
    void readCard();//读卡
}
