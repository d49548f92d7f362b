/*
 * Wheel picker fixed to the months 1 to 12 that starts on the current calendar month and reports
 * either the month under the wheel or the last month set in code.
 */
package com.garsavel.kmshopandroid.views.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelMonthPicker extends WheelPicker {

    // 被选中月份
    private int selectedMonth;

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        // Uses super.setData because the overridden setData below always throws, which keeps the
        // month list fixed.
        super.setData(months);
        selectedMonth = Calendar.getInstance()
                .get(Calendar.MONTH) + 1; // 月份从0开始

        selectCurrentMonth();
    }

    //选中当前月份
    private void selectCurrentMonth() {
        // Months 1–12 map to positions 0–11; e.g. March gives Calendar.MONTH 2, selectedMonth 3
        // and position 2.
        setSelectedItemPosition(selectedMonth - 1);
    }

    public int getCurrentMonth() {
        // Reads the value under the wheel's current position, unlike getSelectedMonth, which
        // changes only through setSelectedMonth.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
        selectCurrentMonth();
    }
}
