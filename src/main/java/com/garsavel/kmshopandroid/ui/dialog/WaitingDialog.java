/*
 * Shows a loading dialog with a transparent window background, a message, a spinning image and a
 * close icon that dismisses it. The constructor builds the whole view at once, so setMessage can
 * be called any time after construction.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.MyApp;

public class WaitingDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView tvMsg;
	private ImageView ivClose;
	private ImageView ivLoading;
	private Animation animation;

	public WaitingDialog(Context context) {
		super(context);
		// Window features must be requested before content is set, so this call runs ahead of
		// initViews, which calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews(context);
	}

	@Override
	public void dismiss() {

		// Any exception from cancelling the animation or dismissing the window is swallowed, so a
		// failed dismiss is silent.
		try {
			animation.cancel();
			super.dismiss();
		} catch (Exception e) {
		}
		
	}

	public void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_waiting_dialog, null);
		tvMsg = (TextView) v.findViewById(R.id.tv_msg);
		ivClose = (ImageView) v.findViewById(R.id.iv_close);
		animation = AnimationUtils.loadAnimation(context, R.anim.roate);
		ivLoading = (ImageView) v.findViewById(R.id.iv_loading);
		ivLoading.setAnimation(animation);

		ivClose.setOnClickListener(this);
		setContentView(v);
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		// Colour 0 is fully transparent, so only the inflated layout shows.
		Drawable colorDrawable = new ColorDrawable(0);
		dialogWindow.setBackgroundDrawable(colorDrawable);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		animation.start();
	}

	@Override
	public void onClick(View v) {
		if (v == ivClose) {
			dismiss();
		}

	}

	public void setMessage(String msg) {
		tvMsg.setText(msg);
	}

	public void startAnimation() {
		// Attaches a freshly loaded rotation, loaded through the application instance instead of
		// the dialog's context.
		if (ivLoading != null) {
			ivLoading.setAnimation(AnimationUtils.loadAnimation(
					MyApp.getInstance(), R.anim.roate));
		}

	}
}
