package com.garsavel.basemoudle.event;

/**
 * Plain mutable holder: fields are public and never validated.
 */
public class DownloadProgress {
    public int code;
    public String  label;
    public long timestamp;
}
