package com.garsavel.kmshopandroid.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;

/**
 * 结算前录入客户信息：type 1 送货（收货人、电话、地址、送货日期、时间段），type 2 自提（自提人、电话、
 * 自提日期、时间段），type 3 两者都录；确定后写入单据的 RetailCustomerBean 并回调 onFinish
 */
public class CustomerInfoDialog extends BaseDialog implements View.OnClickListener {
    private RetailBean retailBean;
    private int type = 3;
    private CustomerInfoListener customerInfoListener;

    private View linSend;
    private View linTake;
    private EditText etConsignee;
    private EditText etConMobile;
    private EditText etConAddr;
    private EditText etSendDate;
    private EditText etConMemo;
    private EditText etTaker;
    private EditText etTakerMobile;
    private EditText etTakeDate;
    private EditText etTakeMemo;

    public CustomerInfoDialog(Context context, RetailBean retailBean) {
        super(context, R.style.myDialog);
        this.retailBean = retailBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCustomerInfoListener(CustomerInfoListener customerInfoListener) {
        this.customerInfoListener = customerInfoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_info);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_include_title_tv)).setText("客户信息");
        findViewById(R.id.dialog_include_title_iv).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        linSend = findViewById(R.id.lin_customer_send);
        linTake = findViewById(R.id.lin_customer_take);
        etConsignee = (EditText) findViewById(R.id.et_consignee);
        etConMobile = (EditText) findViewById(R.id.et_con_mobile);
        etConAddr = (EditText) findViewById(R.id.et_con_addr);
        etSendDate = (EditText) findViewById(R.id.et_send_date);
        etConMemo = (EditText) findViewById(R.id.et_con_memo);
        etTaker = (EditText) findViewById(R.id.et_taker);
        etTakerMobile = (EditText) findViewById(R.id.et_taker_mobile);
        etTakeDate = (EditText) findViewById(R.id.et_take_date);
        etTakeMemo = (EditText) findViewById(R.id.et_take_memo);

        linSend.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        linTake.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        String today = DateUtil.formatNow(DateUtil.dateFormat);
        RetailCustomerBean customerBean = retailBean == null ? null : retailBean.getCustomerBean();
        if (customerBean != null) {
            etConsignee.setText(customerBean.getConsignee());
            etConMobile.setText(customerBean.getConMobile());
            etConAddr.setText(customerBean.getConAddr());
            etSendDate.setText(customerBean.getSendDate());
            etConMemo.setText(customerBean.getConMemo());
            etTaker.setText(customerBean.getTaker());
            etTakerMobile.setText(customerBean.getTakerMobile());
            etTakeDate.setText(customerBean.getTakeDate());
            etTakeMemo.setText(customerBean.getTakeMemo());
        } else {
            etSendDate.setText(today);
            etTakeDate.setText(today);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                RetailCustomerBean customerBean = new RetailCustomerBean();
                if (type != 2) {
                    customerBean.setConsignee(etConsignee.getText().toString().trim());
                    customerBean.setConMobile(etConMobile.getText().toString().trim());
                    customerBean.setConAddr(etConAddr.getText().toString().trim());
                    customerBean.setSendDate(etSendDate.getText().toString().trim());
                    customerBean.setConMemo(etConMemo.getText().toString().trim());
                }
                if (type != 1) {
                    customerBean.setTaker(etTaker.getText().toString().trim());
                    customerBean.setTakerMobile(etTakerMobile.getText().toString().trim());
                    customerBean.setTakeDate(etTakeDate.getText().toString().trim());
                    customerBean.setTakeMemo(etTakeMemo.getText().toString().trim());
                }
                if (retailBean != null) {
                    customerBean.setSheetId(retailBean.getId());
                    retailBean.setCustomerBean(customerBean);
                }
                dismiss();
                if (customerInfoListener != null) {
                    customerInfoListener.onFinish(retailBean);
                }
                break;
            default:
                dismiss();
                break;
        }
    }

    public interface CustomerInfoListener {
        void onFinish(RetailBean bean);
    }
}
