/*
 * Shows deposit-refund rows and starts the refund for the row the user taps. The caller hands over
 * the rows with setReturnSubsInfo before the dialog starts. onCreate sizes and binds the layout
 * and creates the presenter. onStart registers with EventBus, reads the store id and builds the
 * list, and onStop unregisters. A tapped row that passes showToastInfo goes to the presenter
 * together with the store id. getReturnSubsRetailBean opens SettlementAty, payResult asks the
 * presenter to update the row's state, and updateState closes the dialog on success.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.ReturnSubsPricePresenter;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.view.ReturnSubsView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 订单退定金
 */
public class ReturnSubsPriceDialog extends BaseDialog implements ReturnSubsView {


    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;

    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;


    @Bind(R.id.return_subs_rv)
    RecyclerView returnSubsRv;

    private Context context;

    /**
     * 退定金集合
     */
    private List<ReturnSubsInfo> list;

    private ReturnSubsPricePresenter returnSubsPricePresenter;

    /**
     * 门店id
     */
    private String branchId;

    private ReturnSubsInfo returnSubsInfo;

    public ReturnSubsPriceDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("_____ReturnSubsPriceDialog________onCreate_______________");
        View view = View.inflate(context,R.layout.dialog_return_subs_price,null);
        Configure.init((Activity) context);
        // Sizes the dialog to 60% of each screen dimension using integer maths, so the remainder
        // of the division by 10 is dropped. For example, a 1080 x 720 screen gives 108 * 6 = 648
        // by 72 * 6 = 432 px.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logDebug("_____ReturnSubsPriceDialog________onStart_______________");
        // Registering here and unregistering in onStop means payResult is called only while the
        // dialog is started.
        EventBus.getDefault().register(this);
        initData();

        // The list is rebuilt on every start, but only when setReturnSubsInfo supplied a non-empty
        // list beforehand; otherwise nothing is shown on the first start.
        if(list != null && list.size() > 0){
            setReturnSubsPriceList(list);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any exception while reading the logged-in user's posStorageId is printed and swallowed.
     * branchId then keeps its previous value, which is null on the first start.
     */
    private void initData() {
        try {
            branchId = MyApp.getInstance().getLoginUser().posStorageId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvTitle.setText(context.getString(R.string.return_subs_price));
        returnSubsPricePresenter = new ReturnSubsPricePresenter(this);
    }

    @OnClick({R.id.dialog_include_title_iv})
    public void onClick() {
        dismiss();
    }

    /**
     * Only stores the list. It is displayed at the next onStart, so set it before show().
     */
    public void setReturnSubsInfo(List<ReturnSubsInfo> list) {
        this.list = list;
    }

    /**
     * 赋值
     */
    public void setReturnSubsPriceList(final List<ReturnSubsInfo> list) {

        if(list != null && list.size() > 0) {

            Logger.logDebug("setReturnSubsPriceList.size()====" + list.size());
            final SimpleRecyclerAdapter<ReturnSubsInfo> adapter = new SimpleRecyclerAdapter<ReturnSubsInfo>(context, list) {

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.items_return_subs_price;
                }

                @Override
                public void bindData(CommonViewHolder holder, int position, ReturnSubsInfo item) {
                    // Each row shows the voucher id, the id, the order amount to two decimals and
                    // the status name. A null item leaves the recycled row's text as it was.
                    if (item != null) {
                        holder.getTextView(R.id.items_return_subs_rt_id).setText(item.getVoucherId());
                        holder.getTextView(R.id.items_return_subs_re_de_id).setText(item.getId());
                        holder.getTextView(R.id.items_return_subs_prices).setText(MathUtil.formatTwoDecimal(item.getOrderAmt()));
                        holder.getTextView(R.id.items_return_subs_status).setText(item.getStatusName());
                    }
                }
            };
            returnSubsRv.setAdapter(adapter);
            returnSubsRv.setLayoutManager(new LinearLayoutManager(context));
            returnSubsRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

            // 设置子项点击监听
            adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View v, int position) {
                    v.setEnabled(true);
                    // The tapped row is kept in returnSubsInfo because payResult later acts on it.
                    // It is reset to null only after a successful state update.
                    returnSubsInfo = adapter.getItem(position);
                    if(returnSubsInfo != null){
                        if(showToastInfo(returnSubsInfo)) {
                            // Only rows that showToastInfo accepts are sent to the presenter,
                            // together with the store id read in initData.
                            returnSubsPricePresenter.startPayingData(context, returnSubsInfo, branchId);
                        }
                    }
                }
            });

        }

    }

    @Subcriber
    public void payResult(PayFinishEvent event) {
        if (event != null) {
            if (null != event.retailBean) {
                // Only a payment whose RetailBean has sell way "F" triggers the state update,
                // matching the "F" sales mode saved before settlement opens. The row updated is
                // the last one tapped.
                if ("F".equals(event.retailBean.getSellWay())) {
                    returnSubsPricePresenter.UpdateStateByReturnId(returnSubsInfo);
                }
            }
        }
    }

    @Override
    public void getReturnSubsRetailBean(RetailBean bean) {
        if(bean != null){
            Logger.logDebug(bean.toString());
            // The sales mode "F" is saved before SettlementAty starts. The bean and the
            // return-deposit flag from SettingKeys are passed in the intent.
            PrefsHelper.getInstance(context).putString("sales_mode", "F");
            Intent intent = new Intent(context, SettlementAty.class);
            intent.putExtra("order_info", bean);
            intent.putExtra(SettingKeys.keyReturnSubs, SettingKeys.returnSubs);
            context.startActivity(intent);
        }else{
           showToast("请求数据失败");
        }
    }

    /**
     * 退定金修改状态回调，0 表示成功
     */
    @Override
    public void updateState(int updateState) {
      // On failure the selected row is kept and the dialog stays open, so the user can tap again.
      if (updateState == 0){
          showToast("退定金成功");
          returnSubsInfo = null;
          dismiss();
      }else{
          showToast("退定金失败");
      }
    }

    /**
     * 订单状态判断，可以退定金时返回 true
     */
    private boolean showToastInfo(ReturnSubsInfo returnSubsInfo) {
        // Starts at true, and each blocking case shows a toast and sets it to false. A null row,
        // an id with neither prefix, or a state not listed therefore returns true. For example,
        // "DA…" with state "2" passes, while "RA…" with state "2" is refused.
        boolean showToastInfo = true;
        if(returnSubsInfo != null) {
            String id = returnSubsInfo.getId();
            String state = returnSubsInfo.getState();
            // For ids starting with "DA", states "1", "3" and "4" are refused, each with its own
            // toast.
            if (id != null && id.startsWith("DA")) {
                if (state != null) {
                    if ("1".equals(state)) {
                        ToastManager.getInstance().showToast(context, "您选择的订单正在送货中，不能退订");
                        showToastInfo = false;
                    }

                    if ("3".equals(state)) {
                        ToastManager.getInstance().showToast(context, "您选择的订单已送货，不能退订，如需退货，请点击退货按钮");
                        showToastInfo = false;
                    }

                    if ("4".equals(state)) {
                        ToastManager.getInstance().showToast(context, "您选择的订单已退订金，不能再退");
                        showToastInfo = false;
                    }
                }
            }

            // For ids starting with "RA", states "1" and "2" are refused. An id cannot start with
            // both prefixes, so at most one block applies.
            if (id != null && id.startsWith("RA")) {
                if (state != null) {

                    if ("1".equals(state)) {
                        ToastManager.getInstance().showToast(context, "您选择的订单已提货，不能退订");
                        showToastInfo = false;
                    }

                    if ("2".equals(state)) {
                        ToastManager.getInstance().showToast(context, "您选择的订单已退订金，不能再退");
                        showToastInfo = false;
                    }

                }
            }
        }
        return showToastInfo;
    }

}
