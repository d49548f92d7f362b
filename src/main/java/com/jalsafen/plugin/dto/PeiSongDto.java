/*
 * Holds a code, a message and a plain string payload; unlike most of its siblings, it is not
 * Serializable.
 */
package com.jalsafen.plugin.dto;

/**
 * 配送取单码Dto
 */
public class PeiSongDto {
    public String code;
    public String msg;
    public String data;

}
