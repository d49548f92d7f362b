/*
 * Runs show and dismiss requests for a single loading dialog as Handler messages: what 1 builds
 * and shows it, what 2 dismisses it, and other codes are ignored. The Handler binds to the looper
 * of the thread that constructs it, so the dialog is built on that thread whatever thread sends
 * the message.
 */
package com.garsavel.httptoretrofit.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.garsavel.httptoretrofit.R;

public class ProgressHandler extends Handler {
	
	/** 显示进度条对话框 **/
	private final int SHOW_PROGRESS_DIALOG = 1;
	/** 隐藏进度条对话框 **/
	private final int DISMISS_PROGRESS_DIALOG = 2;

	private ProgressDialog dialog;

	
	private Context context;
	private ProgressCancelListener listener;
	private boolean cancelable;

	public ProgressHandler(Context context,ProgressCancelListener listener,boolean cancelable) {
		this.context = context;
		this.listener = listener;
		this.cancelable = cancelable;
	}

	/** 初始化并显示进度条对话框 **/
	private void showDialog() {
		try {
		// Repeated show messages reuse the existing dialog; any exception while building or
		// showing it is printed and swallowed.
		if (dialog == null) {
				dialog = new FullScreenProgressDialog(context);
				dialog.setCancelable(cancelable);
				dialog.setCanceledOnTouchOutside(false);
		
				View view = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
				// 先 show()，再设置自定义内容视图
				dialog.show();
				dialog.setContentView(view,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				view.findViewById(R.id.iv_loading_out).startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_loading));  					
										
				// Only a cancelable dialog reports cancellation to the listener; touching outside
				// never cancels it.
				if (cancelable) {
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							listener.onCancelProgress();
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 隐藏进度条对话框 **/
	private void dismissDialog() {
		try {
		if (dialog != null) {
				dialog.dismiss();
				// Clearing the field lets a later show message build a fresh dialog.
				dialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case SHOW_PROGRESS_DIALOG:
				showDialog();
				break;
			case DISMISS_PROGRESS_DIALOG:
				dismissDialog();
				break;
		}
	}

}
