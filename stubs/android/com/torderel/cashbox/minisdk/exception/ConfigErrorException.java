/*
 * Stand-in for ConfigErrorException of the cash box mini SDK (not on Maven Central): the app
 * code / user id configuration the cash box service rejected. Only the message constructor
 * CashboxManager calls.
 */
package com.torderel.cashbox.minisdk.exception;

public class ConfigErrorException extends Exception {

    public ConfigErrorException(String message) {
        super(message);
    }
}
