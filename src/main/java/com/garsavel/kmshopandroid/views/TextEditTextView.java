/*
 * EditText that tells an optional OnKeyHideListener when the back key is released before the input
 * method sees it, so callers can react to that back press.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText{
    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of the back key triggers the listener; the press and all other keys go
        // straight to super. Returning false leaves the event unconsumed, so the input method
        // still handles it after the listener runs.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_UP) {
                super.onKeyPreIme(keyCode, event);
                if (keyHideListener != null) {
                    keyHideListener.onKeyHide(keyCode,event);
                }
                return false;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Null until setOnKeyBoardHideListener is called; onKeyPreIme checks it before use.
     */
    OnKeyHideListener keyHideListener;
    public void setOnKeyBoardHideListener(OnKeyHideListener keyHideListener) {
        this.keyHideListener = keyHideListener;
    }

    public interface OnKeyHideListener{
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
