package com.garsavel.kmshopandroid.selfhelp.presenter;

import android.content.Context;

import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.model.VipDataQuery;
import com.garsavel.kmshopandroid.model.VipLookup;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainLeftPresenter;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;
import com.garsavel.kmshopandroid.selfhelp.adapter.SelfHelpBagsAdapter;
import com.garsavel.kmshopandroid.selfhelp.adapter.SelfHelpGoodsAdapter;
import com.garsavel.kmshopandroid.view.CartView;
import com.garsavel.kmshopandroid.view.SelfHelpBagsView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Presenter of the self-help checkout: the cart works as on the sale screen (items chosen through
 * PresenterRouter reach this class), goods are looked up by barcode, the shopping bags are the
 * preset items, and a member is found by card number.
 */
public class SelfHelpMainPresenter extends SaleMainLeftPresenter {

    private Context context;
    private SaleMainRightPresenter goodsPresenter;
    private SelfHelpBagsAdapter bagsAdapter;
    private List<ItemBean> bags = new ArrayList<>();

    public SelfHelpMainPresenter(List<RetailEntryBean> list, Context context, SelfHelpGoodsAdapter adapter,
                                 CartView cartView, SelfHelpBagsView bagsView) {
        super(list, context, adapter, cartView, null);
        this.context = context;
        goodsPresenter = new SaleMainRightPresenter(context, bags, new ArrayList<ItemClsBean>(), bagsView);
        bagsAdapter = new SelfHelpBagsAdapter(context, bags);
        bagsView.setBagsAdapter(bagsAdapter);
    }

    /**
     * 购物袋: the preset items ("YS"); they arrive through the view's setItemDatas.
     */
    public void loadBags() {
        goodsPresenter.getItemDatasByItemCls("YS");
    }

    public void setBags(List<ItemBean> list) {
        bags.clear();
        if (list != null) {
            bags.addAll(list);
        }
        bagsAdapter.notifyDataSetChanged();
    }

    public ItemBean getBag(int position) {
        return bags.get(position);
    }

    /**
     * The result arrives through the view's searchGoodsResult.
     */
    public Subscription searchBarcode(String code) {
        return goodsPresenter.search(code, false, true);
    }

    public void searchVip(String cardNo) {
        new VipLookup().searchVip(cardNo);
    }

    /**
     * A member found by searchVip becomes the member of the sale when its class may be used here.
     */
    @Subcriber
    public void onVipFound(VipMEntityBean vip) {
        if (vip == null) {
            return;
        }
        VipDataQuery vipDataQuery = new VipDataQuery();
        if (!vipDataQuery.hasVipClsGrant(vip.getVipClsId())) {
            ToastManager.getInstance().showToast(context, "此会员卡[" + vip.getVipId() + "]不能在当前机构使用。");
            return;
        }
        VipClsBean vipClsBean = vipDataQuery.getVipCls(vip.getVipClsId());
        vip.setMode(vipClsBean);
        GetVipEvent getVipEvent = new GetVipEvent();
        getVipEvent.setVipBean(vip);
        getVipEvent.setVipClsBean(vipClsBean);
        EventBus.getDefault().post(getVipEvent);
    }
}
