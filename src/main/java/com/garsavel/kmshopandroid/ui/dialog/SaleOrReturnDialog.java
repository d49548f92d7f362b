/*
 * Edits an order note in a dialog that cannot be cancelled, and publishes the text on EventBus
 * when the user confirms. The caller supplies the existing memo in the constructor and may call
 * setTitle before the dialog is created. onCreate sizes and binds the layout, then initView
 * applies the title and initData pre-fills the note. onClick reads the text and posts an
 * OrderNoteEvent only for the confirm button; for both handled ids it then hides the keyboard and
 * dismisses the dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.OrderNoteEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import org.simple.eventbus.EventBus;

/**
 * 销售和退货备注订单
 */
public class SaleOrReturnDialog extends BaseDialog {

    @Bind(R.id.order_note_et)
    EditText orderNoteEt;

    @Bind(R.id.order_note_confirm)
    TextView orderNoteConfirm;

    @Bind(R.id.order_note_cancel_bt1)
    TextView orderNoteCancelBt1;

    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismiss;

    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitle;

    private String memo;
    private String editText;
    private Context context;
    private String title;


    public SaleOrReturnDialog(Context context,String memo) {
        super(context, R.style.myDialog);
        this.context = context;
        this.memo = memo;
    }

    /**
     * Only stores the text. initView copies it into the title view once, during onCreate, so a
     * later call does not change a dialog that has already been created.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_order_note, null);
        Configure.init((Activity) context);
        // Sizes the dialog to 40% of each screen dimension using integer maths, e.g. 1080 / 10 * 4
        // = 432 px wide.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, Configure.screenHeight / 10 * 4));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        if (null != memo) {
            orderNoteEt.setText(memo);
        }
        // Puts the cursor after the last character, whether the text came from memo or from the
        // layout.
        orderNoteEt.setSelection(orderNoteEt.getText().length());
    }

    private void getEtData() {
        editText = orderNoteEt.getText().toString();
    }

    @OnClick({R.id.order_note_confirm, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        getEtData();
        switch (view.getId()) {
            case R.id.order_note_confirm:
                if (editText != null) {
                    OrderNoteEvent orderNoteEvent = new OrderNoteEvent();
                    // Subscribers receive operateType "order_note" and the raw text, which may be
                    // empty.
                    orderNoteEvent.operateType = "order_note";
                    orderNoteEvent.orderText = editText;
                    EventBus.getDefault().post(orderNoteEvent);
                }
                break;
            case R.id.dialog_include_title_iv:
                break;
        }

        // Runs for both the confirm button and the close icon, so the soft keyboard closes
        // together with the dialog.
        KeyboardUtils.hideKeyboardFromView(orderNoteEt);
        dismiss();
    }

    private void initView() {
        // Neither the back key nor an outside touch can close the dialog; this class closes it
        // only through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        dialogIncludeTitle.setText(title);
    }
}
