/*
 * Dialog that lists coupon results so the user can pick items, then returns each selected coupon
 * through CallBack. onCreate sizes the window and builds the adapter over the shared data list.
 * When the given list is non-empty, it takes chooseNum from the first coupon and starts initData.
 * initData turns each coupon into an ItemBean off the main thread, then refills data and refreshes
 * the adapter on the main thread. Confirm counts the selections and enforces the chooseNum limit
 * only when BrandConfig.isMuying() is true.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.GiftCardModel;
import com.garsavel.kmshopandroid.ui.adapter.GiftCardExchangeSelectAdp;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

public class GiftCardExchangeSelectDialog extends BaseDialog {
    private Context mContext;
    private GiftCardExchangeSelectAdp adp;
    /**
     * Backing list shared with the adapter. initData clears and refills it in place, so the
     * adapter keeps the same object.
     */
    private List<CouponInfoResBean> data = new ArrayList<>();
    /**
     * Source coupons as given; initData reads from it and updataData replaces it.
     */
    private List<CouponInfoResBean> list;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    /**
     * 1 titles the dialog for exchange and 2 for trade-in purchase; any other value leaves the
     * layout's own title.
     */
    private int type = 1;

    /**
     * Item limit as a numeric string, taken from the first coupon only.
     */
    private String chooseNum;

    public GiftCardExchangeSelectDialog(Context context, int type, List<CouponInfoResBean> list) {
        super(context, R.style.myDialog);
        mContext = context;
        this.list = list;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_gift_card_exchange, null);
        Configure.init((Activity) mContext);
        // Each side is sixty percent of the screen, with integer division first: a width of 1080
        // gives 1080 / 10 * 6 = 648, and a width of 1085 gives 648 too.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        initView();
        // chooseNum is set before initData starts, so the map step sees it.
        if (list != null && list.size() > 0) {
            chooseNum = list.get(0).getChooseNum();
            initData();
        }

    }

    private void initData() {

        // One-element array so the map function can write to it. Each coupon overwrites it, so the
        // subscriber sees the last coupon's value.
        final boolean[] isPresnetOne = new boolean[1];
        GiftCardModel giftCardExchangeModel = new GiftCardModel();
        Observable
                .from(list)
                .map(new Func1<CouponInfoResBean, CouponInfoResBean>() {
                    @Override
                    public CouponInfoResBean call(CouponInfoResBean couponInfoResBean) {
                        isPresnetOne[0] = "1".equals(couponInfoResBean.getChooseNum());
                        // toGiftItem may return null; such coupons stay in data but are never
                        // counted or returned on confirm.
                        couponInfoResBean.setItemBean(giftCardExchangeModel.toGiftItem(couponInfoResBean));
                        // Every item is preselected when the list holds at most chooseNum
                        // coupons; a non-numeric chooseNum throws here.
                        if (!TextUtils.isEmpty(chooseNum) && list.size() <= Integer.parseInt(chooseNum)) {
                            if(couponInfoResBean.getItemBean() != null){
                                couponInfoResBean.getItemBean().setSelected(true);
                            }
                        }
                        return couponInfoResBean;
                    }
                })
                .toList()
                .subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CouponInfoResBean>>() {
                    @Override
                    public void call(List<CouponInfoResBean> couponInfoResBeen) {
                        data.clear();
                        data.addAll(couponInfoResBeen);
                        // The present-one flag reaches the adapter only under the muying config
                        // and is false otherwise.
                        adp.setPresnetOne(BrandConfig.isMuying() ? isPresnetOne[0] : false);
                        adp.notifyDataSetChanged();
                    }
                });


    }

    /**
     * Swaps the field and refills data from it through initData.
     */
    public void updataData(List<CouponInfoResBean> list) {
        this.list = list;
        if (list != null) {
            initData();
        }
        // This refresh runs at once, before initData's result arrives; the subscriber refreshes
        // again after data is replaced.
        rv.getAdapter().notifyDataSetChanged();
    }

    private void initView() {
        if (type == 1) {
            title.setText("选择兑换商品");
        } else if (type == 2) {
            title.setText("选择换购商品");
        }
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adp = new GiftCardExchangeSelectAdp(mContext, data);
        rv.setAdapter(adp);

    }

    @OnClick({R.id.dialog_include_title_iv, R.id.dialog_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Close does nothing inside the switch and reaches the dismiss below.
            case R.id.dialog_include_title_iv:
                break;
            case R.id.dialog_confirm:
                int counts = 0;
                for (CouponInfoResBean bean : data) {
                    if (bean.getItemBean() != null && bean.getItemBean().isSelected()) {
                        counts++;
                    }
                }
                // Only the upper bound is checked. With chooseNum "2", three selections show the
                // toast and return before dismiss, leaving the dialog open, while zero to two
                // selections pass.
                if (BrandConfig.isMuying() && !TextUtils.isEmpty(chooseNum) && counts > Integer.parseInt(chooseNum)) {
                    showToast("请选择" + chooseNum + "种商品");
                    return;
                }
                // Each selected coupon is delivered in its own call, in list order, so
                // setOnCallBack must be called before confirming.
                for (CouponInfoResBean bean : data) {
                    ItemBean itemBean = bean.getItemBean();
                    if (itemBean != null && itemBean.isSelected()) {
                        callBack.GiftCardInfoBack(bean);
                    }
                }
                break;
        }
        this.dismiss();
    }

    public interface CallBack {
        void GiftCardInfoBack(CouponInfoResBean itemBean);
    }

    private CallBack callBack;

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


}
