/*
 * Collects an item code, either typed on an on-screen numeric keyboard or read from a scan gun,
 * and passes it to a SearchBarcodeListener. Keyboard input arrives in result(). Scanner keystrokes
 * go through dispatchKeyEvent to ScanGunKeyHelper, which calls onScanSuccess. Both paths end in
 * searchItem. The caller reports a failed lookup through setSearchError, and dismiss resets the
 * field, tip and keyboard so the same instance can be shown again.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class SearchBarcodeDialog extends BaseDialog implements ScanGunKeyHelper.OnScanSuccessListener, NumericKeyboard.OnResultListener {

    @Bind(R.id.img_dialog_close)
    ImageView imgDialogClose;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_tip_err_goods)
    TextView tvTipErrGoods;
    @Bind(R.id.item_keyboard)
    NumericKeyboard itemKeyboard;
    @Bind(R.id.item_confirm_bt)
    Button itemConfirmBt;
    private Context context;
    private SearchBarcodeListener searchBarcodeListener;
    /**
     * Built with this dialog as its OnScanSuccessListener, so a completed scan calls back
     * onScanSuccess.
     */
    private ScanGunKeyHelper scanKeyHelper = new ScanGunKeyHelper(this);

    public SearchBarcodeDialog(Context context) {
        super(context);
        this.context = context;
    }
    private void initKeyBoard() {
        // Links the keyboard to etSearch; what the user types comes back through result().
        itemKeyboard.setTextview(etSearch, 4);
        itemKeyboard.setOnResultListener(this);
        // Clearing the field through its delete control also resets the tip and the keyboard
        // buffer and greys out confirm, keeping field and keyboard in step.
        etSearch.setDeleteListener(new ClearEditText.OnDeleteListener() {
            @Override
            public void onDelete() {
                tvTipErrGoods.setText("");
                itemKeyboard.clearInput();
                setBtnBg(false);
            }
        });
        etSearch.setCursorVisible(false);
        etSearch.requestFocus();
        etSearch.selectAll();
        etSearch.setSelectAllOnFocus(true);
        // TYPE_NULL plus a hidden cursor keeps the system soft keyboard from editing the field;
        // text arrives through setText from result() or a scan.
        etSearch.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_search_barcode, null);

        Configure.init((Activity) context);
        // Integer division rounds the screen height down to a multiple of ten: a 1085 px height
        // gives 108*10 = 1080 wide and 108*8 = 864 high.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight/10*10, Configure.screenHeight/10*8
        ));
        ButterKnife.bind(this);
        initKeyBoard();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scanner keys go to the helper, which assembles them into a barcode.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Only key-up events are fed in, so each key reaches the helper once; returning
            // super's result keeps normal key handling.
            scanKeyHelper.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.img_dialog_close, R.id.item_confirm_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_dialog_close:
                this.dismiss();
                break;
            case R.id.item_confirm_bt:
                // Keyboard entry is trimmed before the search, while onScanSuccess passes a
                // scanned barcode as received.
                searchItem(etSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onScanSuccess(String barcode) {
        // An empty scan is ignored and leaves the current text and tip in place.
        if (!TextUtils.isEmpty(barcode)) {
            etSearch.setText(barcode);
            searchItem(barcode);
        }
    }

    @Override
    public void result(int error, String result) {
        // Each keyboard change clears an earlier error and shows the text with the caret at its
        // end. Confirm is enabled only for non-empty text; "" greys it out.
        tvTipErrGoods.setText("");
        etSearch.setBackgroundColor(Color.WHITE);
        etSearch.setText(result);
        etSearch.setSelection(result.length());
        setBtnBg(result.length()>0);
    }
    private void searchItem(String s) {
        // Blank input shows an error in the tip line and never reaches the listener.
        if (TextUtils.isEmpty(s)) {
            tvTipErrGoods.setText("搜索内容不能为空！");
            return;
        }
        if (null != searchBarcodeListener) {
            searchBarcodeListener.searchBarcode(s);
        }
    }
    /**
     * Clickability and background change together, so the button's look matches whether it
     * responds.
     */
    private void setBtnBg(boolean canConfirm){
        if(canConfirm){
            itemConfirmBt.setClickable(true);
            itemConfirmBt.setBackground(context.getResources().getDrawable(R.drawable.press_key15));
        }else{
            itemConfirmBt.setClickable(false);
            itemConfirmBt.setBackground(context.getResources().getDrawable(R.drawable.disable_key6));
        }
    }
    @Override
    public void dismiss() {
        // The resets come after super.dismiss, so the next show starts with an empty field, no tip
        // and a disabled confirm. The listener's onDismiss is called last.
        super.dismiss();
        etSearch.setText("");
        tvTipErrGoods.setText("");
        itemKeyboard.clearInput();
        setBtnBg(false);
        if (null != searchBarcodeListener) {
            searchBarcodeListener.onDismiss();
        }
    }
    /**
     * Lets the listener report a failed lookup; the text stays until the next keyboard result, a
     * delete or a dismiss.
     */
    public void setSearchError(String err) {
        tvTipErrGoods.setText(err);
    }

    public void setSearchBarcodeListener(SearchBarcodeListener listener) {
        this.searchBarcodeListener = listener;
    }

    /**
     * searchBarcode gets non-empty text from the keyboard or the scanner, and onDismiss runs after
     * each dismiss of the dialog.
     */
    public interface SearchBarcodeListener {
        void searchBarcode(String s);

        void onDismiss();
    }
}
