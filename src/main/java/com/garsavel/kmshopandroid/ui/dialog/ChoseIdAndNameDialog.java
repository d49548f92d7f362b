/*
 * Shows a centered, transparent-backed pick list of IdAndName items, inflated from
 * dialog_chose_vip_type, and reports the tapped item. The constructors store the list, the current
 * selection and an optional title, then dialog_init builds the views, wires the list and cancel
 * controls and fixes the window width. show later caps the height once the layout has been
 * measured. MyAdapter reads the same strings and select fields to mark the row whose id matches
 * the selection. A tap calls the listener set through setItemOnClickListener, if any, then
 * dismisses; showAddView and showSecontTilte reveal optional parts of the layout after
 * construction.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.IdAndName;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理选择类型的 dialog
 *
 */
public class ChoseIdAndNameDialog extends Dialog {

    /**
     * Must be an Activity, because dialog_init casts it to one for Configure.init; any other
     * Context fails with ClassCastException.
     */
    Context mContext;

    TextView tv_title, add_confirm, add_cancel, tv_title_second;

    LinearLayout ll_all, add_line;

    ListView lv_vip_type;

    /**
     * Backing list shared by MyAdapter and the item click handler; positions reported by the
     * ListView index straight into it.
     */
    List<IdAndName> strings;

    /**
     * Current choice, which may be null, in which case no row shows the check mark; rows are
     * matched to it by id, not by object identity.
     */
    IdAndName select;

    /**
     * Optional; when it is null a tap only dismisses the dialog.
     */
    ItemOnClickListener key;

    String title;

    /**
     * dialog_init runs inside the constructor, so every view field is set as soon as construction
     * returns, before show, showAddView or showSecontTilte can use them; without a title the
     * header keeps the text it already has.
     */
    public ChoseIdAndNameDialog(Context context, List<IdAndName> strings, IdAndName select) {
        super(context, R.style.customDialog_outside_false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
        this.mContext = context;
        this.strings = strings;
        this.select = select;
        dialog_init();
    }

    public ChoseIdAndNameDialog(Context context, List<IdAndName> strings, IdAndName select, String title) {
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

        // The view is inflated with a null parent, so its root layout params are not applied; the
        // window attributes set at the end of this method decide the width instead.
        LayoutInflater inflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 填充对话框的布局

        // 加载布局
        View inflaterView = inflater.inflate(R.layout.dialog_chose_vip_type, null);
        getWindow().setGravity(Gravity.CENTER);// 起点 居中

        ll_all = (LinearLayout)inflaterView.findViewById(R.id.ll_all);
        add_line = (LinearLayout)inflaterView.findViewById(R.id.add_line);
        lv_vip_type = (ListView)inflaterView.findViewById(R.id.lv_vip_type);
        tv_title = (TextView)inflaterView.findViewById(R.id.tv_title);
        add_cancel = (TextView)inflaterView.findViewById(R.id.add_cancel);
        add_confirm = (TextView)inflaterView.findViewById(R.id.add_confirm);
        tv_title_second = (TextView)inflaterView.findViewById(R.id.tv_title_second);

        // Only a non-empty title replaces tv_title's text.
        if (!StringUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        lv_vip_type.setAdapter(new MyAdapter());

        // The callback runs before dismiss, and it receives the element of strings at the tapped
        // position, not a copy.
        lv_vip_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (key != null) {
                    key.ItemOnClick(strings.get(position));
                }
                ChoseIdAndNameDialog.this.dismiss();
            }
        });

        // 点击取消按钮取消对话框
        inflaterView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoseIdAndNameDialog.this.dismiss();
            }
        });

        // This is the second cancel control; like the one above it, it only dismisses and calls no
        // listener.
        add_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChoseIdAndNameDialog.this.dismiss();
            }
        });
        setContentView(inflaterView);

        // 初始化高宽
        Configure.init((Activity)mContext);

        // 自定义宽高
        Window window = getWindow();
        // 设置窗口高宽
        WindowManager.LayoutParams lp = window.getAttributes();

        // Integer arithmetic: a 1920-pixel-wide screen gives 1920 * 7 / 24 = 560 pixels. The
        // height is left to the content until show checks it.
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

    /**
     * Receives the element itself, taken from strings by the tapped position.
     */
    public interface ItemOnClickListener {
        public void ItemOnClick(IdAndName value);
    }

    @Override
    public void show() {
        super.show();
        // The listener is added after super.show, so the first layout pass after showing reports
        // the real content size. It removes itself on that first call, so the check runs once per
        // show.
        ll_all.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_all.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //自己改变dialog大小以适应dialog中的内容大小
                int y = ll_all.getHeight();
                int x = ll_all.getWidth();
                // Only tall content is capped. With screenHeight 1080 the limit is 1080 * 8 / 15 =
                // 576, so a 700-pixel list is clamped to 576 while a 400-pixel one keeps its own
                // height; the width is reapplied with the same 7/24 rule.
                if (y > (Configure.screenHeight * 8 / 15)) {
                    getWindow().setGravity(Gravity.CENTER);// 起点 居中
                    // 自定义宽高
                    Window window = getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();// 设置窗口高宽
                    lp.width = Configure.screenWidth * 7 / 24;
                    lp.height = Configure.screenHeight * 8 / 15;
                    window.setAttributes(lp);
                }
            }
        });
    }

    /**
     * Uses views that dialog_init already found, so it works at any time after construction. It
     * hides the plain cancel control, shows add_line, labels add_confirm with value, and makes
     * add_confirm start cls from context before dismissing.
     */
    public void showAddView(String value, final Context context, final Class<?> cls) {
        add_line.setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.cancel)).setVisibility(View.GONE);
        add_confirm.setText(value);
        add_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, cls));
                ChoseIdAndNameDialog.this.dismiss();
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
            // The row count follows strings directly, so an empty list shows no rows.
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
            // A fresh row is inflated on every call and convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_propertytype, null);

            TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
            ImageView iv_chose = (ImageView)view.findViewById(R.id.iv_chose);

            // The check mark shows only when select is non-null and its id equals this row's id by
            // equals; when select is null every row hides it.
            if (select != null && strings.get(position).getId().equals(select.getId())) {
                iv_chose.setVisibility(View.VISIBLE);
            } else {
                iv_chose.setVisibility(View.GONE);
            }
            tv_name.setText(strings.get(position).getName());

            return view;
        }
    }

    /**
     * Only makes tv_title_second visible; it sets no text.
     */
    public void showSecontTilte() {
        tv_title_second.setVisibility(View.VISIBLE);
    }
}
