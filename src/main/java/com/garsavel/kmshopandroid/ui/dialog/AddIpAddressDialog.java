/*
 * Shows a centred dialog where the user types an IP address. Cancel just closes it. Confirm
 * rejects empty text, or text IpAddressUtils deems invalid, with a toast; otherwise it passes the
 * text to the registered ConfirmOnClickListener and closes. The layout is inflated and wired in
 * the constructor via init, so the views exist before onCreate runs. Both buttons close through
 * the overridden dismiss, which first hides the soft keyboard tied to the input field.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.utils.IpAddressUtils;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

public class AddIpAddressDialog extends BaseDialog {

    private Activity mContext;

    ConfirmOnClickListener confirmOnClickListener;
    EditText et_ip;
    TextView cancel;
    TextView confirm;

    public AddIpAddressDialog(Activity context) {
        super(context, R.style.customDialog_outside_false);
        // With a transparent window background, only the inflated layout's own background is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.mContext = context;
        init();
    }

    /**
     * Hides the keyboard for the whole activity window, using the decor view's token rather than a
     * particular field's.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myLayout = inflater.inflate(R.layout.dialog_addipaddress, null);
        getWindow().setGravity(Gravity.CENTER);
        et_ip = (EditText) myLayout.findViewById(R.id.et_ip);
        KeyboardUtils.moveCursorToEnd(et_ip);
        cancel = (TextView) myLayout.findViewById(R.id.cancel);
        confirm = (TextView) myLayout.findViewById(R.id.confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows the "IP cannot be empty" message and stops; otherwise the text
                // is validated, so the listener only receives non-empty, valid addresses.
                if (TextUtils.isEmpty(et_ip.getText().toString())) {
                    showToast("IP不能为空");
                } else {
                    if (IpAddressUtils.isValidIpAddress(et_ip.getText().toString())) {
                        // The listener is called without a check, so setConfirmOnClickListener
                        // must be called before a valid confirm.
                        confirmOnClickListener.ConfirmOnClick(et_ip.getText().toString());
                        dismiss();
                    } else {
                        showToast("IP格式有误");
                    }
                }
            }
        });
        setContentView(myLayout);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while et_ip still has its window token.
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_ip.getWindowToken(), 2);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window's current attributes are read and set back unchanged.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    public void setConfirmOnClickListener(ConfirmOnClickListener confirmOnClickListener) {
        this.confirmOnClickListener = confirmOnClickListener;
    }

    /**
     * Receives the entered address text as typed, after it passed validation.
     */
    public interface ConfirmOnClickListener {
        void ConfirmOnClick(String etIp);
    }
}
