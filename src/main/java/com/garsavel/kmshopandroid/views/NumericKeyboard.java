/*
 * On-screen numeric keypad that builds a number in a StringBuffer and reports every change to an
 * OnResultListener, while a target TextView set through setTextview supplies the text the length
 * and decimal limits are checked against. onClick reads the target's prefix through getEditStr,
 * edits the buffer through appendDigit or the point and back branches under the current inputMode,
 * then calls notifyResult, which reports an empty buffer as a placeholder and marks inputState as
 * empty. The listener must be set before any key is pressed, since notifyResult calls it without a
 * null check. The keypad only reads the target view and never writes to it.
 */
package com.garsavel.kmshopandroid.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.kmshopandroid.R;

public class NumericKeyboard extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the characters typed so far and is what notifyResult reports; setTextview does not
     * clear it, so switching targets keeps earlier input unless reset or clearInput is called
     * first.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private LinearLayout keyboardLayout, backButton;
    private TextView zeroTextView, oneTextView, twoTextView, threeTextView,
            fourTextView, fiveTextView, sixTextView, sevenTextView, eightTextView,
            nineTextView, pointTextView;
    private TextView targetView;
    private OnResultListener resultListener;
    private int inputMode = 2;//0、1 最多2位小数 2 最多3位小数并限制长度 3、4 不限制 4 清空时返回空串
    private int inputState = 1;//  0 暂无输入 1 有输入
    private float textSize = 32f;
    private Context context;
    private boolean enabled = true;
    private View keyboardView;

    public NumericKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumericKeyboard);
        // keyboard_text_size is read as a pixel size, falling back to
        // DIMEN_24PX.
        textSize = typedArray.getDimensionPixelSize(R.styleable.NumericKeyboard_keyboard_text_size,
                getResources().getDimensionPixelSize(R.dimen.DIMEN_24PX));
        keyboardView = LayoutInflater.from(context).
                inflate(R.layout.keyborad_request, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(keyboardView, layoutParams);
        Configure.init((Activity) context);
        initViews();
    }

    /**
     * 输入结果回调
     */
    public interface OnResultListener {
        void result(int mode, String result);
    }

    /**
     * Limits are checked on editString, the target text prefix, not on the buffer. Modes 0 and 1
     * stop once two digits follow the point; mode 2 allows three decimals and caps length at 4
     * characters without a point or 8 with one, so "1234" refuses a fifth digit; modes 3 and 4
     * always append. inputState becomes 1 even when nothing was appended.
     */
    private void appendDigit(String editString, String digit) {
        switch (inputMode) {
            case 0:
                // length - 1 - indexOf(".") counts the characters after the point: for "3.14" it
                // is 4 - 1 - 1 = 2, so another digit is dropped.
                if (!(editString.contains(".") && editString.length() - 1 - editString.indexOf(".") >= 2)) {
                    inputBuffer.append(digit);
                }
                break;
            case 1:
                if (!(editString.contains(".") && editString.length() - 1 - editString.indexOf(".") >= 2)) {
                    inputBuffer.append(digit);
                }
                break;
            case 2:
                if (!(editString.contains(".") && editString.length() - 1 - editString.indexOf(".") >= 3)) {
                    // 控制最多长度
                    if (!(editString.length() >= (editString.contains(".") ? 8 : 4))) {
                        inputBuffer.append(digit);
                    }
                }
                break;
            case 3:
                inputBuffer.append(digit);
                break;
            case 4:
                inputBuffer.append(digit);
                break;
        }
        inputState = 1;
    }

    /**
     * An empty buffer is reported as "0", or as "" in mode 4, and sets inputState to 0, which the
     * zero and point branches of onClick check.
     */
    private void notifyResult(StringBuffer inputBuffer) {
        String s = inputBuffer.toString();
        if (s.length() <= 0) {
            s = inputMode != 4 ? "0" : "";
            inputState = 0;
        }
        resultListener.result(inputMode, s);
    }

    private void initViews() {
        keyboardLayout = (LinearLayout) keyboardView.findViewById(R.id.lin_keyboard);
        keyboardLayout.setBackgroundResource(R.drawable.keyboard_line_bg);
        oneTextView = (TextView) keyboardView.findViewById(R.id.login_one_text);
        twoTextView = (TextView) keyboardView.findViewById(R.id.login_two_text);
        threeTextView = (TextView) keyboardView.findViewById(R.id.login_three_text);
        fourTextView = (TextView) keyboardView.findViewById(R.id.login_four_text);
        fiveTextView = (TextView) keyboardView.findViewById(R.id.login_five_text);
        sixTextView = (TextView) keyboardView.findViewById(R.id.login_six_text);
        sevenTextView = (TextView) keyboardView.findViewById(R.id.login_seven_text);
        eightTextView = (TextView) keyboardView.findViewById(R.id.login_eight_text);
        nineTextView = (TextView) keyboardView.findViewById(R.id.login_nine_text);
        zeroTextView = (TextView) keyboardView.findViewById(R.id.login_zero_text);
        pointTextView = (TextView) keyboardView.findViewById(R.id.login_point_text);
        backButton = (LinearLayout) keyboardView.findViewById(R.id.login_back_btn);
        zeroTextView.setOnClickListener(this);
        oneTextView.setOnClickListener(this);
        twoTextView.setOnClickListener(this);
        threeTextView.setOnClickListener(this);
        fourTextView.setOnClickListener(this);
        fiveTextView.setOnClickListener(this);
        sixTextView.setOnClickListener(this);
        sevenTextView.setOnClickListener(this);
        eightTextView.setOnClickListener(this);
        nineTextView.setOnClickListener(this);
        pointTextView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Long press on back empties the buffer up to the prefix length and reports; returning
        // false leaves the long press unconsumed, so the framework may also deliver a click on
        // release, which then finds nothing to delete and reports again.
        backButton.setOnLongClickListener
                (new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (getEditStr().length() > 0) {
                            inputBuffer.delete(0,
                                    getEditStr().length());
                        }
                        notifyResult(inputBuffer);
                        return false;
                    }
                });

    }

    /**
     * 取目标TextView中与输入缓存等长的前缀
     *
     * @return
     */
    private String getEditStr() {
        // Returns "" when there is no target, the buffer is empty, or the target's trimmed text is
        // shorter than the buffer; e.g. buffer "12" and target "12.5" give "12".
        String s = "";
        if (targetView != null) {
            String s1 = "";
            s1 = targetView.getText().toString();
            log("s1==" + s1);
            if (inputBuffer.length() != 0
                    && s1.trim().length() != 0
                    && inputBuffer.length() <= s1.trim().length()) {
                s = s1.substring(0, inputBuffer.length());
            }
        }
        log("s2==" + s);
        return s;
    }

    /**
     * Detaches the target and empties the buffer without notifying the listener; clearInput
     * empties the buffer but keeps the target.
     */
    public void reset() {
        if (targetView != null) {
            targetView = null;
        }
        if (inputBuffer.length() > 0) {
            inputBuffer.delete(0, inputBuffer.length());
        }
    }

    /**
     * Empty body, so the log calls in getEditStr and onClick do nothing.
     */
    public void log(String msg) {
    }

    public void clearInput() {
        if (inputBuffer.length() > 0) {
            inputBuffer.delete(0, inputBuffer.length());
        }

    }

    @Override
    public void onClick(View v) {
        String editStr = getEditStr();
        // A disabled keypad returns before notifyResult, so its key presses report nothing.
        if (!enabled) return;
        switch (v.getId()) {
            case R.id.login_back_btn:
                if (editStr.length() > 0) {
                    // When the buffer ends with the point, length equals indexOf(".") + 1 and two
                    // characters go, so "12." becomes "1"; otherwise, and always in mode 4, one
                    // goes. With no point indexOf is -1, so length is compared with 0. The
                    // positions use editStr's length, which equals the buffer length whenever
                    // editStr is non-empty.
                    if (inputMode == 4 || (inputBuffer.toString().length()) != (inputBuffer.toString().indexOf(".")) + 1) {
                        inputBuffer.delete(editStr.length() - 1, editStr.length());
                    } else {
                        inputBuffer.delete(editStr.length() - 2, editStr.length());
                    }
                }
                break;
            case R.id.login_one_text:
                appendDigit(editStr, oneTextView.getText().toString());
                break;
            case R.id.login_two_text:
                appendDigit(editStr, twoTextView.getText().toString());

                break;
            case R.id.login_three_text:
                appendDigit(editStr, threeTextView.getText().toString());

                break;
            case R.id.login_four_text:
                appendDigit(editStr, fourTextView.getText().toString());

                break;
            case R.id.login_five_text:
                appendDigit(editStr, fiveTextView.getText().toString());

                break;
            case R.id.login_six_text:
                appendDigit(editStr, sixTextView.getText().toString());
                break;
            case R.id.login_seven_text:
                appendDigit(editStr, sevenTextView.getText().toString());
                break;
            case R.id.login_eight_text:
                appendDigit(editStr, eightTextView.getText().toString());
                break;
            case R.id.login_nine_text:
                appendDigit(editStr, nineTextView.getText().toString());
                break;
            case R.id.login_zero_text:
                // Zero is skipped only when the prefix is "0" and inputState is 0; appendDigit
                // with "" still sets inputState to 1.
                if ("0".equals(editStr) && inputState == 0) {
                    appendDigit(editStr, "");
                } else {
                    appendDigit(editStr, zeroTextView.getText().toString());

                }

                break;
            case R.id.login_point_text:
                log("小数点//editStr==" + editStr + "//stringBuffer" + inputBuffer);

                // A point is added only after at least one character and only once: if the prefix
                // already has a point the method returns without notifying. Otherwise, a prefix of
                // "0" with inputState 0 gets "0." appended.
                if (editStr.length() > 0 && !editStr.startsWith(".") && inputState == 1) {
                    if (editStr.contains(".")) {
                        return;
                    }
                    inputBuffer.append(pointTextView.getText().toString());
                } else {
                    if ("0".equals(editStr) && inputState == 0) {
                        inputBuffer.append("0" + ".");
                    }
                }
                break;
        }
        // Every enabled key press ends here except a second point, so the listener sees the buffer
        // after each press.
        notifyResult(inputBuffer);

    }

    /**
     * 是否可用
     *
     * @param enabled
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setKeyboardBackground(int resid) {
        if (null != keyboardLayout) {
            // A resid of 0 clears the background instead of loading a resource.
            if (resid != 0) {
                keyboardLayout.setBackgroundResource(resid);
            } else {
                keyboardLayout.setBackground(null);
            }
        }
    }

    public void setOnResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * @param targetView 接收输入的TextView
     * @param inputMode  输入模式，取值同 inputMode 字段
     */
    public void setTextview(TextView targetView, int inputMode) {
        // Resets inputState to 1 but leaves the buffer as is, so the new mode's limits only apply
        // from the next key press.
        this.targetView = targetView;
        this.inputMode = inputMode;
        this.inputState = 1;
    }
}
