/*
 * Runs the title bar above the sale screen: logo, message bell with a count badge, connection
 * icon, menu and takeaway shortcut. SaleLeftTtitlePresenter reports bulletin and delivery counts
 * through setMessageCount, which redraws the badge and retargets the bell's click. Incoming
 * ServiceMessageEvent counts are forwarded to the presenter. EventBus registration spans
 * onCreateView to onDestroyView, so the subscribers act only while views are bound. The takeaway
 * icon shows only when the host is ConciseSaleAty and "takeaway_enable" is true.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.MessageCountView;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.ConnectServiceEvent;
import com.garsavel.kmshopandroid.events.ServiceMessageEvent;
import com.garsavel.kmshopandroid.events.SettingEvent;
import com.garsavel.kmshopandroid.presenter.impl.SaleLeftTtitlePresenter;
import com.garsavel.kmshopandroid.takeaway.ui.TakeAwayAty;
import com.garsavel.kmshopandroid.ui.activity.ConciseSaleAty;
import com.garsavel.kmshopandroid.ui.activity.MessageCenterAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.ReceiptOrderAty;
import com.garsavel.kmshopandroid.utils.InternetChecker;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SaleLeftTtitleFragment extends BaseFragment implements MessageCountView {
    @Bind(R.id.img_message)
    ImageView imgMessage;
    @Bind(R.id.img_wifi)
    ImageView imgWifi;
    @Bind(R.id.img_menu)
    ImageView imgMenu;
    @Bind(R.id.img_logo)
    ImageView imgLogo;

    //外卖入口
    @Bind(R.id.img_waimai)
    ImageView img_waimai;
    @Bind(R.id.layout_title)
    RelativeLayout mlayout_title;

    /**
     * Replaced by a new QBadgeView each time the total count is positive; the previous badge is
     * hidden first.
     */
    private Badge badge;
    /**
     * Last connection state applied from ConnectServiceEvent. It starts false, so a first event
     * reporting no connection leaves the icon that onResume chose.
     */
    private boolean currentConnect;
    /**
     * Built at field initialization, so it already exists when initViewsAndEvents asks it for
     * counts.
     */
    private SaleLeftTtitlePresenter presenter = new SaleLeftTtitlePresenter(this);

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sale_left_title;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initViewsAndEvents() {
        imgLogo.setImageResource(R.mipmap.ic_main_logo);
        if ("xiaowa".startsWith("xiaowa")){
            imgLogo.setImageResource(R.mipmap.ic_main_logo_xiaowa);
        }

        badge = new QBadgeView(context);
        badge.bindTarget(imgMessage);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        // Counts arrive back through setMessageCount, which rebuilds the badge created just above.
        presenter.setMessageCount();


        //外卖的开关，一开始默认是关闭的
        if (context instanceof ConciseSaleAty){
            boolean takeAwayIsOpen = SharedPrefUtil.getBoolean(context, "takeaway_enable");
            img_waimai.setVisibility(takeAwayIsOpen?View.VISIBLE:View.GONE);
        }else {
            img_waimai.setVisibility(View.GONE);
        }
    }

    @Subcriber
    public void loadCls(SettingEvent event) {
        boolean takeAwayIsOpen = SharedPrefUtil.getBoolean(context, "takeaway_enable");
        // Outside ConciseSaleAty the icon stays hidden whatever the setting, as initViewsAndEvents
        // left it.
        if (context instanceof ConciseSaleAty){
            img_waimai.setVisibility(takeAwayIsOpen?View.VISIBLE:View.GONE);
        }
    }

    @OnClick({R.id.img_message,R.id.img_wifi,R.id.img_menu,R.id.img_waimai})
    public void onClick(View v) {
        // img_message and img_wifi have no case here; the bell's working handler is the one set in
        // setMessageCount.
        switch (v.getId()){
            case R.id.img_menu:
                try {
                    // More functions are blocked while the current sale has at least one entry,
                    // and any exception while checking is only printed.
                    if (SaleHelper.getInstance().getRetailBean() != null && SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList() != null && SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().size() > 0) {
                        ToastManager.getInstance().showToast(context,context.getString(R.string.no_use_more_function));
                    }else {
                        intentToMoreFunction();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.img_waimai:
                context.startActivity(new Intent(context, TakeAwayAty.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        // Registered after binding so subscribers never touch unbound views; unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.setBulletinDeliveryCount();
        // The connection icon is refreshed on every resume, because ConnectServiceEvent only
        // reports changes.
        if (InternetChecker.getInstance().isConnected()){
            imgWifi.setImageResource(R.mipmap.ic_main_wifi);
        }else {
            imgWifi.setImageResource(R.mipmap.ic_main_wifi_error);
        }
        // A stored notifColor of -1 falls back to colorPrimary; any other stored int is used
        // directly as the background color.
        if (SharedPrefUtil.getInt(context, "notifColor")==-1){
            mlayout_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else {
            mlayout_title.setBackgroundColor(SharedPrefUtil.getInt(context, "notifColor"));
        }
    }

    @Subcriber
    public void ConnectService(ConnectServiceEvent event) {
        if (event == null) return;
        boolean isConnect = event.isConnect;
        // Only a change of state touches the icon; repeated events with the same value are
        // ignored.
        if (currentConnect != event.isConnect) {
            currentConnect = event.isConnect;
            if (isConnect) {
                imgWifi.setImageResource(R.mipmap.ic_main_wifi);
            } else {
                imgWifi.setImageResource(R.mipmap.ic_main_wifi_error);
            }
        }
    }

    @Subcriber
    public void MessageCome(ServiceMessageEvent event){
        // Only these two message names are handled, each passing its count to the matching
        // presenter method.
        if ("GetNewBulletinContent".equals(event.message)) {
            presenter.bulletinContentMessageCome(event.count);
        } else if ("GetDeliveryCount".equals(event.message)) {
            presenter.deliveryMessageCome(event.count);
        }
    }

    private void intentToMoreFunction() {
        Intent intent = new Intent();
        intent.setClass(context, MoreFunctionAty.class);
        startActivity(intent);
    }


    @Override
    public void setMessageCount( final int bulletinContentCount, final int deliveryCount) {
        // For example, 2 bulletins and 1 delivery give a badge of 3, and the bell opens
        // MoreFunctionAty.
        int count = bulletinContentCount + deliveryCount;
        if (count > 0) {
            if(badge != null) badge.hide(true);
            badge = new QBadgeView(context);
            badge.bindTarget(imgMessage);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.hide(false);
            badge.setBadgeNumber(count);
            if(imgMessage != null)  imgMessage.setClickable(true);
            final Intent intent = new Intent();
            // The bell's target depends on which counts are positive: bulletins alone open
            // MessageCenterAty, deliveries alone open ReceiptOrderAty, and both open
            // MoreFunctionAty.
            if ((bulletinContentCount > 0) && (deliveryCount == 0)) {
                intent.setClass(context, MessageCenterAty.class);
            } else if ((deliveryCount > 0) && (bulletinContentCount == 0)) {
                intent.setClass(context, ReceiptOrderAty.class);
            } else if ((bulletinContentCount > 0) && (deliveryCount > 0)) {
                intent.setClass(context, MoreFunctionAty.class);
            } else if ((bulletinContentCount == 0) && (deliveryCount == 0)){
                return ;
            }
            if(imgMessage != null) {
                imgMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(intent);
                        if ((bulletinContentCount > 0) && (deliveryCount == 0)) {
                            badge.hide(true);
                            imgMessage.setClickable(false);
                        }
                    }
                });
            }
        } else {
            // A total of zero or less hides the badge and makes the bell unclickable, so a tap no
            // longer reaches the previously installed listener.
            if(badge != null)    badge.hide(true);
            if(imgMessage != null)   imgMessage.setClickable(false);
        }
    }
}
