/*
 * Lifecycle, key and click callbacks that a screen forwards to its presenter, matching the Android
 * activity and fragment hooks of the same names.
 */
package com.garsavel.kmshopandroid.presenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IPresenter {
    void onCreate(Bundle savedInstanceState);

    void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onDestroyView();

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onRestart();

    /**
     * The return value follows the Android key-handling convention of reporting whether the key
     * was handled.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onClick(View view);
}
