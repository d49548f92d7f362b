/*
 * Lets the user change the quantity and memo of one order item and reports the result over the
 * event bus. The constructor copies the item's quantity and memo. onCreate sizes the layout, binds
 * the views and runs initView, which picks three-decimal or whole-number display from the item's
 * valuation flag and links the numeric keyboard back to result(). The step buttons and the
 * keyboard all write the shared originalNum and refresh two text views from it. Confirm posts the
 * shown text and the memo, then dismisses, and numIsShow tracks which of the two panels is
 * visible.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.RequestGoodsNumEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

public class RequestGoodsNumDialog extends BaseDialog implements NumericKeyboard.OnResultListener{
    @Bind(R.id.item_num_substract_bt)
    TextView itemNumSubstractBt;
    @Bind(R.id.item_num_bt)
    TextView itemNumBt;
    @Bind(R.id.item_num_add_bt)
    TextView itemNumAddBt;
    @Bind(R.id.img_remark)
    ImageView imgRemark;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.lin_remark)
    LinearLayout linRemark;
    @Bind(R.id.modify_iv)
    ImageView modifyIv;
    @Bind(R.id.modify_tv)
    TextView modifyTv;
    @Bind(R.id.lin_delect)
    LinearLayout linDelect;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.order_discount_rl)
    RelativeLayout orderDiscountRl;
    @Bind(R.id.btn_delect)
    Button btnDelect;
    @Bind(R.id.order_discount_keyboard)
    NumericKeyboard orderDiscountKeyboard;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    @Bind(R.id.dialog_num)
    LinearLayout dialogNum;
    @Bind(R.id.edit_remark)
    EditText editRemark;
    @Bind(R.id.bt_remark)
    Button btRemark;
    @Bind(R.id.dialog_remark)
    LinearLayout dialogRemark;
    @Bind(R.id.dialog_include_title_tv2)
    TextView dialogIncludeTitleTv2;
    @Bind(R.id.item_cancel_bt)
    LinearLayout itemCancelBt;


    private String remark = "";
    /**
     * setTitle must run before the dialog is first shown, because only initView, called from
     * onCreate, copies this text to the view.
     */
    private String title = "数量";
    private ItemBean itemBean;
    private double originalNum;//以前商品数量
    private Context context;
    //数量输入框是否显示
    private boolean numIsShow = true;
    /**
     * Set in initView when the valuation flag is "1", and it selects three-decimal formatting for
     * every later plus or minus step.
     */
    private boolean isWeight = false;

    /**
     * itemBean must not be null, since its quantity and memo are read here. Later edits change
     * originalNum, not the bean.
     */
    public RequestGoodsNumDialog(Context context, ItemBean itemBean) {
        super(context, R.style.myDialog);
        this.context = context;
        this.itemBean = itemBean;
        this.originalNum = itemBean.getItemQty();
        this.remark = itemBean.getMemo();
    }

    private void initView() {
        dialogIncludeTitleTv.setText(title);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        editRemark.setText(remark);
        orderDiscountKeyboard.reset();
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        // The literal comes first in the comparison, so a null flag counts as not weighed. The
        // number passed to setTextview (2 for weighed, 3 otherwise) is the type that result()
        // branches on later.
        if ("1".equals(itemBean.getValuationFlag())) {
            isWeight = true;
            orderDiscountKeyboard.setTextview(tvNum, 2);
            tvNum.setText(MathUtil.formatThreeDecimal(this.originalNum));
            itemNumBt.setText(MathUtil.formatThreeDecimal(this.originalNum));
        } else {
            orderDiscountKeyboard.setTextview(tvNum, 3);
            tvNum.setText(MathUtil.formatNoDecimal(this.originalNum));
            itemNumBt.setText(MathUtil.formatNoDecimal(this.originalNum));
        }
        orderDiscountKeyboard.setOnResultListener(this);
    }


    @OnClick({R.id.item_cancel_bt, R.id.btn_delect, R.id.bt_remark, R.id.bt_confirm, R.id.item_num_bt, R.id.item_num_substract_bt, R.id.lin_delect, R.id.item_num_add_bt, R.id.lin_remark})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.item_cancel_bt:
                dismiss();
                break;
            case R.id.bt_confirm://手动输入
                // The check reads the text shown in tvNum, not originalNum. Anything
                // parseDoubleOrZero turns into zero or less shows a toast, and the dialog stays
                // open.
                if (StringUtil.parseDoubleOrZero(tvNum.getText().toString().trim()) <= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                RequestGoodsNumEvent event = new RequestGoodsNumEvent();
                // bt_remark posts the same code 205, so listeners cannot tell which panel
                // confirmed.
                event.operationType = 205;
                event.goodsNum = tvNum.getText().toString().trim();
                event.goodsNumRemark = editRemark.getText().toString().trim();
                EventBus.getDefault().post(event);
                dismiss();
                break;
            case R.id.btn_delect://删除菜品
                // The code 206 is also posted by lin_delect, and by the minus button when the
                // quantity falls to zero or below.
                EventBus.getDefault().post(new DialogEvent(206));
                dismiss();
                break;
            case R.id.item_num_substract_bt:
                // Each step button first switches back to the number panel if the remark panel is
                // open, and restores the remark tab's normal colour and icon.
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                // A result of zero or less is never displayed. Instead the delete code 206 is
                // posted and the dialog closes, so a step that leaves nothing removes the item.
                originalNum = MathUtil.subtract2(originalNum, 1.0);
                if (originalNum <= 0) {
                    EventBus.getDefault().post(new DialogEvent(206));
                    dismiss();
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                    return;
                }
                if (isWeight) {
                    tvNum.setText(MathUtil.formatThreeDecimal(this.originalNum));
                    itemNumBt.setText(MathUtil.formatThreeDecimal(this.originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                } else {
                    tvNum.setText(MathUtil.formatNoDecimal(this.originalNum));
                    itemNumBt.setText(MathUtil.formatNoDecimal(this.originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }
                break;
            case R.id.item_num_bt:
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                KeyboardUtils.hideKeyboardFromView(editRemark);
                break;
            case R.id.item_num_add_bt:
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                originalNum = MathUtil.add2(originalNum, 1.0);
                if (isWeight) {
                    tvNum.setText(MathUtil.formatThreeDecimal(this.originalNum));
                    itemNumBt.setText(MathUtil.formatThreeDecimal(this.originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                } else {
                    tvNum.setText(MathUtil.formatNoDecimal(this.originalNum));
                    itemNumBt.setText(MathUtil.formatNoDecimal(this.originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }
                break;
            case R.id.lin_delect://删除
                EventBus.getDefault().post(new DialogEvent(206));
                dismiss();
                break;
            case R.id.lin_remark:
                // This branch only acts while the number panel is shown, so repeated taps on the
                // remark row change nothing.
                if (numIsShow) {
                    dialogNum.setVisibility(View.GONE);
                    dialogRemark.setVisibility(View.VISIBLE);
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text33));
                    imgRemark.setImageResource(R.drawable.remark_pressed);
                    numIsShow = false;
                }
                break;

            case R.id.bt_remark:
                if (StringUtil.parseDoubleOrZero(tvNum.getText().toString().trim()) <= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                RequestGoodsNumEvent event1 = new RequestGoodsNumEvent();
                event1.operationType = 205;
                event1.goodsNum = tvNum.getText().toString().trim();
                event1.goodsNumRemark = editRemark.getText().toString().trim();
                EventBus.getDefault().post(event1);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_request_goods_num, null);
        // The cast requires the dialog to be built with an Activity context. Any other Context
        // throws ClassCastException here.
        Configure.init((Activity) context);
        // The division runs before the multiplication and both sides come from the height. For
        // example, a screenHeight of 1085 gives 108*9 = 972 wide and 108*8 = 864 tall.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 *9,Configure.screenHeight/10*8));
        // OnCancelListener runs only on a cancel (back key, outside touch or cancel()). The
        // buttons that call dismiss() skip it, and inside it, this refers to the listener object.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
                KeyboardUtil.hideKeyboard(context, editRemark);
            }
        });
        // ButterKnife.bind must follow setContentView so the views exist, and must come before
        // initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void result(int type, String value) {
        // A non-null keyboard value replaces originalNum, so the next plus or minus step starts
        // from what was typed.
        if (type == 2 && value != null) {
            originalNum = StringUtil.parseDoubleOrZero(value);
            itemNumBt.setText(MathUtil.formatThreeDecimal(this.originalNum));
            tvNum.setText(MathUtil.formatThreeDecimal(this.originalNum));
        } else if (type == 3 && value != null) {
            XLog.d("result===" + value);
            originalNum = StringUtil.parseDoubleOrZero(removeDecimal(value));
            itemNumBt.setText(MathUtil.formatNoDecimal(this.originalNum));
            tvNum.setText(MathUtil.formatNoDecimal(this.originalNum));
            XLog.d("originalNum==" + originalNum);
        }
    }

    /**
     * 移除小数
     */
    private String removeDecimal(String num) {
        // Only a point after the first character counts. "12.5" gives "12", while "7" (index -1)
        // and ".5" (index 0) come back unchanged.
        int position = num.indexOf(".");
        if (position > 0) {
            num = num.substring(0, position);
            XLog.d("num==" + num);
        }
        return num;
    }

    /**
     * This overloads Dialog.setTitle, and a String argument selects this version. It only stores
     * the text and returns this for chaining.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }


}
