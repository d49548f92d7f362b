/*
 * Dialog that shows a system setting's name as its title and its value in an editable field.
 * onCreate inflates and sizes the window and binds the views. It then fills the title from
 * getcName and the field from getValue, turning null into empty text. The back button dismisses
 * the dialog and unbinds the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SysSettingBean;

public class PrintTitleDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_print_title)
    EditText tvPrintTitle;
    @Bind(R.id.btnBack)
    TextView quxiao;
    @Bind(R.id.btnOk)
    TextView ok;

    private Context context;
    private SysSettingBean sysSettingBean;

    public PrintTitleDialog(Context context, SysSettingBean sysSettingBean) {
        super(context, R.style.myDialog);
        this.context = context;
        this.sysSettingBean = sysSettingBean;
    }


    private void initData() {
        tvPrintTitle.setText(StringUtil.nullToEmpty(sysSettingBean.getValue()));
        // Selects the pre-filled value so new input overwrites it.
        tvPrintTitle.selectAll();
    }

    private void initView() {
        tvTitle.setText(StringUtil.nullToEmpty(sysSettingBean.getcName()));
    }

    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                dismiss();
                // Runs after dismiss and sets the bound view fields to null.
                ButterKnife.unbind(this);
                break;
            case R.id.btnOk:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_print_title, null);
        Configure.init((Activity) context);

        // The context is cast to Activity before Configure is read; a 1920 x 1080 screen gives a
        // 640 x 360 window.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 1 / 3, Configure.screenHeight * 1 / 3));
        // 在setContentView(view)之后调用，不然bind时找不到view
        ButterKnife.bind(this);
        // Both init calls rely on the views bound on the line above.
        initView();
        initData();
    }
}
