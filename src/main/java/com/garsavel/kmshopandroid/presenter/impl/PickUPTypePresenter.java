/*
 * Runs the pick-up type panel for one RetailEntryBean. The panel is inflated from a ViewStub
 * inside a dialog's root view. show inflates or reveals the panel, and ininView restores the
 * entry's saved type into four radio buttons and disables options the config turns off. Clicking
 * two of the options opens a branch list that is filled synchronously or from an Rx stream.
 * onCheckedChanged keeps one type selected, runs a stock check and resets the click counters that
 * open those lists. Confirm writes the choice into the entry, or apply-all only carries it, and
 * either path posts a PickUPTypeEvent and dismisses the dialog.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.PickUPTypeEvent;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.BranchQuery;
import com.garsavel.kmshopandroid.model.PromotionCalculator;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 提货方式选择presenter层实现类
 */
public class PickUPTypePresenter extends AbstractPresenter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	@Bind(R.id.rb_xcqh)
	RadioButton rbXcqh;
	@Bind(R.id.rb_hdzt)
	RadioButton rbHdzt;
	@Bind(R.id.rb_ckpx)
	RadioButton rbCkpx;
	@Bind(R.id.rb_mdps)
	RadioButton rbMdps;
	@Bind(R.id.sales_man_apply_all)
	Button salesManApplyAll;
	@Bind(R.id.sales_man_confirm)
	Button salesManConfirm;
	@Bind(R.id.tv_ckps)
	TextView tv_ckps;
	@Bind(R.id.tv_mdps)
	TextView tvMdps;
	@Bind(R.id.lin_pickup)
	LinearLayout linPickup;
	@Bind(R.id.rv_branch)
	RecyclerView rvBranch;
	@Bind(R.id.lin_branch)
	LinearLayout linBranch;
	@Bind(R.id.dialog_include_title_iv)
	ImageView iv_dismiss;
	@Bind(R.id.dialog_include_title_tv)
	TextView tv_Title;
	/**
	 * Shared backing list for the adapter; both branch loaders clear and refill it in place, so
	 * the adapter keeps the same list object.
	 */
	private List<BranchBean> list = new ArrayList<>();
	/**
	 * pickUpType starts at "0", which is also the value ininView falls back to when the entry has
	 * no recognised type.
	 */
	private String pickUpType = "0", pickUpTypeBranchName, deliverybranchid;
	private Context context;
	private View rootView, contentView;
	private Dialog dialog;
	private RetailEntryBean retailEntryBean;
	private RetailEntryManager retailEntryBeanModel = new RetailEntryManager();
	/**
	 * Built with the application context, not the dialog context, because the field is created
	 * before the constructor runs.
	 */
	private SimpleRecyclerAdapter<BranchBean> adapter = new SimpleRecyclerAdapter<BranchBean>(MyApp.getInstance().getApplicationContext(), list) {

		@Override
		public void bindData(CommonViewHolder holder, int position, BranchBean item) {
			// Rows are numbered from one and padded to three digits, so position 0 shows "001" and
			// position 11 shows "012".
			holder.getTextView(R.id.tv_no).setText(String.format("%03d",position + 1));
			holder.getTextView(R.id.tv_name).setText(item.getName());
		}

		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.item_pick_psmd;
		}
	};
	/**
	 * Holds only the latest branch-stream subscription, which onStop cancels.
	 */
	private Subscription subscribe;
	private BranchQuery pickUPTypeModel;
	/**
	 * count drives the list for rb_mdps and count1 the list for rb_ckpx. The list opens only once
	 * a counter exceeds 1.
	 */
	private int count = 0;
	private int count1 = 0;

	public PickUPTypePresenter(Dialog dialog, Context context, View rootView, RetailEntryBean retailEntryBean) {
		this.dialog = dialog;
		this.context = context;
		this.rootView = rootView;

		this.retailEntryBean = retailEntryBean;
		pickUPTypeModel = new BranchQuery();

	}


	/**
	 * Binds the views by hand from contentView and sets this presenter as their click listener. It
	 * must run after the ViewStub is inflated.
	 */
	private void findView() {
		rbXcqh = (RadioButton) contentView.findViewById(R.id.rb_xcqh);
		rbHdzt = (RadioButton) contentView.findViewById(R.id.rb_hdzt);
		rbCkpx = (RadioButton) contentView.findViewById(R.id.rb_ckpx);
		rbMdps = (RadioButton) contentView.findViewById(R.id.rb_mdps);
		salesManApplyAll = (Button) contentView.findViewById(R.id.sales_man_apply_all);
		salesManConfirm = (Button) contentView.findViewById(R.id.sales_man_confirm);
		tv_ckps = (TextView) contentView.findViewById(R.id.tv_ckps);
		tvMdps = (TextView) contentView.findViewById(R.id.tv_mdps);
		linPickup = (LinearLayout) contentView.findViewById(R.id.lin_pickup);
		linBranch = (LinearLayout) contentView.findViewById(R.id.lin_branch);
		rvBranch = (RecyclerView) contentView.findViewById(R.id.rv_branch);
		iv_dismiss = (ImageView) contentView.findViewById(R.id.dialog_include_title_iv);
		tv_Title = (TextView) contentView.findViewById(R.id.dialog_include_title_tv);
		salesManApplyAll.setOnClickListener(this);
		rbMdps.setOnClickListener(this);
		rbCkpx.setOnClickListener(this);
		salesManConfirm.setOnClickListener(this);
		iv_dismiss.setOnClickListener(this);

	}

	/**
	 * @return 返回滑出窗口布局
	 */
	private int getLayoutId() {
		return R.layout.layout_pickup_type;
	}

	/**
	 * Runs on every show. It resets the panel to the option view and then re-applies the saved
	 * state from retailEntryBean.
	 */
	private void ininView() {
		linBranch.setVisibility(View.GONE);
		linPickup.setVisibility(View.VISIBLE);
		PosBasicSettingsBean unique = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();
		List<BranchBean> branchBeans = pickUPTypeModel.queryBranchWithChildren(unique.getValue());
		String storehouseName;
		// An empty branch result leaves the rb_ckpx label unchanged.
		if (branchBeans != null && branchBeans.size() > 0) {
			storehouseName = branchBeans.get(0).getName();
			tv_ckps.setText(storehouseName);
		}

		// The current branch name is the default for both the store label and pickUpTypeBranchName
		// until the user picks another branch or the entry carries a saved one.
		BranchBean currentBranch = new BranchItemHelper().getCurrentBranch();
		if (currentBranch != null) {
			storehouseName = currentBranch.getName();
			tvMdps.setText(storehouseName);
			pickUpTypeBranchName = currentBranch.getName();
		}
		// For saved types "2" and "3", the branch name and delivery id come from the entry, and
		// count1 or count is set to 1. A single click on that already checked button then opens
		// its branch list.
		if ("1".equals(retailEntryBean.getPickUpType())) {
			rbHdzt.setChecked(true);
			pickUpType = "1";
		} else if ("2".equals(retailEntryBean.getPickUpType())) {
			rbCkpx.setChecked(true);
			pickUpType = "2";
			pickUpTypeBranchName = retailEntryBean.getPickUpTypeBranchName();
			deliverybranchid = retailEntryBean.getDeliverybranchid();
			count1 = 1;
		} else if ("3".equals(retailEntryBean.getPickUpType())) {
			rbMdps.setChecked(true);
			tvMdps.setText(retailEntryBean.getPickUpTypeBranchName());
			pickUpType = "3";
			pickUpTypeBranchName = retailEntryBean.getPickUpTypeBranchName();
			deliverybranchid = retailEntryBean.getDeliverybranchid();
			count = 1;
		} else {
			rbXcqh.setChecked(true);
			pickUpType = "0";
		}
		// On the first show, these listeners are attached after the restore above, so those
		// setChecked calls do not reach onCheckedChanged.
		rbXcqh.setOnCheckedChangeListener(this);
		rbHdzt.setOnCheckedChangeListener(this);
		rbCkpx.setOnCheckedChangeListener(this);
		rbMdps.setOnCheckedChangeListener(this);
		rvBranch.setHasFixedSize(true);
		rvBranch.setLayoutManager(new LinearLayoutManager(context));
		rvBranch.setAdapter(adapter);
		// A tap on a row applies to whichever list is open, as shown by the counter above 1. It
		// stores that row's delivery branch id and name, updates the matching label and returns to
		// the option view.
		adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				if (count > 1) {
					BranchBean branchBean = list.get(position);
					deliverybranchid = branchBean.getDeliveryBranchId();
					pickUpTypeBranchName = branchBean.getName();
					tvMdps.setText(branchBean.getName());
					linBranch.setVisibility(View.GONE);
					linPickup.setVisibility(View.VISIBLE);
				}
				if (count1 > 1) {
					BranchBean branchBean = list.get(position);
					deliverybranchid = branchBean.getDeliveryBranchId();
					pickUpTypeBranchName = branchBean.getName();
					tv_ckps.setText(branchBean.getName());
					linBranch.setVisibility(View.GONE);
					linPickup.setVisibility(View.VISIBLE);
				}

			}
		});


		// A config value of exactly "0" disables the matching radio button. An empty or missing
		// value leaves it enabled.
		String xcqhState = ConfigUtils.getConfigValue("Retail_PickUpType_Now");
		String hdztState = ConfigUtils.getConfigValue("Retail_PickUpType_SelfTake");
		String ckpxState = ConfigUtils.getConfigValue("Retail_PickUpType_Send");
		String mdpsState = ConfigUtils.getConfigValue("Retail_PickUpType_OurSelfSend");
		if(!TextUtils.isEmpty(xcqhState) && "0".equals(xcqhState)){
			rbXcqh.setEnabled(false);
		}
		if(!TextUtils.isEmpty(hdztState) && "0".equals(hdztState)){
			rbHdzt.setEnabled(false);
		}
		if(!TextUtils.isEmpty(ckpxState) && "0".equals(ckpxState)){
			rbCkpx.setEnabled(false);
		}
		if(!TextUtils.isEmpty(mdpsState) && "0".equals(mdpsState)){
			rbMdps.setEnabled(false);
		}


	}


	/**
	 * Loads the branches under the POS branch id stored in the settings table into the shared
	 * list, then swaps the option view for the list.
	 */
	private void setCKPXView() {
		PosBasicSettingsBean unique = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();

		List<BranchBean> branchBeans = pickUPTypeModel.queryBranchWithChildren(unique.getValue());
		list.clear();
		list.addAll(branchBeans);
		adapter.notifyDataSetChanged();
		tv_Title.setText("选择配送仓库");
		linBranch.setVisibility(View.VISIBLE);
		linPickup.setVisibility(View.GONE);
	}

	/**
	 * The list is filled when the Observable emits on the main thread, so the panel may show an
	 * empty or stale list until then.
	 */
	private void setPXMDView() {
		Observable<List<BranchBean>> listObservable = pickUPTypeModel.observeActiveBranches();
		subscribe = listObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BranchBean>>() {
			@Override
			public void call(List<BranchBean> branchBeens) {
				list.clear();
				list.addAll(branchBeens);
				adapter.notifyDataSetChanged();
			}

		});
		tv_Title.setText("选择配送门店");
		linBranch.setVisibility(View.VISIBLE);
		linPickup.setVisibility(View.GONE);
	}

	/**
	 * 显示Popup view
	 */
	public void show() {
		// A ViewStub can be inflated only once, so later calls reuse contentView and just make it
		// visible again.
		if (contentView == null) {
			ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_pickup_type);
			View view = viewStub.inflate();
			contentView = view;
			findView();
		} else {
			contentView.setVisibility(View.VISIBLE);
		}
		ininView();
	}

	public void hide() {
		if (contentView != null) {
			contentView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels the branch-stream subscription so later emissions no longer touch the adapter or
		// list.
		if (subscribe != null) {
			subscribe.unsubscribe();
		}
	}

	@OnClick({R.id.dialog_include_title_iv, R.id.sales_man_apply_all, R.id.sales_man_confirm, R.id.rb_ckpx, R.id.rb_mdps})
	@Override
	public void onClick(View v) {
		// Set only by the apply-all case, which then falls through into confirm.
		boolean apllyAll = false;
		switch (v.getId()) {
			// A checked RadioButton is not unchecked by a click, and the click still reaches here.
			// So the first tap selects the option and raises count1 to 1, and a second tap raises
			// it to 2 and opens the list.
			case R.id.rb_ckpx:
				count1++;
				if (count1 > 1) {
					setCKPXView();
				}
				break;
			case R.id.rb_mdps:
				count++;
				if (count > 1) {
					setPXMDView();
				}
				break;
			case R.id.dialog_include_title_iv:
				linBranch.setVisibility(View.GONE);
				linPickup.setVisibility(View.VISIBLE);
				break;
			case R.id.sales_man_apply_all:
				apllyAll = true;
			// Both buttons end here. Every posted event carries retailEntryBean, and the dialog is
			// always dismissed.
			case R.id.sales_man_confirm:
				PickUPTypeEvent event = new PickUPTypeEvent();
				// Apply-to-all carries the choice in the event without changing retailEntryBean;
				// plain confirm writes type, branch name and delivery branch id into the entry.
				if (apllyAll) {//全部应用
					event.apllyAll = true;
					event.pickUpType = pickUpType;
					event.pickUpTypeBranchName = pickUpTypeBranchName;
					event.deliverybranchid = deliverybranchid;
				} else {
					retailEntryBean.setPickUpType(pickUpType);
					retailEntryBean.setPickUpTypeBranchName(pickUpTypeBranchName);
					retailEntryBean.setDeliverybranchid(deliverybranchid);
				}
				event.retailEntryBean = retailEntryBean;
				EventBus.getDefault().post(event);
				dialog.dismiss();
				break;
		}


	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.rb_xcqh:
				// The stock check applies only when the flag is not "0" and the device is online.
				// A flag of "2" blocks the choice when the ordered quantity goes over stock, and a
				// flag of "1" lets it through.
				if (isChecked) {
					String negativeStockFlag = getStockCheckState();
					if (!"0".equals(negativeStockFlag) && NetworkUtils.isConnectedToInternet()) {
						double stockCount = retailEntryBean.getStockNum();//库存量
						// The total sums actualQty for entries of the same item whose type is "0",
						// plus this entry's own quantity. For example, 3 already ordered plus 4
						// here gives 7, which exceeds a stock of 5.
						double countNum = getItemAllCount(SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList(), retailEntryBean.getItemId(), "0") + retailEntryBean.getActualQty();//订商品货量
						if (countNum > stockCount && !"1".equals(negativeStockFlag)) {//如果订单商品货量超出库存量
							if ("2".equals(negativeStockFlag)) {
								ToastManager.getInstance().showToast(context, "当前商品负库存不允许销售。");
								rbXcqh.setChecked(false);
								// Returning early skips the counter reset below, and rbXcqh is
								// left unchecked.
								return;
							}

						}
					}
					rbHdzt.setChecked(false);
					rbCkpx.setChecked(false);
					rbMdps.setChecked(false);
					rbXcqh.setChecked(true);
					pickUpType = "0";
				}
				// Choosing either of the first two options resets both counters. The next tap on a
				// list option then counts from zero again.
				count = 0;
				count1 = 0;
				break;
			case R.id.rb_hdzt:
				rbXcqh.setChecked(false);
				rbCkpx.setChecked(false);
				rbMdps.setChecked(false);
				if (isChecked) {
					rbHdzt.setChecked(true);
					pickUpType = "1";

				}
				count = 0;
				count1 = 0;
				break;
			case R.id.rb_ckpx:
				rbXcqh.setChecked(false);
				rbHdzt.setChecked(false);
				rbMdps.setChecked(false);
				if (isChecked) {
					rbCkpx.setChecked(true);
					pickUpType = "2";
				}
				// Only count is reset here, so a value already counted for rb_ckpx itself is kept.
				count = 0;
				break;
			case R.id.rb_mdps:
				rbXcqh.setChecked(false);
				rbHdzt.setChecked(false);
				rbCkpx.setChecked(false);

				if (isChecked) {
					rbMdps.setChecked(true);
					pickUpType = "3";
				}
				count1 = 0;
				break;

			default:

				break;

		}
	}

	/**
	 * Returns 0 when the list, ItemId or PickUpType is null. Otherwise it feeds the actualQty of
	 * each matching entry to a SumSubscriber and returns its getTotal().
	 */
	public double getItemAllCount(List<RetailEntryBean> retailEntryBeenList, final String ItemId, final String PickUpType) {
		double countNum = 0D;
		if (ItemId != null && PickUpType != null && retailEntryBeenList != null) {


			PromotionCalculator.SumSubscriber actualQtySub = new PromotionCalculator.SumSubscriber();
			Observable.from(retailEntryBeenList).filter(new Func1<RetailEntryBean, Boolean>() {
				@Override
				public Boolean call(RetailEntryBean retailEntryBean) {
					// An entry matches only if both its item id and its pick-up type equal the
					// arguments.
					return ItemId.equals(retailEntryBean.getItemId()) && retailEntryBean.getPickUpType().equals(PickUpType);
				}
			}).map(new Func1<RetailEntryBean, Double>() {
				@Override
				public Double call(RetailEntryBean retailEntryBean) {
					return retailEntryBean.getActualQty();
				}
			}).subscribe(actualQtySub);
			countNum = actualQtySub.getTotal();
		}
		return countNum;

	}

	/**
	 * Used by the stock check in onCheckedChanged, which compares the result with "0", "1" and
	 * "2".
	 */
	public String getStockCheckState() {
		String negativeStockFlag = retailEntryBeanModel.getNegativeStockFlag();
		return negativeStockFlag;
	}

	public void setRetailEntryBean(RetailEntryBean retailEntryBean) {
		this.retailEntryBean = retailEntryBean;
	}
}
