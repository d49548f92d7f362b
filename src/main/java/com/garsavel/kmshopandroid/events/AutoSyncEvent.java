package com.garsavel.kmshopandroid.events;

/**
 * Holds a public auto-sync flag and a MaxDateTime string, both unset by default.
 */
public class AutoSyncEvent {

    public boolean isAutoSync;

    public String MaxDateTime;
}
