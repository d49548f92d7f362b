/*
 * Shows a dialog for changing one item's quantity, with plus and minus buttons, a numeric keyboard
 * and a switchable remark panel, and reports the result through a callback keyed by the item's
 * position. The constructor stores the starting count and position, and onCreate inflates, sizes
 * and binds the layout. Each time the dialog is shown, initView wires the keyboard to the quantity
 * field and displays the count. Keyboard input, plus and minus all update the shared count field.
 * The confirm buttons parse the displayed text as an integer and the delete row sends a delete
 * request, and both then dismiss the dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

/******************************************************************************************************
 *******************************************修改数量对话框*******************************************
 ******************************************************************************************************/
public class ChangeCountDialog extends BaseDialog implements NumericKeyboard.OnResultListener{
    /**
     * Used for resources and inflation, and cast to Activity in onCreate, so it must be an
     * Activity.
     */
    private Context  context;
    @Bind(R.id.item_num_bt)
    TextView itemNumBt;
    @Bind(R.id.img_remark)
    ImageView imgRemark;
    @Bind(R.id.tv_remark)
    TextView  tvRemark;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.order_discount_keyboard)
    NumericKeyboard orderDiscountKeyboard;
    @Bind(R.id.dialog_num)
    LinearLayout dialogNum;
    @Bind(R.id.edit_remark)
    EditText editRemark;
    @Bind(R.id.dialog_remark)
    LinearLayout dialogRemark;
    /**
     * When null, the confirm and delete buttons only dismiss the dialog.
     */
    public OnChangeCountCallBack      onChangeCountCallBack;
    /**
     * Copied into the remark input once, in onCreate.
     */
    private String                    remark   ="";
    /**
     * Written to the header only in onCreate, so it must be set before the dialog is first shown.
     */
    private String title = "数量";
    /**
     * Kept as a double so MathUtil arithmetic and keyboard input share it, even though the
     * constructor and setCount take an int.
     */
    private double count;
    private int    position;
    /**
     * True while the number panel is visible and false while the remark panel is visible, so the
     * switching branches run only when a switch is needed.
     */
    private boolean numIsShow = true;
    public ChangeCountDialog(Context context,int count,int position) {
        super(context, R.style.myDialog);
        this.context=context;
        this.count = count;
        this.position =position;
    }
    /**
     * Runs on every show, so a reused dialog displays whatever count was set last.
     */
    private void initView(){
        orderDiscountKeyboard.reset();
        // This highlight background is replaced by white in result() after the first keyboard
        // input.
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        orderDiscountKeyboard.setTextview(tvNum, 0x02);
        tvNum.setText(MathUtil.formatNoDecimal(count));
        itemNumBt.setText(MathUtil.formatNoDecimal(count));
    }
    /**
     * Chooses three-decimal formatting instead of no decimals in the plus and minus branches.
     */
    private boolean isWeight =false;
    /**
     * Cuts at the first dot, so "12.50" becomes "12", while ".5" (dot at index 0) or text without
     * a dot comes back unchanged.
     */
    private String removeDecimal(String strrrr){
        int i = strrrr.indexOf(".");
        if (i>0){
            return strrrr.substring(0,i);
        }
        return strrrr;
    }
    @OnClick({R.id.item_num_bt, R.id.item_num_substract_bt, R.id.item_num_add_bt, R.id.lin_remark, R.id.bt_confirm,R.id.bt_remark,R.id.lin_delect, R.id.item_cancel_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_num_bt:
                // 记得把备注切换回数字
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow=true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                KeyboardUtils.hideKeyboardFromView(editRemark);
                break;
            case R.id.item_num_substract_bt:
                // 记得把备注切换回数字
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow=true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                // Subtracting from 1 gives 0, which takes the removal path below.
                count = MathUtil.subtract2(count,1);
                // At zero or below, the dialog posts a DialogEvent and closes without calling the
                // callback or updating the views.
                if (count <=0){
                    EventBus.getDefault().post(new DialogEvent(206));
                    dismiss();
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                    return;
                }
                if(isWeight){
                    tvNum.setText(MathUtil.formatThreeDecimal(count));
                    itemNumBt.setText(MathUtil.formatThreeDecimal(count));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }else{
                    tvNum.setText(MathUtil.formatNoDecimal(count));
                    itemNumBt.setText(MathUtil.formatNoDecimal(count));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }
                break;
            case R.id.item_num_add_bt:
                // 记得把备注切换回数字
                if (!numIsShow) {
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow=true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                // There is no upper bound on the count.
                count = MathUtil.add2(count,1);
                if(isWeight){
                    tvNum.setText(MathUtil.formatThreeDecimal(count));
                    itemNumBt.setText(MathUtil.formatThreeDecimal(count));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }else{
                    tvNum.setText(MathUtil.formatNoDecimal(count));
                    itemNumBt.setText(MathUtil.formatNoDecimal(count));
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                }
                break;

            case R.id.lin_delect:
                // Sends num 1 with isDelete true, so the receiver must check the flag, not the
                // number.
                if (onChangeCountCallBack!=null){
                    onChangeCountCallBack.onChangeCount(1, position, true);
                }
                dismiss();
                break;
            case R.id.item_cancel_bt:
                dismiss();
                break;
            // Java matches case labels regardless of order, and the break stops fall-through into
            // the remark case.
            default:
                break;
            case R.id.lin_remark:
                // 跳转到备注
                if (numIsShow) { // 是数字
                    dialogNum.setVisibility(View.GONE);
                    dialogRemark.setVisibility(View.VISIBLE);
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text33));
                    imgRemark.setImageResource(R.drawable.remark_pressed);
                    numIsShow = false;
                }
                break;
            case R.id.bt_confirm:
                // Rejects empty text or text with a dot, so "2.5" shows a toast and leaves the
                // dialog open, while "0" passes and is sent as 0.
                if (TextUtils.isEmpty(tvNum.getText().toString().trim()) || tvNum.getText().toString().trim().contains(".")){
                    showToast("数量必须为整数");
                    return;
                }
                if (onChangeCountCallBack != null) {
                    // Parses the displayed text, not the count field.
                    int  num = Integer.valueOf(tvNum.getText().toString().trim());

                    onChangeCountCallBack.onChangeCount(num, position, false);
                }
                dismiss();
                break;
            case R.id.bt_remark:
                // Unlike the confirm button, this also refuses values at or below zero, so "0"
                // gets the toast.
                double v = StringUtil.parseDoubleOrZero(tvNum.getText().toString().trim());
                if (v<=0 || tvNum.getText().toString().trim().contains(".")) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                if (onChangeCountCallBack != null) {
                    String numString=tvNum.getText().toString().trim();
                    int num=Integer.valueOf(numString);
                    onChangeCountCallBack.onChangeCount(num, position, false);

                }
                dismiss();
                break;
        }

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with the stored context rather than a parent view, which is why
        // explicit layout params follow.
        View view = View.inflate(context, R.layout.dialog_check_stock_num, null);
        // Fills the screen size from the Activity first, and the division by ten happens before
        // multiplying: a height of 1080 gives 972 by 864.
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 9, Configure.screenHeight / 10 * 8));

        // Fires only on cancel, such as a back press or an outside touch, not when a button calls
        // dismiss().
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // Deferring initView to show time lets setCount and setPosition made after creation take
        // effect.
        setOnShowListener(new OnShowListener() {
            @Override public void onShow(DialogInterface dialog) {
                initView();
            }
        });
        // Binding must come before the bound views below are touched.
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText(title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        editRemark.setText(remark);
        orderDiscountKeyboard.setOnResultListener(this);

    }
    /**
     * Keyboard input overwrites both quantity views and the count, so later plus or minus taps
     * continue from the typed value.
     */
    @Override public void result(int type, String number) {
        tvNum.setBackgroundColor(Color.WHITE);
        tvNum.setText(number);
        itemNumBt.setText(number);

        count = StringUtil.parseDoubleOrZero(number);
    }
    /**
     * Returns the dialog so calls can be chained.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }
    /**
     * Takes effect on the next show through initView.
     */
    public void setCount(int count) {
        this.count = count;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setOnChangeCountCallBack(OnChangeCountCallBack onChangeCountCallBack) {
        this.onChangeCountCallBack = onChangeCountCallBack;
    }
    /**
     * num is the new quantity, and isDelete tells a removal request apart from a quantity change.
     */
    public interface OnChangeCountCallBack {
        void onChangeCount(int num, int position,boolean isDelete);// 更换数字
    }
}
