/*
 * Full-screen dialog that collects a quantity typed into etNo and hands it, together with the pos
 * given at construction, to an OnColorSizeNumClickListener. onCreate inflates
 * dialog_colorsize_qty, sizes the window to the screen and then binds the views, so the fields
 * stay null until the dialog is created. onClick is reached through the generated view binder. It
 * filters rapid taps, then either dismisses or parses and reports the number before dismissing.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class ColorSizeQtyDialog extends BaseKeyBoradDialog {
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;

    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.btnBack)
    TextView btnBack;

    private Context mContext;

    /**
     * Opaque to this class; it is passed back to the listener unchanged, so the caller can tell
     * which entry the quantity belongs to.
     */
    private int pos;

    private OnColorSizeNumClickListener listener;

    /**
     * The context must be an Activity, since onCreate casts it for Configure.init.
     */
    public ColorSizeQtyDialog(Context context, int pos) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.pos = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("----------------" + getClass().getSimpleName() + " onCreate()------------------");

        // 加载布局
        View dialogView = View.inflate(mContext, R.layout.dialog_colorsize_qty, null);

        // 初始化高宽
        Configure.init((Activity)mContext);

        // Both the content view and the window attributes below use the full screen width and
        // height.
        setContentView(dialogView, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));

        // 自定义宽高
        Window window = getWindow();
        // 设置窗口高宽
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Configure.screenWidth;
        lp.height = Configure.screenHeight;
        window.setAttributes(lp);

        // Binding has to follow setContentView, because the views it looks up exist in the dialog
        // only after the layout is set.
        ButterKnife.bind(this);
        tv_title.setText("数量");
    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        // A tap that ClickFilter flags as rapid does nothing at all, not even a dismiss.
        if (ClickFilter.isRapidTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                this.dismiss();
                break;
            case R.id.btnOk:
                // The text is parsed as a long: "12" reports quantity 12, while empty text,
                // letters or a value beyond the long range throw NumberFormatException. That
                // exception is printed and the listener is skipped.
                String no = etNo.getText() == null ? "" : etNo.getText().toString();
                try {
                    long no_int = Long.parseLong(no);
                    if (listener != null)
                        listener.onClick(pos, no_int);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in the finally block, so the dialog closes whether parsing succeeded or
                    // failed.
                    this.dismiss();
                }
                break;
            case R.id.btnBack:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnColorSizeNumClickListener {
        public void onClick(int pos, long quantity);
    }

    /**
     * Optional; when no listener is set, a valid number is parsed and the dialog just closes.
     */
    public void setListener(OnColorSizeNumClickListener listener) {
        this.listener = listener;
    }

    public OnColorSizeNumClickListener getListener() {
        return this.listener;
    }
}
