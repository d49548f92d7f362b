/*
 * Lets a member pick gifts to redeem with points. The dialog loads exchangeable gifts from the
 * server into a ListView, toggles selections on tap and, on OK, posts the chosen list on the event
 * bus before closing. The constructor stores the member, class and POS settings and makes the
 * window fullscreen. onCreate sizes the content, binds views, registers on the EventBus and calls
 * initView before initData, so the adapter exists when the first response arrives. selectGiftItems
 * is the single selection state, shared by the click handler, the adapter and the OK event, and it
 * survives repeated searches.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GetGiftByIntegralExchangeBean;
import com.garsavel.kmshopandroid.bean.GiftItemBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.events.GiftItemEvent;
import com.garsavel.kmshopandroid.ui.adapter.SelectExchangeAdp;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义弹出框
 */
public class SelectExchangeDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismiss;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitle;
    @Bind(R.id.edit_seach_goods)
    ClearEditText editSeachGoods;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.rv_item_cls)
    ListView rvItemCls;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.tv_focusable)
    TextView tvFocusable;
    SelectExchangeAdp selectExchangeAdp;
    private Context context;
    private VipMEntityBean vipBean;
    private PosBasicSettingsBean posSettings = new PosBasicSettingsBean();

    private String id;

    private VipClsBean vipClsBean;

    private List<GiftItemBean> giftItemBeanList = new ArrayList<>();

    /**
     * vipBean, vipClsBean and posSettings must be non-null: the log line reads vipBean here, and
     * the first request reads all three.
     */
    public SelectExchangeDialog(Context context, String id, VipMEntityBean vipBean, VipClsBean vipClsBean, PosBasicSettingsBean posSettings) {
        super(context, R.style.myDialog);
        // Sets the fullscreen window flag before any content is set, on KitKat and later; older
        // versions keep the default window.
        applyCompat();
        this.context = context;
        this.vipBean = vipBean;
        this.id = StringUtil.encodeId(id);
        this.vipClsBean = vipClsBean;
        this.posSettings = posSettings;
        XLog.d("vipBean.getVipClsId()=" + this.vipBean.getVipClsId());
    }
    private void applyCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    /**
     * Gifts the user has ticked, kept in tap order and matched by id. The OK event hands over this
     * same list object, not a copy.
     */
    List<GiftItemBean> selectGiftItems = new ArrayList<GiftItemBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this.context, R.layout.dialog_select_exchange, null);
        Configure.init((Activity) context);
        // Two thirds of the screen each way, with the integer division first: a 1920 by 1080
        // screen gives 1920 / 3 * 2 = 1280 wide and 720 high.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2,
                Configure.screenHeight / 3 * 2));
        ButterKnife.bind(this);
        //注册event
        EventBus.getDefault().register(this);

        // Unregisters from the event bus and unbinds on cancel; a plain dismiss from onClick
        // unregisters through BaseDialog.dismiss.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                // Cancel comes from the back key or a touch outside the dialog. Unregistering here
                // stops later bus events from reaching a closed dialog.
                EventBus.getDefault().unregister(SelectExchangeDialog.this);
                ButterKnife.unbind(SelectExchangeDialog.this);
            }
        });
        // initView must come before initData, because the request's callback fills
        // selectExchangeAdp, which initView creates.
        initView();
        initData();
    }

    /**
     * 隐藏editText的键盘
     */
    public void disableShowSoftInput() {
        // Up to API 10, clearing the input type keeps the keyboard away; later versions call the
        // setter by reflection instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editSeachGoods.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            // Each method name is tried separately and failures are swallowed, so whichever setter
            // the running platform has takes effect and a missing one is ignored.
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editSeachGoods, false);
            } catch (Exception e) {
            }

            try {
                setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editSeachGoods, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Gives the initial focus to tvFocusable rather than to the search box.
        tvFocusable.requestFocus();
        dialogIncludeTitle.setText(context.getString(R.string.text_select_gift));
        selectExchangeAdp = new SelectExchangeAdp(context);
        rvItemCls.setAdapter(selectExchangeAdp);
        rvItemCls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping toggles a gift. If its id already appears in selectGiftItems, it is
                // removed and the adapter refreshed; otherwise it is appended. For example,
                // tapping gift A twice leaves the selection empty.
                if (selectExchangeAdp.getItem(position) != null) {

                    for (int i = 0; i < selectGiftItems.size(); i++) {
                        if (selectGiftItems.get(i).getId().equals(((GiftItemBean) selectExchangeAdp.getItem(position)).getId())) {
                            // Returning right after the removal is safe because the loop index is
                            // not used again.
                            selectGiftItems.remove(i);
                            selectExchangeAdp.setSelectGiftItem(selectGiftItems);
                            return;
                        }
                    }
                    selectGiftItems.add((GiftItemBean) selectExchangeAdp.getItem(position));
                    selectExchangeAdp.setSelectGiftItem(selectGiftItems);

                }
            }
        });
    }

    // 初始化数据
    private void initData() {
        getIntegralExchange();
    }
    // 获取兑换商品数据
    private void getIntegralExchange() {
        GetGiftByIntegralExchangeBean getGiftByIntegralExchangeBean = new GetGiftByIntegralExchangeBean();
        getGiftByIntegralExchangeBean.Func = "GetGiftByIntegralExchange";
        getGiftByIntegralExchangeBean.BranchId = posSettings.getValue();
        getGiftByIntegralExchangeBean.VipId = vipBean.getId();
        getGiftByIntegralExchangeBean.VipClsId = vipClsBean.getId();
        getGiftByIntegralExchangeBean.ItemClsId = vipClsBean.getId();
        // The trimmed search box text is sent as the filter, so the search button reruns this with
        // whatever was typed.
        getGiftByIntegralExchangeBean.inputStr = editSeachGoods.getText().toString().trim();
        getGiftByIntegralExchangeBean.ItemBrandId = "";
        getGiftByIntegralExchangeBean.ItemClsId = "";

        ApiClient.getInstance().postRequestWithSubscriber(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GiftItemBean>>() {
            @Override
            public void onNext(RespListBean<GiftItemBean> bean) {
                if (bean != null) {
                    if (bean.status == 0) {
                        if (bean.table != null) {
                            // An empty result empties the list; only a missing table shows the
                            // not-found toast.
                            if (bean.table.row != null) {
                                // Rows are copied into a fresh list, so the adapter gets a new
                                // list object each time rather than the response's own.
                                giftItemBeanList = new ArrayList<>();
                                for (int i = 0; i < bean.table.row.size(); i++
                                        ) {
                                    giftItemBeanList.add(bean.table.row.get(i));
                                }
                                selectExchangeAdp.getDate(giftItemBeanList);
                            }
                        } else {
                            ToastManager.getInstance().showToast(context , "没有查询到兑换商品");
                        }
                    } else {
                        // A non-zero status shows the server's msg; a null bean shows a
                        // connection-failure toast.
                        ToastManager.getInstance().showToast(context ,bean.msg);
                    }
                } else {
                    ToastManager.getInstance().showToast(context, "无法连到服务器。");
                }
            }
        }, new TypeToken<RespListBean<GiftItemBean>>() {
        }.getType()), getGiftByIntegralExchangeBean);
    }


    @OnClick({R.id.dialog_include_title_iv, R.id.btn_search, R.id.btn_ok})
    public void onClick(View view) {
        // The close icon and OK both fall through to dismiss. Search returns early and keeps the
        // dialog open, and any other id does nothing.
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                break;
            case R.id.btn_search:
                getIntegralExchange();
                return;
            case R.id.btn_ok:
                GiftItemEvent giftItemEvent = new GiftItemEvent();
                // Tags the event with operation type 116. The list sent is the live
                // selectGiftItems, so any later change to it is visible to whoever holds the
                // event.
                giftItemEvent.operationType = 116;
                giftItemEvent.list = selectGiftItems;
                org.simple.eventbus.EventBus.getDefault().post(giftItemEvent);
                //通过event传递选中的列表
                break;
            default:
                return;
        }
        dismiss();
    }

}
