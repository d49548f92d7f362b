/*
 * Small static helpers around the input method service: they hide or force the soft keyboard, set
 * a dialog's soft-input mode, and put an EditText cursor at the end of its text.
 */
package com.garsavel.kmshopandroid.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 隐藏软键盘
     */

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused there is no token
        // to hide against and the call is skipped.
        if (imm.isActive() && null != activity.getCurrentFocus()) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * 设置弹窗的软键盘模式
     */
    public static void setDialogSoftInputMode(Dialog dialogFragment) {
        Window dialogWindow = dialogFragment.getWindow();
        // The keyboard starts hidden when the dialog opens, and once it appears the window resizes
        // rather than pans.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * 隐藏软键盘
     */

    public static void hideKeyboardFromView(View view) {

        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }


    /**
     * 光标移动到最后
     */
    public static void moveCursorToEnd(EditText editText) {
        Editable spannable = editText.getText();
        if (spannable instanceof Spannable) {
            // A selection whose start and end both equal the text length places the caret after
            // the last character, e.g. at 5 for "hello".
            Selection.setSelection(spannable, spannable.length());
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

}
