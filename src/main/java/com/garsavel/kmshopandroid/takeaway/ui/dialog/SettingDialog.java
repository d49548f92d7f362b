/*
 * Right-anchored settings panel with one bound check box whose state is kept in shared preferences
 * under AUTORECEIVE. The constructor sizes the window before the dialog is shown. onCreate then
 * inflates the layout, binds chk, registers with the default EventBus and loads the saved flag.
 * Cancelling the dialog unregisters it and unbinds the views, and the back image dismisses it.
 */
package com.garsavel.kmshopandroid.takeaway.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

import org.simple.eventbus.EventBus;

public class SettingDialog extends BaseDialog {

    @Bind(R.id.chk)
    CheckBox chk;
    private Context context;
    public static final String AUTORECEIVE = "takeawayAutoReceive";

    /**
     * The context must be an Activity, since init and onCreate both cast it for Configure.init.
     */
    public SettingDialog(Context context) {
        super(context, R.style.rechangStyle);
        this.context = context;
        init();
    }

    private void applyCompat() {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        if (currentVersion < 19) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * The panel is half the screen width, full height and anchored right: on a 1280-pixel-wide
     * screen it is 640 pixels wide.
     */
    private void init() {
        Window window = this.getWindow();
        window.setGravity(Gravity.RIGHT);
        Configure.init((Activity) context);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Configure.screenWidth / 2;
        lp.height = Configure.screenHeight;
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configure.init((Activity) context);
        setContentView(R.layout.dialog_take_away_setting);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        // The cleanup sits in the cancel listener, which Android runs when the dialog is
        // cancelled, for example by the back key or an outside touch, but not on a plain
        // dismiss().
        this.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(SettingDialog.this);
                ButterKnife.unbind(SettingDialog.this);
            }
        });
        // The saved state is restored before the listener is attached, so this setChecked does not
        // write the value back.
        chk.setChecked(SharedPrefUtil.getBoolean(context, AUTORECEIVE));

        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPrefUtil.putBoolean(context, AUTORECEIVE, isChecked);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        dismiss();
    }
}
