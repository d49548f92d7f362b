/*
 * Edits the cash box control command held in a SysSettingBean. onCreate sizes the dialog to half
 * the screen width with content height and binds the views. It registers the dialog on the
 * EventBus and shows the current value, selected, in the input. OK writes the trimmed text back
 * into the same bean, posts it in a BasicsSetEvent with operation type 123 and then dismisses;
 * Back only dismisses. dismiss also unbinds the views.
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

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;

import org.simple.eventbus.EventBus;

/**
 * 钱箱控制指令
 */
public class CashBoxCommandDialog extends BaseDialog {

    private Context context;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_shop_website)
    EditText tvShopWebsite;
    @Bind(R.id.btnBack)
    TextView btnBack;
    @Bind(R.id.btnOk)
    TextView btnOk;

    private SysSettingBean cashboxCommand;

    /**
     * cmmd is stored, not copied, so OK changes the caller's own object before the event is
     * posted.
     */
    public CashBoxCommandDialog(Context context, SysSettingBean cmmd) {
        super(context, R.style.myDialog);
        this.context = context;
        this.cashboxCommand = cmmd;
    }

    private void initView() {
        tvTitle.setText(context.getString(R.string.cashbox_command));
    }

    private void initData() {
        XLog.d("---------" + System.currentTimeMillis());
        tvShopWebsite.setText(StringUtil.getDisplayValue(cashboxCommand.getValue()));
        // The whole value is selected so that typing replaces the old command.
        tvShopWebsite.selectAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.dialog_box_command_setting, null);
        // Configure.init casts context to Activity, so an Activity context is required.
        Configure.init((Activity) context);
        setContentView(rootView,
                new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // Leading and trailing spaces are removed before the value is stored.
                cashboxCommand.setValue(tvShopWebsite.getText().toString().trim());
                BasicsSetEvent event = new BasicsSetEvent();
                event.operationType = 123;
                event.value = cashboxCommand;
                EventBus.getDefault().post(event);
            // OK has no break, so after posting it continues into this case and dismisses.
            case R.id.btnBack:
                dismiss();
                break;

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }
}
