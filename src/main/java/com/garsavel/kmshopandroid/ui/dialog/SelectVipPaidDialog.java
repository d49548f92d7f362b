/*
 * Shows a dialog listing the locally stored membership classes whose PaidFlag is "1", with an
 * upgrade title when the constructor flag is 0 and a renewal title for any other value. onCreate
 * sizes and binds the dialog, then initData reads the list from the local database and builds a
 * numbered adapter over it. Tapping a row passes that class to the listener set through
 * setSelectVipClsPaidInterface and closes the dialog; the close icon closes it without a choice.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.List;

public class SelectVipPaidDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @Bind(R.id.recycle_vip_paid)
    RecyclerView recycleVipPaid;
    private SimpleRecyclerAdapter adapter;
    private List<VipClsBean> vipPaidlist;
    private SelectVipClsPaidInterface selectVipClsPaidInterface;
    private Context mContext;
    private int mUpgradeOrRenew;//  升级或者续费

    /**
     * The context must be an Activity, because onCreate casts it to one; upgradeOrRenew is used
     * only to pick the title.
     */
    public SelectVipPaidDialog(Context context, int upgradeOrRenew) {
        super(context, R.style.myDialog2);
        mContext = context;
        mUpgradeOrRenew = upgradeOrRenew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_vip_paid, null);
        // The dialog takes a third of the screen width and half its height, by integer division: a
        // 1366 by 768 screen gives 455 by 384.
        Configure.init((Activity) mContext);
        //设置对话框的宽、高
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3, (Configure.screenHeight / 2)));
        ButterKnife.bind(this);
        //设置标题
        dialogIncludeTitleTv.setText(mUpgradeOrRenew == 0 ? R.string.text_update_paid : R.string.text_renew_paid);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);

        KeyboardUtils.setDialogSoftInputMode(this);
        initData();
    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onViewClicked() {
        dismiss();
    }

    private void initData() {
        // The query runs once per onCreate, before the adapter is built, so the list stays the
        // same while this dialog's views exist.
        vipPaidlist = MyApp.getInstance().getDaoSession().getVipClsBeanDao().queryBuilder().where(VipClsBeanDao.Properties.PaidFlag.eq("1")).list();
        recycleVipPaid.setLayoutManager(new LinearLayoutManager(context));
        recycleVipPaid.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<VipClsBean>(mContext, vipPaidlist) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dialog_select_shop_assistant;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, VipClsBean item) {
                if (item == null)
                    return;
                // Rows are numbered from 1, so position 0 shows "1"; joining with an empty string
                // gives setText a String, since an int argument would be read as a string resource
                // id.
                holder.getTextView(R.id.tv_postion).setText("" + (position + 1));
                holder.getTextView(R.id.tv_operator_name).setText(item.getName());
            }
        };
        recycleVipPaid.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (selectVipClsPaidInterface != null) {
                    // The position indexes vipPaidlist, the same list the adapter was built on;
                    // with no listener set, the dialog still closes.
                    selectVipClsPaidInterface.selectVipClsPaid(vipPaidlist.get(position));
                }
                dismiss();
            }
        });
    }

    public void setSelectVipClsPaidInterface(SelectVipClsPaidInterface selectVipClsPaidInterface) {
        this.selectVipClsPaidInterface = selectVipClsPaidInterface;
    }

    public interface SelectVipClsPaidInterface {
        void selectVipClsPaid(VipClsBean vipClsBean);
    }
}
