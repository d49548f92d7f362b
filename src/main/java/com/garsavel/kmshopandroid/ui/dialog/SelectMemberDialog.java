/*
 * Shows a centered dialog with a list of members of one of two kinds and reports the tapped member
 * through a callback. The caller stores a list with putVipMEntityBeanDate or putVipBeanDate before
 * the dialog is created. onCreate then reads the vipclas flag once to choose the matching adapter,
 * click handler and callback method. A tap passes the row to ok or ok2 and closes the dialog,
 * while the close icon just dismisses it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.ui.adapter.SelectMemberAdp;
import com.garsavel.kmshopandroid.ui.adapter.SelectVipMemberAdp;

import java.util.List;

public class SelectMemberDialog extends BaseDialog {
    //挑选会员
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.lv_member)
    ListView lvMember;
    private Context mContext;
    private SelectMemberAdp selectMemberAdp;
    private SelectVipMemberAdp selectVipMemberAdp;
    private List<VipMEntityBean> vipMEntityBean;
    private List<VipBean> vipBeans;
    //判断筛选类型
    private boolean vipclas = true;
    private callBack back;


    public SelectMemberDialog(Context context) {
        super(context, R.style.myDialog2);
        mContext = context;
    }


    @OnClick(R.id.dialog_include_title_iv)
    public void onClick() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_member, null);
        Configure.init((Activity) mContext);
        // Eight tenths of the screen width and six tenths of its height, with division done first:
        // a 1280-pixel width gives 128 * 8 = 1024.
        setContentView(view, new ViewGroup.LayoutParams(
                Configure.screenWidth / 10 * 8, Configure.screenHeight / 10 * 6));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText("选择会员");
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ButterKnife.unbind(this);
                dismiss();
            }
        });
        // The branch is chosen only here in onCreate, so a flag or list set after the dialog has
        // first been created does not switch the list.
        if (vipclas) {
            selectMemberAdp = new SelectMemberAdp(context);
            lvMember.setAdapter(selectMemberAdp);
            lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows from the VipMEntityBean adapter are cast and passed to ok, so the
                    // callback must be set before the user taps a row.
                    back.ok((VipMEntityBean) selectMemberAdp.getItem(position));
                    dismiss();
                }
            });
            selectMemberAdp.getDate(vipMEntityBean);
        } else {
            selectVipMemberAdp = new SelectVipMemberAdp(context);
            lvMember.setAdapter(selectVipMemberAdp);
            lvMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The VipBean branch reports through ok2 instead of ok.
                    back.ok2((VipBean) selectVipMemberAdp.getItem(position));
                    dismiss();
                }
            });
            selectVipMemberAdp.getDate(vipBeans);
        }
    }

    /**
     * Call before the dialog is first shown; passing false makes onCreate list these VipBean rows.
     */
    public void putVipBeanDate(List<VipBean> vipBeans, boolean vipclas) {
        this.vipBeans = vipBeans;
        this.vipclas = vipclas;
    }

    /**
     * Call before the dialog is first shown; passing true makes onCreate list these rows.
     */
    public void putVipMEntityBeanDate(List<VipMEntityBean> vipMEntityBean, boolean vipclas) {
        this.vipMEntityBean = vipMEntityBean;
        this.vipclas = vipclas;
    }


    public interface callBack {
        void ok(VipMEntityBean vipBean);

        void ok2(VipBean vipBean);

        void out();
    }

    public void setCallBack(callBack back) {
        this.back = back;
    }
}
