/*
 * Shows a dialog where a payment method is picked from a horizontal list of cached methods and a
 * merchant order number is typed on a numeric keyboard. On save, the chosen payment bean, now
 * carrying that number, is posted on the EventBus. onCreate sizes the window and binds views
 * before initView builds the list, the selection state and the left and right arrows.
 * onScrollStateChanged recomputes the arrows' visibility after layout, after scrolls and after
 * arrow taps. Every dismiss clears two global payment flags and posts an event that closes the
 * payment screen.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.SpaceItemDecoration;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.XddPayBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CancelSettleAccountEvent;
import com.garsavel.kmshopandroid.events.XddPayErrorEvent;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

/**
 * @desc 单笔入账遇到小当店的支付-显示入账的窗口对象
 */
public class SingleEntryToXddDialog extends BaseDialog implements NumericKeyboard.OnResultListener {

    @Bind(R.id.rv_payment)
    RecyclerView rvPayment;
    @Bind(R.id.item_keyboard)
    NumericKeyboard itemKeyboard;
    @Bind(R.id.et_order_sn)
    ClearEditText etOrderSn;
    @Bind(R.id.iBtn_paylist_right)
    ImageButton iBtnPaylistRight;
    @Bind(R.id.iBtn_paylist_left)
    ImageButton iBtnPaylistLeft;

    private SimpleRecyclerAdapter<XddPayBean> paymentAdp;
    /**
     * -1 means no method has been tapped yet; the save button refuses to continue while it stays
     * -1.
     */
    private int selectItemPosition = -1;
    /**
     * Width of the whole list, captured once after its first layout; each arrow tap scrolls by
     * this amount, and 0 means not yet measured.
     */
    private int itemWidth;
    private XddPayBean xddPayBean;//当前选中的支付方式对象

    public SingleEntryToXddDialog(Context context) {
        super(context, R.style.myDialog);
    }

    /**
     * @desc 初始化控件
     */
    private void initView() {
        // Back and outside touches cannot close the dialog, so it closes through the save or close
        // buttons, and both paths end in dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        itemKeyboard.setOnResultListener(this);
        // Key presses reach etOrderSn through result(), which replaces the whole field text each
        // time.
        itemKeyboard.setTextview(etOrderSn, 4);
        etOrderSn.setDeleteListener(new ClearEditText.OnDeleteListener() {
            @Override
            public void onDelete() {
                itemKeyboard.clearInput();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPayment.setLayoutManager(layoutManager);
        //设定分割线宽度
        final int dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_15PX);
        rvPayment.addItemDecoration(new SpaceItemDecoration(dividerWidth));
        //设定item最多显示5个的窗口的大小
        int parentWith = context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_140PX)
                * 5 + context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_15PX) * 5;
        // The list width fits five items plus five gaps; e.g. if the two dimensions resolve to 140
        // px and 15 px, the list is 5*140 + 5*15 = 775 px wide, and items past the fifth need the
        // arrows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parentWith, LinearLayout.LayoutParams.WRAP_CONTENT);
        rvPayment.setLayoutParams(layoutParams);
        // Width is 0 until the view is laid out, so it is read in a global-layout callback. The
        // itemWidth == 0 check makes the capture and arrow refresh happen once, though the
        // listener stays registered.
        rvPayment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (itemWidth == 0) {
                    itemWidth = rvPayment.getWidth();
                    onScrollStateChanged();
                }
            }
        });
        //设定支付方式数据
        paymentAdp = new SimpleRecyclerAdapter<XddPayBean>(context, Cache.getInstance().getXddPaymentList()) {

            @Override
            public void bindData(CommonViewHolder holder, int position, XddPayBean item) {
                TextView paymentTv = holder.getTextView(R.id.tv_payment_name);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SingleEntryToXddDialog.this.context.getResources().getDimensionPixelOffset(R.dimen.DIMEN_140PX), RelativeLayout.LayoutParams.WRAP_CONTENT);
                paymentTv.setLayoutParams(params);
                paymentTv.setText(item.payName);
                //根据支付方式名称设定对应的icon
                int paymentIcon;
                // payName is trimmed before matching, so it must not be null; names outside the
                // five listed fall back to the select_payment_on_account drawable.
                switch (item.payName.trim()) {
                    case "微信支付":
                        paymentIcon = R.drawable.select_xddpayment_wx;
                        break;
                    case "支付宝支付":
                        paymentIcon = R.drawable.select_xddpayment_alipay;
                        break;
                    case "京东支付":
                        paymentIcon = R.drawable.select_xddpayment_jd;
                        break;
                    case "翼支付":
                        paymentIcon = R.drawable.select_xddpayment_yi;
                        break;
                    case "QQ钱包支付":
                        paymentIcon = R.drawable.select_xddpayment_qq;
                        break;
                    default:
                        paymentIcon = R.drawable.select_payment_on_account;
                        break;
                }
                // Only the row at selectItemPosition is marked selected; every other row is reset,
                // because a recycled view may still carry an old selected state.
                if (selectItemPosition == position) {
                    paymentTv.setSelected(true);
                } else {
                    paymentTv.setSelected(false);
                }
                Drawable drawable = SingleEntryToXddDialog.this.context.getResources().getDrawable(paymentIcon);
                paymentTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_xdd_payment_list;
            }
        };
        paymentAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setSelectPay(position);
            }
        });
        ((SimpleItemAnimator) rvPayment.getItemAnimator()).setSupportsChangeAnimations(false);
        rvPayment.setHasFixedSize(true);
        rvPayment.setAdapter(paymentAdp);
        rvPayment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SingleEntryToXddDialog.this.onScrollStateChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //根据显示的支付的item来判断是否显示左右箭头
        onScrollStateChanged();
    }

    /**
     * @desc 当面板切换的时候判断左右箭头是否显示
     */
    private void onScrollStateChanged() {
        RecyclerView.LayoutManager layoutManager = rvPayment.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Takes the smaller of the last visible and last fully visible positions, so a
            // half-shown item counts as not shown; e.g. with items 0 to 6 and item 5 cut off, 4 is
            // used, which is not 6, so the right arrow appears.
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition() < linearLayoutManager.findLastCompletelyVisibleItemPosition() ?
                    linearLayoutManager.findLastVisibleItemPosition() : linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // Mirrors the step above using the larger of the two first positions; e.g. item 0
            // partly hidden and item 1 fully shown gives 1, so the left arrow appears.
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition() > linearLayoutManager.findFirstCompletelyVisibleItemPosition() ?
                    linearLayoutManager.findFirstVisibleItemPosition() : linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            XLog.d("lastItemPosition------" + lastItemPosition);
            XLog.d("firstItemPosition------" + firstItemPosition);
            // The right arrow hides when the last shown item is the final one or the adapter is
            // not built yet; with an empty list both sides are -1, so it stays hidden.
            if (paymentAdp != null && lastItemPosition != paymentAdp.getItemCount() - 1) {
                iBtnPaylistRight.setVisibility(View.VISIBLE);
            } else {
                iBtnPaylistRight.setVisibility(View.INVISIBLE);
            }
            if (firstItemPosition <= 0) {
                iBtnPaylistLeft.setVisibility(View.INVISIBLE);
            } else {
                iBtnPaylistLeft.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Every close path, including a successful save, ends here: the global paying flags are
     * cleared and an XddPayErrorEvent with killMySelfQuick set is posted.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        MyApp.isXddPaying = false;
        Cache.getInstance().isUseHQXdd = false;
        //发送事件关闭支付界面
        XddPayErrorEvent event = new XddPayErrorEvent();
        event.killMySelfQuick = true;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_single_entry_to_xdd, null);
        // context must be an Activity or the cast throws; Configure then supplies the screen size
        // used below.
        Configure.init((Activity) context);
        // The window is four fifths of the screen width and two thirds of its height; e.g. 1920 x
        // 1080 gives 1536 x 720.
        int width = Configure.screenWidth * 4 / 5;
        int height = Configure.screenHeight * 2 / 3;
        setContentView(contentView, new ViewGroup.LayoutParams(width, height));
        ButterKnife.bind(this);
        KeyboardUtil.showKeyboard(context, etOrderSn);
        initView();
    }

    @OnClick({R.id.btn_save_order_sn, R.id.iBtn_paylist_right, R.id.iBtn_paylist_left, R.id.ibtn_dialog_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iBtn_paylist_right://支付列表-右箭头点击以后
                // scrollBy is relative, so this moves the list by getScrollX() plus one captured
                // list width. The arrows are rechecked directly so they also follow button
                // scrolls.
                rvPayment.scrollBy(rvPayment.getScrollX() + itemWidth, rvPayment.getScrollY());
                onScrollStateChanged();
                break;
            case R.id.iBtn_paylist_left://支付列表-左箭头点击以后
                rvPayment.scrollBy(rvPayment.getScrollX() - itemWidth, rvPayment.getScrollY());
                onScrollStateChanged();
                break;
            case R.id.btn_save_order_sn://点击保存单号
                // setSelectPay sets both values together, so -1 here means no method was ever
                // tapped.
                if (selectItemPosition == -1 || xddPayBean == null) {
                    showToast("请选择支付方式");
                    return;
                }
                String orderSN = etOrderSn.getText().toString();
                if (StringUtils.isEmpty(orderSN)) {
                    showToast("请输入商户单号");
                    return;
                }
                // At least 19 characters are required, matching the message's "more than 18"; e.g.
                // an 18-character number is refused.
                if (orderSN.length() < 19) {
                    showToast("商户单号字符数必须大于18位");
                    return;
                }
                // The number is written onto the selected bean itself, and that same bean is
                // posted. dismiss then posts the close event after it.
                xddPayBean.orderNum = orderSN;
                EventBus.getDefault().post(xddPayBean);
                dismiss();
                break;
            case R.id.ibtn_dialog_dismiss://关闭窗口
                // Closing posts a cancel event first; dismiss then clears the flags and posts the
                // close event, as on save.
                EventBus.getDefault().post(new CancelSettleAccountEvent());
                dismiss();
                break;
        }
    }

    @Override
    public void result(int maxNum, String text) {
        // The keyboard passes its full text, which replaces the field; the cursor is then moved to
        // the end.
        etOrderSn.setText(text);
        etOrderSn.setSelection(etOrderSn.length());
    }

    /**
     * @desc 选中某一个支付方式-改变其隔壁的defferent
     * @param selectItemPosition 需要变成选中状态的position
     */
    public void setSelectPay(int selectItemPosition) {
        // Keeps the old position so both the old and new rows are rebound. The bean is read after
        // the index changes, so xddPayBean matches selectItemPosition.
        int lastSelectedPosition = this.selectItemPosition;
        this.selectItemPosition = selectItemPosition;
        paymentAdp.notifyItemChanged(lastSelectedPosition);
        paymentAdp.notifyItemChanged(selectItemPosition);
        xddPayBean = paymentAdp.getItem(this.selectItemPosition);
    }
}
