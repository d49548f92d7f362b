/*
 * Shows a dialog that cannot be cancelled and asks for a customer id, which is checked with the
 * server before it is saved. The OK button or the keyboard's send action calls IsExistCustId. An
 * empty id is rejected with a toast. Otherwise the id is sent as an IsExistCustIdReqBean through
 * ApiClient with a ProgressSubscriber. A response with status 0 stores the id under "custId" in
 * shared preferences, posts AuthCustIdEvent and dismisses; any other status shows the server's
 * message. The close icon and back button finish the hosting Activity as well as closing the
 * dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.IsExistCustIdReqBean;
import com.garsavel.kmshopandroid.events.AuthCustIdEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import org.simple.eventbus.EventBus;

public class CustIdDialog extends BaseDialog implements TextView.OnEditorActionListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_pos_id)
    EditText etCustId;
    @Bind(R.id.btnBack)
    TextView quxiao;
    @Bind(R.id.btnOk)
    TextView ok;
    /**
     * Must be an Activity: onCreate and onClick both cast it.
     */
    private Context context;
    /**
     * The only characters the id field accepts.
     */
    private String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public CustIdDialog(final Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    private void IsExistCustId() {
        // The id is read once into a final local, so the value stored on success is the one that
        // was sent, even if the field changes while the request is running.
        final String custId = etCustId.getText().toString();
        if (StringUtils.isEmpty(custId)) {
            showToast("客户编码不能为空");
            return;
        }
        IsExistCustIdReqBean isExistCustIdReqBean = new IsExistCustIdReqBean();
        isExistCustIdReqBean.Func = ApiPaths.isExistCustIdApi;
        isExistCustIdReqBean.custId = custId;
        ProgressSubscriber<BaseResp2> subscriber = new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                // A null response is reported as the server being unreachable.
                if (baseResp2 != null) {
                    // Only status 0 counts as success; the id is saved and the event posted before
                    // the dialog closes.
                    if (baseResp2.status == 0) {
                        SharedPrefUtil.putString(context, "custId", custId);
                        EventBus.getDefault().post(new AuthCustIdEvent());
                        dismiss();
                    } else {
                        showToast(baseResp2.msg);
                    }
                } else {
                    showToast("无法连到服务器。");
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), true);
        ApiClient.getInstance().subscribeWithMainThread(subscriber, isExistCustIdReqBean);
    }

    private void initData() {
        etCustId.setKeyListener(DigitsKeyListener.getInstance(digists));
        // Setting the raw input type after the key listener replaces the input type the listener
        // set, so the soft keyboard shows a text layout.
        etCustId.setRawInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter inputFilters[] = new InputFilter[1];
        // Limits the id to 18 characters; a 19th typed character is dropped.
        inputFilters[0] = new InputFilter.LengthFilter(18);
        etCustId.setFilters(inputFilters);
        etCustId.setOnEditorActionListener(this);
    }

    private void initView() {
        tvTitle.setText(context.getString(R.string.cust_id));
    }

    @OnClick({R.id.img_close, R.id.btnBack, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            // Deliberate fall-through: the close icon and the back button both finish the Activity
            // and dismiss the dialog.
            case R.id.btnBack:
                ((Activity) context).finish();
                dismiss();
                break;
            case R.id.btnOk:
                IsExistCustId();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layoutView = View.inflate(context, R.layout.dialog_pos_id, null);
        Configure.init((Activity) context);
        // Width is a third of the screen, which requires Configure.init first; height wraps the
        // content.
        setContentView(layoutView, new ViewGroup.LayoutParams(Configure.screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // The back key and outside touches cannot close the dialog, so the cancel listener below
        // runs only when cancel() is called from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // Both steps use views bound just above, so they must run after ButterKnife.bind.
        initView();
        initData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action starts the check.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                IsExistCustId();
                break;
        }

        // Returning true for every action consumes it, so any other editor action does nothing.
        return true;
    }
}
