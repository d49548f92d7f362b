/*
 * Shows a dialog that postpones the end date of a customer's counter course. It shows the course
 * name and current end date, lets the user pick a later date, and posts a postpone request to the
 * server. The constructor stores the course and customer, then onCreate inflates and binds the
 * layout, and initData sets endDate, which both the date picker and the request read. When the
 * server replies, a success broadcasts a TimesServiceEvent, a ResultDialog shows the outcome, and
 * this dialog closes.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.CustomerCounterProject;
import com.garsavel.kmshopandroid.bean.http.req.CounterPostPoneReq;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.TimesServiceEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

/**
 * 延期疗程弹框
 */

public class DelayProjectDialog extends BaseDialog {
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.tv_delay_project_name)
    TextView tvDelayProjectName;
    @Bind(R.id.tv_delay_time)
    TextView tvDelayTime;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    /**
     * onCreate casts this to Activity, so the dialog must be built with an Activity context.
     */
    private Context mContext;
    private CustomerCounterProject customerCounterProject;
    private CustomerBean customerBean;
    private ResultDialog resultDialog;//状态弹出框
    /**
     * Holds yyyy-MM-dd text. It starts as the course's current end date and is replaced only by a
     * picked date later than today.
     */
    private String endDate;//新的结束日期
    private SelectDelayProjectDialog selectDelayProjectDialog;//选择延期疗程

    public DelayProjectDialog(Context context, CustomerCounterProject customerCounterProject, CustomerBean customerBean) {
        super(context, R.style.myDialog2);
        mContext = context;
        this.customerCounterProject = customerCounterProject;
        this.customerBean = customerBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View myinfocenterView = View.inflate(mContext, R.layout.dialog_delay_project, null);
        Configure.init((Activity) mContext);
        // Sizes the dialog to one third of the screen width measured by Configure.init, e.g. 1920
        // px wide gives 640 px, with height following the content.
        setContentView(myinfocenterView, new ViewGroup.LayoutParams(Configure.screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must come after setContentView so the view ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText(R.string.text_delay_times_service);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);
        initData();
    }

    private void initData() {
        tvDelayProjectName.setText(customerCounterProject.CounterSchemeName);
        // Keeps the first ten characters, the date part of EndDate; an EndDate shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        endDate = customerCounterProject.EndDate.substring(0, 10);
        tvDelayTime.setText(endDate);
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_delay_project_name, R.id.tv_delay_time, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.tv_delay_project_name:
                // Opens the course selector for the same customer and then closes this dialog, so
                // the user continues in the new one.
                selectDelayProjectDialog = new SelectDelayProjectDialog(mContext, customerBean);
                selectDelayProjectDialog.setVirtualkeyHint(true);
                selectDelayProjectDialog.show();
                dismiss();
                break;
            case R.id.tv_delay_time:
                // The picker opens on the date currently held in endDate.
                selectDate(endDate);
                break;
            case R.id.tv_sure:
                delayTimesService();
                break;
        }
    }

    private void selectDate(String dateTime) {
        new SetDateDialog(mContext, dateTime, new SetDateDialog.OnClickListener() {

            @Override
            public void onOK(String s) {
                // Both dates are parsed as yyyy-MM-dd, so only whole days are compared; the result
                // must be strictly greater, so today is rejected as well as past days.
                if (DateUtil.parseDateStrict(s, "yyyy-MM-dd").compareTo(DateUtil.parseDateStrict(DateUtil.currentDateTime(), "yyyy-MM-dd")) > 0) {
                    endDate = s;
                    tvDelayTime.setText(endDate);
                } else showToast("延期日期不能小于今天");
            }
        }).show();
    }

    /**
     * 延期疗程
     */
    private void delayTimesService() {
        CounterPostPoneReq req = new CounterPostPoneReq();
        req.Func = ApiPaths.counterPostPoneApi;
        req.VoucherId = customerCounterProject.SheetId;
        req.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        req.OperBranchId = MyApp.getInstance().getLoginUser().getBranchId();
        req.OperId = MyApp.getInstance().getLoginUser().getId();
        // OldDate is read again from the course rather than from endDate. If the user never picked
        // a date, NewDate equals OldDate.
        req.OldDate = customerCounterProject.EndDate.substring(0, 10);
        req.NewDate = endDate;
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                // Status 0 is the only value handled as success; any other status shows the
                // failure result.
                if (baseResp.status == 0) {
                    EventBus.getDefault().post(new TimesServiceEvent());
                    // The ResultDialog code is "0" for success and "1" for failure.
                    resultDialog = new ResultDialog(context, "延期成功", "0");
                } else resultDialog = new ResultDialog(context, "延期失败", "1");
                resultDialog.show();
                // This dialog closes whatever the status, once the result dialog is shown.
                dismiss();
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), req);
    }
}
