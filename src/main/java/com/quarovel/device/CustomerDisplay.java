package com.quarovel.device;

/**
 * 客显
 */
public abstract class CustomerDisplay {

    /**
     * Creates the display through the implementation loaded by SDK, looked up by this class's
     * name. Any loading failure propagates to the caller.
     */
    public static CustomerDisplay newInstance() throws Throwable {
        return (CustomerDisplay)SDK.getInstance().newInstance(CustomerDisplay.class.getName());
    }

    /**
     * 关闭客显
     */
    public abstract void close();

    /**
     * 清屏
     */
    public abstract void clear();

    /**
     * 重置屏幕
     */
    public abstract void reset();

    /**
     * 设置光标位置
     * @param row 第一行为0
     * @param col 第一列为0
     */
    public abstract void setCursorPos(int row, int col);

    /**
     * 写入字符串。要清屏请使用 clear()
     * @param str 需要写入客显的字符串
     * @return 成功返回0，否则返回< 0
     */
    public abstract int write(String str);

    /**
     * 返回最后一次操作错误
     * @return 字符串信息,没有错误返回null
     */
    public abstract String getError();

    /**
     * 获取光标的列位置
     * @return 成功返回光标的列, 失败返回< 0
     */
    public abstract int getCursorCol();

    /**
     * 获取光标的行位置
     * @return 成功返回光标的行, 失败返回< 0
     */
    public abstract int getCursorRow();

    /**
     * 获取屏幕的总行数
     * @return 屏幕的总行数,失败返回< 0
     */
    public abstract int getNumRow();

    /**
     * 获取屏幕的总列数
     * @return 屏幕的总列数,失败返回< 0
     */
    public abstract int getNumCol();

    /**
     * 设置屏幕背光
     *
     * @param blacklight true:打开 false:关闭
     */
    public abstract void setBacklight(boolean blacklight);

    /**
     * 获取屏幕背光状态
     *
     * @return true:打开 false:关闭
     */
    public abstract boolean getBlacklight();

    /**
     * 屏幕背光超时时间设置
     *
     * @param seconds 秒
     */
    public abstract void setBacklightTimeout(int seconds);

    /**
     * 返回屏幕背光超时时间
     *
     * @return 秒
     */
    public abstract int getBlacklightTimeout();

}
