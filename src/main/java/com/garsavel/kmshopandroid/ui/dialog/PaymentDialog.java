/*
 * Lets the user choose which POS payment methods (PosFlag "1") to add, offering only those whose
 * names are not already in the caller's list. onCreate sizes the window, binds the views, sets the
 * title and calls initData. initData builds the row adapter over mPaymentBeanDatas, then queries
 * the database on TaskExecutor and adds the results on the UI thread. Tapping a row flips that
 * bean's selected flag. The confirm button hands every selected bean to Callback.addPayments and
 * closes the dialog. The context must be an Activity, because it is cast for screen sizing and for
 * runOnUiThread.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.TaskExecutor;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PaymentDialog extends BaseDialog {

    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    @Bind(R.id.bt_confirm_payment)
    Button btConfirmPayment;
    /**
     * Cast to Activity in onCreate and in initData.
     */
    private Context context;
    private SimpleRecyclerAdapter mAdapter = null;
    private Callback callback;
    /**
     * Filled on the UI thread after the TaskExecutor query in initData and shown by the adapter.
     */
    private List<PaymentBean> mPaymentBeanDatas = new ArrayList<>();
    /**
     * Methods already chosen by the caller; any database entry with the same name is left out of
     * the offered list.
     */
    private List<PaymentBean> curPaymentBeans;

    /**
     * The dismiss icon closes without calling the callback; only the confirm button delivers a
     * selection.
     */
    @OnClick({R.id.dialog_include_title_iv, R.id.bt_confirm_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.bt_confirm_payment:
                confirmPaymentList();
                break;
            default:
                break;
        }
    }

    /**
     * Observable.from with no scheduler runs synchronously here, and toList emits exactly once.
     * The callback therefore fires once, even with an empty list, and the dialog is then
     * dismissed. Example: three rows with only the second selected pass a one-item list.
     */
    private void confirmPaymentList() {
        if (mPaymentBeanDatas != null) {
            Observable.from(mPaymentBeanDatas).filter(paymentBean -> paymentBean.getSelected()).toList().subscribe(paymentBeanList -> {
                if (callback != null) {
                    callback.addPayments(paymentBeanList);
                }
                dismiss();
            });
        }
    }

    /**
     * Only stores its arguments; the views do not exist until onCreate.
     */
    public PaymentDialog(Context context, List<PaymentBean> curPaymentBeans, Callback callback) {
        super(context, R.style.myDialog);
        this.context = context;
        this.callback = callback;
        this.curPaymentBeans = curPaymentBeans;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_payment, null);
        Configure.init((Activity) context);
        // Both sides come from the screen height, with the integer division done first. For a
        // height of 800: 800/10*9 = 720 wide and 800/4*3 = 600 tall.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 9, Configure.screenHeight / 4 * 3));
        ButterKnife.bind(this);
        // Back and outside taps cannot close the dialog; only the dismiss icon or the confirm
        // button does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();
    }

    private void initView() {
        dialogIncludeTitleTv.setText(context.getString(R.string.select_payment));

    }

    private void initData() {
        // The adapter holds mPaymentBeanDatas itself, so rows appear only when the background
        // query adds to that list.
        mAdapter = new SimpleRecyclerAdapter<PaymentBean>(context, mPaymentBeanDatas) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.drage_payment_item;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, PaymentBean paymentBean) {
                // The exact trimmed name is checked before the id, so it gets its own icon
                // whatever its id. Ids S, V, T and L, and any unlisted id, keep the on-account
                // default. Both name and id are trimmed, so neither may be null.
                int iconId = R.drawable.ic_payment_on_account;
                if ("享钱支付".equals(paymentBean.getName().trim())) {
                    iconId = R.drawable.ic_payment_xdd;
                } else {
                    switch (paymentBean.getId().trim()) {
                        case "E":
                            iconId = R.drawable.ic_payment_vip_card;
                            break;
                        case "A":
                            iconId = R.drawable.ic_payment_cash;
                            break;
                        case "C":
                            iconId = R.drawable.ic_payment_bank_card;
                            break;
                        case "N":
                            iconId = R.drawable.ic_payment_coupon;
                            break;
                        case "XF":
                            iconId = R.drawable.ic_payment_alipay_face;
                            break;
                        case "S":
                            break;
                        case "G":
                            iconId = R.drawable.ic_payment_multicurrency;
                            break;
                        case "V":
                            break;
                        case "T":
                            break;
                        case "L":
                            break;
                    }
                }
                // Rows in this dialog hide the number and the edit icon and show only a check
                // image that mirrors the bean's selected flag.
                holder.getTextView(R.id.tv_payment_no).setVisibility(View.GONE);
                holder.getImageView(R.id.iv_payment_edit).setVisibility(View.GONE);
                holder.getImageView(R.id.iv_payment_select).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.iv_payment_select).setImageDrawable(paymentBean.getSelected() ? mContext.getResources().getDrawable(R.drawable.bg_check_setting) : mContext.getResources().getDrawable(R.drawable.bg_uncheck_setting));
                holder.getImageView(R.id.iv_payment_icon).setImageDrawable(mContext.getResources().getDrawable(iconId));
                holder.getTextView(R.id.tv_payment_name).setText(paymentBean.getName());
            }

        };

        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // The bounds check ignores a position past the end of the list. The change is made on the
        // bean itself, which is what confirmPaymentList later filters on.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (mPaymentBeanDatas != null && mPaymentBeanDatas.size() > position) {
                boolean isSelected = mPaymentBeanDatas.get(position).getSelected();
                mPaymentBeanDatas.get(position).setSelected(!isSelected);
                mAdapter.notifyItemChanged(position);
            }

        });
        // The query runs off the UI thread. Beans are keyed by name, so when two database rows
        // share a name the later one wins. Names found in curPaymentBeans are then removed. The
        // survivors come out in HashMap order rather than database order, each reset to
        // unselected. Example: cash, card and coupon in the database with card already in use
        // leaves cash and coupon, both unchecked.
        TaskExecutor.getInstance().execute(() -> {
            List<PaymentBean> paymentBeanList = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.PosFlag.eq("1")).list();
            List<PaymentBean> newPaymentBeans = new ArrayList<>();
            if (paymentBeanList != null) {
                // Offer only the payment methods whose names are not already in the current list
                Map<String, PaymentBean> paymentBeanMap = new HashMap<>();
                for (PaymentBean paymentBean : paymentBeanList) {
                    paymentBeanMap.put(paymentBean.getName(), paymentBean);
                }
                if (curPaymentBeans != null) {
                    for (PaymentBean paymentBean : curPaymentBeans) {
                        if (paymentBeanMap.get(paymentBean.getName()) != null) {
                            paymentBeanMap.remove(paymentBean.getName());
                        }
                    }
                }
                for (Map.Entry<String, PaymentBean> paymentBeanEntry : paymentBeanMap.entrySet()) {
                    PaymentBean paymentBean = paymentBeanEntry.getValue();
                    paymentBean.setSelected(false);
                    newPaymentBeans.add(paymentBean);
                }
            }

            ((Activity) context).runOnUiThread(() -> {
                mPaymentBeanDatas.addAll(newPaymentBeans);
                mAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Receives the beans selected when confirm is pressed; the list may be empty.
     */
    public interface Callback {
        void addPayments(List<PaymentBean> paymentBean);
    }
}
