/*
 * Drives the action bar under a request-goods (sheet type "YH") screen. Most of its work is done
 * by posting events over EventBus. Save and approve post DialogEvent codes and write an operation
 * log. History lets the user pick a past sheet and posts a GetSheetDetailEvent, then shows or
 * hides save and approve by that sheet's approve flag. For the muying brand, initData fetches
 * per-operator grant flags from the server. setGrantFlag keeps those flags, so onResume and
 * setBtnVisible reapply them after the buttons were shown again.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetGrantReq;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetGrantResp;
import com.garsavel.kmshopandroid.bean.http.resp.SheetListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.GetSheetDetailEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.dialog.HistoryListSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.ItSupplementDialog;
import com.garsavel.kmshopandroid.ui.dialog.LoadingDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import org.simple.eventbus.EventBus;

public class RequestGoodsDownFragment extends BaseFragment {

    @Bind(R.id.btn_history_list)
    TextView mBtnHistoryList;
    @Bind(R.id.btn_approve)
    TextView mBtnApprove;
    @Bind(R.id.btn_save)
    TextView mBtnSave;
    @Bind(R.id.btn_it_supplement)
    TextView btnItSupplement;
    ItSupplementDialog itSupplementDialog;
    ReturnGoodsPromptDialog returnGoodsPromptDialog;


    private LoadingDialog loadingDialog;
    /**
     * Sent as the sheet type in the grant request; the history dialog receives the same "YH" as a
     * literal.
     */
    private String sheetType = "YH";//要货单为YH;
    /**
     * Stays false until a grant response with status 0 arrives. While it is false, save and
     * approve are shown without any grant limit.
     */
    private boolean grantLoaded;
    /**
     * Grant flags as received; only the exact string "1" counts as allowed, and null or any other
     * value hides the button.
     */
    private String grantSaveFlag;
    private String grantApproveFlag;

    public RequestGoodsDownFragment() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_request_goods_down;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {
        // Grants are fetched only for brands that show save and history, so other brands never set
        // grantLoaded.
        if (showSaveAndHistoryBt()) {
            GetSheetGrant();
        }
    }

    @OnClick({R.id.btn_save, R.id.btn_approve, R.id.btn_history_list, R.id.btn_it_supplement})
    public void onClick(View view) {
        // A rapid repeat tap returns before any event is posted or any log is written.
        if (ClickFilter.isRapidTap()) {
            return;
        }
        // Only save and approve set a command, so history and intelligent-supplement clicks write
        // no operation log.
        String command = "";
        switch (view.getId()) {
            case R.id.btn_save:
                // The fragment does not save by itself; it posts code 209 for whichever registered
                // subscriber handles it (208 below does the same for approve).
                EventBus.getDefault().post(new DialogEvent(209));
                command = "要货单单据保存";
                break;
            case R.id.btn_approve:
                EventBus.getDefault().post(new DialogEvent(208));
                command = "要货单单据审核";
                break;
            case R.id.btn_history_list:
                HistoryListSelectDialog historyListSelectDialog = new HistoryListSelectDialog(context, "YH", new HistoryListSelectDialog.OnClickListener() {
                    @Override
                    public void onClick(SheetListBean sheetListBean) {
                        // A null selection posts nothing and leaves the buttons as they are.
                        if (sheetListBean != null) {
                            //发送消息取sheetId去查询
                            GetSheetDetailEvent getSheetDetailEvent = new GetSheetDetailEvent();
                            getSheetDetailEvent.sheetId = sheetListBean.getSheetId();
                            String approveFlag = sheetListBean.getApproveFlag();
                            getSheetDetailEvent.ApproveFlag = approveFlag;
                            EventBus.getDefault().post(getSheetDetailEvent);

                            // A sheet whose approve flag is "1" is approved and loses both save
                            // and approve buttons. Any other value, including null, shows them
                            // again as far as the earlier grant flags allow.
                            if (TextUtils.equals("1", approveFlag)) {
                                setBtnSaveGone();
                                setBtnApproveGone();
                            } else {
                                setBtnVisible();
                            }
                        }
                    }
                });
                historyListSelectDialog.show();
                break;
            case R.id.btn_it_supplement:
                // When offline, a prompt is shown instead of the supplement dialog.
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网,无法智能要货");
                } else {
                    itSupplementDialog = new ItSupplementDialog(context);
                    itSupplementDialog.show();
                }
                break;
        }
        if (!TextUtils.equals(command, "")) {
            LogWriter.writeOperateLog(command);
        }
    }

    /**
     * Shows a prompt with an empty title and the given text. Both callbacks are empty, so either
     * button only closes the dialog as far as this code goes.
     */
    private void BrokenNetWorkPrompt(String promptContent) {

        returnGoodsPromptDialog = new ReturnGoodsPromptDialog(context, "", promptContent);
        returnGoodsPromptDialog.show();
        returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnCancel() {

            }

            @Override
            public void btnOk() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes before registering, so no event can reach this fragment while its button
        // fields are still null; onDestroyView undoes both.
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the button fields. Any later call to setBtn* would then
        // throw a NullPointerException.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored value of -1 selects colorPrimary for the approve button; any other value is
        // used as the color itself.
        if (SharedPrefUtil.getInt(context, "notifColor") == -1)
            mBtnApprove.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        else
            mBtnApprove.setBackgroundColor(SharedPrefUtil.getInt(context, "notifColor"));


        // The intelligent-supplement button is hidden for the xiaowa brand and shown for every
        // other brand.
        if (BrandConfig.isBrand("xiaowa")) {
            btnItSupplement.setVisibility(View.GONE);
        } else {

            btnItSupplement.setVisibility(View.VISIBLE);
        }

        //显示保存历史单据
        if (showSaveAndHistoryBt()) {
            // Save is hidden only after grants loaded without save permission. For example,
            // grantLoaded true with flag "0" gives GONE, while grantLoaded false gives VISIBLE.
            // Approve visibility is left to setGrantFlag and the history handler.
            mBtnSave.setVisibility(grantLoaded && !TextUtils.equals(grantSaveFlag, "1") ? View.GONE : View.VISIBLE);
            mBtnHistoryList.setVisibility(View.VISIBLE);
            mBtnApprove.setText(R.string.text_approve);
            btnItSupplement.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            // Without save and history, the approve button takes the combined save-and-audit label
            // and the supplement button gets the line color.
            mBtnSave.setVisibility(View.GONE);
            mBtnHistoryList.setVisibility(View.GONE);
            mBtnApprove.setText(R.string.text_save_audit);
            btnItSupplement.setBackgroundColor(getResources().getColor(R.color.line));
        }

    }

    /**
     * Single switch for the save/history layout and for whether grants are fetched at all.
     */
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }

    /**
     * Shows a loading dialog and posts a GetSheetGrant request for sheet type YH and the logged-in
     * operator. In onNext the dialog is dismissed first. Status 0 applies the flags; any other
     * status shows the server message. A null response changes nothing, and grantLoaded stays
     * false.
     */
    private void GetSheetGrant() {

        //显示load界面
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        GetSheetGrantReq getSheetGrantReq = new GetSheetGrantReq();
        getSheetGrantReq.Func = "GetSheetGrant";
        getSheetGrantReq.setSheetType(sheetType);
        // Dereferences the login operator, so an operator must be logged in before initData runs.
        getSheetGrantReq.setOperId(MyApp.getInstance().getLoginOperator().getId());


        GsonSubscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<GetSheetGrantResp>() {
            @Override
            public void onNext(GetSheetGrantResp getSheetGrantResp) {
                //隐藏load界面
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (getSheetGrantResp != null) {
                    if (getSheetGrantResp.status == 0) {
                        setGrantFlag(getSheetGrantResp.SaveFlag, getSheetGrantResp.ApproveFlag);
                    } else {
                        showToast(getSheetGrantResp.msg);
                    }
                }
            }
        }, new TypeToken<GetSheetGrantResp>() {
        }.getType());

        ApiClient.getInstance().postRequest(subscriber, getSheetGrantReq);
    }

    /**
     * Flags are stored before the null check. A response arriving after onDestroyView is kept and
     * applied by the next onResume or setBtnVisible. Example: SaveFlag "1" and ApproveFlag null
     * give save VISIBLE and approve GONE.
     */
    private void setGrantFlag(String SaveFlag, String ApproveFlag) {
        grantLoaded = true;
        grantSaveFlag = SaveFlag;
        grantApproveFlag = ApproveFlag;
        if (mBtnSave == null) {
            return;
        }
        if (TextUtils.equals(SaveFlag, "1")) {
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            mBtnSave.setVisibility(View.GONE);
        }
        if (TextUtils.equals(ApproveFlag, "1")) {
            mBtnApprove.setVisibility(View.VISIBLE);
        } else {
            mBtnApprove.setVisibility(View.GONE);
        }
    }


    /**
     * Used after picking a sheet that is not approved. With grants loaded it reapplies them, so a
     * button the operator may not use stays hidden. Otherwise both buttons are shown.
     */
    public void setBtnVisible() {
        if (grantLoaded) {
            setGrantFlag(grantSaveFlag, grantApproveFlag);
            return;
        }
        mBtnSave.setVisibility(View.VISIBLE);
        mBtnApprove.setVisibility(View.VISIBLE);
    }

    public void setBtnSaveGone() {
        mBtnSave.setVisibility(View.GONE);
    }

    /**
     * Unlike setBtnVisible, this and setBtnApproveVisible ignore the grant flags.
     */
    public void setBtnSaveVisible() {
        mBtnSave.setVisibility(View.VISIBLE);
    }

    public void setBtnApproveGone() {
        mBtnApprove.setVisibility(View.GONE);
    }

    public void setBtnApproveVisible() {
        mBtnApprove.setVisibility(View.VISIBLE);
    }
}
