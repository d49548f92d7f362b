package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

/**
 * 选择营业日期: at login before the branch's shift time on a later day, the operator picks the
 * business date of this shift, today's date or the date of the last shift.
 */
public class SelectDateDialog extends BaseDialog implements View.OnClickListener {

    public interface OnSelectDateListener {
        void onSelect(String date);
    }

    private TextView tvTitle;
    private TextView tvMsg;
    private TextView btnBack;
    private TextView btnOk;

    private Context context;
    private String currentDate;
    private String dutyDate;
    private OnSelectDateListener listener;

    public SelectDateDialog(Context context, String currentDate, String dutyDate, OnSelectDateListener listener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.currentDate = currentDate;
        this.dutyDate = dutyDate;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_select_date, null);
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMsg = (TextView) view.findViewById(R.id.tv_hint_msg);
        btnBack = (TextView) view.findViewById(R.id.btnBack);
        btnOk = (TextView) view.findViewById(R.id.btnOk);
        btnBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        tvTitle.setText("选择营业日期");
        tvMsg.setText("上次营业日期：" + dutyDate + "\n当前日期：" + currentDate + "\n请选择本班的营业日期");
        btnBack.setText(dutyDate);
        btnOk.setText(currentDate);
        // A date must be picked: login goes on only from here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        String date = view.getId() == R.id.btnBack ? dutyDate : currentDate;
        dismiss();
        if (listener != null) {
            listener.onSelect(date);
        }
    }
}
