/*
 * Turns a stream of hardware key events into text and decides, from the time between keys, whether
 * the text came from a barcode scanner burst or from hand typing. onKeyEvent updates the Shift
 * state, maps the event to a character with keyEventToChar, appends it to the shared buffer and
 * counts consecutive keys arriving under 30 ms apart; the fifth such key marks the input as a
 * scan. Typed text reaches the listener through onKeyBoard from delayed tasks, while a scan is
 * delivered through onScanSuccess on Enter or 300 ms after the last key. Call setListener before
 * feeding events, since every callback is skipped while the listener is null.
 */
package com.garsavel.kmshopandroid.utils;

import android.os.Handler;
import android.view.KeyEvent;

public class BarcodeScanner {

    private StringBuffer buffer = new StringBuffer();            // 输入内容缓存
    private boolean shiftPressed;                                // 当前Shift键是否按下
    private ScanListener listener;                               // 接收结果的目标对象
    private Handler handler = new Handler();

    /**
     * 上一个按键的时刻，用于计算按键间隔
     */
    private double lastKeyTime;

    /**
     * 快速输入计数，避免误将非扫码枪的快速输入识别为扫码枪输入
     */
    private int fastKeyCount;

    /**
     * 每个按键之间间隔不超过30毫秒认为是扫码枪的快速输入
     */
    private int burstIntervalMs = 30;

    /**
     * 连续5个快速输入认为是扫码枪输入
     */
    private int burstThreshold = 5;


    /**
     * Static, so one flag is shared by every instance and read through isScanning().
     */
    private static boolean isScanning = false;
    /**
     * A second Handler for the 50 ms keyboard callbacks; removeCallbacks on handler does not
     * cancel runnables posted here.
     */
    private Handler delayHandler = new Handler();

    /**
     * 输入结束后300毫秒没有新的扫码枪输入则认为扫码枪输入结束
     */
    private final Runnable scanFinishTask = new Runnable() {

        @Override
        public void run() {
            // Delivers only when the current input was recognised as a scan; otherwise the buffer
            // is kept, so later keys extend it.
            String str = buffer.toString().trim();
            if (listener != null && str.length() > 0 && isScanning) {
                listener.onScanSuccess(str, true);
                clearBuffer();
            }

        }
    };
    private final Runnable keyboardTask = new Runnable() {
        @Override
        public void run() {
            String str = buffer.toString();
            // Reads the buffer when it runs, not when it was posted, so it reports whatever has
            // been typed by then.
            if (listener != null && str.length() > 0 && !str.endsWith("\n")) {
                listener.onKeyBoard(str.trim());
            }
        }
    };

    public static boolean isScanning() { return isScanning; }

    /**
     * 按键事件处理函数
     *
     * @param event 键盘事件
     */
    public void onKeyEvent(KeyEvent event) {

        //记录与上一个按键的时间间隔
        double nowKeyTime = System.currentTimeMillis();
        // Every event updates lastKeyTime, including ones that map to no character such as Shift,
        // so those also shape the next interval.
        double timeIntervalMs = nowKeyTime - lastKeyTime;
        lastKeyTime = nowKeyTime;

        int keyCode = event.getKeyCode();
        updateShiftState(event);
        int iCode = keyEventToChar(event);
        if (iCode != 0) {
            // 加入到输入缓存
            if (buffer.length() == 0) {
                // A new input starts here, so the fast-key count and the scan flag are reset for
                // it.
                fastKeyCount = 0;
                isScanning = false;
            }
            buffer.append((char) iCode);
            // Shift applies to one character only; the next letter is lower case unless another
            // Shift-down arrives.
            shiftPressed = false;

            // Example: keys at 0, 10, 20, 30, 40 and 50 ms give 10 ms intervals after the first,
            // so the count goes 1 to 5 and the sixth key switches to scanning; any gap of 30 ms or
            // more puts the count back to 0.
            if (timeIntervalMs < burstIntervalMs) {
                fastKeyCount++;
            } else {
                fastKeyCount = 0;
            }
            // Tested with == so the switch happens once per burst; the flag stays true until the
            // buffer empties and the next input starts.
            if (fastKeyCount == burstThreshold) {
                isScanning = true;
                handler.removeCallbacks(keyboardTask);
            }

            if (!isScanning) {
                // With the threshold at 5, inputs of up to 6 characters wait (5 + 1) * 30 = 180 ms
                // so a scanner has time to show itself; from the seventh non-scan character each
                // key instead posts its own 50 ms report of the text so far.
                if (buffer.length() <= burstThreshold + 1) {
                    //短时间内没有出现连续的快速输入，则把输入当做键盘输入对待
                    handler.postDelayed(keyboardTask, (burstThreshold + 1) * burstIntervalMs);
                } else {
                    String str = buffer.toString();
                    if (listener != null && str.length() > 0 && !str.endsWith("\n")) {
                        final String text = str;
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.onKeyBoard(text.trim());
                            }
                        }, 50);
                    }
                }
            }
            //回车键表示扫码结束
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                shiftPressed = false;
                if (listener != null) {
                    listener.onScanSuccess(buffer.toString().trim(), true);
                }
                clearBuffer();
            } else {
                // Each non-Enter key restarts the 300 ms timer, so scanFinishTask fires only after
                // the keys stop.
                handler.removeCallbacks(scanFinishTask);
                handler.postDelayed(scanFinishTask, 300);
            }
        }
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the buffer with text, or empties it for null, and clears the scan flag; since the
     * buffer is then non-empty, the next key appends to it without resetting the fast-key count.
     */
    public void setBufferText(String text) {
        isScanning = false;
        buffer.delete(0, buffer.length());
        if (text != null) {
            buffer.append(text);
        }
    }

    public interface ScanListener {
        //扫码完成
        void onScanSuccess(String barcode, boolean isFinish);

        //键盘输入
        void onKeyBoard(String text);
    }

    // 键盘事件转为字符，如果得到无效字符，返回0
    public char keyEventToChar(KeyEvent event) {
        // Returns 0 for keys it does not map, and onKeyEvent then ignores them apart from the
        // timing.
        int keyCode = event.getKeyCode();
        char character = 0;
        // Relies on KEYCODE_A..Z and KEYCODE_0..9 being consecutive: KEYCODE_C with Shift down
        // gives 'A' + 2 = 'C'.
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            character = (char) ((shiftPressed ? 'A' : 'a') + (keyCode - KeyEvent.KEYCODE_A));
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            character = (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_NUMPAD_0:
                character = '0';
                break;
            case KeyEvent.KEYCODE_NUMPAD_1:
                character = '1';
                break;
            case KeyEvent.KEYCODE_NUMPAD_2:
                character = '2';
                break;
            case KeyEvent.KEYCODE_NUMPAD_3:
                character = '3';
                break;
            case KeyEvent.KEYCODE_NUMPAD_4:
                character = '4';
                break;
            case KeyEvent.KEYCODE_NUMPAD_5:
                character = '5';
                break;
            case KeyEvent.KEYCODE_NUMPAD_6:
                character = '6';
                break;
            case KeyEvent.KEYCODE_NUMPAD_7:
                character = '7';
                break;
            case KeyEvent.KEYCODE_NUMPAD_8:
                character = '8';
                break;
            case KeyEvent.KEYCODE_NUMPAD_9:
                character = '9';
                break;
            case KeyEvent.KEYCODE_PERIOD:
                character = '.';
                break;
            case KeyEvent.KEYCODE_MINUS:
                character = (char) (shiftPressed ? '_' : '-');//减号
                break;
            case KeyEvent.KEYCODE_SLASH:
                character = '/';//分隔符，前斜杠
                break;
            case KeyEvent.KEYCODE_BACKSLASH:
                character = (char) (shiftPressed ? '|' : '\\');//分隔符，后斜杠
                break;
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                character = (char) (shiftPressed ? '{' : '[');
                break;
            case KeyEvent.KEYCODE_ENTER:
                character = '\n';
                break;
            // Backspace edits the buffer directly and reports the shortened, trimmed text through
            // onKeyBoard, then returns 0 so nothing is appended.
            case KeyEvent.KEYCODE_DEL:
                if (buffer.length() > 0) {
                    buffer.delete(buffer.length() - 1, buffer.length());
                    String text = buffer.toString().trim();
                    if (listener != null) {
                        listener.onKeyBoard(text);

                    }
                }
                break;
            default:
                break;
        }

        return character;
    }

    // 清空输入缓存
    public void clearBuffer() {
        buffer.delete(0, buffer.length());
    }

    public void updateShiftState(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only Shift keys change the state: key-down sets it, any other action clears it.
        if (keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
            shiftPressed = event.getAction() == KeyEvent.ACTION_DOWN;
        }
    }

}
