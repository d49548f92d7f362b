package com.garsavel.kmshopandroid.views.wheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of the days of one month (1 to 28, 29, 30 or 31); changing the year or month keeps the
 * chosen day where the new month has it, else moves it to the last day.
 */
public class WheelDayPicker extends WheelPicker {
    private int year;
    private int month;
    private int selectedDay;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        updateDays();
    }

    private void updateDays() {
        if (!getData().isEmpty()) {
            selectedDay = getCurrentDay();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            days.add(i);
        }
        selectedDay = Math.min(selectedDay, max);
        setData(days);
        setSelectedItemPosition(selectedDay - 1);
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    public void setMonth(int month) {
        this.month = month;
        updateDays();
    }

    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        updateDays();
    }

    public void setSelectedDay(int day) {
        selectedDay = day;
        setSelectedItemPosition(day - 1);
    }

    public int getCurrentDay() {
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }
}
