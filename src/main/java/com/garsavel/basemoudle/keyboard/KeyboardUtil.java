/*
 * Drives an on-screen KeyboardView placed in a Dialog or Activity layout and writes its key
 * presses into a target TextView in place of the system soft keyboard. A constructor finds
 * keyboard_view and rel_keyboard, picks the starting keyboard and attaches keyActionListener,
 * whose onKey edits the target's Editable at the cursor. It also handles shift, mode switch,
 * delete and the finish key. show and hide toggle the layout's visibility, and the two listeners
 * report each text change and the finish key. Two static helpers open and close the system
 * keyboard for a field.
 */
package com.garsavel.basemoudle.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavel.basemoudle.R;
import com.garsavel.basemoudle.config.Configure;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 自定义键盘
 */

public class KeyboardUtil {

    /**
     * True while the keyboard chosen by selectKeyboardForInput is displayed; the mode-change key
     * flips it to switch between that keyboard and qwertyKeyboard.
     */
    private boolean isDefaultKeyboard = true;
    private Keyboard qwertyKeyboard;
    private Keyboard symbolKeyboard;
    /**
     * Holds the keyboard that was on screen before a switch to qwerty, so the next mode change can
     * go back to it.
     */
    private Keyboard previousKeyboard;
    private TextView targetView;
    private KeyboardView keyboardView;
    private RelativeLayout keyboardLayout;
    private Context context;
    private Window window;
    private OnFinishListener finishListener;
    private OnItemClickListener changeListener;
    /**
     * Tracks whether the letter keys of qwertyKeyboard currently show upper case; toggleShift
     * flips it and rewrites those keys.
     */
    private boolean isShifted = false;

    /**
     * Also blocks the system keyboard for the dialog's window and the view. The context must be an
     * Activity, because it is cast at the Configure.init call.
     */
    public KeyboardUtil(Dialog dialog, Context context, TextView view) {
        targetView = view;
        this.context = context;
        this.window = dialog.getWindow();

        // 设置键盘不弹出
        disableSystemKeyboard(dialog, view);

        // 初始化键盘布局和相关控件
        keyboardView = (KeyboardView) dialog.findViewById(R.id.keyboard_view);
        keyboardLayout = (RelativeLayout) dialog.findViewById(R.id.rel_keyboard);
        selectKeyboardForInput(view);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);

        // 添加按键监听
        keyboardView.setOnKeyboardActionListener(keyActionListener);

        Configure.init((Activity) context);
    }

    /**
     * Looks the keyboard views up in the activity's own layout and, unlike the dialog constructor,
     * does not disable the system keyboard here; show() does that later.
     */
    public KeyboardUtil(Context context, TextView view) {
        targetView = view;
        this.context = context;

        Activity ac = (Activity) context;

        // 初始化键盘布局和相关控件
        keyboardView = (KeyboardView) ac.findViewById(R.id.keyboard_view);
        keyboardLayout = (RelativeLayout) ac.findViewById(R.id.rel_keyboard);
        selectKeyboardForInput(view);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);

        // 添加按键监听
        keyboardView.setOnKeyboardActionListener(keyActionListener);

        Configure.init(ac);
    }


    /**
     * 禁用系统自带的软键盘
     */
    public static void disableSystemKeyboard(Object instance, TextView view) {
        // Any instance that is not a Dialog is cast to Activity, so passing another kind of object
        // throws ClassCastException.
        Window window = instance instanceof Dialog ? ((Dialog) instance).getWindow() : ((Activity) instance).getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        try {
            // Looks up setShowSoftInputOnFocus by reflection and calls it with false so that
            // focusing the view does not open the system keyboard; if the lookup or the call
            // throws, the error is printed and only the window flag set above stays in effect.
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(view, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            try {
                Editable input;
                // An EditText always exposes an Editable; a plain TextView may not, so it is
                // switched to an editable buffer first.
                if (targetView instanceof EditText) {
                    input = (Editable) targetView.getText();
                } else {
                    // With no editable buffer, the text is set again with BufferType.EDITABLE, so
                    // that getText returns an Editable for the cast below.
                    if (targetView.getEditableText() == null && !(targetView.getEditableText() instanceof SpannableStringBuilder)) {
                        targetView.setEditableFactory(Editable.Factory.getInstance());
                        targetView.setText(targetView.getText(), TextView.BufferType.EDITABLE);
                    }
                    input = (Editable) targetView.getText();
                    // A TextView that has no cursor yet reports a negative selection; the cursor
                    // is placed at the end of the text, or at 0 when it is empty.
                    if (Selection.getSelectionStart(input) < 0 || Selection.getSelectionEnd(input) < 0) {
                        if (targetView.getText().length() == 0) {
                            Selection.setSelection(input, 0, 0);
                        } else {// 把光标定位到文本的末尾
                            Selection.setSelection(input, targetView.getText().length(), targetView.getText().length());
                        }
                    }
                }
                // 获得光标位置
                int start = Selection.getSelectionStart(input);
                // 获得选择长度
                int offset = Selection.getSelectionEnd(input) - Selection.getSelectionStart(input);

                // The cancel key acts as a done key: it hides the keyboard and then notifies the
                // finish listener with the target view.
                if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                    hide();
                    if (finishListener != null) {
                        finishListener.onFinish(targetView);
                    }

                    // 若输入的内容为空，则不进行删除
                } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    // Deletes only the single character before the cursor, so a selected range is
                    // not cleared, and nothing happens at position 0.
                    if (input != null && input.length() > 0 && start > 0) {
                        input.delete(start - 1, start);
                    }
                } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                    toggleShift();
                    // toggleShift changes the key objects in place, so the keyboard is set on the
                    // view again to redraw the new labels.
                    keyboardView.setKeyboard(qwertyKeyboard);
                } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                    // The first press saves the current keyboard and shows qwerty; the next press
                    // restores the saved keyboard.
                    if (isDefaultKeyboard) {
                        isDefaultKeyboard = false;
                        previousKeyboard = keyboardView.getKeyboard();
                        keyboardView.setKeyboard(qwertyKeyboard);
                    } else {
                        isDefaultKeyboard = true;
                        keyboardView.setKeyboard(previousKeyboard);
                    }

                } else if (input != null && primaryCode == 157) {
                    // Key code 157 replaces the selection with the ￥ sign; like the other inserts,
                    // it first deletes the selected range and then reads the cursor again.
                    input.delete(start, offset + start);
                    start = Selection.getSelectionStart(input);
                    input.insert(start, "￥");
                } else if (input != null && primaryCode == 158) {
                    input.delete(start, offset + start);
                    start = Selection.getSelectionStart(input);
                    // Key code 158 inserts the two characters "00" in one press.
                    input.insert(start, "00");
                } // 默认情况
                else {
                    if (input != null) {
                        input.delete(start, offset + start);
                        start = Selection.getSelectionStart(input);
                        // The key code is inserted as a single char. Example: with the selection
                        // from 2 to 5, delete(2, 5) removes three characters, the cursor becomes
                        // 2, and code 97 inserts "a" there.
                        input.insert(start, Character.toString((char) primaryCode));
                    }

                }

                if (changeListener != null) {
                    // Sends the full text after every key, including delete and the mode keys, not
                    // just the character typed.
                    changeListener.OnChange(input.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onText(CharSequence charSequence) {
            String str = (String) charSequence;
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

    };

    /**
     * 字母
     */

    private boolean isLetter(String str) {
        // Finds the lower-cased label inside the alphabet string, so a single letter a–z in either
        // case counts as a letter.
        return "abcdefghijklmnopqrstuvwxyz".indexOf(str.toLowerCase()) > -1;
    }

    /**
     * 根据输入类型选择键盘，这里需要指定inputType
     */
    private void selectKeyboardForInput(TextView editText) {
        // With no target there is no input type to read, so the current keyboard stays as it is.
        if (editText == null) {
            return;
        }
        int inputType = editText.getInputType();

        // Both keyboards are built from XML once and cached, so the shift state kept in
        // qwertyKeyboard's keys survives later calls.
        if (symbolKeyboard == null) {
            symbolKeyboard = new Keyboard(context, R.xml.symbols_num_abc);
        }

        if (qwertyKeyboard == null) {
            qwertyKeyboard = new Keyboard(context, R.xml.qwerty);
        }

        // 判断初始键盘类型
        switch (inputType) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_PHONE:
                keyboardView.setKeyboard(symbolKeyboard);
                break;
            default:
                isDefaultKeyboard = true;
                keyboardView.setKeyboard(symbolKeyboard);
                // Resets the mode state so that this keyboard counts as the default, with qwerty
                // as the one to switch to.
                previousKeyboard = qwertyKeyboard;
        }
    }

    private void toggleShift() {
        List<Keyboard.Key> keys = qwertyKeyboard.getKeys();
        if (isShifted) {
            isShifted = false;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    // Letter codes differ from their case pair by 32, for example 'A' is 65 and
                    // 'a' is 97, so adding 32 lowers the case and subtracting 32 raises it.
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            isShifted = true;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    public void show() {

        if (targetView == null) {
            return;
        }
        // Returns early when the keyboard is already showing, so repeated calls do not reselect
        // the keyboard or redo the system-keyboard block.
        if (isVisible()) {
            return;
        }
        hide();
        // Chooses the keyboard again because setTargetView may have pointed it at a field with a
        // different input type.
        selectKeyboardForInput(targetView);
        int visibility = keyboardLayout.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardLayout.setVisibility(View.VISIBLE);

        }
        // Passes the stored context, which disableSystemKeyboard treats as an Activity, so the
        // block applies to the activity window and not to a dialog window.
        disableSystemKeyboard(context, targetView);
    }


    /**
     * 设置目标input
     */
    public void setTargetView(TextView view) {
        targetView = view;
    }

    /**
     * 设置键盘按键监听
     */
    public void setOnChangeListener(OnItemClickListener listener) {
        changeListener = listener;
    }

    /**
     * 设置完成按钮的点击
     */
    public void setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
    }

    /**
     * 键盘是否处于显示状态
     */
    public boolean isVisible() {
        return keyboardLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏键盘
     */
    public void hide() {
        if (isVisible()) {
            // INVISIBLE rather than GONE keeps the layout's space, so its measured height, and
            // with it getAvailableHeight, stays the same while hidden.
            keyboardLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 返回屏幕高度减去键盘高度后的可用高度
     */
    public float getAvailableHeight() {
        float availableHeight = 0;
        if (keyboardLayout != null) {
            // Screen height minus the keyboard layout's height, for example 1920 − 600 = 1320;
            // before the first layout pass the height is 0, so the full screen height comes back.
            availableHeight = Configure.screenHeight - keyboardLayout.getHeight();
        }
        return availableHeight;
    }


    // Other names the callers use for the members above.
    public void setEditText(TextView view) { setTargetView(view); }
    public void bindEditText(TextView view) { setTargetView(view); }
    public void attachEditText(TextView view) { setTargetView(view); }
    public void attach(TextView view) { setTargetView(view); }
    public void attachTo(TextView view) { setTargetView(view); }
    public void setTextView(TextView view) { setTargetView(view); }
    public void bind(TextView view) { setTargetView(view); }
    public void setOnItemClickListener(OnItemClickListener listener) { setOnChangeListener(listener); }
    public void showKeyboard() { show(); }
    public void hideKeyboard() { hide(); }
    public boolean isShowing() { return isVisible(); }
    public boolean isShow() { return isVisible(); }
    public float getKeyboardTop() { return getAvailableHeight(); }
    public float getKeyboardHeight() { return getAvailableHeight(); }
    public float getHeight() { return getAvailableHeight(); }

    /**
     * Focuses the field and opens the system soft keyboard for it.
     */
    public static void showKeyboard(Context context, TextView view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the system soft keyboard opened for the given field.
     */
    public static void hideKeyboard(Context context, TextView view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Receives the whole current text after each handled key press.
     */
    public interface OnItemClickListener {
        void OnChange(String val);
    }

    /**
     * 自定义监听接口
     */
    public interface OnFinishListener {
        void onFinish(TextView view);
    }


}
