/*
 * Shows a customer-facing presentation on a secondary display chosen by the system's live-video
 * media route, and keeps it in sync with the sale in progress through EventBus events.
 * DoubleScreen listens for route changes and builds, replaces or tears down its
 * LauncherSecondScreen whenever the presentation display changes. LauncherSecondScreen inflates
 * the layout, binds its views, and then reacts to cart, payment, change-amount, photo and
 * advertising events posted elsewhere. Both objects register on the default EventBus and must be
 * unregistered: DoubleScreen in destroy, the presentation in dismiss. The screen mixes three
 * content sources (the cart list with totals, a carousel of stored photos, and two WebViews
 * loading an ad page), and a SharedPreferences ad switch decides which of them is visible.
 */
package org.evlanex.serial.doublescreen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRouter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.ChangeAmtEvent;
import com.garsavel.kmshopandroid.events.DoubleScreenOrderIsOpenEvent;
import com.garsavel.kmshopandroid.events.JumpToXiangQianEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.PhotoChangeEvent;
import com.garsavel.kmshopandroid.events.RetailBeanChangeEvent;
import com.garsavel.kmshopandroid.events.XddAdvChangeEvent;
import com.garsavel.kmshopandroid.events.XddAdvEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.ui.adapter.PreSaleItemAdp;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.views.TopDotPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.service.DoubleSceenService;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class DoubleScreen {
    /**
     * Every route event funnels into updatePresentation, which compares the selected route's
     * presentation display with the one the current presentation is on. Selecting, unselecting or
     * re-pointing a route can therefore create, replace or remove the second screen.
     */
    private final MediaRouter.SimpleCallback mMediaRouterCallback = new MediaRouter.SimpleCallback() {
        @Override
        public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            super.onRouteSelected(router, type, info);
            updatePresentation();
        }

        @Override
        public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info) {
            super.onRouteUnselected(router, type, info);
            updatePresentation();
        }

        @Override
        public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info) {
            super.onRoutePresentationDisplayChanged(router, info);
            updatePresentation();
        }
    };
    /**
     * Fires whenever the presentation is dismissed, including when JumpToXiangQian hides it.
     * Clearing mPresentation makes the next updatePresentation build a fresh LauncherSecondScreen.
     * This matters because a dismissed one has already unregistered from EventBus and unbound its
     * views.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // The identity check ignores dismiss callbacks from any dialog other than the current
            // presentation.
            if (dialog == mPresentation) {
                mPresentation.dismiss();
                mPresentation = null;
            }
        }
    };
    /**
     * Null whenever no presentation display is routed, when showing failed, or after the
     * presentation was dismissed.
     */
    private LauncherSecondScreen mPresentation;
    private MediaRouter mMediaRouter;
    /**
     * Only updateContents reads this. The constructor sets it false and no code here changes it,
     * so updateContents always takes the show branch.
     */
    private boolean mPaused;
    private Context mContext;

    /**
     * The context must be a DoubleSceenService, because updatePresentation casts it to that type
     * when the display goes away. The callback is added before the first updatePresentation, and
     * if a secondary display is already routed the presentation is created right away.
     */
    public DoubleScreen(Context context) {
        EventBus.getDefault().register(this);
        mContext = context;
        MediaRouter mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        mMediaRouter = mediaRouter;
        mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);
        mPaused = false;
        updatePresentation();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateContents() {
        if (mPresentation != null) {
            if (mPaused) {
                mPresentation.dismiss();
            } else {
                mPresentation.show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updatePresentation() {
        // A null route and a route without a presentation display both give null, which below
        // means there is nowhere to show the second screen.
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(
                MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;
        // Covers both a display that disappeared (presentationDisplay null) and one that changed.
        // In either case the old presentation is dismissed and the hosting service is stopped.
        if (mPresentation != null && mPresentation.getDisplay() != presentationDisplay) {
            mPresentation.dismiss();
            mPresentation = null;
            ((DoubleSceenService) mContext).stopSelf();
        }
        if (mPresentation == null && presentationDisplay != null) {
            mPresentation = new LauncherSecondScreen(mContext, presentationDisplay);

            // The presentation is shown from a service context, so its window needs an overlay
            // type. From API 26 the application overlay type is used, and earlier releases use the
            // system alert type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mPresentation.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                mPresentation.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            mPresentation.setOnDismissListener(mOnDismissListener);
            // If the display went away between the lookup and show, the InvalidDisplayException is
            // caught and the reference dropped, so a later route callback can try again.
            try {
                mPresentation.show();
            } catch (WindowManager.InvalidDisplayException ex) {
                mPresentation = null;
            }
        }

        // This runs even when nothing changed, so any route callback also re-shows an existing
        // presentation.
        updateContents();
    }

    @Subcriber
    public void JumpToXiangQian(JumpToXiangQianEvent e) {
        if (e.isJump) {
            if (mPresentation != null) {
                mPresentation.dismiss();
            }
        } else {
            if (mPresentation != null) {
                mPresentation.show();
            } else {
                updatePresentation();
            }

        }
    }

    /**
     * The presentation is dismissed before user routes are cleared and the route callback removed.
     * After removal, route changes no longer reach updatePresentation, and unregistering stops
     * JumpToXiangQian events from arriving.
     */
    public void destroy() {
        if (mPresentation != null) {
            mPresentation.dismiss();
            mMediaRouter.clearUserRoutes();
        }
        mMediaRouter.removeCallback(mMediaRouterCallback);
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NewApi")
    public class LauncherSecondScreen extends Presentation {
        @Bind(R.id.ll_double_screen_left)
        LinearLayout llDoubleScreenLeft;
        @Bind(R.id.lin_double_screen_title)
        LinearLayout linDoubleScreenTitle;
        @Bind(R.id.info_recle)
        RecyclerView infoRecle;
        @Bind(R.id.tv_num_text)
        TextView tvNumText;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_count_text)
        TextView tvCountText;
        @Bind(R.id.tv_sum)
        TextView tvSum;
        @Bind(R.id.lin_double_screen_end)
        RelativeLayout linDoubleScreenEnd;
        @Bind(R.id.rbtn_small_pic_img)
        TopDotPager rbtnSmallPicImg;
        @Bind(R.id.tv_hint_info_pick_photo)
        TextView tvHintInfoPickPhoto;
        @Bind(R.id.lin_double_screen_info)
        LinearLayout linDoubleScreenInfo;
        @Bind(R.id.rbtn_big_pic_img)
        TopDotPager rbtnBigPicImg;
        @Bind(R.id.tv_hint_whole_pick_photo)
        TextView tvHintWholePickPhoto;
        @Bind(R.id.rl_double_screen_whole)
        RelativeLayout rlDoubleScreenWhole;
        @Bind(R.id.rl_smaill)
        RelativeLayout rl_smaill;
        @Bind(R.id.tv_change)
        TextView tvChange;
        @Bind(R.id.img_logo)
        ImageView imgLogo;
        @Bind(R.id.webview)
        WebView webView;
        @Bind(R.id.smallwebview)
        WebView smallwebview;

        /**
         * Once a cart event arrives this points at the list inside the copied bean. Clearing it in
         * payFinishEvent therefore also empties bean's own entries.
         */
        private List<RetailEntryBean> data = new ArrayList<>();
        private PreSaleItemAdp adp;
        /**
         * Holds the last totals shown, and they keep their values when an event arrives with no
         * bean. Both are printed as raw doubles: a totalPiece of 3 shows as 3.0, and an amount of
         * 12.5 shows as 12.5 元.
         */
        private double amount;
        private double totalPiece;
        /**
         * A Gson copy of SaleHelper's bean that only retailBeanChange refreshes. It is null until
         * the first cart event.
         */
        private RetailBean bean;
        private ArrayList<String> photoData = new ArrayList<>();
        /**
         * True when the order panel is shown next to the photo/ad area, which uses the small
         * WebView. False for the whole-screen layout, which uses the big WebView.
         */
        private boolean isShowOrderOpen;
        private Context context;
        private View view;

        /**
         * Keeps the context for inflating the layout and reading preferences. Views are bound only
         * in onCreate, so no view field may be used before show() has created the dialog.
         */
        public LauncherSecondScreen(Context context, Display display) {
            super(context, display);
            this.context = context;

        }

        /**
         * Serialising to JSON and parsing back yields new objects, so later edits to the sale's
         * RetailBean do not change this screen until the next RetailBeanChangeEvent.
         */
        private RetailBean copyRetailBean(RetailBean bean) {
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            RetailBean retailBean = gson.fromJson(json, RetailBean.class);
            return retailBean;
        }

        /**
         * Called once for each WebView in onCreate, after binding. The cache mode is fixed at
         * setup from the connectivity at that moment: offline it prefers cached pages, online it
         * uses default caching.
         */
        private void initWebviewConfig(WebView webView) {
            WebSettings s = webView.getSettings();
            s.setJavaScriptEnabled(true);
            s.setUseWideViewPort(true);
            s.setLoadWithOverviewMode(true);
            s.setLoadsImagesAutomatically(true);
            if (NetworkUtils.isConnectedToInternet()) {
                s.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                s.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            s.setMediaPlaybackRequiresUserGesture(false);
            s.setDomStorageEnabled(true);
            s.setDatabaseEnabled(true);
            s.setAppCacheEnabled(true);
            s.setLoadsImagesAutomatically(true);

            webView.setWebChromeClient(new WebChromeClient());
            // Both error callbacks route to showXddAd, which reloads the ad page three seconds
            // later, so a page that keeps failing is retried every three seconds.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // From API 23 the request-based overload reports the same errors, so the
                    // legacy one returns early to avoid a second reload.
                    if (Build.VERSION.SDK_INT >= 23)
                        return;
                    showXddAd();
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);

                    // Only a failed main page triggers a reload; failures of resources inside the
                    // page are ignored.
                    if (request.isForMainFrame()) {
                        showXddAd();
                    }
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);

                    int statusCode = errorResponse.getStatusCode();
                }
            });
        }

        /**
         * The ad switch defaults to true, so ads are shown until the preference is stored as
         * false.
         */
        private boolean isOpenAdvs() {
            return SharedPrefUtil.getBoolean(context, "xiangqian_adv_enable", true);
        }

        private void setAllWebViewGone() {
            smallwebview.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }

        private void setAllWebViewVisible() {
            smallwebview.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
        }

        /**
         * Showing an ad view hides the placeholder container for the same area:
         * rlDoubleScreenWhole here, rl_smaill in showSmaillWebView. When ads are switched off,
         * xddadvchange brings the placeholder back.
         */
        private void showBigWebView() {
            smallwebview.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            rlDoubleScreenWhole.setVisibility(View.GONE);
        }

        private void showSmaillWebView() {
            smallwebview.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            rl_smaill.setVisibility(View.GONE);
        }

        /**
         * info true means the order panel is open and the small WebView is used; false uses the
         * big one.
         */
        private void showWebView(boolean info) {
            if (info) {
                showSmaillWebView();
            } else {
                showBigWebView();
            }
        }

        @Subcriber
        public void OrderInfoIsOpen(DoubleScreenOrderIsOpenEvent e) {
            isShowOrderOpen = e.isOpen;
            photoData = getPhoto();
            if (isShowOrderOpen) {
                // The left order list appears only when the cart has entries. Before the first
                // cart event bean is null, so the panel stays hidden.
                if (bean != null && bean.getRetailEntryBeanList().size() > 0) {
                    llDoubleScreenLeft.setVisibility(View.VISIBLE);
                } else {
                    llDoubleScreenLeft.setVisibility(View.GONE);
                }

                rlDoubleScreenWhole.setVisibility(View.GONE);
                linDoubleScreenInfo.setVisibility(View.VISIBLE);
                if (photoData.size() <= 0) {
                    rbtnSmallPicImg.setVisibility(View.GONE);
                    tvHintInfoPickPhoto.setVisibility(View.VISIBLE);
                } else {
                    rbtnSmallPicImg.setVisibility(View.VISIBLE);
                    rbtnSmallPicImg.setImages(photoData);
                    tvHintInfoPickPhoto.setVisibility(View.GONE);
                    setAllWebViewGone();
                }

            } else {
                linDoubleScreenInfo.setVisibility(View.GONE);
                rlDoubleScreenWhole.setVisibility(View.VISIBLE);
                if (photoData.size() <= 0) {
                    rbtnBigPicImg.setVisibility(View.GONE);
                    tvHintWholePickPhoto.setVisibility(View.VISIBLE);
                } else {
                    rbtnBigPicImg.setVisibility(View.VISIBLE);
                    rbtnBigPicImg.setImages(photoData);
                    tvHintWholePickPhoto.setVisibility(View.GONE);
                    setAllWebViewGone();
                }

            }
            if (isOpenAdvs()) {
                if (isShowOrderOpen) {
                    showSmaillWebView();
                } else {
                    showBigWebView();
                }
            }

        }


        @Subcriber
        public void changeAmtEvent(ChangeAmtEvent changeamt) {
            if (bean != null && adp != null) {
                data = bean.getRetailEntryBeanList();
                adp.setDataList(data);
                amount = bean.getAmount();
                totalPiece = bean.getTotalPiece();
            }
            tvNum.setText(String.valueOf(totalPiece));
            tvSum.setText(amount + " 元");
            infoRecle.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            tvChange.setText("找零：" + MathUtil.formatTwoDecimal(changeamt.amt) + " 元");
            // handleMessage ignores the message code, so each ChangeAmtEvent queues its own
            // restore and the list returns two seconds after the latest one at most.
            handler.sendEmptyMessageDelayed(0, 2000);

        }


        @Override
        public void dismiss() {
            super.dismiss();
            EventBus.getDefault().unregister(this);
            ButterKnife.unbind(this);
        }

        @SuppressWarnings("unchecked")
        public ArrayList<String> getPhoto() {
            ArrayList<String> temp = new ArrayList<>();
            Object fileChooserObj = PrefsHelper.getInstance(context).get(SettingKeys.photoRoundKey);
            if (fileChooserObj != null) {
                ArrayList<String> fileChooserArr = (ArrayList<String>) fileChooserObj;
                if (!fileChooserArr.isEmpty()) {
                    temp.addAll(fileChooserArr);
                    temp.remove(fileChooserArr.size() - 1);
                }
            }
            return temp;
        }

        /**
         * Reads the ShowOrder system setting from the local database. Only a value of exactly "1"
         * opens the order panel; a missing row, an empty value or anything else keeps it closed.
         */
        public boolean getShowOrderIsOpen() {
            SysSettingBeanDao sysSettingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
            SysSettingBean sysSettingBean = sysSettingBeanDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("ShowOrder")).unique();
            if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
                if ("1".equals(sysSettingBean.getValue())) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }

        @Subcriber
        public void loadXddAdv(XddAdvEvent event) {
            showXddAd();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            view = LayoutInflater.from(context).inflate(R.layout.aty_double_screen,null);
            setContentView(view);
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
            initWebviewConfig(webView);
            initWebviewConfig(smallwebview);
            showXddAd();
            imgLogo.setImageResource(R.mipmap.ic_main_logo);
            photoData = getPhoto();
            isShowOrderOpen = getShowOrderIsOpen();
            // Ad visibility is set before the photo layout here, and unlike in the event handlers
            // the photo branch below never hides the WebViews.
            if (isOpenAdvs()) {
                showWebView(isShowOrderOpen);
            } else {
                setAllWebViewGone();
            }
            if (isShowOrderOpen) {
                if (bean != null && bean.getRetailEntryBeanList().size() > 0) {
                    llDoubleScreenLeft.setVisibility(View.VISIBLE);
                } else {
                    llDoubleScreenLeft.setVisibility(View.GONE);
                }

                linDoubleScreenInfo.setVisibility(View.VISIBLE);
                rlDoubleScreenWhole.setVisibility(View.GONE);
                if (photoData != null && !photoData.isEmpty()) {
                    rbtnSmallPicImg.setImages(photoData);
                    tvHintInfoPickPhoto.setVisibility(View.GONE);
                } else {
                    tvHintInfoPickPhoto.setVisibility(View.VISIBLE);
                }
            } else {
                rlDoubleScreenWhole.setVisibility(View.VISIBLE);
                linDoubleScreenInfo.setVisibility(View.GONE);
                if (photoData != null && !photoData.isEmpty()) {
                    rbtnBigPicImg.setImages(photoData);
                    tvHintWholePickPhoto.setVisibility(View.GONE);
                } else {
                    tvHintWholePickPhoto.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Uses the headquarters customer id when Cache's isUseHQXdd flag is set, and the main
         * branch number otherwise. showXddAd makes no request while this value is empty.
         */
        private String getXddMainBranchId() {
            String resultId = Cache.getInstance().isUseHQXdd?ConfigUtils.getValue("Account_Xdd_CustId"):ConfigUtils.getValue("main_branch_no");
            return resultId;
        }

        /**
         * The brand checks are tried in order and the first match wins. A brand that matches none
         * gets an empty space code, which still goes into the request.
         */
        private String getXddSpaceCode() {
            String resultSpaceCode;
            if(BrandConfig.isMuying()){
                resultSpaceCode = "YOUR_XDD_SPACE_CODE_1";
            }else if (BrandConfig.isBrand("waxiao")) {
                resultSpaceCode = "YOUR_XDD_SPACE_CODE_2";
            } else if (BrandConfig.isBrand("xiaowa")) {
                resultSpaceCode = "YOUR_XDD_SPACE_CODE_3";
            } else if (BrandConfig.isBrand("hongbei")) {
                resultSpaceCode = "YOUR_XDD_SPACE_CODE_4";
            } else {
                resultSpaceCode = "";
            }
            return resultSpaceCode;
        }

        /**
         * 展示项签的广告
         */
        public void showXddAd(){
            // The load is posted three seconds later through a Handler on the calling thread's
            // looper. By then the WebViews have been laid out, so their measured size goes into
            // the size parameter: a view 1024 wide and 600 high sends 1024X600. Both WebViews get
            // the same URL, and visibility decides which one is seen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view fields are null after dismiss unbinds them, so a load scheduled
                    // before dismissal is dropped.
                    if (webView == null || smallwebview == null) {
                        return;
                    }
                    // Without a branch id no request is made, and both views keep whatever they
                    // showed before.
                    if (!TextUtils.isEmpty(getXddMainBranchId())) {
                        String url = String.format("http://ad.xiangqianpos.com/v3/screen.html?spaceCode=%s&sid=%s&mid=%s&sn=%s&size=%s", getXddSpaceCode(), MyApp.getInstance().getCurrentUser().getBranchId(),
                                getXddMainBranchId(), Build.SERIAL, webView.getWidth() + "X" + webView.getHeight());
                        Log.d("haha", url);
                        webView.loadUrl(url);
                        smallwebview.loadUrl(url);
                    }
                }
            },3000);

        }

        @Override
        protected void onStop() {
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.destroy();
            }
            if (cdtRefresh != null) {
                cdtRefresh.cancel();
            }

            super.onStop();
        }

        @Subcriber
        public void payFinishEvent(PayFinishEvent payFinishEvent) {
            if (bean != null) {
                data = bean.getRetailEntryBeanList();
            }
            if (data != null) {
                data.clear();
            }
            if (adp != null) {
                adp.setDataList(data);
            }
            tvNum.setText("0");
            tvSum.setText("0.00 元");
            if (isOpenAdvs()) {
                showWebView(isShowOrderOpen);
            } else {
                setAllWebViewGone();
            }

            if (isShowOrderOpen) {
                if (bean != null && bean.getRetailEntryBeanList().size() > 0) {
                    llDoubleScreenLeft.setVisibility(View.VISIBLE);
                } else {
                    llDoubleScreenLeft.setVisibility(View.GONE);
                }
            }

        }

        @Subcriber
        public void photoChange(PhotoChangeEvent e) {
            photoData = getPhoto();
            if (isShowOrderOpen) {
                if (bean != null && bean.getRetailEntryBeanList().size() > 0) {
                    llDoubleScreenLeft.setVisibility(View.VISIBLE);
                } else {
                    llDoubleScreenLeft.setVisibility(View.GONE);
                }
                linDoubleScreenInfo.setVisibility(View.VISIBLE);
                if (photoData.size() <= 0) {
                    rbtnSmallPicImg.setVisibility(View.GONE);
                    tvHintInfoPickPhoto.setVisibility(View.VISIBLE);

                } else {
                    rbtnSmallPicImg.setImages(photoData);
                    rbtnSmallPicImg.setVisibility(View.VISIBLE);
                    tvHintInfoPickPhoto.setVisibility(View.GONE);
                    setAllWebViewGone();

                }
            } else {
                rlDoubleScreenWhole.setVisibility(View.VISIBLE);
                if (photoData.size() <= 0) {
                    rbtnBigPicImg.setVisibility(View.GONE);
                    tvHintWholePickPhoto.setVisibility(View.VISIBLE);

                } else {
                    rbtnBigPicImg.setImages(photoData);
                    rbtnBigPicImg.setVisibility(View.VISIBLE);
                    tvHintWholePickPhoto.setVisibility(View.GONE);
                    setAllWebViewGone();

                }
            }
            if (isOpenAdvs()) {
                showWebView(isShowOrderOpen);
            }

        }

        @Subcriber
        public void retailBeanChange(RetailBeanChangeEvent retailBeanChange) {
            infoRecle.setVisibility(View.VISIBLE);
            tvChange.setVisibility(View.GONE);
            RetailBean retailBean = SaleHelper.getInstance().getRetailBean();
            // When SaleHelper has no bean, the previous snapshot is kept and its list and totals
            // are shown again.
            if (retailBean != null) {
                bean = copyRetailBean(retailBean);
            }
            if (bean != null) {
                if (bean.getRetailEntryBeanList() != null) {
                    if (adp == null) {
                        data = bean.getRetailEntryBeanList();
                        adp = new PreSaleItemAdp(data, context);
                        infoRecle.setLayoutManager(new LinearLayoutManager(context));
                        infoRecle.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
                        infoRecle.setAdapter(adp);
                    } else {
                        data = bean.getRetailEntryBeanList();
                        adp.setDataList(data);
                        infoRecle.scrollToPosition(data.size() - 1);
                    }
                }
                amount = bean.getAmount();
                totalPiece = bean.getTotalPiece();
            }
            tvNum.setText(String.valueOf(totalPiece));
            tvSum.setText(amount + " 元");

            if (bean!=null&&bean.getRetailEntryBeanList().size() > 0) {
                llDoubleScreenLeft.setVisibility(View.VISIBLE);
            } else {
                llDoubleScreenLeft.setVisibility(View.GONE);
            }


        }

        private CountDownTimer cdtRefresh = null;
        /**
         * Runs the delayed restore posted by changeAmtEvent. It is bound to the looper of the
         * thread that constructs the presentation.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                tvChange.setVisibility(View.GONE);
                infoRecle.setVisibility(View.VISIBLE);
            }
        };


        @Override
        public void setOnDismissListener(OnDismissListener listener) {
            super.setOnDismissListener(listener);
        }


        @Subcriber
        public void xddadvchange(XddAdvChangeEvent e) {
            if (isOpenAdvs()) {
                showWebView(isShowOrderOpen);
                showXddAd();
            } else {
                setAllWebViewGone();
                if (isShowOrderOpen) {
                    rl_smaill.setVisibility(View.VISIBLE);
                    rlDoubleScreenWhole.setVisibility(View.GONE);
                } else {
                    rl_smaill.setVisibility(View.GONE);
                    rlDoubleScreenWhole.setVisibility(View.VISIBLE);

                }
            }
        }

    }
}
