/*
 * Shows a member's gift tickets in a list and lets the cashier pick some, in one of two modes
 * fixed at construction. onCreate sizes the window, builds the list adapter and then requests the
 * member's tickets. When the reply arrives, tickets already attached to the current sale are
 * pre-checked and the list is redrawn. In payment mode only type "0" tickets can be checked, one
 * at a time, and confirm hands each checked ticket id to the OnSelectCouponListener. Otherwise
 * type "1" tickets toggle freely, and confirm looks each one up through GiftCardModel, whose
 * callbacks check status and validity before passing the gift item to the sale.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.req.GetCouponsPackageListReq;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VipCouponsRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.model.GiftCardModel;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员礼券包
 */
public class VipCouponsPackageDialog extends BaseDialog implements GiftCardModel.GiftCardListener{
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.recycle_coupon_info)
    RecyclerView recycleCouponInfo;

    /**
     * Stays null until the ticket request returns a non-empty row list. The adapter, the click
     * handler and confirm all read this same list and its isCheck flags.
     */
    private ArrayList<VipCouponsRespBean> vipCouponsRespBeanList;
    private RetailBean retailBean;
    private SimpleRecyclerAdapter couponPackageInfoAdapter;
    private String vipId;
    private GiftCardModel giftCardModel;
    /**
     * True limits selection to a single type "0" ticket and reports ids to the listener; false
     * lets several type "1" tickets toggle, and each is queried on confirm.
     */
    private boolean isFromPay;
    private OnSelectCouponListener onSelectCouponListener;

    /**
     * context must be an Activity, because onCreate and checkcheckStatus cast it.
     */
    public VipCouponsPackageDialog(Context context,String vipId,boolean isFromPay) {
        super(context);
        this.context = context;
        this.vipId = vipId;
        this.isFromPay = isFromPay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_vip_coupon_package, null);
        Configure.init((Activity) context);
        // The window is two thirds of the screen width by four fifths of its height, with the
        // division done first: a 1920 by 1080 screen gives 1920/3*2 = 1280 and 1080/5*4 = 864.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2, Configure.screenHeight / 5 * 4));
        ButterKnife.bind(this);
        initView();
        initData();
        dialogIncludeTitleTv.setText("我的券包");
        // The request goes out last because its reply calls dealData, which needs the adapter from
        // initView and retailBean from initData.
        getVipCouponPackageList();
    }

    private void initData() {
        retailBean = SaleHelper.getInstance().getRetailBean();
        giftCardModel = new GiftCardModel();
    }

    /**
     * Asks the server for the member's gift tickets at the operator's branch. A reply with a
     * nonzero status, no table or an empty row list is ignored and the list stays empty. Only a
     * non-empty list replaces the data and goes through dealData.
     */
    private void getVipCouponPackageList() {
        //创建业务body
        GetCouponsPackageListReq getCouponsPackageListReq = new GetCouponsPackageListReq();
        getCouponsPackageListReq.Func = "GetGiftTicket";
        getCouponsPackageListReq.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        getCouponsPackageListReq.VipId = vipId;

        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<VipCouponsRespBean>>() {
            @Override
            public void onNext(RespListBean<VipCouponsRespBean> vipCouponsRespBeanRespListBean) {
                if (vipCouponsRespBeanRespListBean.status==0){
                    if (vipCouponsRespBeanRespListBean.table!=null&&vipCouponsRespBeanRespListBean.table.row!=null&&vipCouponsRespBeanRespListBean.table.row.size()!=0){
                        vipCouponsRespBeanList = vipCouponsRespBeanRespListBean.table.row;
                        dealData();
                    }
                }
            }
        }, new TypeToken<RespListBean<VipCouponsRespBean>>() {
        }.getType()),getCouponsPackageListReq);
    }

    private void initView() {
        recycleCouponInfo.setLayoutManager(new LinearLayoutManager(context));
        recycleCouponInfo.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        // The adapter starts with a null list and gets its data later through setmData in
        // dealData.
        couponPackageInfoAdapter = new SimpleRecyclerAdapter<VipCouponsRespBean>(context,vipCouponsRespBeanList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, VipCouponsRespBean item) {
                if (item == null) return;
                // Rows that can be selected in the current mode get a white background and the
                // rest get gray9. For example, a type "0" ticket is white in payment mode and
                // gray9 outside it.
                if (TextUtils.equals("0", item.GiftTicketType)) {
                    holder.itemView.setBackgroundColor(isFromPay ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.gray9));
                } else {
                    holder.itemView.setBackgroundColor(isFromPay ? mContext.getResources().getColor(R.color.gray9) : mContext.getResources().getColor(R.color.white));
                }
                holder.getImageView(R.id.iv_check)
                        .setImageResource(item.isCheck ? R.mipmap.select_checkbox_green : R.mipmap.select_checkbox_white);
                holder.getTextView(R.id.tv_coupon_type).setText(item.GiftTicketTypeName);
                holder.getTextView(R.id.tv_coupon_cls).setText(item.GiftTicketItem);
                holder.getTextView(R.id.tv_coupon_useful_time).setText(item.GiftEndDate);
            }

            @Override
            public int getItemLayoutId(int i) {
                return R.layout.item_vip_coupon;
            }
        };
        // Toggles the tapped ticket's isCheck flag and redraws the whole list. Taps on a ticket of
        // the wrong type for the mode are ignored.
        couponPackageInfoAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                VipCouponsRespBean vipCouponsRespBean = vipCouponsRespBeanList.get(position);
                boolean checked;
                if (isFromPay) {
                    if (!TextUtils.equals("0", vipCouponsRespBean.GiftTicketType))
                        return;
                    // The old state is read before clearing, so tapping a checked ticket unchecks
                    // it. After the loop at most the tapped ticket is checked.
                    checked = vipCouponsRespBean.isCheck;
                    for (int i = 0; i < vipCouponsRespBeanList.size(); i++) {
                        vipCouponsRespBeanList.get(i).isCheck = false;
                    }
                } else {
                    // Outside payment mode the checks add up, and other tickets keep their flags.
                    if (!TextUtils.equals("1", vipCouponsRespBean.GiftTicketType))
                        return;
                    checked = vipCouponsRespBean.isCheck;
                }
                vipCouponsRespBean.isCheck = !checked;
                couponPackageInfoAdapter.notifyDataSetChanged();
            }
        });
        recycleCouponInfo.setAdapter(couponPackageInfoAdapter);
    }

    /**
     * Pre-checks every ticket whose GiftTicketId equals the gift number of some entry in the
     * current sale, so a ticket already used in the sale shows as ticked. Nothing is unchecked
     * here, and with no sale or no entries no ticket is checked by this step.
     */
    private void dealData() {
        if (retailBean!=null&&retailBean.getRetailEntryBeanList()!=null){
            for (int i = 0; i < retailBean.getRetailEntryBeanList().size(); i++) {
                for (int j = 0; j < vipCouponsRespBeanList.size(); j++) {
                    if (TextUtils.equals(((RetailEntryBean) retailBean.getRetailEntryBeanList().get(i)).getGiftNo(),vipCouponsRespBeanList.get(j).GiftTicketId)){
                        vipCouponsRespBeanList.get(j).isCheck = true;
                    }
                }
            }
        }
        couponPackageInfoAdapter.setmData(vipCouponsRespBeanList);
        couponPackageInfoAdapter.notifyDataSetChanged();
    }


    /**
     * The close icon and cancel only dismiss. Confirm acts on every checked ticket and then
     * dismisses; any other id returns without dismissing.
     */
    @OnClick({R.id.dialog_include_title_iv, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                if (vipCouponsRespBeanList!=null&&vipCouponsRespBeanList.size()>0){
                    for (int i = 0; i < vipCouponsRespBeanList.size(); i++) {
                        if (vipCouponsRespBeanList.get(i).isCheck){
                            VipCouponsRespBean vipCouponsRespBean = vipCouponsRespBeanList.get(i);
                            // In payment mode each checked id goes to the listener if one is set.
                            // Otherwise each checked ticket starts its own card lookup.
                            if (isFromPay){
                                if (onSelectCouponListener!=null){
                                    onSelectCouponListener.onSelectCoupon(vipCouponsRespBean.GiftTicketId);
                                }
                            }else {
                                showSelectGiftDialog(vipCouponsRespBean);
                            }
                        }
                    }
                }
                break;
            default:
                return;
        }
        dismiss();
    }


    /**
     * Registers this dialog as the model's listener before querying, so the result arrives in
     * GiftCardInfo or GiftCardInfoList.
     */
    private void showSelectGiftDialog(VipCouponsRespBean vipCouponsRespBean) {
        giftCardModel.setListener(this);
        giftCardModel.queryGiftCard(vipCouponsRespBean.GiftTicketId);
    }

    @Override
    public void GiftCardInfo(CouponInfoResBean couponInfoResBean) {
        if (couponInfoResBean != null && couponInfoResBean.getGiftTicketId() != null) {
            // 判断礼券类型
            if ("1".equals(couponInfoResBean.getGiftTicketType())) {
                // 判断礼券状态
                if (couponInfoResBean.getStatus() == null) {
                    return;
                }
                String status = couponInfoResBean.getStatus();
                if (status != null) {
                    // Integer.valueOf throws NumberFormatException if the status is not numeric.
                    Integer integer = Integer.valueOf(status);
                    // 判断礼券状态
                    if (integer == 1) {
                        // Begin and end use the T-separated pattern, while now is parsed back from
                        // DateUtil's own format. All three are then compared as epoch
                        // milliseconds.
                        long ticketStart = DateUtil.parseDateOrNow(couponInfoResBean.getGiftBeginDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                        long ticketEnd = DateUtil.parseDateOrNow(couponInfoResBean.getGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                        long now = DateUtil.parseDateOrNow(DateUtil.currentDateTime(), DateUtil.dateFormat).getTime();
                        if (ticketStart <= now && ticketEnd >= now) {
                            //商品券服务调用
                            searchItem(couponInfoResBean);
                        } else {
                            ToastManager.getInstance().showToast(context, "输入的商品券不在有效期。");
                        }
                    } else {
                        //礼券状态判断
                        checkcheckStatus(integer);
                    }
                } else {
                    ToastManager.getInstance().showToast(context, "此礼券不可用");
                }
            } else {
                // 现金券
                if ("0".equals(couponInfoResBean.getGiftTicketType())) {
                    ToastManager.getInstance().showToast(context, "此礼券为现金券");
                }
            }
        } else {
            ToastManager.getInstance().showToast(context, "未找到该礼券");
        }
    }

    /**
     * Checks status and validity on the first entry only, then opens a selection dialog over the
     * whole list. The ticket picked there goes through GiftCardInfo again. A null or empty list
     * skips the checks and still opens the dialog.
     */
    @Override
    public void GiftCardInfoList(List<CouponInfoResBean> listData) {
        if (listData != null && listData.size() > 0) {
//            判断礼券的状态
            String status = listData.get(0).getStatus();
            if (TextUtils.equals("1", status)) {
                //判断是否在有效期
                long start = DateUtil.parseDateOrNow(listData.get(0).getGiftBeginDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                long end = DateUtil.parseDateOrNow(listData.get(0).getGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                long now = DateUtil.parseDateOrNow(DateUtil.currentDateTime(), DateUtil.dateFormat).getTime();
                // The window is inclusive: a ticket whose end time equals now still passes.
                if (start <= now && end >= now) {
                } else {
                    ToastManager.getInstance().showToast(context, "输入的商品券不在有效期。");
                    return;
                }
            } else {
                // Throws if the status is not numeric; a null status returns without a message.
                if (status != null) {
                    checkcheckStatus(Integer.valueOf(status));
                }
                return;
            }
        }
        GiftCardExchangeSelectDialog giftCardExchangeSelectDialog = new GiftCardExchangeSelectDialog(this.context, 1, listData);
        giftCardExchangeSelectDialog.setOnCallBack(new GiftCardExchangeSelectDialog.CallBack() {
            @Override
            public void GiftCardInfoBack(CouponInfoResBean couponInfoResBean) {
                GiftCardInfo(couponInfoResBean);
            }
        });
        giftCardExchangeSelectDialog.show();
    }

    /**
     * Shows a toast naming the ticket's status. Codes 0, 1, 2, 4 and 9 have labels, and any other
     * code leaves the label empty. The toast is posted to the UI thread so callers on other
     * threads can use it, which again requires context to be an Activity.
     */
    private void checkcheckStatus(final int statusCode) {
        final String str;
        switch (statusCode) {
            case 4:
                str = "已失效";
                break;
            case 9:
                str = "已作废";
                break;
            case 2:
                str = "已使用";
                break;
            case 1:
                str = "已发放";
                break;
            case 0:
                str = "已制作";
                break;
            default:
                str = "";
                break;
        }
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, "此礼券号" + str, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Hands the ticket's present item and barcode to the sale through PresenterRouter, tagged
     * GIFT_TYPE_1 with the ticket id and flow id, then closes this dialog. A null argument does
     * nothing.
     */
    public void searchItem(CouponInfoResBean giftCardInfo) {
        if (giftCardInfo != null) {
            // 转接收银 优惠转接口
            Logger.logDebug(giftCardInfo.getPresentItem() + "//////" + giftCardInfo.getPresentBarcode());
            PresenterRouter.getInstance().selectItem(giftCardInfo.getPresentItem(), giftCardInfo.getPresentBarcode(), "", giftCardInfo.getGiftTicketId(),
                    giftCardInfo.getFlowId(), "GIFT_TYPE_1", "", "", null);
            dismiss();
        }

    }

    /**
     * The listener is read only on confirm in payment mode; if none is set, the checked ids are
     * dropped.
     */
    public void setOnSelectCouponListener(OnSelectCouponListener listener) {
        onSelectCouponListener = listener;
    }

    /**
     * Receives the id of each checked ticket when confirm is pressed in payment mode.
     */
    public interface OnSelectCouponListener{
        void onSelectCoupon(String GiftTicketId);
    }
}
