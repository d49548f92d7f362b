/*
 * Keeps the list of preset items that a screen shows: it adds items picked elsewhere, renumbers
 * them after drag reordering, loads stored presets and saves the list back. Items arrive either
 * directly through addItemToList or as a PreInstallEvent on the event bus, which is delivered only
 * between onCreate and onDestroy. Both paths turn an ItemBean into a ReserveItemSettingBean tagged
 * with the current user's branch. The list belongs to the caller and is changed in place, so every
 * change is followed by notifyList on the SaveStatusView. Saving asks for confirmation in a
 * HintDialog first, then reports the model's result through getSaveFlag.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.view.View;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.PreInstallEvent;
import com.garsavel.kmshopandroid.model.ReserveItemSettingModel;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.view.SaveStatusView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class PreinstallItemLeftPresenter {

    /**
     * This is the same instance the caller passed in, so the adds, clears and renumbering done
     * here are exactly what the view displays.
     */
    private List<ReserveItemSettingBean> mList;
    private Context mContext;
    /**
     * Used only by onSelectItem to look up the full ItemBean for the chosen item id.
     */
    private ItemQueryDao itemBeanMDao = new ItemQueryDao();

    private SaveStatusView view;
    private ReserveItemSettingModel mModel;

    //构造函数
    public PreinstallItemLeftPresenter(List<ReserveItemSettingBean> list, Context mContext, SaveStatusView view) {
        this.view = view;
        this.mList = list;
        this.mContext = mContext;
        mModel = new ReserveItemSettingModel();
    }

    /**
     * 将单个item添加进List
     *
     * @param bean
     */
    public void addItemToList(ItemBean bean) {
        // A null item is ignored without touching the list or the view.
        if (bean == null) {
            return;
        }

        // The chain has no scheduler, so it runs synchronously on the calling thread and the list
        // is already updated when this method returns.
        Observable.just(bean)
                .map(new Func1<ItemBean, ReserveItemSettingBean>() {
                    @Override
                    public ReserveItemSettingBean call(ItemBean itemBean) {
                        ReserveItemSettingBean rb = new ReserveItemSettingBean();
                        rb.setItemId(itemBean.getId());
                        rb.setItemName(itemBean.getName());
                        rb.setItemBarcode(itemBean.getBarcode());
                        rb.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);

                        return rb;
                    }
                })
                .filter(new Func1<ReserveItemSettingBean, Boolean>() {
                    @Override
                    public Boolean call(ReserveItemSettingBean reserveItemSettingBean) {
                        // Rejects the item when any existing entry has the same item id, so
                        // picking an item that is already listed does nothing. An empty list
                        // always passes.
                        if (mList.size() > 0) {
                            for (ReserveItemSettingBean bean : mList) {
                                if (reserveItemSettingBean.getItemId().equals(bean.getItemId())) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<ReserveItemSettingBean>() {
                    @Override
                    public void call(ReserveItemSettingBean itemBean) {
                        // The index is 1-based and follows list position: with three entries
                        // already present, the new one gets "4".
                        itemBean.setIndex(String.valueOf(mList.size() + 1));

                        mList.add(itemBean);

                        // Adds pass true to notifyList, while reloads and reorders pass false.
                        view.notifyList(true);
                    }
                });
    }

    /**
     * OnCreate方法里调用
     */
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * 在OnDestroy方法里调用
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 拖拽完成后的回调方法
     */
    public void onFinishDrag() {

        // Expects the view to have already reordered mList in place. Walking it in its current
        // order rewrites each index so positions read 1..n again; for example, dragging the third
        // entry to the top gives it index "1".
        List<ReserveItemSettingBean> tempList = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            ReserveItemSettingBean tis = mList.get(i);
            tis.setIndex(String.valueOf(i + 1));
            tempList.add(tis);
        }

        // Clearing and then re-adding keeps the same list instance, so the view's reference stays
        // valid while the contents are replaced by the renumbered entries.
        mList.clear();

        mList.addAll(tempList);

        view.notifyList(false);
    }

    /**
     * 从选择商品界面点击item回调过来的方法
     *
     * @param event
     */
    @Subcriber
    public void onSelectItem(PreInstallEvent event) {
        // An event with no data shows a toast and stops. Only the first entry of datas is used;
        // any further selections are ignored.
        if (event.datas == null || event.datas.size() < 1) {
            ToastManager.getInstance().showToast(mContext, "没有商品");
            return;
        }

        Logger.logDebug("event.itemId==" + event.datas.get(0).itemId);

        String itemId = event.datas.get(0).itemId;
        ItemBean selectedItem = itemBeanMDao.findItem(
                MyApp.getInstance().getCurrentUser().posBranchId, itemId);

        // Copies the retail price into the sell price on the looked-up item before it goes through
        // addItemToList.
        selectedItem.setItemSellprice(selectedItem.getRetailPrice());

        addItemToList(selectedItem);
    }

    /**
     * 加载预设商品列表
     */
    public void queryItem() {
        // When the model returns null, nothing is loaded. Loaded entries are appended to whatever
        // the list already holds, and they skip the duplicate-id check that addItemToList applies.
        Observable<List<ReserveItemSettingBean>> lb = mModel.loadPreinstallItems();
        if (lb == null) return;
        lb.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ReserveItemSettingBean>>() {
                    @Override
                    public void call(List<ReserveItemSettingBean> list) {
                        mList.addAll(list);
                        view.notifyList(false);
                    }
                });
    }

    /**
     * Nothing is saved unless the user confirms. btnType is passed through unchanged so the view
     * can tell which button started the save.
     */
    public void saveItemData(final int btnType) {
        HintDialog dialog = new HintDialog(mContext);
        dialog.setMsg("确认保存预设商品?").setPositiveLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBackItemData(btnType);

            }
        }).show();
    }

    public void saveBackItemData(final int btnType) {
        // The callback is set again before every save so the result reaches the view with this
        // call's btnType. A later save replaces it.
        mModel.setCallback(new ReserveItemSettingModel.SaveCallback() {
            @Override
            public void save(boolean isSucceed) {
                view.getSaveFlag(btnType, isSucceed);
            }
        });

        mModel.saveReserveItems(mList);
    }
}
