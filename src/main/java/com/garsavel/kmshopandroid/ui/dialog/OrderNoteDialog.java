/*
 * Shows an editable order note prefilled with an existing memo. On confirm it hands the text to an
 * optional MemoListener and posts an OrderNoteEvent on the simple EventBus. The title and listener
 * are plain setters whose values are read later, so setTitle must be called before the dialog is
 * first shown, because onCreate applies it. Both close and confirm hide the soft keyboard and then
 * dismiss after a short delay.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.OrderNoteEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

/**
 * 订单备注输入dialog
 */
public class OrderNoteDialog extends BaseDialog {


    private Context context;
    private MemoListener mListener;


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

    private String editText;
    private String memo;
    private String title;

    public OrderNoteDialog(Context context, String memo) {
        super(context, R.style.myDialog);
        this.context = context;
        this.memo = memo;
    }

    /**
     * This overloads Dialog's setTitle rather than replacing it. The value is only stored here and
     * is copied to the title view in initView.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.order_note_confirm})
    public void onClick(View view) {

        // Repeated taps inside the filter's window are ignored before any text is read.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }

        getEtData();
        switch (view.getId()) {

            case R.id.order_note_confirm:
                // toString on the EditText's text gives an empty string for empty input, so an
                // empty note is still delivered to both receivers.
                if (editText != null) {
                    if (mListener != null) {
                        mListener.memoResult(editText);
                    }

                    OrderNoteEvent orderNoteEvent = new OrderNoteEvent();
                    orderNoteEvent.operateType = "order_note";
                    orderNoteEvent.orderText = editText;
                    org.simple.eventbus.EventBus.getDefault().post(orderNoteEvent);
                }
                break;

        }

        KeyboardUtils.hideKeyboardFromView(orderNoteEt);
        // Dismissal waits 100 ms so the keyboard can hide first. The Handler is created on the
        // main thread that delivered the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    private void getEtData() {
        editText = orderNoteEt.getText().toString();
    }

    private void initData() {
        if (memo != null) {
            orderNoteEt.setText(memo);
        }
        // Places the cursor after the prefilled text, or at 0 when there is none.
        orderNoteEt.setSelection(orderNoteEt.getText().length());
    }

    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        dialogIncludeTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceStateDetail) {
        super.onCreate(savedInstanceStateDetail);
        View inflate = View.inflate(context, R.layout.dialog_order_note, null);
        Configure.init((Activity) context);
        // The dialog is 60% of the screen height wide and 40% tall, dividing by 10 first. For
        // example, 1080 gives 648 by 432.
        setContentView(inflate, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 4));
        ButterKnife.bind(this);
        org.simple.eventbus.EventBus.getDefault().register(this);
        initView();
        initData();

    }

    public interface MemoListener {
        void memoResult(String result);
    }


    public void setListener(MemoListener listener) {
        this.mListener = listener;
    }

}
