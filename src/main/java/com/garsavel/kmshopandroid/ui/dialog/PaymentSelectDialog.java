/*
 * Shows and maintains the ordered list of payment methods, persisted in PrefsHelper under
 * "PAYMENT_SELECT_LIST". It keeps two lists: mPaymentBeans is the committed list, and
 * mPaymentTempBeans is the working copy that the adapter, the drag helper and the edit mode act
 * on. Save copies the working list into the committed one and caches it; cancel copies the
 * committed list back. editBtState toggles mEditable, which swaps the button labels and swipe
 * support. Adding through PaymentDialog commits and caches at once. The context must be an
 * Activity, because onCreate casts it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.adapter.PaymentSelectAdapter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.view.ItemMoveCallback;

import org.simple.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaymentSelectDialog extends BaseDialog {

    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    @Bind(R.id.bt_add_payment)
    Button btAddPayment;
    @Bind(R.id.bt_edit_payment)
    Button btEditPayment;
    private Context context;
    private PaymentSelectAdapter mAdapter = null;
    /**
     * Committed list; the list passed to the first constructor is kept rather than copied, so
     * saves also change the caller's list.
     */
    private List<PaymentBean> mPaymentBeans;
    /**
     * Working copy, shown by the adapter and rebuilt from mPaymentBeans on cancel or add.
     */
    private List<PaymentBean> mPaymentTempBeans = new ArrayList<>();
    private ItemMoveCallback mPayItemToucheCallback;
    /**
     * Starts false; only editBtState changes it.
     */
    private boolean mEditable;


    /**
     * Outside edit mode, add opens PaymentDialog and edit shows the hint first. In edit mode, add
     * cancels the changes and edit saves them, both leaving edit mode. savePaymentList runs before
     * editBtState so the adapter receives the restored or saved list.
     */
    @OnClick({R.id.dialog_include_title_iv, R.id.bt_add_payment, R.id.bt_edit_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.bt_add_payment:
                if (!mEditable) {
                    addPayment();
                } else {
                    savePaymentList(true);
                    editBtState();
                }
                break;
            case R.id.bt_edit_payment:
                if (!mEditable) {
                    editHintMsg();
                } else {
                    savePaymentList(false);
                    editBtState();
                }
                break;
            default:
                break;
        }
    }

    private void addPayment() {
        // The working list is passed as the current list, so names already shown are not offered
        // again. A non-empty selection is appended to the committed list and copied back into the
        // working list, then shown and cached; an empty selection changes nothing.
        PaymentDialog paymentDialog = new PaymentDialog(context, mPaymentTempBeans, paymentBeanList -> {
            if (paymentBeanList != null && paymentBeanList.size() > 0) {
                mPaymentBeans.addAll(paymentBeanList);
                mPaymentTempBeans.clear();
                mPaymentTempBeans.addAll(mPaymentBeans);
                mAdapter.setEditList(mEditable, mPaymentTempBeans);
                PrefsHelper.get(context).put("PAYMENT_SELECT_LIST", (Serializable) mPaymentBeans);
            }
        });
        paymentDialog.show();
    }


    public PaymentSelectDialog(Context context, List<PaymentBean> paymentBeans) {
        super(context, R.style.myDialog);
        this.context = context;
        this.mPaymentBeans = paymentBeans;
        // The working copy starts as a separate list with the same items.
        mPaymentTempBeans.addAll(mPaymentBeans);

    }

    public PaymentSelectDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
        // A cached list is used as saved, in its saved order. Only when the cache is missing or
        // empty does the code load POS methods from the database and sort them.
        this.mPaymentBeans = (List<PaymentBean>) PrefsHelper.get(MyApp.getInstance()).getAsObject("PAYMENT_SELECT_LIST");
        if (mPaymentBeans == null || mPaymentBeans.size() == 0) {
            // Nothing cached yet: load the POS payment methods sorted by their order number
            mPaymentBeans = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.PosFlag.eq("1")).list();
            Collections.sort(mPaymentBeans, new Comparator<PaymentBean>() {
                @Override
                public int compare(PaymentBean o1, PaymentBean o2) {
                    // Order numbers are compared as integers, so 2 sorts before 10.
                    return Integer.valueOf(o1.getOrderNum()).compareTo(Integer.valueOf(o2.getOrderNum()));
                }
            });
        }
        mPaymentTempBeans.addAll(mPaymentBeans);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_local_payment, null);
        Configure.init((Activity) context);
        // Same sizing as PaymentDialog: for a screen height of 800 the dialog is 720 wide and 600
        // tall.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 9, Configure.screenHeight / 4 * 3));
        ButterKnife.bind(this);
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
        dialogIncludeTitleTv.setText(context.getString(R.string.text_payment));
    }

    private void initData() {
        // The adapter is built over the working list, and the move callback wraps that adapter.
        // Attaching the helper to the RecyclerView is what turns on the drag and swipe gestures.
        mAdapter = new PaymentSelectAdapter(context, mPaymentTempBeans);
        mPayItemToucheCallback = new ItemMoveCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mPayItemToucheCallback);
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        itemTouchHelper.attachToRecyclerView(rvItemCls);
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }


    private void editHintMsg() {
        // Edit mode starts only when OK is pressed in the instruction dialog; cancel leaves the
        // mode unchanged.
        final RequestGoodsDialog requestGoodsDialog = new RequestGoodsDialog(context, "长按上下拖拽修改顺序,左右滑动删除", "编辑付款方式");
        requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnOk() {
                editBtState();
            }

            @Override
            public void btnCancel() {

            }
        });
        requestGoodsDialog.show();

    }

    private void editBtState() {
        // Each call flips the mode, so calls must pair up. Swipe is enabled only while editing,
        // and the adapter is told the new mode along with the working list.
        mEditable = !mEditable;
        mPayItemToucheCallback.setSwipeEnabled(mEditable);
        btAddPayment.setText(mEditable ? "取消" : "添加付款方式");
        btEditPayment.setText(mEditable ? "保存" : "编辑");
        mAdapter.setEditList(mEditable, mPaymentTempBeans);
    }

    // discard restores the edited copy from the saved list; otherwise the edits are saved and cached
    private void savePaymentList(boolean discard) {
        // Both branches copy whole lists, so afterwards the two lists hold the same items in the
        // same order; only the save branch writes to PrefsHelper.
        if (discard) {
            mPaymentTempBeans.clear();
            mPaymentTempBeans.addAll(mPaymentBeans);
        } else {
            mPaymentBeans.clear();
            mPaymentBeans.addAll(mPaymentTempBeans);
            PrefsHelper.get(context).put("PAYMENT_SELECT_LIST", (Serializable) mPaymentBeans);
        }
    }
}
