/*
 * Shows a centered pick list of plain strings, built from the same dialog_chose_vip_type layout,
 * and reports the tapped string. The constructors store the list, the current selection and an
 * optional title, then dialog_init inflates the views, wires the list and the cancel control and
 * sets the window width. show caps the height after the first layout pass. MyAdapter marks the row
 * whose text equals select. A tap can notify two independent listeners, one with the string and
 * one with the string plus its position, before the dialog dismisses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.kmshopandroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理选择类型的 dialog
 * 
 *
 */
public class ChoseStringDialog extends Dialog {

	/**
	 * Must be an Activity, since dialog_init casts it for Configure.init; any other Context throws
	 * ClassCastException.
	 */
	Context mContext;

	TextView tv_title,tv_title_second;

	LinearLayout ll_all;

	ListView lv_vip_type;

    /**
     * Shared by MyAdapter and the click handler; ListView positions index straight into it.
     */
    List<String> strings;

    /**
     * Compared by equals against each row's text, so duplicate strings in the list all show the
     * check mark, and a null select marks nothing.
     */
    String select;

	ItemOnClickListener key;
	/**
	 * Optional second callback; unlike key, it also receives the row index.
	 */
	ReturnPositionOnClickListener mReturnPositionOnClickListener;

    String title;

	public ChoseStringDialog(Context context, List<String> strings, String select) {
		super(context, R.style.customDialog_outside_false);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
		this.mContext = context;
        this.strings = strings;
        this.select = select;
        dialog_init();
    }

    /**
     * dialog_init runs here, so every view field is ready when construction returns; a null or
     * empty title leaves the header text unchanged.
     */
    public ChoseStringDialog(Context context, List<String> strings, String select, String title) {
        super(context, R.style.customDialog_outside_false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
        this.mContext = context;
        this.strings = new ArrayList<>();
        this.strings = strings;
        this.select = select;
        this.title = title;
        dialog_init();
    }
	private void dialog_init() {

		LayoutInflater inflater = (LayoutInflater)mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 填充对话框的布局
		
		// 加载布局
		View inflaterView = inflater.inflate(R.layout.dialog_chose_vip_type, null);
		getWindow().setGravity(Gravity.CENTER);// 起点 居中

		ll_all = (LinearLayout)inflaterView.findViewById(R.id.ll_all);
		lv_vip_type = (ListView)inflaterView.findViewById(R.id.lv_vip_type);
		tv_title = (TextView)inflaterView.findViewById(R.id.tv_title);
		tv_title_second = (TextView)inflaterView.findViewById(R.id.tv_title_second);

        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }

		lv_vip_type.setAdapter(new MyAdapter());

        lv_vip_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both callbacks may be set. key runs first, then the position callback, then the
                // dialog closes. For a tap on the third row, both get strings.get(2) and the
                // second also gets 2.
                if (key != null) {
                    key.ItemOnClick(strings.get(position));
                }
                if (mReturnPositionOnClickListener != null) {
                    mReturnPositionOnClickListener.ReturnPositionOnClick(strings.get(position), position);
                }
                ChoseStringDialog.this.dismiss();
            }
        });
        
 		 // 点击取消按钮取消对话框
 		inflaterView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				ChoseStringDialog.this.dismiss();
 			}
 		});
        setContentView(inflaterView);

		// 初始化高宽
		Configure.init((Activity)mContext);

		// 自定义宽高
		Window window = getWindow();
		// 设置窗口高宽
		WindowManager.LayoutParams lp = window.getAttributes();

		// A 1280-pixel-wide screen gives 1280 * 7 / 24 = 373 pixels, because integer division
		// drops the fraction.
		lp.width = Configure.screenWidth * 7 / 24;
		window.setAttributes(lp);
	}

	public void setItemOnClickListener(ItemOnClickListener key) {
		this.key = key;
	}

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		super.setOnDismissListener(listener);
	}

    public void setReturnPositionOnClickListener(ReturnPositionOnClickListener mReturnPositionOnClickListener) {
        this.mReturnPositionOnClickListener = mReturnPositionOnClickListener;
    }

    public interface ItemOnClickListener {
		public void ItemOnClick(String values);
	}

	public interface ReturnPositionOnClickListener {
		public void ReturnPositionOnClick(String values,int position);
	}

	@Override
	public void show() {
		super.show();
		// The listener is registered after super.show and removes itself on its first call, so the
		// height check runs once, on the first layout pass after each show.
		ll_all.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
		    public void onGlobalLayout() {
			    ll_all.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			    //自己改变dialog大小以适应dialog中的内容大小
			    int y=ll_all.getHeight();
			    int x=ll_all.getWidth();
				// Only content taller than 8/15 of the screen is clamped. On a 720-pixel-high
				// screen the cap is 720 * 8 / 15 = 384, so a 500-pixel list becomes 384 high.
				if (y> (Configure.screenHeight*8/15)) {
				    getWindow().setGravity(Gravity.CENTER);// 起点 居中
				    // 自定义宽高
					Window window = getWindow();
					// 设置窗口高宽
                    android.view.WindowManager.LayoutParams lp = window.getAttributes();
					lp.width = Configure.screenWidth * 7 / 24;
					lp.height = Configure.screenHeight * 8/15;
					window.setAttributes(lp);
				}
			}
		});
	}

	/* *******************************************************************
	 * 界面操作
	 * ****************************************************************************
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count tracks strings, so an empty list shows no rows.
			return strings.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) { 
			// A new row is inflated on every call; convertView is not reused.
			View view = getLayoutInflater().inflate(R.layout.item_propertytype, null);

			TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
			view.findViewById(R.id.ll_name_pro);
			ImageView iv_chose = (ImageView)view.findViewById(R.id.iv_chose);

			// The row's string is the receiver of equals, so a null select simply leaves the mark
			// hidden.
			if(strings.get(position).equals(select)){
				iv_chose.setVisibility(View.VISIBLE);
			}else {
				iv_chose.setVisibility(View.GONE);
			}
			tv_name.setText(strings.get(position));

			return view;
		}
	}

    /**
     * Only makes tv_title_second visible; it sets no text.
     */
    public void showSecontTilte(){
	    tv_title_second.setVisibility(View.VISIBLE);
    }
}
