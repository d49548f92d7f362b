/*
 * Mutable holder with public fields for a status code, a message and a long progress value.
 */
package com.garsavel.basemoudle.event;

public class DownloadProgress {
    public int status;
    public String  message;
    public long progress;
}
