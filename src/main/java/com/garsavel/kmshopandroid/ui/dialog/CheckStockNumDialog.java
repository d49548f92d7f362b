/*
 * Lets the user edit the quantity of one retail entry with a numeric keypad and add and subtract
 * buttons, switch to a remark panel, and report the outcome over EventBus instead of returning it.
 * onCreate inflates and binds the layout once. Each time the dialog is shown, initView reloads
 * originalNum from the bean and picks three-decimal or whole-number display from the valuation
 * flag. The buttons and keypad results change originalNum and copy it into tvNum and itemNumBt.
 * Confirm, remark and delete post a CheckStockNumEvent built from tvNum's text, while stepping the
 * quantity to zero or below posts DialogEvent(206) instead.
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
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.CheckStockNumEvent;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

/**
 * Implements OnResultListener so the keypad can pass its typed value to result().
 */
public class CheckStockNumDialog extends BaseDialog implements NumericKeyboard.OnResultListener{

    @Bind(R.id.item_num_bt)
    TextView itemNumBt;
    @Bind(R.id.img_remark)
    ImageView imgRemark;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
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
     * Copied into editRemark once in onCreate. Later changes to this field are not read.
     */
    private String remark = "";
    /**
     * Applied only in onCreate, so setTitle must be called before the dialog is first shown to
     * change the heading.
     */
    private String title = "数量";
    private RetailEntryBean retailEntryBean;
    /**
     * Working quantity. initView resets it from the bean on every show, the add and subtract
     * buttons step it by 1, and result() replaces it with the parsed keypad value.
     */
    private double originalNum;
    /**
     * True while the quantity panel is visible and false while the remark panel is. It lets
     * repeated taps skip redundant view changes.
     */
    private boolean numIsShow = true;
    /**
     * Set in initView from the current bean's valuation flag each time the dialog is shown.
     */
    private boolean isWeight = false;
    private Context context;
    /**
     * Passed through unchanged into every posted CheckStockNumEvent so the receiver can tell which
     * entry was edited.
     */
    private int postion;

    /**
     * context must be an Activity, because onCreate casts it for Configure.init.
     */
    public CheckStockNumDialog(Context context,RetailEntryBean retailEntryBean, int postion) {
        super(context, R.style.myDialog);
        this.context = context;
        this.retailEntryBean = retailEntryBean;
        this.postion = postion;
    }


    @OnClick({R.id.item_cancel_bt,R.id.item_num_substract_bt, R.id.item_num_add_bt, R.id.item_num_bt
            , R.id.bt_confirm,R.id.bt_remark,R.id.lin_remark,R.id.lin_delect
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cancel_bt:
                dismiss();
                break;
            // Subtract first switches back to the quantity panel if the remark panel is open, then
            // lowers the quantity by 1.
            case R.id.item_num_substract_bt:
                if (!numIsShow){
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                originalNum = MathUtil.subtract2(originalNum, 1);
                // For example, quantity 1 becomes 0, and a weighed 0.5 becomes -0.5. Either way
                // the dialog posts DialogEvent(206) and closes without updating the text or
                // posting a CheckStockNumEvent.
                if (originalNum <= 0) {
                    EventBus.getDefault().post(new DialogEvent(206));
                    dismiss();
                    KeyboardUtils.hideKeyboardFromView(editRemark);
                    break;
                }
                // Weighed items show three decimals and counted items show none, matching the
                // display initView chose.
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
            // The quantity button only restores the quantity panel and hides the soft keyboard;
            // the quantity is not changed.
            case R.id.item_num_bt:
                if (!numIsShow){
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                KeyboardUtils.hideKeyboardFromView(editRemark);

                break;
            case R.id.item_num_add_bt:
                if (!numIsShow){
                    dialogNum.setVisibility(View.VISIBLE);
                    dialogRemark.setVisibility(View.GONE);
                    numIsShow = true;
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text66));
                    imgRemark.setImageResource(R.drawable.remark_normal);
                }
                // There is no upper limit: each tap adds 1 and redisplays the result in the
                // current format.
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
            case R.id.lin_remark:
                // Switches to the remark panel and highlights its tab. numIsShow makes a second
                // tap do nothing.
                if (numIsShow){
                    dialogNum.setVisibility(View.GONE);
                    dialogRemark.setVisibility(View.VISIBLE);
                    tvRemark.setTextColor(context.getResources().getColor(R.color.text33));
                    imgRemark.setImageResource(R.drawable.remark_pressed);
                    numIsShow = false;
                }
                break;
            case R.id.bt_confirm:
                // Text containing a dot is refused unless the valuation flag is "1". For example,
                // "2.5" on a counted item shows a toast and keeps the dialog open. Empty text
                // passes this check and is sent as is.
                if (!TextUtils.isEmpty(tvNum.getText().toString().trim())){
                    if (tvNum.getText().toString().trim().contains(".") && !"1".equals(retailEntryBean.getItemBean().getValuationFlag())){
                        showToast("数量必须为整数");
                        return;
                    }
                }
                sendEvent(false);
                break;
            case R.id.bt_remark:
                // parseDoubleOrZero turns unparsable text into 0, so both "abc" and "0" are
                // refused here.
                double quantity_ = StringUtil.parseDoubleOrZero(tvNum.getText().toString().trim());
                if (quantity_ <= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                sendEvent(false);
                break;
            case R.id.lin_delect:
                // Delete posts deleteItem=true, with the current quantity text and remark still
                // filled in.
                sendEvent(true);
                break;

        }
    }

    /**
     * Builds the event from tvNum's text, not from originalNum, so the shown text is what the
     * receiver gets. The dialog is dismissed only after the event is posted.
     */
    private void sendEvent(boolean flag) {
        CheckStockNumEvent event = new CheckStockNumEvent();
        event.deleteItem = flag;
        event.goodsNum = tvNum.getText().toString().trim();
        event.position = postion;
        event.goodsNumRemark = editRemark.getText().toString().trim();
        EventBus.getDefault().post(event);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_check_stock_num, null);
        Configure.init((Activity) context);
        // Both dimensions come from the screen height, using integer division before the multiply.
        // For example, screenHeight 1080 gives 108*9 = 972 wide and 108*8 = 864 high.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 9, Configure.screenHeight / 10 * 8));
        // This runs only when the dialog is cancelled, for example by Back or an outside touch.
        // Calls to dismiss() from the buttons do not reach it.
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // initView runs on every show, not once in onCreate, so a dialog reused after
        // setRetailEntryBean reloads the new entry's quantity.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                initView();
            }
        });
        // Binding must come before the lines below, which use the bound fields.
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText(title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        editRemark.setText(remark);
        orderDiscountKeyboard.setOnResultListener(this);


    }

    /**
     * Returns this so the call can be chained. It has effect only if made before the first show,
     * since onCreate reads title.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    private void initView() {

        originalNum = retailEntryBean.getActualQty();
        //重置键盘的状态
        orderDiscountKeyboard.reset();
        // The text_bg background marks the value as not yet typed; result() changes it to white
        // once the keypad delivers a value.
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        if ("1".equals(retailEntryBean.getItemBean().getValuationFlag())){
            isWeight = true;
            // Both branches pass the same setting to the keypad. They differ only in isWeight and
            // in the display format.
            orderDiscountKeyboard.setTextview(tvNum, 2);
            tvNum.setText(MathUtil.formatThreeDecimal(originalNum));
            itemNumBt.setText(MathUtil.formatThreeDecimal(originalNum));
        }else {
            isWeight = false;
            orderDiscountKeyboard.setTextview(tvNum, 2);
            tvNum.setText(MathUtil.formatNoDecimal(originalNum));
            itemNumBt.setText(MathUtil.formatNoDecimal(originalNum));
        }
    }

    @Override
    public void result(int type, String value) {
        // Copies the keypad value into both text views. parseDoubleOrZero makes unparsable text
        // set originalNum to 0, so a later subtract posts DialogEvent(206).
        tvNum.setBackgroundColor(Color.WHITE);
        tvNum.setText(value);
        itemNumBt.setText(value);
        originalNum = StringUtil.parseDoubleOrZero(value);
    }

    /**
     * Keeps the text before the first dot: "12.50" gives "12". ".5" has its dot at index 0, so it
     * is returned unchanged.
     */
    private String removeDecimal(String num_) {
        int index = num_.indexOf(".");
        return index > 0 ? num_.substring(0,index) : num_;
    }

    /**
     * Takes effect on the next show, because initView reads the bean from the show listener.
     */
    public void setRetailEntryBean(RetailEntryBean retailEntryBean) {
        this.retailEntryBean = retailEntryBean;
    }

    /**
     * Used by the next event that sendEvent posts.
     */
    public void setPostion(int postion) {
        this.postion = postion;
    }
}
