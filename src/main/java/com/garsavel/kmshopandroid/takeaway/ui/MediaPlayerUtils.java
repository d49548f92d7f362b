/*
 * Plays one of three bundled notification sounds, chosen by a type code passed to play. Each sound
 * has a static MediaPlayer and a flag saying whether that player may be started directly. init
 * fills both for all three sounds, and play calls init itself when all three players are null, so
 * callers need not call init first. Players are built from the application context obtained
 * through MyApp, so they are not tied to any screen.
 */
package com.garsavel.kmshopandroid.takeaway.ui;

import android.media.MediaPlayer;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.MyApp;

public class MediaPlayerUtils {

    /**
     * These players and flags are static and shared by every caller. A flag goes true when its
     * player was created, and play starts the stored player only while that flag is true.
     */
    static MediaPlayer mediaPlayer;
    static boolean prepared = false;

    static MediaPlayer mediaPlayerReturn;
    static boolean preparedReturn = false;

    static MediaPlayer mediaPlayerWSC;
    static boolean preparedWSC = false;

    /**
     * Creates all three players in one pass. A sound that fails to load leaves its player null and
     * its flag false. Any exception is printed and swallowed, so a later play call falls back to
     * creating that player again.
     */
    public static void init() {
        try {
            mediaPlayer = MediaPlayer.create(MyApp.getInstance().getApplicationContext(), R.raw.waimai);
            mediaPlayerReturn = MediaPlayer.create(MyApp.getInstance().getApplicationContext(), R.raw.tuikuan);
            mediaPlayerWSC = MediaPlayer.create(MyApp.getInstance().getApplicationContext(), R.raw.wscorder);

            // MediaPlayer.create returns a prepared player (its OnPreparedListener never fires), so
            // a created player is ready to start.
            prepared = mediaPlayer != null;
            preparedReturn = mediaPlayerReturn != null;
            preparedWSC = mediaPlayerWSC != null;
            // Listeners are attached only to non-null players, because calling
            // setOnPreparedListener on null would throw and skip the players after it.
            if (mediaPlayer != null){
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                    }
                });
            }

            if (mediaPlayerReturn != null){
                mediaPlayerReturn.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        preparedReturn = true;
                    }
                });
            }

            if (mediaPlayerWSC != null){
                mediaPlayerWSC.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        preparedWSC = true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type 1 uses R.raw.waimai, 2 uses R.raw.tuikuan and 3 uses R.raw.wscorder; any other value
     * does nothing.
     */
    public static void play(int type){
        // CheckOrderService plays without PlayService having made the players
        if (mediaPlayer == null && mediaPlayerReturn == null && mediaPlayerWSC == null) {
            init();
        }
        switch (type){
            case 1:
                // With the flag false, a fresh player replaces the field and starting it is left
                // to its prepared listener, which also sets the flag so later calls take the
                // direct branch.
                if (!prepared) {
                    mediaPlayer = MediaPlayer.create(MyApp.getInstance().getApplicationContext(), R.raw.waimai);
                    if (mediaPlayer != null){
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                prepared = true;
                                mp.start();
                            }
                        });
                    }
                } else if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                break;

            case 2:
                // Same pattern as type 1, applied to the second player and its flag.
                if (!preparedReturn) {
                    mediaPlayerReturn = MediaPlayer.create(MyApp.getInstance().getApplicationContext(), R.raw.tuikuan);
                    if (mediaPlayerReturn != null){
                        mediaPlayerReturn.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                preparedReturn = true;
                                mp.start();
                            }
                        });
                    }
                } else if (mediaPlayerReturn != null) {
                    mediaPlayerReturn.start();
                }
                break;

            case 3:
                // Same pattern as type 1, applied to the third player and its flag.
                if (!preparedWSC) {
                    mediaPlayerWSC = MediaPlayer.create(MyApp.getInstance().getApplicationContext(), R.raw.wscorder);
                    if (mediaPlayerWSC != null){
                        mediaPlayerWSC.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                preparedWSC = true;
                                mp.start();
                            }
                        });
                    }
                } else if (mediaPlayerWSC != null) {
                    mediaPlayerWSC.start();
                }
                break;
        }
    }
}
