package com.garsavel.kmshopandroid.events;

import android.content.Intent;

/**
 * The result of the gallery pick started for the double-screen photos.
 */
public class PhotoPickEvent {
    public int requestCode;
    public int resultCode;
    public Intent data;
}
