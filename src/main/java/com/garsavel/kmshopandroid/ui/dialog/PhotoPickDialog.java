/*
 * Small dialog offering to pick a photo again or delete it. onCreate inflates the layout, sizes
 * the window, binds the views and sets the title. A click on either action button calls the
 * matching CallBack method, and any of the three buttons then dismisses the dialog. The caller
 * must hand in a CallBack through setCallBack before the user can press pick-again or delete.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

/**
 * 重新选择或删除图片的dialog
 */
public class PhotoPickDialog extends BaseDialog {

    @Bind(R.id.bt_photo_pick_again)
    Button btPhotoPickAgain;
    @Bind(R.id.bt_photo_delete)
    Button btPhotoDelete;
    @Bind(R.id.bt_cancel)
    Button btCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set only through setCallBack; if it is left null, a pick-again or delete click throws
     * NullPointerException.
     */
    private CallBack callBack;

    public PhotoPickDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.bt_photo_pick_again, R.id.bt_photo_delete, R.id.bt_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_photo_pick_again:
                callBack.pickPhoto();
                break;
            case R.id.bt_photo_delete:
                callBack.delete();
                break;
            case R.id.bt_cancel:
                break;
        }
        // Reached for all three bound ids, so cancel only closes the dialog, and the callbacks run
        // before the dismiss.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_photo_pick, null);
        // Casts the context, so the dialog must be created with an Activity; Configure is read
        // only after this call.
        Configure.init((Activity) context);

        // Integer math: a screenWidth of 1080 gives 1080 * 1 / 4 = 270 pixels wide, and the height
        // wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth
                * 1 / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 在setContentView(view)之后调用，不然bind时找不到view
        ButterKnife.bind(this);
        tvTitle.setText("请选择");
        setCanceledOnTouchOutside(true);
    }

    public interface CallBack {
        /**
         * 点击重新拍照按钮的回调
         */
        void pickPhoto();
        /**
         * 点击删除按钮的回调
         */
        void delete();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
