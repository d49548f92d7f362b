/*
 * Holds a code, a message, a string payload, a nested Error block and extra code, message and time
 * strings.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 同步单独接口Dto
 */
public class SuccessOrderDto implements Serializable {
    public String code;
    public String msg;
    public String data;
    /**
     * Inside this class, Error names the nested class below, not java.lang.Error, because the
     * nested name shadows it.
     */
    public Error error;
    public String other_code;
    public String other_msg;
    public String time;

    public static class Error implements Serializable {
        public String return_code;
        public String return_msg;
    }

}
