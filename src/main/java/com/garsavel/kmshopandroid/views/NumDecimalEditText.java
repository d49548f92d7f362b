/*
 * EditText for decimal numbers: an InputFilter rejects insertions once the text is 8 characters
 * long or already has maxDecimalDigits digits after the point, and turns a leading point into
 * "0.". A TextWatcher then trims the text when a second point gets through, and setNumberSize
 * changes the decimal limit used by later insertions.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 保留小数点  不超过8位数  保留小数点后4位的EDitText
 */

public class NumDecimalEditText extends BaseEditText {

    /**
     * Compared with the digits already after the point in dest, so once "1.2345" is reached with
     * the default 4, every insertion is rejected wherever the cursor is.
     */
    private int maxDecimalDigits = 4;//保留小数点后几位 默认4 可以初始化时修改
    /**
     * 屏蔽非法字符
     */

    private InputFilter decimalFilter = new InputFilter() {

        // source is the text being inserted and dest the current content; returning "" drops the
        // input and null keeps it.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            //第一位不能为"."
            if (dest.length() == 0 && source.equals(".")) {
                // Replacing the inserted "." with "0." keeps the value parseable.
                return "0.";
            }

            //取小数点位数
            String[] dig = dest.toString().split("\\.");
            // split drops trailing empty strings, so "12." yields only ["12"] and no decimal count
            // is checked until a digit follows the point.
            if (dig.length > 1) {
                int digLen = dig[1].length();
                //达到保留位数
                if (digLen == maxDecimalDigits) {
                    return "";
                }
            }

            //长度达到8
            if (dest.length() == 6 + 2) {
                // The point counts toward the 8: "1234.567" is already full.
                return "";
            }

            return null;
        }
    };

    public NumDecimalEditText(Context context) {
        this(context, null);
    }

    public NumDecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        setFilters(new InputFilter[]{decimalFilter});

        // Numeric input with the decimal flag lets the soft keyboard offer the point key.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getText().toString() //出现第二个小数点时删除末位
                        .indexOf(".") >= 0 && getText().toString().indexOf(".",
                        getText().toString().indexOf(".") + 1) > 0) {
                    // setText fires onTextChanged again; after the trim only one point is left, so
                    // the check fails and the recursion stops, and setSelection puts the cursor
                    // back at the end.
                    setText(getText().toString().substring(0, getText().toString().length() - 1));
                    setSelection(getText().toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * @param numberSize 保留小数点后位数
     */
    public void setNumberSize(int numberSize) {
        // Only later insertions see the new limit; text already entered is not shortened.
        this.maxDecimalDigits = numberSize;
        invalidate();
    }
}
