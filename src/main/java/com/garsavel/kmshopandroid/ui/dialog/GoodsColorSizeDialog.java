/*
 * Shows a dialog listing the stored color/size rows of one item, lets the user set a whole-number
 * quantity per row, and on confirm posts one EventBus event whose class depends on the type passed
 * in. initView loads the rows from the local database, zeroes their num fields and hands them to
 * the adapter. The adapter callbacks (minus, plus, per-row input) and the two batch actions all
 * write into the num fields of the adapter's data. When btnOk is pressed, onClick reads those same
 * fields back. The constructor's context must be an Activity, because onCreate casts it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.EventGoodBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.BatchCheckGoodEvent;
import com.garsavel.kmshopandroid.events.BreakGoodEvent;
import com.garsavel.kmshopandroid.events.FastCheckGoodEvent;
import com.garsavel.kmshopandroid.events.PurchaseReceiveEvent;
import com.garsavel.kmshopandroid.events.RectionReturnEvent;
import com.garsavel.kmshopandroid.events.RequestGoodEvent;
import com.garsavel.kmshopandroid.events.ReturnGoodEvent;
import com.garsavel.kmshopandroid.events.TransferOutEvent;
import com.garsavel.kmshopandroid.ui.adapter.GoodsColorSizeAdp;

import org.simple.eventbus.EventBus;

import java.util.List;

/*
 * 按颜色尺码录入商品数量，确定后按类型通过事件发送
 * */
public class GoodsColorSizeDialog extends BaseDialog implements GoodsColorSizeAdp.ClickCallBack {
    /**
     * Selects which event class btnOk builds; each value from 1 to 8 maps to one case in onClick,
     * and any other value posts nothing but still closes the dialog.
     */
    public static final int TYPE_REQUESTGOODS = 1;// 要求订货
    public static final int TYPE_RETURNGOODS = 2;// 退货订货
    public static final int TYPE_FASTCHECKGOODS = 3;// 即时盘点
    public static final int TYPE_BATCHCHECKGOODS = 4;// 批次盘点
    public static final int TYPE_TRANSFEROUT = 5;
    public static final int TYPE_BREAK = 6;//报损
    public static final int TYPE_RECTIONRETURN = 7;//领用退货
    public static final int TYPE_PURCHASE = 8;//采购入库
    @Bind(R.id.btnBack)
    TextView btnBack;

    @Bind(R.id.btnOk)
    TextView btnOk;

    @Bind(R.id.rvItemColorSize)
    RecyclerView rvItemColorSize;

    @Bind(R.id.tvBatchChange)
    TextView tvBatchChange;

    @Bind(R.id.tvNum)
    TextView tvNum;

    /**
     * Copied into each outgoing entry for every type except TYPE_RETURNGOODS, whose entries have
     * no searchCode assignment.
     */
    private String searchCode;

    /**
     * Overwritten by the constructor; read only in onClick when btnOk is pressed.
     */
    private int type = TYPE_REQUESTGOODS;

    private Context context;
    /**
     * Supplies the id for the row query and, for the EventGoodBean types, the one barcode copied
     * onto every entry.
     */
    private ItemBean itemBean;
    private GoodsColorSizeAdp goodsColorSizeAdp;

    /**
     * Only stores the arguments; views and data are set up later in onCreate.
     */
    public GoodsColorSizeDialog(Context context, ItemBean itemBean, String searchCode, int type) {
        super(context, R.style.myDialog);
        this.context = context;
        this.itemBean = itemBean;
        this.searchCode = searchCode;
        this.type = type;

    }

    private void initView() {
        // Loads the color/size rows whose ItemId equals this item's id through the app's greenDAO
        // session.
        List<ItemColorSizeRnBean> list = MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().where(ItemColorSizeRnBeanDao.Properties.ItemId.eq(itemBean.getId())).list();
        // Each row's num is reset to 0 so quantities start empty whenever the dialog is created;
        // the null check only guards this loop, and the list is passed to the adapter as it is.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).num = 0;
            }
        }
        // The dialog registers itself as the adapter's ClickCallBack, which is what drives
        // SubstractNumClick, addNumClick and DialogNumClick.
        goodsColorSizeAdp = new GoodsColorSizeAdp(context, itemBean, list, this);
        rvItemColorSize.setLayoutManager(new LinearLayoutManager(context));
        rvItemColorSize.setAdapter(goodsColorSizeAdp);
        rvItemColorSize.setItemAnimator(new DefaultItemAnimator());
        rvItemColorSize.setFocusable(false);// 让recyclerview不获得焦点
    }

    private void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_batch_change_colorsize, null);
        // Configure.init needs an Activity, so a non-Activity context makes this cast throw; it is
        // called before Configure.screenWidth is read on the next line.
        Configure.init((Activity) context);
        // Width is three quarters of the screen using integer arithmetic, e.g. 1080 px gives 810
        // px; height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must follow setContentView because views are looked up in the dialog's content,
        // and initView must follow binding because it uses rvItemColorSize.
        ButterKnife.bind(this);
        // Back presses and outside touches do not close the dialog, so it closes through the
        // dismiss() call reached from btnOk or btnBack.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();
    }

    /**
     * Single handler for the four bound views: btnOk posts an event and then closes, btnBack
     * closes, tvBatchChange applies tvNum's text to all rows, and tvNum opens a number input.
     */
    @OnClick({R.id.btnOk, R.id.btnBack, R.id.tvBatchChange, R.id.tvNum})
    public void onClick(View view) {
        // An extra guard on top of the binder's debouncing; a tap that ClickFilter reports as
        // rapid is ignored entirely.
        if (ClickFilter.isRapidTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnOk:
                // Every case builds one event, adds one entry for each row whose num is above
                // zero, and posts it on the default EventBus; e.g. rows with num 2, 0 and 5
                // produce two entries. If every row is zero, the event is still posted with an
                // empty datas list.
                switch (type) {
                    case TYPE_REQUESTGOODS:
                        RequestGoodEvent requestGoodEvent = new RequestGoodEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {
                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                RequestGoodEvent.RequestGoodsBean requestGoodsBean = new RequestGoodEvent.RequestGoodsBean();
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                requestGoodEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(requestGoodEvent);
                        break;
                    // Unlike the other cases, these entries carry neither searchCode nor a
                    // barcode.
                    case TYPE_RETURNGOODS:
                        ReturnGoodEvent returnGoodEvent = new ReturnGoodEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {
                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                ReturnGoodEvent.RereturnGoodsBean requestGoodsBean = new ReturnGoodEvent.RereturnGoodsBean();
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                returnGoodEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(returnGoodEvent);
                        break;
                    case TYPE_FASTCHECKGOODS:// 即时盘点
                        // This case and the four after it build identical EventGoodBean entries,
                        // each with the item's barcode; they differ only in the event class they
                        // fill.
                        FastCheckGoodEvent fastCheckGoodEvent = new FastCheckGoodEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {

                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                EventGoodBean requestGoodsBean = new EventGoodBean();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.itemBarcodeUnitBarcode = itemBean.getItemBarcodeUnitBarcode();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                fastCheckGoodEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(fastCheckGoodEvent);
                        break;
                    case TYPE_BATCHCHECKGOODS:
                        BatchCheckGoodEvent batchCheckGoodEvent = new BatchCheckGoodEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {

                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                EventGoodBean requestGoodsBean = new EventGoodBean();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.itemBarcodeUnitBarcode = itemBean.getItemBarcodeUnitBarcode();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                batchCheckGoodEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(batchCheckGoodEvent);
                        break;
                    case TYPE_TRANSFEROUT:// 调拨
                        TransferOutEvent transferOutEvent = new TransferOutEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {

                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                EventGoodBean requestGoodsBean = new EventGoodBean();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.itemBarcodeUnitBarcode = itemBean.getItemBarcodeUnitBarcode();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                transferOutEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(transferOutEvent);
                        break;
                    case TYPE_BREAK://报损
                        BreakGoodEvent breakGoodEvent = new BreakGoodEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {

                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                EventGoodBean requestGoodsBean = new EventGoodBean();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.itemBarcodeUnitBarcode = itemBean.getItemBarcodeUnitBarcode();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                breakGoodEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(breakGoodEvent);
                        break;
                    case TYPE_RECTIONRETURN:// 退货
                        RectionReturnEvent rectionReturnEvent = new RectionReturnEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {

                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                EventGoodBean requestGoodsBean = new EventGoodBean();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.itemBarcodeUnitBarcode = itemBean.getItemBarcodeUnitBarcode();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                rectionReturnEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(rectionReturnEvent);
                        break;

                    case TYPE_PURCHASE:// 采购收货
                        PurchaseReceiveEvent purchaseReceiveEvent = new PurchaseReceiveEvent();
                        for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {

                            if (goodsColorSizeAdp.getmData().get(i).num > 0) {
                                EventGoodBean requestGoodsBean = new EventGoodBean();
                                requestGoodsBean.searchCode = searchCode;
                                requestGoodsBean.itemId = goodsColorSizeAdp.getmData().get(i).getItemId();
                                requestGoodsBean.colorId = goodsColorSizeAdp.getmData().get(i).getCsColorId();
                                requestGoodsBean.sizeId = goodsColorSizeAdp.getmData().get(i).getCsSizeId();
                                requestGoodsBean.itemBarcodeUnitBarcode = itemBean.getItemBarcodeUnitBarcode();
                                requestGoodsBean.num = goodsColorSizeAdp.getmData().get(i).num;
                                purchaseReceiveEvent.datas.add(requestGoodsBean);
                            }
                        }
                        EventBus.getDefault().post(purchaseReceiveEvent);
                        break;
                }
            // btnOk's case has no break after its inner switch, so control continues here and the
            // dialog is dismissed right after the event is posted.
            case R.id.btnBack:
                dismiss();
                break;

            case R.id.tvBatchChange:// 批量修改
                // The batch value is taken from tvNum's text; an empty field leaves every row
                // unchanged.
                if (TextUtils.isEmpty(tvNum.getText())) {
                    return;
                }
                try {
                    // Text that is not a whole number throws before the loop starts and is caught
                    // below, so no row changes; e.g. "3" sets every row to 3.
                    long num = Long.parseLong(tvNum.getText().toString());
                    for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {
                        goodsColorSizeAdp.getmData().get(i).num = num;
                    }
                    // A full refresh is used because every row may have changed.
                    goodsColorSizeAdp.notifyDataSetChanged();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvNum:
                // Opens the number input starting at 0; the entered value is applied to every row
                // at once, as the batch button does.
                InputGoodsNumDialog inputGoodsNumDialog = new InputGoodsNumDialog(context, 0, new InputGoodsNumDialog.onInputListener() {
                    @Override
                    public void result(InputGoodsNumDialog dialog, String text) {
                        // The input is parsed as a double and formatted by MathUtil; if the result
                        // still contains a decimal point, a toast is shown and no row changes.
                        String formatText = MathUtil.formatTrimmed(Double.valueOf(text));
                        try {
                            if (formatText.contains(".")){
                                showToast("\u8be5\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u4e3a\u5c0f\u6570");
                            }else{
                                long num = Long.parseLong(formatText);
                                for (int i = 0; i < goodsColorSizeAdp.getmData().size(); i++) {
                                    goodsColorSizeAdp.getmData().get(i).num = num;
                                }
                                goodsColorSizeAdp.notifyDataSetChanged();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The input dialog closes whether the value was applied, rejected, or
                        // failed to parse as a long.
                        dialog.dismiss();
                    }
                });

                inputGoodsNumDialog.show();
                break;
        }
    }

    /**
     * Called by the adapter for a row's minus control.
     */
    @Override
    public void SubstractNumClick(View v) {
        try {
            // The adapter must tag the control with its row position as an Integer; any other tag
            // fails this cast.
            int position = (int) v.getTag();
            long num = goodsColorSizeAdp.getmData().get(position).num;
            // Decrements only from 1 or more, so a quantity never goes below zero: 1 becomes 0,
            // and 0 stays 0.
            if (num >= 1) {
                goodsColorSizeAdp.getmData().get(position).num = num - 1;
                goodsColorSizeAdp.notifyDataSetChanged();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addNumClick(View v) {
        try {
            int position = (int) v.getTag();
            long num = goodsColorSizeAdp.getmData().get(position).num;
            // No upper bound is applied when incrementing.
            goodsColorSizeAdp.getmData().get(position).num = num + 1;

            goodsColorSizeAdp.notifyDataSetChanged();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void DialogNumClick(View v) {
        // Kept final so the callback below, which runs later, still targets the row that was
        // tapped.
        final int position = (int) v.getTag();
        // The current long quantity is widened to double to prefill the input dialog.
        double num = goodsColorSizeAdp.getmData().get(position).num;
        InputGoodsNumDialog inputGoodsNumDialog = new InputGoodsNumDialog(context, num, new InputGoodsNumDialog.onInputListener() {
            @Override
            public void result(InputGoodsNumDialog dialog, String text) {
                String formatText = MathUtil.formatTrimmed(Double.valueOf(text));
                try {
                    // A fractional value is rejected with a toast; otherwise only this row's num
                    // is replaced, e.g. entering 4 on a row holding 7 sets it to 4.
                    if (formatText.contains(".")){
                        showToast("\u8be5\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u4e3a\u5c0f\u6570");
                    }else {
                        long num = Long.parseLong(formatText);
                        goodsColorSizeAdp.getmData().get(position).num = num;
                        goodsColorSizeAdp.notifyDataSetChanged();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        inputGoodsNumDialog.show();
    }
}
