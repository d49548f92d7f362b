/*
 * Shows one cash coupon's number, amount, validity dates and description in a dialog with a
 * confirm button and a back button. Callers configure it through chained setters. Values set
 * before show are kept in fields and applied by init when onCreate runs, while setters called
 * after onCreate also update the bound views directly. Each button dismisses the dialog and then
 * reports to its optional DialogInterface listener.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;

import org.simple.eventbus.EventBus;

public class WXCashCouponDialog extends BaseDialog implements View.OnClickListener {
	@Bind(R.id.btnBack)
	 TextView btnBack;
	@Bind(R.id.btnOk)
	 TextView btnOk;

	@Bind(R.id.dialog_include_title_iv) ImageView ivTitle;
	@Bind(R.id.dialog_include_title_tv) TextView tvTitle;
	@Bind(R.id.tv_no) TextView tvNo;
	@Bind(R.id.tv_amt) TextView tvAmt;
	@Bind(R.id.tv_start_date) TextView tvStartDate;
	@Bind(R.id.tv_end_date) TextView tvEndDate;
	@Bind(R.id.tv_desc) TextView tvDesc;
	private String msg;
	private String title;
	private String positiveStr;
	private String negativeStr;
	private int positiveColor;
	private int negativeColor;
	/**
	 * Must be an Activity, because onCreate casts it for Configure.init.
	 */
	private Context context;
	private boolean state;
	private DialogInterface.OnClickListener onOkLister;
	private DialogInterface.OnClickListener onCancleLister;
	private WscGiftInfoMessageResp ticketInfo;
	public WXCashCouponDialog(Context context, WscGiftInfoMessageResp ticketInfo) {
		super(context, R.style.myDialog);
		this.context = context;
		this.ticketInfo = ticketInfo;
		this.negativeColor = context.getResources().getColor(R.color.main);
		this.positiveColor = context.getResources().getColor(R.color.text33);

	}

	public void init() {
		// Forces state to true, so the title icon always ends up invisible after init, even after
		// an earlier setHideX(false).
		this.setHideX(true);
		ivTitle.setVisibility(state? View.INVISIBLE:View.VISIBLE);
		if (!StringUtils.isEmpty(title)){
			tvTitle.setText(title);
		}


		// An empty or unset label falls back to the shared ok string. The back button below falls
		// back to the cancel string in the same way.
		if (StringUtils.isEmpty(positiveStr))
			btnOk.setText(context.getResources().getString(R.string.ok));
		else
			btnOk.setText(positiveStr);

		if (StringUtils.isEmpty(negativeStr))
			btnBack.setText(context.getResources().getString(R.string.cancle));
		else
			btnBack.setText(negativeStr);
		btnBack.setTextColor(negativeColor);
		btnOk.setTextColor(positiveColor);
		// Without ticket data, the detail fields keep whatever text the layout declares.
		if (ticketInfo!=null){
			tvNo.setText(ticketInfo.getTicketNo());
			// 金额以分为单位，转换为元
			tvAmt.setText(MathUtil.formatTwoDecimal(MathUtil.divide2(ticketInfo.getCostAmount(),100d,2)));
			tvStartDate.setText(ticketInfo.getStartDate());
			tvEndDate.setText(ticketInfo.getEndDate());
			tvDesc.setText(ticketInfo.getGiftDesc());
		}

	}

	@OnClick({R.id.btnBack, R.id.btnOk})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Dismisses before notifying, so the listener receives an already dismissed dialog
			// together with BUTTON_NEGATIVE. The ok branch does the same with BUTTON_POSITIVE.
			dismiss();
			if (onCancleLister != null) {
				onCancleLister.onClick(this, DialogInterface.BUTTON_NEGATIVE);
			}
			break;
		case R.id.btnOk:
			dismiss();
			if (onOkLister != null) {
				onOkLister.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = View.inflate(context, R.layout.dialog_wx_cash_coupon, null);
		// Refreshes the screen metrics used just below. The cast throws if the dialog was built
		// with a non-Activity context.
		Configure.init((Activity) context);

		// The width is half the screen: a 1080-pixel-wide screen gives 1080 / 10 * 5 = 540. The
		// height follows the content.
		setContentView(root, new ViewGroup.LayoutParams(
				(int) (Configure.screenWidth / 10 * 5f),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Binding must come before init, which writes to the bound views.
		ButterKnife.bind(this);
		init();
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				EventBus.getDefault().unregister(this);
			}
		});
	}

	/**
	 * One flag controls both cancelling with the back key and cancelling by a touch outside the
	 * window.
	 */
	public WXCashCouponDialog setCancel(boolean cancel) {
		this.setCancelable(cancel);
		this.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public WXCashCouponDialog setHideX(boolean state) {
		this.state = state;
		// Before onCreate the view is not yet bound, so only the flag is stored and init applies
		// it later.
		if (ivTitle != null)
			ivTitle.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
		return this;
	}

	public WXCashCouponDialog setMsg(String msg) {

		this.msg = msg;

		return this;
	}

	public WXCashCouponDialog setNegativeButton(String negativeStr) {
		this.negativeStr = negativeStr;
		if (btnBack != null)
			btnBack.setText(negativeStr);
		return this;
	}

	public WXCashCouponDialog setNegativeLister(DialogInterface.OnClickListener onCancleLister) {
		this.onCancleLister = onCancleLister;

		return this;
	}

	public WXCashCouponDialog setNegativeTextColor(int colorId) {
		this.negativeColor = colorId;
		if (btnBack != null)
			btnBack.setTextColor(colorId);
		return this;
	}

	public WXCashCouponDialog setPositiveButton(String positiveStr) {
		this.positiveStr = positiveStr;
		if (btnOk != null)
		btnOk.setText(positiveStr);
		return this;
	}
	public WXCashCouponDialog setPositiveLister(DialogInterface.OnClickListener onOkLister) {
		this.onOkLister = onOkLister;
		return this;
	}

	
	public WXCashCouponDialog setPositiveTextColor(int colorId) {
		this.positiveColor = colorId;
		if (btnOk != null)
		btnOk.setTextColor(colorId);
		return this;
	}
	public WXCashCouponDialog setTitle(String title) {
		this.title = title;
		if (this.tvTitle != null)
			this.tvTitle.setText(title);
		return this;
	}
}
