/*
 * Lets the user edit the quantity and remark of one line item, then reports the choice over
 * EventBus. The constructor copies the starting quantity, memo and stock from the RetailEntryBean.
 * onCreate inflates and sizes the layout, binds the views and runs initView, which picks
 * formatThreeDecimal or formatNoDecimal from the item's valuation flag. The working value
 * originalNum changes through the minus and plus buttons or the NumericKeyboard result callback,
 * and each change is written to both tvNum and itemNumBt. Confirming posts a RequestGoodsNumEvent
 * with tvNum's text and the remark. Deleting, or bringing the quantity to zero or below, posts
 * DialogEvent 206 instead.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.RequestGoodsNumEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import java.text.DecimalFormat;

import org.simple.eventbus.EventBus;

public class ReturnGoodsNumDialog extends BaseDialog implements NumericKeyboard.OnResultListener {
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
    private Context context;
    /**
     * This is the working quantity. It starts at the item's actual quantity and is changed by
     * plus, minus and keyboard input, yet the submitted event reads tvNum's text rather than this
     * field.
     */
    private double originalNum;
    private RetailEntryBean modifyItemBean;
    private ReturnGoodsPromptDialog returnGoodsPromptDialog;
    /**
     * The constructor replaces this empty default with the item's memo, which initView puts into
     * the remark box.
     */
    private String remark = "";
    private String system_Stock_NegativeAlert;
    private double stockNum,itemAllCount;
    private String title = "数量";
    /**
     * True while the quantity panel is visible. Any quantity button switches back to it when this
     * is false.
     */
    private boolean numIsShow = true;
    /**
     * Set in initView when the valuation flag is "1". It decides which formatter plus and minus
     * use for display.
     */
    private boolean isWeight = false;
    DecimalFormat df = new DecimalFormat("##########");

    /**
     * modifyItemBean must be non-null because its quantity, memo and stock are read here. Its item
     * bean must also be non-null, since initView reads that bean's valuation flag.
     */
    public ReturnGoodsNumDialog(Context context, String system_Stock_NegativeAlert, RetailEntryBean modifyItemBean,double itemAllCount) {
        super(context, R.style.myDialog);
        this.context = context;
        this.itemAllCount = itemAllCount;
        this.system_Stock_NegativeAlert = system_Stock_NegativeAlert;
        this.modifyItemBean = modifyItemBean;
        this.originalNum = modifyItemBean.getActualQty();
        this.remark = modifyItemBean.getMemo();
        this.stockNum = this.modifyItemBean.getStockNum();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(context, R.layout.dialog_request_goods_num, null);
        /* 初始化对话框布局 */
        Configure.init((Activity) context);
        // The context is cast to Activity for Configure.init. Both sides derive from the screen
        // height with integer division, so a height of 1080 gives 972 wide by 864 tall.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 9, Configure.screenHeight / 10 * 8));

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });

        // Binding must come after setContentView so the views exist, and initView depends on the
        // bound fields.
        ButterKnife.bind(this);


        initView();
    }

    //返回事件
    private void backEvent() {
        // Sends tvNum's trimmed text, not originalNum, so the reported quantity is what the user
        // sees; the remark comes from the edit box. The only callers are the confirm branches,
        // after the positive-quantity check.
        RequestGoodsNumEvent event = new RequestGoodsNumEvent();
        event.operationType = 205;
        event.goodsNum = tvNum.getText().toString().trim();
        event.goodsNumRemark = editRemark.getText().toString().trim();
        EventBus.getDefault().post(event);//退数量
        dismiss();
    }


    private void initView() {
        dialogIncludeTitleTv.setText(title);
        this.setCancelable(true);       //设置是否可以通过返回键取消
        this.setCanceledOnTouchOutside(true); //设置点击Dialog外部任意区域关闭Dialog
        editRemark.setText(remark);
        orderDiscountKeyboard.reset();
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        // Valuation flag "1" marks a weighed item. Such items are formatted with
        // formatThreeDecimal and the keyboard is given 2; other items use formatNoDecimal and 3.
        // result() branches on the same two values.
        if ("1".equals(modifyItemBean.getItemBean().getValuationFlag())) {
            isWeight = true;
            orderDiscountKeyboard.setTextview(tvNum, 2);//设置精度
            tvNum.setText(MathUtil.formatThreeDecimal(originalNum));
            itemNumBt.setText(MathUtil.formatThreeDecimal(originalNum));
        } else {
            orderDiscountKeyboard.setTextview(tvNum, 3);//设置精度
            tvNum.setText(MathUtil.formatNoDecimal(originalNum));
            itemNumBt.setText(MathUtil.formatNoDecimal(originalNum));
        }
        orderDiscountKeyboard.setOnResultListener(this);


    }

    //去除小数点
    private String removeDecimal(String num) {
        // Cuts at the first dot only when the dot is not the first character. For example, "12.5"
        // becomes "12", while ".5" and "12" come back unchanged.
        int snum = num.indexOf(".");
        if (snum > 0) {
            num = num.substring(0, snum);
            XLog.d("num==" + num);
        }
        return num;
    }

    @OnClick({R.id.item_num_substract_bt, R.id.item_num_bt, R.id.item_num_add_bt, R.id.lin_remark, R.id.lin_delect, R.id.item_cancel_bt, R.id.bt_confirm, R.id.btn_delect, R.id.bt_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_num_substract_bt://减数量
                // Each quantity button first brings back the quantity panel and resets the remark
                // tab's styling if the remark panel is showing.
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);

                }
                // subtract2 takes one off for weighed items too, so a quantity of 1 or less ends
                // here in the delete path rather than being shown as zero.
                originalNum = MathUtil.subtract2(originalNum, 1);
                if (originalNum <= 0) {
                    EventBus.getDefault().post(new DialogEvent(206));//删除
                    dismiss();
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                    return;
                }
                if (isWeight) {
                    tvNum.setText(MathUtil.formatThreeDecimal(originalNum));
                    itemNumBt.setText(MathUtil.formatThreeDecimal(originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                } else {
                    tvNum.setText(MathUtil.formatNoDecimal(originalNum));
                    itemNumBt.setText(MathUtil.formatNoDecimal(originalNum));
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
            case R.id.item_num_add_bt://增加数量
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);

                }
                // No upper limit is applied: 3 becomes 4 and is shown in both quantity views.
                originalNum = MathUtil.add2(originalNum, 1);
                if (isWeight) {
                    tvNum.setText(MathUtil.formatThreeDecimal(originalNum));
                    itemNumBt.setText(MathUtil.formatThreeDecimal(originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                } else {
                    tvNum.setText(MathUtil.formatNoDecimal(originalNum));
                    itemNumBt.setText(MathUtil.formatNoDecimal(originalNum));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }

                break;
            // Only switches panels and highlights the remark tab; backEvent reads the remark text
            // later.
            case R.id.lin_remark:
                if (numIsShow) {
                    dialogNum.setVisibility(View.GONE);
                    dialogRemark.setVisibility(View.VISIBLE);
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text33));
                    imgRemark.setImageResource(R.drawable.remark_pressed);
                    numIsShow = false;
                }

                break;
            case R.id.bt_confirm:
                // A zero or negative displayed quantity gets a toast and returns early, keeping
                // the dialog open.
                if (StringUtil.toDouble(tvNum.getText().toString().trim()) <= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                backEvent();
                break;
            // The remark panel's button submits exactly like confirm, so the quantity and remark
            // are always posted together.
            case R.id.bt_remark:
                if (StringUtil.toDouble(tvNum.getText().toString().trim()) <= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                backEvent();

                break;

            case R.id.lin_delect:
            // Posts the same 206 event as the minus button reaching zero, then closes.
            case R.id.btn_delect://删除
                EventBus.getDefault().post(new DialogEvent(206));//删除
                dismiss();

                break;
            // Dismisses without posting, so no event reports a change.
            case R.id.item_cancel_bt:
                dismiss();

                break;
        }
    }

    /**
     * Returns the dialog for chaining. The title reaches the view only when initView runs in
     * onCreate, so this must be called before the dialog is first shown.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void result(int num, String result) {
        // Replaces the text_bg background that initView gave tvNum as soon as keyboard input
        // arrives.
        tvNum.setBackgroundColor(Color.WHITE);
        // For num 2 the result is parsed and formatted with formatThreeDecimal. For num 3 the
        // string is first cut at the dot, so "7.9" is parsed as "7". A null result leaves the
        // quantity as it was.
        if (num == 2) {
            if (result != null) {
                originalNum = StringUtil.toDouble(result);
                itemNumBt.setText(MathUtil.formatThreeDecimal(originalNum));
                tvNum.setText(MathUtil.formatThreeDecimal(originalNum));

            }
        } else if (num == 3) {
            if (result != null) {
                XLog.d("result===" + result);
                result = removeDecimal(result);
                originalNum = StringUtil.toDouble(result);
                itemNumBt.setText(MathUtil.formatNoDecimal(originalNum));
                tvNum.setText(MathUtil.formatNoDecimal(originalNum));
                XLog.d("originalNum==" + originalNum);
            }
        }


    }
}
