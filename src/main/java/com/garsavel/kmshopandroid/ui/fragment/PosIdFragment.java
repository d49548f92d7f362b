/*
 * Edits the POS terminal id in the settings pane and saves it to the server. setString supplies
 * the PosBasicSettingsBean holding the current id, which initData reads. The id field accepts only
 * ASCII letters and digits and blocks the system soft input on focus, so typing goes through a
 * KeyboardUtil keyboard. The keyboard's finish action and the back row both refuse empty text or
 * text containing '0'. Accepted text goes to updatePosId, which calls the SavePos API only if the
 * id changed. After the success dialog is confirmed, it stores the id in the bean, posts a
 * BasicsSetEvent with operationType 104 and returns to BasicsSettingFragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.http.req.SavePosReq;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.ui.dialog.RequestPromptDialog;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;

/**
 * pos id 设置
 */
public class PosIdFragment extends BaseDeFaultFragment {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.tv_pos_id)
    EditText tvPosId;
    private KeyboardUtil keyboardUtil;
    private RequestPromptDialog requestPromptDialog;
    private PosBasicSettingsBean shopIp;
    private String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * A null argument is ignored, so any bean set earlier is kept. With no earlier bean, shopIp
     * stays null, which initData does not expect.
     */
    public PosIdFragment setString(PosBasicSettingsBean shopIp) {
        if (shopIp != null) {
            this.shopIp = shopIp;
        }
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pos_id;
    }

    @Override
    protected void initData() {
        // The DigitsKeyListener refuses any character outside digists as it is typed.
        tvPosId.setKeyListener(DigitsKeyListener.getInstance(digists));
        tvTitle.setText(getString(R.string.pos_id));
        tvPosId.setText(StringUtil.toDisplayString(shopIp.getValue()));
        tvPosId.requestFocus();
        // This stops the system keyboard from opening when the field takes focus, so only the
        // KeyboardUtil keyboard appears.
        disableShowSoftInput();
        tvPosId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard(tvPosId);
                return false;
            }
        });
        // This call creates keyboardUtil, so it must run before the setOnFinishListener call
        // below, which would otherwise act on null.
        showKeyBoard(tvPosId);


        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView tvText) {
                // The text is refused if it is empty after trimming or if it holds a '0' anywhere.
                // For example, "A12" passes, while "A102" and "   " are both refused.
                if ("".equals(tvPosId.getText().toString().trim()) || tvPosId.getText().toString().indexOf("0") != -1) {
                    ToastManager.getInstance().showToast(context, "Pos机号只能为1-9数字或字母。");
                } else {
                    KeyboardUtils.hideKeyboardFromView(tvPosId);
                    // Unlike onClick, this path calls updatePosId without checking the network
                    // first.
                    updatePosId();
                }
            }
        });

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The instance is created once, but each call attaches the given EditText again before showing
     * the keyboard.
     */
    private void showKeyBoard(EditText editText) {
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, editText);
        }
        keyboardUtil.attachEditText(editText);
        keyboardUtil.showKeyboard();
    }

    /**
     * Unlike showKeyBoard, this builds a new KeyboardUtil on every call. The new instance drops
     * the finish listener set on the old one.
     */
    private void showKeyBorad(EditText editText) {
        keyboardUtil = new KeyboardUtil(context, editText);
        keyboardUtil.attachEditText(editText);
        keyboardUtil.showKeyboard();
    }

    /**
     * Returns null until initData has created the keyboard.
     */
    public KeyboardUtil getKeyboardUtil() {
        return keyboardUtil;
    }

    public void disableShowSoftInput() {
        // Up to API level 10, TYPE_NULL stops the system keyboard. Above that level, the setting
        // is reached by reflection.
        if (Build.VERSION.SDK_INT <= 10) {
            tvPosId.setInputType(InputType.TYPE_NULL);
        } else {
            final Class<EditText> cls = EditText.class;
            Method method;
            try {
                // The two method names are tried separately, and each failure is swallowed, so
                // whichever name exists on the device takes effect.
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tvPosId, false);
            } catch (Exception e) {
                // ignore
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(tvPosId, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }


    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * A touch above the keyboard's top edge hides the keyboard, and touches on the keyboard are
     * left alone. It always returns false so the activity keeps dispatching the touch.
     */
    public boolean onActivityTouch(MotionEvent event) {
        if (keyboardUtil != null && keyboardUtil.isShowing()) {
            if (event.getY() < keyboardUtil.getKeyboardTop()) {
                keyboardUtil.hideKeyboard();// 隐藏软键盘
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
        // This depends on initData having created keyboardUtil.
        if (keyboardUtil.isShowing()) {
            keyboardUtil.hideKeyboard();
        }
    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        // The check is the same as in the keyboard's finish listener. This path also requires a
        // network connection before saving.
        if ("".equals(tvPosId.getText().toString().trim()) || tvPosId.getText().toString().indexOf("0") != -1) {
            ToastManager.getInstance().showToast(context, "Pos机号只能为1-9数字或字母。");
        } else {
            if (NetworkUtils.isNetworkConnected()) {
                updatePosId();
            } else {
                showToast("断网状态，请检查网络。");
            }
        }
    }

    /**
     * The trimmed text is compared with the bean's current value. For example, with a stored "A12"
     * and the text " A12 ", the two are equal, so no request is sent and the pane just returns to
     * BasicsSettingFragment.
     */
    private void updatePosId() {
        if (!shopIp.getValue().equals(tvPosId.getText().toString().trim())) {
            SavePosReq savePosReq = new SavePosReq();
            savePosReq.Func = "SavePos";
            // The branch comes from the logged-in user, so a user must be logged in before saving.
            savePosReq.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
            savePosReq.POSId = tvPosId.getText().toString().trim();
            savePosReq.MachineName = "Android门店POS";
            savePosReq.LoginIp = NetworkUtils.getIpAddress().toUpperCase();
            ApiClient.getInstance().savePos(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 baseResp2) {
                    // A null response shows the could-not-reach-server toast. Status 0 counts as
                    // success, and any other status shows the server's msg.
                    if (baseResp2 != null) {
                        if (baseResp2.status == 0) {
                            requestPromptDialog = new RequestPromptDialog(context, "保存成功,由于您修改了POS机号，需要立即重启该软件", "", true);
                            requestPromptDialog.show();
                            // The bean update, the event post and the navigation happen only from
                            // btnOk, after the server has already saved the new id.
                            requestPromptDialog.setCallBack(new RequestPromptDialog.CallBack() {
                                @Override
                                public void btnOk() {
                                    shopIp.setValue(tvPosId.getText().toString().trim());
                                    BasicsSetEvent event = new BasicsSetEvent();
                                    // The event carries the bean in posValue, whereas
                                    // PaymentValueFragment uses value.
                                    event.operationType = 104;
                                    event.posValue = shopIp;
                                    EventBus.getDefault().post(event);
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                                    transaction.commit();
                                    KeyboardUtils.hideKeyboardFromView(tvPosId);

                                }
                            });
                        } else {
                            showToast(baseResp2.msg);
                        }
                    } else {
                        showToast("无法连到服务器。");
                    }
                }
            }, context, new TypeToken<BaseResp2>() {
            }.getType(), true), savePosReq);
        } else {
            // When the id is unchanged, the pane navigates back right away and skips the request
            // and the restart dialog.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
            transaction.commit();
            KeyboardUtils.hideKeyboardFromView(tvPosId);

        }
    }
}
