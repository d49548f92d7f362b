/*
 * Holds a nonce string and a work key as public fields.
 */
package com.jalsafen.plugin.dto;

public class WokerJson {
    public String nonceStr;
    public String workKey;
}
