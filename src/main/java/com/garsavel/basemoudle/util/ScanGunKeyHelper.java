/*
 * Turns the key events a scan gun sends as a keyboard into a text code, then passes it to a
 * listener. onKeyEvent tracks Shift, converts each key to a character and appends it to a buffer.
 * It then schedules a flush: immediately on Enter, otherwise 300 ms after the latest key. The
 * flush sends the trimmed buffer to the listener and clears it.
 */
package com.garsavel.basemoudle.util;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

/**
 * 扫码枪 按键关联的助手类 keycode跟各个字符对应关系
 */
public class ScanGunKeyHelper {
    /**
     * Characters of the code being scanned; cleared after each emit.
     */
    private StringBuffer codeBuffer = new StringBuffer();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the helper must be
     * created on a thread that has one, and flushes run there.
     */
    private Handler handler = new Handler();
    private OnScanSuccessListener listener;
    private boolean shiftPressed = false;

    public ScanGunKeyHelper(OnScanSuccessListener listener) {
        this.listener = listener;
        init();
    }

    /**
     * Example: keys 1, 2, Enter leave "12 " in the buffer, and the listener gets "12". The buffer
     * is cleared even when no listener is set.
     */
    private void emitCode() {
        String code = codeBuffer.toString();
        Log.d("ScanGunKeyEventHelper", "code:" + code);
        if (listener != null) {
            listener.onScanSuccess(code.trim());
        }
        codeBuffer.setLength(0);
    }

    private void updateShiftState(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            // Shift is true only between its down and up events; any other action clears it.
            shiftPressed = (event.getAction() == KeyEvent.ACTION_DOWN);
        }
    }

    /**
     * Returns 0 for keys with no mapping, and onKeyEvent drops them. Example: KEYCODE_C is two
     * past KEYCODE_A, giving 'c', or 'C' while Shift is held.
     */
    private char keyCodeToChar(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            return (char) (shiftPressed ? 'A' + (keyCode - KeyEvent.KEYCODE_A) : 'a' + (keyCode - KeyEvent.KEYCODE_A));
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MINUS:
                    return shiftPressed ? '_' : '-';
                case KeyEvent.KEYCODE_LEFT_BRACKET:
                    // These symbols honour the shift state,
                    // as minus and backslash do.
                    return shiftPressed ? '{' : '[';
                case KeyEvent.KEYCODE_RIGHT_BRACKET:
                    return shiftPressed ? '}' : ']';
                case KeyEvent.KEYCODE_BACKSLASH:
                    return shiftPressed ? '|' : '\\';
                case KeyEvent.KEYCODE_SEMICOLON:
                    return shiftPressed ? ':' : ';';

                case KeyEvent.KEYCODE_APOSTROPHE:
                    return shiftPressed ? '"' : '\'';
                case KeyEvent.KEYCODE_SLASH:
                    // Slash, comma and period ignore the Shift state.
                    return '/';
                case KeyEvent.KEYCODE_COMMA:
                    return ',';
                case KeyEvent.KEYCODE_PERIOD:
                    return '.';
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_CTRL_LEFT:
                    // Space, Enter and left Ctrl all become a space; trim in emitCode removes it
                    // only at the ends of the code.
                    return ' ';
                default:
                    return 0;
            }
        }
    }
    private void init() {

    }
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the flush already
     * pending.
     */
    private final Runnable flushTask = () -> flush();
    private void flush() {
        emitCode();
    }

    public interface OnScanSuccessListener {
        void onScanSuccess(String result);
    }

    /**
     * Cancels any pending flush and drops the listener; characters already buffered stay in the
     * buffer.
     */
    public void release() {
        handler.removeCallbacks(flushTask);
        listener = null;
    }

    /**
     * The action is checked only for Shift; any other event passed in appends its character, so
     * callers decide which actions to forward.
     */
    public void onKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        updateShiftState(event); // 更新 Shift 状态
        // Back is ignored after the Shift update and does not restart the flush timer.
        if (keyCode == KeyEvent.KEYCODE_BACK) return;
        char c = keyCodeToChar(event);
        if (c != 0) codeBuffer.append(c);
        // EnterKey 立即 flush
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Cancels the pending delayed flush so the code is sent once, on the next loop turn.
            handler.removeCallbacks(flushTask);
            handler.post(flushTask);
        } else {
            // 正常300ms没按键就发出
            handler.removeCallbacks(flushTask);
            // Each key restarts the 300 ms window, so a burst from the scanner becomes one code.
            handler.postDelayed(flushTask, 300);
        }
    }
}
