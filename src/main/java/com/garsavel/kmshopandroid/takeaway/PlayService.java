package com.garsavel.kmshopandroid.takeaway;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garsavel.kmshopandroid.takeaway.ui.MediaPlayerUtils;

/**
 * Plays a takeaway notice sound: the "type" extra 1 for a new order, 2 for a refund.
 */
public class PlayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MediaPlayerUtils.init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            MediaPlayerUtils.play(intent.getIntExtra("type", 0));
        }
        return START_NOT_STICKY;
    }
}
