/*
 * A modal date-and-time picker. The constructor sets year, month, day, hour and minute from a
 * "year-month-day hour:minute" string, or today's date for the date part. onCreate inflates and
 * binds the layout. init then seeds the date wheels and calls initTime, which fills and positions
 * the hour and minute wheels. Wheel selections update the fields through onItemSelected. OK joins
 * the date from the wheels with a zero-padded time from the hour and minute fields, posts it in a
 * SetDateEvent, passes it to the optional listener and dismisses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.SetDateEvent;
import com.garsavel.kmshopandroid.views.wheel.WheelDayPicker;
import com.garsavel.kmshopandroid.views.wheel.WheelMonthPicker;
import com.garsavel.kmshopandroid.views.wheel.WheelPicker;
import com.garsavel.kmshopandroid.views.wheel.WheelYearPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SetDateTimeDialog extends BaseDialog implements WheelPicker.OnItemSelectedListener {


    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.wheel_year)
    WheelYearPicker wheelYear;
    @Bind(R.id.wheel_month)
    WheelMonthPicker wheelMonth;
    @Bind(R.id.wheel_day)
    WheelDayPicker wheelDay;
    @Bind(R.id.btnBack)
    TextView quxiao;
    @Bind(R.id.btnOk)
    TextView ok;
    @Bind(R.id.wheel_hour)
    WheelPicker wheelHour;
    @Bind(R.id.wheel_minute)
    WheelPicker wheelMinute;

    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    private Context context;
    private int year;
    private int month;
    private int day;
    private String time;

    /**
     * Convenience constructor without a listener; results then arrive only through the EventBus.
     */
    public SetDateTimeDialog(Context context, String time) {
        this(context, time, null);

    }

    /**
     * Same parsing as SetDateDialog. Here hour and minute seed the result and the hour and minute
     * wheels. If no time is given, both start at 0.
     */
    public SetDateTimeDialog(Context context, String time, OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.onClickListener = onClickListener;
        // A string of only spaces passes this check but splits into an empty array, leaving year,
        // month and day at 0.
        if (time != null && !TextUtils.isEmpty(time)) {
            String[] split1 = time.split("[ ]");
            if (split1.length > 0) {
                String[] split2 = split1[0].split("[-]");
                if (split2.length > 2) {
                    year = Integer.valueOf(split2[0]);
                    month = Integer.valueOf(split2[1]);
                    day = Integer.valueOf(split2[2]);
                }else {
                    initDate();
                }
                if (split1.length > 1) {
                    this.time = split1[1];
                    if (this.time.split("[:]").length > 1) {
                        hour = Integer.parseInt(this.time.split("[:]")[0]);
                        minute = Integer.parseInt(this.time.split("[:]")[1]);
                    }
                }
            }

        } else {
            initDate();
        }
    }

    /**
     * Adds a leading zero to one-digit values, so 4 becomes "04" and 11 stays "11".
     */
    private String dateToString(int date) {
        String s = date + "";
        if (s.length() < 2) {
            s = "0" + date;
        }
        return s;
    }


    /**
     * Runs after binding, because every wheel is dereferenced. initTime comes last since it needs
     * the bound hour and minute wheels.
     */
    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        wheelYear.setCyclic(false);
        wheelYear.setOnItemSelectedListener(this);
        wheelMonth.setOnItemSelectedListener(this);
        wheelDay.setOnItemSelectedListener(this);
        wheelHour.setOnItemSelectedListener(this);
        wheelMinute.setOnItemSelectedListener(this);
        wheelDay.setYearAndMonth(year, month);
        wheelYear.setSelectedYear(year);
        wheelMonth.setSelectedMonth(month);
        wheelDay.setSelectedDay(day);
        wheelYear.setYearStart(1900);

        initTime();
    }

    /**
     * Adds 1 to the zero-based Calendar.MONTH so that months run 1 to 12, as in the parsed input.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Because each list index equals its value, setSelectedItemPosition(hour) lands on that hour's
     * item; for example, hour 14 selects "14".
     */
    private void initTime() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add("" + i);
            }
        }
        wheelHour.setData(hourList);
        wheelMinute.setData(minuteList);
        wheelHour.setSelectedItemPosition(hour);
        wheelMinute.setSelectedItemPosition(minute);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btnBack,
            R.id.btnOk,})
    public void onClick(View v) {
        // Handles exactly the two ids wired by the ViewBinder.
        switch (v.getId()) {
            case R.id.btnBack:
                this.dismiss();
                break;
            case R.id.btnOk:
                // The time comes from the hour and minute fields, not from reading the wheels, so
                // it reflects the last onItemSelected call or the parsed input. For example, hour
                // 7 and minute 5 become "07:05".
                if (hour <= 9) {
                    time = "0" + hour;

                } else {
                    time = hour + "";
                }
                if (minute <= 9) {
                    time = time + ":0" + minute;

                } else {
                    time = time + ":" + minute;
                }


                SetDateEvent setDateEvent = new SetDateEvent();
                setDateEvent.operationType = 114;
                StringBuilder builder = new StringBuilder();
                // The date from the wheels and the time are joined by one space. This is the same
                // shape the constructor parses, so the result can seed the next dialog.
                builder.append(wheelYear.getCurrentYear())
                        .append("-")
                        .append(dateToString(wheelMonth.getCurrentMonth()))
                        .append("-")
                        .append(dateToString(wheelDay.getCurrentDay()))
                        .append(" ")
                        .append(time);
                setDateEvent.date = builder.toString();
                EventBus.getDefault().post(setDateEvent);
                if (onClickListener != null) {
                    onClickListener.onOK(setDateEvent.date);
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_set_date_time, null);
        // Takes 40% of the screen width and 50% of its height, with integer division applied
        // before the multiplication.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4,Configure.screenHeight/10*5);
        setContentView(view, params);
        ButterKnife.bind(this);
        init();
    }

    private int hour;
    private int minute;

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Date wheel data is cast to int, while hour and minute data go through String.valueOf and
        // then Integer.valueOf. That way a "07" string item or an Integer both yield 7.
        switch (picker.getId()) {
            case R.id.wheel_year:
                year = (int) data;
                wheelDay.setYear(year);
                break;
            case R.id.wheel_month:
                month = (int) data;
                wheelDay.setMonth(month);
                break;
            case R.id.wheel_day:
                day = (int) data;
                break;
            case R.id.wheel_hour:
                hour = Integer.valueOf(String.valueOf(data));
                break;
            case R.id.wheel_minute:
                minute = Integer.valueOf(String.valueOf(data));
                break;
        }
    }

    /**
     * Receives the full date-and-time string that is also posted in the event.
     */
    public interface OnClickListener {
        void onOK(String time);
    }

    private OnClickListener onClickListener;
}
