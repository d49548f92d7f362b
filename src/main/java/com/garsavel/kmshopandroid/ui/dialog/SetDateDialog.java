/*
 * A modal date-picker dialog built from year, month and day wheels. The constructor sets year,
 * month and day from a "year-month-day hour:minute" string, or from today's date. onCreate
 * inflates and binds the layout, then init pushes those values into the wheels. A year or month
 * change is forwarded to the day wheel. OK reads the wheels, formats a zero-padded date, posts it
 * in a SetDateEvent on the default EventBus, passes it to the optional listener and dismisses.
 * Back only dismisses.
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

public class SetDateDialog extends BaseDialog implements WheelPicker.OnItemSelectedListener {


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

    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    private Context context;
    private int year;
    private int month;
    private int day;
    private String time;

    /**
     * Convenience constructor without a listener, so the chosen date reaches callers only through
     * the EventBus event.
     */
    public SetDateDialog(Context context, String time) {
        this(context, time, null);

    }

    /**
     * Only a single space separates the date part from the time part. A date part with fewer than
     * three '-' pieces falls back to today. Any non-numeric piece makes Integer.valueOf or
     * parseInt throw NumberFormatException out of the constructor.
     */
    public SetDateDialog(Context context, String time, OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.onClickListener = onClickListener;
        // A string made only of spaces passes this check but splits into an empty array, so the
        // inner branch is skipped and year, month and day keep their default of 0.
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
                // A time part such as "9:5" gives hour 9 and minute 5; a part with no ':' leaves
                // both at 0.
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
        initTime();
    }

    /**
     * Pads one-digit values with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private String dateToString(int date) {
        String s = date + "";
        if (s.length() < 2) {
            s = "0" + date;
        }
        return s;
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the wheel fields. The day wheel
     * receives year and month before setSelectedDay, so the day is chosen within that month's
     * range.
     */
    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        wheelYear.setCyclic(false);
        wheelYear.setOnItemSelectedListener(this);
        wheelMonth.setOnItemSelectedListener(this);
        wheelDay.setOnItemSelectedListener(this);
        wheelDay.setYearAndMonth(year, month);
        wheelYear.setSelectedYear(year);
        wheelMonth.setSelectedMonth(month);
        wheelDay.setSelectedDay(day);
        wheelYear.setYearStart(1900);
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 yields the 1 to 12 month that the wheels and the
     * parsed input use.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds two-digit strings "00" to "23" and "00" to "59", so each item's index equals its
     * numeric value.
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
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btnBack,
            R.id.btnOk,})
    public void onClick(View v) {
        // The two ids handled here are the ones the ViewBinder wires to this method.
        switch (v.getId()) {
            case R.id.btnBack:
                this.dismiss();
                break;
            case R.id.btnOk:


                SetDateEvent setDateEvent = new SetDateEvent();
                // Tags the event with operationType 114, and it carries only the date text.
                setDateEvent.operationType = 114;
                StringBuilder builder = new StringBuilder();
                // Reads from the wheels rather than the year, month and day fields, so the result
                // is whatever the wheels currently show. For example, month 3 and day 9 give
                // "-03-09" after the year.
                builder.append(wheelYear.getCurrentYear())
                        .append("-")
                        .append(dateToString(wheelMonth.getCurrentMonth()))
                        .append("-")
                        .append(dateToString(wheelDay.getCurrentDay()));
                setDateEvent.date = builder.toString();
                // The event is posted before the listener is called; both receive the same string.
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
        View view = View.inflate(context, R.layout.dialog_set_date, null);
        // Sizes the dialog to 40% of the screen width and 50% of its height. Integer division
        // happens first, so a width of 1080 gives 1080/10*4 = 432.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4,Configure.screenHeight/10*5);
        setContentView(view, params);
        // Binding must follow setContentView, because the lookups search the dialog's content
        // view.
        ButterKnife.bind(this);
        init();
    }

    private int hour;
    private int minute;

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Year and month changes are passed on to the day wheel so that its day range can follow
        // the chosen month. The data is cast straight to int, so these wheels must deliver Integer
        // values.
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
        }
    }

    /**
     * Callback that receives the same formatted string that is posted in the SetDateEvent.
     */
    public interface OnClickListener {
        void onOK(String time);
    }

    private OnClickListener onClickListener;
}
