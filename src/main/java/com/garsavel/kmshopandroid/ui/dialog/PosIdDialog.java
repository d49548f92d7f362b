/*
 * Dialog that edits a store's POS id and saves it to the server. onCreate sizes the window, binds
 * the views, sets the title and pre-fills the input from shopIp. The OK button and the keyboard's
 * send action run the same check and then call updatePosId. updatePosId requires a MAC address and
 * posts a SavePos request with the branch id. On status 0 it writes the new id into shopIp, posts
 * a BasicsSetEvent and closes the dialog. Close and back just dismiss.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.http.req.SavePosReq;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

public class PosIdDialog extends BaseDialog implements TextView.OnEditorActionListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_pos_id)
    EditText tvPosId;
    @Bind(R.id.btnBack)
    TextView quxiao;
    @Bind(R.id.btnOk)
    TextView ok;

    private Context context;
    /**
     * Setting object passed in by the caller: its value fills the input at start, and after a
     * successful save the new id is written back into it.
     */
    private PosBasicSettingsBean shopIp;
    //用字符集限定数字和字符只能输入0-9a-zA-Z，可自行扩展
    private String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private String BranchId = "";

    public PosIdDialog(Context context, PosBasicSettingsBean shopIp, String BranchId) {
        super(context, R.style.myDialog);
        this.context = context;
        this.shopIp = shopIp;
        this.BranchId = BranchId;
    }


    private void initData() {

        // Only characters from digists can be typed, so spaces and punctuation are refused. The
        // key listener also changes the input type, so the raw text type is set afterwards to keep
        // a full text keyboard.
        tvPosId.setKeyListener(DigitsKeyListener.getInstance(digists));
        tvPosId.setRawInputType(InputType.TYPE_CLASS_TEXT);
        tvPosId.setText(StringUtil.nullToEmpty(shopIp.getValue()));
        // Selects the pre-filled id so typing replaces it.
        tvPosId.selectAll();
        tvPosId.setOnEditorActionListener(this);
    }

    private void initView() {
        tvTitle.setText(context.getString(R.string.pos_id));
    }

    @OnClick({R.id.img_close, R.id.btnBack, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnOk:
                // Accepted only if the trimmed text is non-empty and contains no '0' anywhere.
                // "A12" passes, while "A10" and "   " show the toast and nothing is sent.
                if (!"".equals(tvPosId.getText().toString().trim()) && tvPosId.getText().toString().indexOf("0") == -1){
                    updatePosId();
                }else {
                    ToastManager.getInstance().showToast(context,"Pos机号只能为1-9数字或字母。");
                }
                break;
        }
    }

    /**
     * Both network branches run the same check, so without a non-empty MAC address a toast shows
     * and the method returns whether or not a network is connected.
     */
    private void updatePosId() {
        //获取MAC地址
        if (NetworkUtils.isNetworkConnected(context)) {
            //有网络
            if (NetworkUtils.getMacAddress() == null || "".equals(StringUtil.nullToEmpty(NetworkUtils.getMacAddress().toUpperCase()))) {
                ToastManager.getInstance().showToast(context, "没有获取到Mac地址,请检查网络或WIFI是否已连接。");
                return;
            }

        } else {
            if (NetworkUtils.getMacAddress() == null || "".equals(StringUtil.nullToEmpty(NetworkUtils.getMacAddress().toUpperCase()))) {
                ToastManager.getInstance().showToast(context, "没有获取到Mac地址,请检查网络或WIFI是否已连接。");
                return;
            }
        }

        // POSId is trimmed the same way as in the check, and the upper-cased MAC address goes into
        // LoginIp.
        SavePosReq savePosReq = new SavePosReq();
        savePosReq.Func = "SavePos";
        savePosReq.BranchId = BranchId;
        savePosReq.POSId = tvPosId.getText().toString().trim();
        savePosReq.MachineName = "Android门店POS";
        NetworkUtils.isNetworkConnected(context);
        savePosReq.LoginIp = NetworkUtils.getMacAddress().toUpperCase();
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 o) {
                if (o != null) {
                    if (o.status == 0) {
                        shopIp.setValue(tvPosId.getText().toString().trim());
                        BasicsSetEvent event = new BasicsSetEvent();
                        // The event carries operationType 104 and the updated shopIp as posValue;
                        // the dialog closes only on this success path.
                        event.operationType = 104;
                        event.posValue = shopIp;
                        EventBus.getDefault().post(event);
                        dismiss();
                    } else {
                        // A non-zero status keeps the dialog open and shows the server's msg; a
                        // null response shows the unreachable-server toast.
                        showToast(o.msg);
                    }
                } else {
                    showToast("无法连到服务器。");
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), true), savePosReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_pos_id, null);
        Configure.init((Activity) context);

        // Integer sizing: a 1920 x 1080 screen gives a window 640 wide and 540 tall.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 1 / 3, Configure.screenHeight * 1 / 2));
        // 在setContentView(view)之后调用，不然bind时找不到view
        ButterKnife.bind(this);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Send runs the same validation as OK. An invalid id returns false after the toast, while
        // a valid send or any other action returns true.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!"".equals(tvPosId.getText().toString().trim())&& tvPosId.getText().toString().indexOf("0") == -1){
                updatePosId();
            }else {
                ToastManager.getInstance().showToast(context,"Pos机号只能为1-9数字或字母。");
                return false;
            }
        }
        return true;
    }
}
