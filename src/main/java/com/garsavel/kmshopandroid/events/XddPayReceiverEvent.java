package com.garsavel.kmshopandroid.events;

/**
 * @des 支付结果接收通知
 */

public class XddPayReceiverEvent {
}
