/*
 * Shows one ItemBean's current retail price and five VIP prices next to editable new prices. On
 * confirm it writes the parsed entries back into the same bean and hands that bean to the caller's
 * listener. onCreate inflates the layout, sizes the window from Configure's screen size and binds
 * the views, and only then calls initView, which fills the fields and attaches the focus and text
 * listeners. The close icon just hides the keyboard and dismisses without touching the bean.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

public class AdjustPriceDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_barcode)
    TextView tvBarcode;
    @Bind(R.id.tv_old_retail_price)
    TextView tvOldRetailPrice;
    @Bind(R.id.et_new_retail_price)
    EditText etNewRetailPrice;
    @Bind(R.id.tv_old_vip_price)
    TextView tvOldVipPrice;
    @Bind(R.id.et_new_vip_price)
    EditText etNewVipPrice;
    @Bind(R.id.tv_old_vip_price1)
    TextView tvOldVipPrice1;
    @Bind(R.id.et_new_vip_price1)
    EditText etNewVipPrice1;
    @Bind(R.id.tv_old_vip_price2)
    TextView tvOldVipPrice2;
    @Bind(R.id.et_new_vip_price2)
    EditText etNewVipPrice2;
    @Bind(R.id.tv_old_vip_price3)
    TextView tvOldVipPrice3;
    @Bind(R.id.et_new_vip_price3)
    EditText etNewVipPrice3;
    @Bind(R.id.tv_old_vip_price4)
    TextView tvOldVipPrice4;
    @Bind(R.id.et_new_vip_price4)
    EditText etNewVipPrice4;
    @Bind(R.id.sv)
    ScrollView sv;
    /**
     * initView reads this bean and setBeanData changes it in place. It may be null: then the
     * fields stay empty and confirm passes null to the listener.
     */
    private ItemBean itemBean;

    /**
     * Used to inflate the layout and cast to Activity in onCreate, so the dialog must be built
     * with an Activity context or onCreate throws ClassCastException.
     */
    private Context mContext;
    private OnClickListener onClickListener;

    public AdjustPriceDialog(Context context, ItemBean itemBean, OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        mContext = context;
        this.onClickListener = onClickListener;
        this.itemBean = itemBean;
        // The back key and outside touches do not close the dialog, so the confirm button and the
        // close icon are the user's ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Needs the bound fields, so it can run only after ButterKnife.bind; onCreate calls it right
     * after binding.
     */
    public void initView() {
        title.setText("调价");
        if (itemBean != null) {
            tvName.setText(itemBean.getName());
            tvBarcode.setText(itemBean.getBarcode());

            tvOldRetailPrice.setText(MathUtil.formatTrimmed(itemBean.getRetailPrice()));
            etNewRetailPrice.setText(MathUtil.formatTrimmed(itemBean.getNewRetailPrice()));

            tvOldVipPrice.setText(MathUtil.formatTrimmed(itemBean.getVipPrice()));
            etNewVipPrice.setText(MathUtil.formatTrimmed(itemBean.getNewVipPrice()));

            // The numbering is offset by one from the bean: etNewVipPrice1 shows getNewVipPrice2,
            // and so on up to etNewVipPrice4 with getNewVipPrice5. setBeanData keeps the same
            // mapping.
            tvOldVipPrice1.setText(MathUtil.formatTrimmed(itemBean.getVipPrice2()));
            etNewVipPrice1.setText(MathUtil.formatTrimmed(itemBean.getNewVipPrice2()));

            tvOldVipPrice2.setText(MathUtil.formatTrimmed(itemBean.getVipPrice3()));
            etNewVipPrice2.setText(MathUtil.formatTrimmed(itemBean.getNewVipPrice3()));

            tvOldVipPrice3.setText(MathUtil.formatTrimmed(itemBean.getVipPrice4()));
            etNewVipPrice3.setText(MathUtil.formatTrimmed(itemBean.getNewVipPrice4()));

            tvOldVipPrice4.setText(MathUtil.formatTrimmed(itemBean.getVipPrice5()));
            etNewVipPrice4.setText(MathUtil.formatTrimmed(itemBean.getNewVipPrice5()));

            // Puts the cursor after the prefilled text so typing appends to it instead of
            // inserting at the start.
            etNewRetailPrice.setSelection(etNewRetailPrice.getText().toString().length());
            etNewVipPrice.setSelection(etNewVipPrice.getText().toString().length());
            etNewVipPrice1.setSelection(etNewVipPrice1.getText().toString().length());
            etNewVipPrice2.setSelection(etNewVipPrice2.getText().toString().length());
            etNewVipPrice3.setSelection(etNewVipPrice3.getText().toString().length());
            etNewVipPrice4.setSelection(etNewVipPrice4.getText().toString().length());

            // Every new-price field starts gray, and FocusListener turns a field blue when it
            // gains focus.
            etNewRetailPrice.setTextColor(Color.parseColor("#d7d7d7"));
            etNewVipPrice.setTextColor(Color.parseColor("#d7d7d7"));
            etNewVipPrice1.setTextColor(Color.parseColor("#d7d7d7"));
            etNewVipPrice2.setTextColor(Color.parseColor("#d7d7d7"));
            etNewVipPrice3.setTextColor(Color.parseColor("#d7d7d7"));
            etNewVipPrice4.setTextColor(Color.parseColor("#d7d7d7"));

            etNewRetailPrice.setOnFocusChangeListener(new FocusListener());
            etNewVipPrice.setOnFocusChangeListener(new FocusListener());
            etNewVipPrice1.setOnFocusChangeListener(new FocusListener());
            etNewVipPrice2.setOnFocusChangeListener(new FocusListener());
            etNewVipPrice3.setOnFocusChangeListener(new FocusListener());
            etNewVipPrice4.setOnFocusChangeListener(new FocusListener());

            etNewRetailPrice.addTextChangedListener(new TextListener());
            etNewVipPrice.addTextChangedListener(new TextListener());
            etNewVipPrice1.addTextChangedListener(new TextListener());
            etNewVipPrice2.addTextChangedListener(new TextListener());
            etNewVipPrice3.addTextChangedListener(new TextListener());
            etNewVipPrice4.addTextChangedListener(new TextListener());

            etNewRetailPrice.requestFocus();
            // Set directly after requestFocus so the retail field is highlighted even when it
            // already held focus and no focus change fires.
            etNewRetailPrice.setTextColor(Color.parseColor("#0082ff"));
        }
        // Runs even when itemBean is null.
        KeyboardUtils.setDialogSoftInputMode(this);
    }

    @OnClick({R.id.dialog_confirm, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        int i = view.getId();
        // dismiss comes first, but the EditTexts still belong to this object, so setBeanData can
        // read them afterwards. The listener then receives the same bean instance with its new
        // prices set, or null when no bean was given.
        if (i == R.id.dialog_confirm) {
            dismiss();
            setBeanData();
            if (onClickListener != null) {
                onClickListener.onClick(itemBean);
            }
        } else if (i == R.id.dialog_include_title_iv) {
            // Hides the keyboard from the focused view before dismissing; this path changes no
            // bean field.
            KeyboardUtils.hideKeyboardFromView(getCurrentFocus());
            dismiss();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(mContext, R.layout.dialog_adjust_price, null);
        // Must run before the screen size is read. Dividing first truncates: a width of 1085 gives
        // 1085 / 10 * 6 = 108 * 6 = 648, not 651.
        Configure.init((Activity) mContext);
        // Dialog takes 60% of the screen width and 80% of its height
        setContentView(v, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 8));
        // Binding follows setContentView because the views are looked up in the dialog's content,
        // and initView follows binding because it reads the fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Receives the bean after setBeanData has updated it.
     */
    public interface OnClickListener {
        void onClick(ItemBean itemBean);
    }

    /**
     * Holds a changed flag and an old/new price pair. As a non-static inner class, each instance
     * needs an enclosing AdjustPriceDialog.
     */
    public class AdjustBean {
        public boolean change;
        public double oldPrice;
        public double newPrice;
    }

    class FocusListener implements View.OnFocusChangeListener {

        /**
         * Only focus gain is handled, so a field stays blue after focus moves on.
         */
        @Override
        public void onFocusChange(View view, boolean b) {
            EditText editText = (EditText) view;
            Editable text = editText.getText();
            // Highlight the field that gains focus
            if (b) {
                editText.setTextColor(Color.parseColor("#0082ff"));
            }
        }
    }

    class TextListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Returns 0 for a null field. It also returns 0, after printing the stack trace, for text that
     * Double.parseDouble rejects, such as an empty field or "12,5". " 12.5 " is trimmed and gives
     * 12.5. So a field cleared by the user sets that price to 0 on confirm.
     */
    private double parseDouble(EditText editText) {
        if (editText == null) {
            return 0;
        } else {
            try {
                return Double.parseDouble(editText.getText().toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Each value passes through MathUtil.roundTwoDigits before it is stored. Only the new* prices
     * change, and the old prices are left as they were. Nothing is written when itemBean is null.
     */
    private void setBeanData() {
        if (itemBean != null) {

            double retailPrice = MathUtil.roundTwoDigits(parseDouble(etNewRetailPrice));
            double vipPrice = MathUtil.roundTwoDigits(parseDouble(etNewVipPrice));
            double vipPrice2 = MathUtil.roundTwoDigits(parseDouble(etNewVipPrice1));
            double vipPrice3 = MathUtil.roundTwoDigits(parseDouble(etNewVipPrice2));
            double vipPrice4 = MathUtil.roundTwoDigits(parseDouble(etNewVipPrice3));
            double vipPrice5 = MathUtil.roundTwoDigits(parseDouble(etNewVipPrice4));

            itemBean.setNewRetailPrice(retailPrice);
            itemBean.setNewVipPrice(vipPrice);
            itemBean.setNewVipPrice2(vipPrice2);
            itemBean.setNewVipPrice3(vipPrice3);
            itemBean.setNewVipPrice4(vipPrice4);
            itemBean.setNewVipPrice5(vipPrice5);
        }
    }

    /**
     * Replaces the bean without refreshing the views. After initView has run, confirm writes the
     * current field values into this new bean.
     */
    public void setItemBean(ItemBean itemBean) {
        this.itemBean = itemBean;
    }
}
