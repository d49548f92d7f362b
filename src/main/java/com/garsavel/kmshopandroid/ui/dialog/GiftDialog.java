/*
 * Shows a gift voucher response next to the local item it maps to, and reports the user's choice
 * through OnConfirmListener. onCreate sizes the window from the screen height and binds the views.
 * initView then looks up the item by the response's barcodes. With no match it tells the listener
 * and closes itself; otherwise it fills the text fields. Confirm hands the item to the listener,
 * while cancel and the title icon close the dialog. setListener and setTitle take effect only if
 * called before onCreate.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;

import org.simple.eventbus.EventBus;

public class GiftDialog extends BaseDialog {

    private Context context;
    /**
     * This is the default title text. setTitle replaces it, but only before initView copies it
     * into the title view.
     */
    private String title = "微信礼品券";

    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_item_id)
    TextView tvItemId;
    @Bind(R.id.tv_barcode)
    TextView tvBarcode;
    @Bind(R.id.tv_name)
    TextView tvName;

    private ItemBean itemBean;
    private WscGiftInfoMessageResp resp;
    private OnConfirmListener listener;
    public GiftDialog(Context context, WscGiftInfoMessageResp resp) {
        super(context, R.style.myDialog);
        this.context = context;
        this.resp = resp;
    }

    private void initView() {
        // The lookup uses both the goods barcode and the international barcode from the response.
        // A null result means the voucher has no local item.
        itemBean = new ItemSearcher().findItemWithUnit(resp.getGoodsBarCode(),resp.getIntlBarCode());
        if (itemBean == null){
            if (listener != null)
            listener.onNotAssociate();
            // dismiss() also posts DialogDismissEvent, so subscribers hear of this close too. It is
            // posted because this runs inside show(), before the dialog counts as showing.
            new Handler().post(this::dismiss);
            return;
        }

        tvCardNo.setText("券号：" + resp.getTicketNo());
        tvAmount.setText("金额：" + resp.getCardAmt());
        tvStartDate.setText("开始时间：" + resp.getStartDate());
        tvEndDate.setText("结束时间：" + resp.getEndDate());
        tvDesc.setText("优惠说明：" + resp.getGiftDesc());
        tvItemId.setText("商品编码：" + itemBean.getId());
        tvBarcode.setText("国际条码：" + itemBean.getBarcode());
        tvName.setText("商品名称：" + itemBean.getName());

        tv_title.setText(title);

        // A back press or an outside touch cancels the dialog, and cancel also ends in the dismiss
        // below.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The event is posted on every call, including repeated dismisses.
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm,R.id.dialog_include_title_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_include_title_iv:
            case R.id.bt_cancel:
                dismiss();
                break;
            // Confirm does not close the dialog. Closing it is left to the listener.
            case R.id.bt_confirm:
                if (listener != null)
                    listener.onConfirm(itemBean);
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_gift, null);
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        Configure.init((Activity) context);

        // Both width and height come from the screen height, with the integer division done first.
        // For example, a height of 1080 gives 648 by 864.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight/10*6,Configure.screenHeight/10*8));
        ButterKnife.bind(this);//绑定
        initView();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(ItemBean itemBean);
        void onNotAssociate();
    }

    /**
     * This returns the dialog so the call can be chained.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
