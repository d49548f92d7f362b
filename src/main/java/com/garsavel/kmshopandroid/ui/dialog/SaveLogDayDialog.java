/*
 * Shows a radio-group prompt for how many days of log files to keep, and stores the choice in
 * shared preferences when OK is pressed. onCreate inflates the layout at half the screen width,
 * binds the views and registers with EventBus. It then installs a cancel listener that undoes
 * those two registrations, sets the title and starts tracking the checked radio id in selectId.
 * onClick maps selectId to a day count and a display label, reports the label to the optional
 * DayNumCallBack, saves the count under keepLogFileDayNum and dismisses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

import org.simple.eventbus.EventBus;

/**
 * 保存日志的天数提醒对话框
 */

public class SaveLogDayDialog extends BaseDialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.rg_day)
    RadioGroup rgDay;
    private Context context;
    private DayNumCallBack callBack;
    /**
     * Id of the last checked radio button. It stays -1 until the user picks one, and while it is
     * -1 OK does nothing.
     */
    private int selectId = -1;
    public SaveLogDayDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }


    /**
     * Called from onCreate after ButterKnife.bind, because rgDay is null before binding.
     */
    private void initData() {
        rgDay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectId = checkedId;
            }
        });
    }

    private void initView() {
        tvTitle.setText(context.getResources().getString(R.string.text_prompt));
    }


    @OnClick({R.id.img_close, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Close saves nothing and falls through to the dismiss() below.
            case R.id.img_close:
                break;
            case R.id.btn_ok:
                // With no selection yet, return keeps the dialog open and nothing is stored.
                if(selectId==-1){
                    return;
                }
                // dayNum stays -1 when selectId matches none of the four buttons, so the check
                // below rejects unknown ids. For example, rb_30day gives 30 with the label 1个月.
                int dayNum = -1;
                String dayContent = "3个月";
                switch (selectId){
                    case R.id.rb_7day:
                        dayNum = 7;
                        dayContent = "7天";
                        break;
                    case R.id.rb_15day:
                        dayNum = 15;
                        dayContent = "15天";
                        break;
                    case R.id.rb_30day:
                        dayNum = 30;
                        dayContent = "1个月";
                        break;
                    case R.id.rb_90day:
                        dayNum = 90 ;
                        dayContent = "3个月";
                        break;
                }
                if(dayNum==-1){
                    return;
                }
                // The callback receives the label rather than the number, and it runs before the
                // preference write.
                if (callBack != null) {
                    callBack.onSave(dayContent);
                }
                // Persists the numeric day count, which is 7, 15, 30 or 90.
                SharedPrefUtil.putInt(context,"keepLogFileDayNum",dayNum);
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_save_log_day, null);
        // The context is cast to Activity, so the dialog must be built with an Activity context or
        // this cast throws ClassCastException. Configure.screenWidth is read on the next line.
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Runs when the dialog is cancelled, and undoes the EventBus registration and the view
        // binding made just above.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(SaveLogDayDialog.this);
                ButterKnife.unbind(SaveLogDayDialog.this);
            }
        });
        // initView reads tvTitle and initData reads rgDay, so both must follow ButterKnife.bind.
        initView();
        initData();
    }

    public interface DayNumCallBack {
        void onSave(String day);
    }

    public void setDayNumCallBack(DayNumCallBack callBack) {
        this.callBack = callBack;
    }
}
