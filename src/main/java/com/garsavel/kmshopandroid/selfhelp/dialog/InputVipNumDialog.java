/*
 * Dialog for entering a member card number by tapping the on-screen NumericKeyboard or scanning
 * with a hardware scanner. Keyboard results arrive in result and scanned codes in onScanSuccess.
 * Both fill etSearch, and scans also start the search immediately. The confirm button or a scan
 * passes the number to SearchVipListener. The caller reports failures back through setSearchError.
 * dismiss releases the scanner helper, resets the input and calls onDismiss.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ScanGunKeyHelper;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

/**
 * @desc :输入会员信息对话框
 * @file :InputVipNumDialog
 */
public class InputVipNumDialog extends BaseDialog implements ScanGunKeyHelper.OnScanSuccessListener,
        NumericKeyboard.OnResultListener {
    /**
     * Collects key-up events passed in from onKeyUp and calls onScanSuccess when it recognizes a
     * scanned code.
     */
    private ScanGunKeyHelper scanKeyHelper = new ScanGunKeyHelper(this);
    @Bind(R.id.img_dialog_close) ImageView imgDialogClose;
    @Bind(R.id.tv_dialog_title) TextView tvDialogTitle;
    @Bind(R.id.et_search) ClearEditText etSearch;
    @Bind(R.id.tv_tip_error) TextView tvTipError;
    @Bind(R.id.item_keyboard) NumericKeyboard itemKeyboard;
    @Bind(R.id.item_confirm_bt) Button itemConfirmBt;

    public void setSearchVipListener(SearchVipListener searchVipListener) {
        this.searchVipListener = searchVipListener;
    }

    /**
     * Optional; when it is null, searches and dismissals are not reported.
     */
    private SearchVipListener searchVipListener;

    public InputVipNumDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.dialog_input_vip_num, null);
        Configure.init((Activity) context);
        // The dialog is sized from screen height. Integer division rounds down to a multiple of
        // 10, so a height of 768 gives a 760 × 608 window. The cast requires the dialog to be
        // built with an Activity context.
        setContentView(rootView, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 10, Configure.screenHeight / 10 * 8));
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        tvDialogTitle.setText("会员登录");
        initKeyBoard();
    }

    private void initKeyBoard() {
        itemKeyboard.setTextview(etSearch, 4);
        itemKeyboard.setOnResultListener(this);

        // The clear button resets the error, the keyboard's buffer and the confirm button
        // together, so they stay consistent with the empty field.
        etSearch.setDeleteListener(new ClearEditText.OnDeleteListener() {
            @Override
            public void onDelete() {
                tvTipError.setText("");
                itemKeyboard.clearInput();
                setBtnBg(false);
            }
        });

        etSearch.setCursorVisible(false);
        etSearch.requestFocus();
        etSearch.selectAll();
        etSearch.setSelectAllOnFocus(true);
        // With TYPE_NULL the field opens no soft keyboard; text comes only from the
        // NumericKeyboard or the scanner.
        etSearch.setInputType(EditorInfo.TYPE_NULL);
    }

    @OnClick({R.id.img_dialog_close, R.id.item_confirm_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dialog_close:
                dismiss();
                break;
            case R.id.item_confirm_bt:
                // The typed number is trimmed. An input of only spaces becomes empty and triggers
                // the prompt below instead of a search.
                String cardNo = etSearch.getText().toString().trim();
                searchVip(cardNo);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to the scan helper before default handling, so scanner input is seen
        // even when the dialog does not consume it.
        scanKeyHelper.onKeyEvent(event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onScanSuccess(String barCode) {
        if (!TextUtils.isEmpty(barCode)) {
            etSearch.setText(barCode);
            searchVip(barCode);
        }
    }

    private void searchVip(String cardNo) {
        // Empty input shows a prompt instead of calling the listener.
        if (TextUtils.isEmpty(cardNo)) {
            tvTipError.setText("请输入会员卡号");
        } else {
            if (searchVipListener != null) {
                searchVipListener.searchVip(cardNo);
            }
        }
    }

    @Override
    public void dismiss() {
        // The scanner helper is released before the window closes. The fields are reset
        // afterwards, so the next show starts empty with the confirm button disabled.
        if (scanKeyHelper != null) {
            scanKeyHelper.release();
        }
        super.dismiss();
        etSearch.setText("");
        tvTipError.setText("");
        itemKeyboard.clearInput();
        setBtnBg(false);
        if (searchVipListener != null) searchVipListener.onDismiss();
    }

    @Override
    public void result(int type, String result) {
        tvTipError.setText("");
        etSearch.setBackgroundColor(Color.WHITE);
        etSearch.setText(result);
        etSearch.setSelection(result.length());
        setBtnBg(result.length() > 0);
    }

    /**
     * Toggles both clickability and background, so the disabled drawable always matches a button
     * that ignores taps.
     */
    private void setBtnBg(boolean isClickable) {
        if (isClickable) {
            itemConfirmBt.setClickable(true);
            itemConfirmBt.setBackground(context.getResources().getDrawable(R.drawable.press_key15));
        } else {
            itemConfirmBt.setClickable(false);
            itemConfirmBt.setBackground(context.getResources().getDrawable(R.drawable.disable_key6));
        }
    }

    /**
     * Lets the caller show a lookup failure without closing the dialog.
     */
    public void setSearchError(String errorInfo) {
        tvTipError.setText(errorInfo);
    }

    public interface SearchVipListener {
        void searchVip(String cardNo);

        void onDismiss();
    }
}
