/*
 * One payment entry for SendVipMessage; its amount is held as text, not as a number.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SendVipMessagePay {
    public String payName;
    public String payamout;
    public String payway;
}
