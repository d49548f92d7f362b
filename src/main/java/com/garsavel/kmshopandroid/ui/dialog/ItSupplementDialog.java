/*
 * Shows a dialog for choosing between two modes and, in the second, a date window given either as
 * a number of days back from today or as an explicit start and end date. Views are bound through
 * ButterKnife in onCreate; the radio group switches Mode between "0" and "1" and locks or unlocks
 * the day-count field, while onClick handles row taps, date pickers, closing and confirmation.
 * Picked dates come back as SetDateEvent posts on the default EventBus, received only while the
 * dialog is started, and startOrEnd records which date view a pick belongs to. Confirming fills
 * one shared ItSupplementEvent and posts it on the same bus before dismissing.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.ItSupplementEvent;
import com.garsavel.kmshopandroid.events.SetDateEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * Acts as its own click listener: clicks forwarded by the binder and clicks on the date views in
 * range mode both end up in onClick.
 */
public class ItSupplementDialog extends BaseDialog implements View.OnClickListener {

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.img_close)
	ImageView imgClose;
	@Bind(R.id.rdbtn_stock_supplement)
	RadioButton rdbtnStockSupplement;
	@Bind(R.id.rdbtn_history_supplement)
	RadioButton rdbtnHistorySupplement;
	@Bind(R.id.rgrp_pic_select)
	RadioGroup rgrpPicSelect;
	@Bind(R.id.cb_recent_time)
	RadioButton cbRecentTime;
	@Bind(R.id.edit_date)
	EditText editDate;
	@Bind(R.id.recent_time)
	LinearLayout recentTime;
	@Bind(R.id.cb_recent_range)
	RadioButton cbRecentRange;
	@Bind(R.id.tv_start_date)
	TextView tvStartDate;
	@Bind(R.id.tv_end_date)
	TextView tvEndDate;
	@Bind(R.id.recent_range)
	LinearLayout recentRange;
	@Bind(R.id.select_time)
	LinearLayout selectTime;
	@Bind(R.id.btn_dialog_cancle)
	Button btnDialogCancle;
	@Bind(R.id.btn_dialog_ok)
	Button btnDialogOk;
	@Bind(R.id.cb_recent_time2)
	TextView cbRecentTime2;
	@Bind(R.id.cb_recent_range2)
	TextView cbRecentRange2;
	/**
	 * Must be an Activity, because onCreate casts it for Configure.init.
	 */
	private Context context;
	private SetDateDialog setDateDialog;
	private String digists = "abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/**
	 * The same yyyy-MM-dd pattern is used to print computed dates and to parse the two date texts,
	 * so the date views must hold text in this pattern for the order check at confirmation.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private boolean startOrEnd = true;//true为开始时间，false为结束时间
	/**
	 * Created once per dialog and posted on every confirmation; Mode and the date fields are only
	 * ever overwritten, never reset.
	 */
	ItSupplementEvent itSupplementEvent = new ItSupplementEvent();

	public ItSupplementDialog(Context context) {
		super(context, R.style.myDialog);
		this.context = context;
	}

	/**
	 * Runs for each SetDateEvent while registered; only operationType 114 is acted on, and
	 * startOrEnd, set just before SetDateDialog is shown, chooses the start or end view for the
	 * date text.
	 */
	@Subcriber
	private void dialogOpaitionWu(SetDateEvent setDateEvent) {
		if (setDateEvent.operationType == 114) {
			if (startOrEnd) {
				tvStartDate.setText(setDateEvent.date);
			} else {
				tvEndDate.setText(setDateEvent.date);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(context, R.layout.dialog_it_supplement, null);
		Configure.init((Activity) context);
		// Width is two thirds of Configure.screenWidth, dividing first in integers: a width of
		// 1080 gives 1080 / 3 * 2 = 720, while 1000 gives 333 * 2 = 666.
		setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ButterKnife.bind(this);
		// Event bus registration follows onStart and onStop, so every way of closing releases it.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ButterKnife.unbind(ItSupplementDialog.this);
			}
		});
		// initView has to follow binding, because it uses the bound views and clears the date-view
		// listeners that binding has just installed.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * Calendar carries the subtraction across months and years, so 7 gives the date a week ago, 1
	 * gives yesterday and 0 gives today, all formatted as yyyy-MM-dd.
	 */
	private String getStartTime(int beforDay) {
		Calendar calendar = Calendar.getInstance();
		//当前日期向前推 beforDay 天
		calendar.add(Calendar.DAY_OF_MONTH, -beforDay);
		Date date = calendar.getTime();
		return format.format(date);
	}

	/**
	 * Both input styles start on the same seven-day window: a day count of 7, and a range from
	 * seven days ago to yesterday.
	 */
	private void initData() {
		editDate.setText("7");
		tvStartDate.setText(getStartTime(7));
		tvEndDate.setText(getStartTime(1));
	}

	private void initView() {
		tvTitle.setText(context.getString(R.string.text_select_it_supplement));
		// Mode starts at "0", and the day field takes no keyboard input until the second radio
		// button is chosen.
		itSupplementEvent.Mode = "0";
		editDate.setInputType(EditorInfo.TYPE_NULL);
		rgrpPicSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's checked id instead of checkedId; any id other than the first
				// button's counts as Mode "1".
				int checkId = group.getCheckedRadioButtonId();
				if (R.id.rdbtn_stock_supplement == checkId) {
					itSupplementEvent.Mode = "0";
					cbRecentRange.setChecked(false);
					cbRecentTime.setChecked(false);
					editDate.setInputType(EditorInfo.TYPE_NULL);
				} else {
					itSupplementEvent.Mode = "1";
					// Entering Mode "1" preselects the day-count option and puts the cursor after
					// the existing text.
					cbRecentTime.setChecked(true);
					editDate.setInputType( InputType.TYPE_CLASS_NUMBER);
					editDate.setSelection(editDate.length());
					editDate.setFocusable( true );
				}
			}
		});
		tvStartDate.setOnClickListener(null);
		tvEndDate.setOnClickListener(null);
	}

	@OnClick({R.id.recent_time, R.id.recent_range, R.id.tv_start_date, R.id.tv_end_date, R.id.cb_recent_range, R.id
			.cb_recent_time, R.id.img_close, R.id.btn_dialog_cancle, R.id.btn_dialog_ok})
	@Override
	public void onClick(View v) {
		// Stacked cases let a tap on a row and a tap on its radio button share one branch.
		switch (v.getId()) {
			case R.id.recent_time://最近时间内

			case R.id.cb_recent_time:
				if ("1".equals(itSupplementEvent.Mode)) {
					cbRecentTime.setChecked(true);
					cbRecentRange.setChecked(false);
					editDate.setInputType( InputType.TYPE_CLASS_NUMBER);
					editDate.setSelection(editDate.length());
					editDate.setFocusable( true );
					tvStartDate.setOnClickListener(null);
					tvEndDate.setOnClickListener(null);
				} else if (v.getId() == R.id.cb_recent_time) {
					cbRecentTime.setChecked(false);

				}
				break;
			case R.id.recent_range://日期范围内
			case R.id.cb_recent_range:
				if ("1".equals(itSupplementEvent.Mode)) {
					cbRecentTime.setChecked(false);
					cbRecentRange.setChecked(true);
					editDate.setInputType(EditorInfo.TYPE_NULL);
					tvStartDate.setOnClickListener(this);
					tvEndDate.setOnClickListener(this);
				} else if (v.getId() == R.id.cb_recent_range) {
					cbRecentRange.setChecked(false);

				}
				break;
			case R.id.tv_start_date:
				startOrEnd = true;
				// The trimmed current text is passed to SetDateDialog as its starting value.
				setDateDialog = new SetDateDialog(context, tvStartDate.getText().toString().trim());
				setDateDialog.show();
				break;
			case R.id.tv_end_date:
				startOrEnd = false;
				setDateDialog = new SetDateDialog(context, tvEndDate.getText().toString().trim());
				setDateDialog.show();
				break;
			case R.id.img_close:
			case R.id.btn_dialog_cancle:
				dismiss();
				break;
			case R.id.btn_dialog_ok:
				// operationType is set to 207 on every confirmation, whatever the mode.
				itSupplementEvent.operationType = 207;
				// Mode "0" skips every check and posts whatever dates the event already holds.
				if ("1".equals(itSupplementEvent.Mode)) {
					if (cbRecentTime.isChecked()) {
						if ("".equals(editDate.getText().toString().trim())) {
							ToastManager.getInstance().showToast(context, "请输入天数。");
							return;
						} else {
							// With 7 typed, BeginDate becomes the date seven days ago and EndDate
							// yesterday.
							itSupplementEvent.BeginDate = getStartTime(StringUtil.toInt(editDate.getText().toString
									().trim()));
							itSupplementEvent.EndDate = getStartTime(1);
						}

					} else {
						if ("".equals(tvStartDate.getText().toString().trim()) || "".equals(tvEndDate.getText()
								.toString().trim())) {
							ToastManager.getInstance().showToast(context, "请输入起始日期和结束日期。");
							return;
						} else {
							Date date1;
                            Date date2;
                            try {
								date1 = format.parse(tvStartDate.getText().toString().trim());
								date2 = format.parse(tvEndDate.getText().toString().trim());
								// Start must be strictly before end: equal dates are rejected as
								// well as reversed ones, and the dialog stays open.
								if(date1.getTime()>=date2.getTime()){
									showToast(context.getString(R.string.text_time_error));
									return;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}

							itSupplementEvent.BeginDate = tvStartDate.getText().toString().trim();
							itSupplementEvent.EndDate = tvEndDate.getText().toString().trim();
						}
					}
				}
				// Each failed check returned early above, so the event is posted only when the
				// active mode's inputs have passed.
				EventBus.getDefault().post(itSupplementEvent);
				dismiss();
				break;
		}
	}
}
