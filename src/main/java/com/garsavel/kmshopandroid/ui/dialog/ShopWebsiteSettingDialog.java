package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

/**
 * 后台网址设置: edits the shop server address (setting WebShopUrl) of the first-run setup. On OK
 * the address becomes the request address at once ("pos_url", read by MyApp.getRequestHead) and
 * a BasicsSetEvent 101 carries the setting back to InitialSetupDialog, which stores it with the
 * other settings on its own OK.
 */
public class ShopWebsiteSettingDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgClose;
    private EditText tvShopWebsite;
    private TextView btnBack;
    private TextView btnOk;

    private Context context;
    private PosBasicSettingsBean shopWebsite;

    public ShopWebsiteSettingDialog(Context context, PosBasicSettingsBean shopWebsite) {
        super(context, R.style.myDialog);
        this.context = context;
        this.shopWebsite = shopWebsite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_shop_website_setting, null);
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        tvShopWebsite = (EditText) view.findViewById(R.id.tv_shop_website);
        btnBack = (TextView) view.findViewById(R.id.btnBack);
        btnOk = (TextView) view.findViewById(R.id.btnOk);
        imgClose.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        tvTitle.setText(context.getString(R.string.shop_website));
        tvShopWebsite.setText(StringUtil.nullToEmpty(shopWebsite.getValue()));
        tvShopWebsite.selectAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnOk:
                String url = tvShopWebsite.getText().toString().trim();
                if (StringUtils.isEmpty(url)) {
                    ToastManager.getInstance().showToast(context, "请填写后台网址");
                    return;
                }
                // getBaseUrl shows "您设置的后台地址有误！" and gives "" for an address it can't use.
                if (StringUtils.isEmpty(MyApp.getInstance().getBaseUrl(url))) {
                    return;
                }
                SharedPrefUtil.putString(context, "pos_url", url);
                ApiClient.getInstance().updateBaseUrl(url);
                shopWebsite.setValue(url);
                BasicsSetEvent event = new BasicsSetEvent();
                event.operationType = 101;
                event.posValue = shopWebsite;
                EventBus.getDefault().post(event);
                dismiss();
                break;
        }
    }
}
