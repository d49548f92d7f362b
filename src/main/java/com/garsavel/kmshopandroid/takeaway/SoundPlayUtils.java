/*
 * Plays a notification sound through a SoundPool that allows one stream at a time, built with the
 * Builder on Lollipop and later and with the old constructor on earlier devices. Each play call
 * first sets a load-complete listener and then loads the raw resource, so playback waits until
 * loading has finished.
 */
package com.garsavel.kmshopandroid.takeaway;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.garsavel.kmshopandroid.R;

public class SoundPlayUtils {
    public SoundPool mSoundPlayer ;
    Context context;

    public SoundPlayUtils(Context context) {
        this.context=context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // With a limit of one stream, a new sound takes the place of one still playing instead
            // of mixing with it.
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPlayer = builder.build();
        } else {
            // The three arguments are the stream limit, the stream type and the source quality.
            mSoundPlayer = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
    }

    public void  play(final int soundID) {
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // Arguments are left and right volume at full, priority 0, loop 0 (play once) and
                // rate 1 (normal speed).
                mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
            }
        });
        mSoundPlayer.load(context, R.raw.waimai, 1);
    }
}
