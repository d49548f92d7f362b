/*
 * Shows and edits a barcode scale's settings: weight-code format, barcode identification, money
 * accuracy and weight accuracy. initViewsAndEvents creates the presenter, and initData asks it for
 * the current values and the allowed options. The presenter answers through the ScaleBarFormatView
 * callbacks, which fill the text views or replace the cached option lists. onClick opens choice
 * dialogs over those lists and writes the chosen string into the matching text view. The save
 * button reads the four text views back and passes them to the presenter.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.fragment.BaseNoFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.ScaleBarFormatView;
import com.garsavel.kmshopandroid.presenter.ScaleBarPresenterImpl;
import com.garsavel.kmshopandroid.ui.activity.BarScaleUpDataAty;
import com.garsavel.kmshopandroid.ui.dialog.ChoseStringDialog;
import com.garsavel.kmshopandroid.utils.LogWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子秤页面
 */

public class ScaleBarFragment extends BaseNoFragment implements ScaleBarFormatView {

    /**
     * Cached option lists for the three choice dialogs. They start empty and are filled only by
     * the presenter's list callbacks, so a dialog opened before those arrive has no options.
     */
    private List<String> formatList = new ArrayList<>();
    private List<String> moneyAccuracyList = new ArrayList<>();
    private List<String> weightAccuracyList = new ArrayList<>();

    @Bind(R.id.textView9)
    TextView textView9;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.cb_is_enable)
    CheckBox cbIsEnable;
    @Bind(R.id.ll_is_enable)
    LinearLayout llIsEnable;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tv_weightcode_type)
    TextView tvWeightcodeType;
    @Bind(R.id.ll_weightcode_type)
    LinearLayout llWeightcodeType;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv_identification)
    TextView tvIdentification;
    @Bind(R.id.ll_identification)
    LinearLayout llIdentification;
    @Bind(R.id.line11)
    View line11;
    @Bind(R.id.tv_money_accuracy)
    TextView tvMoneyAccuracy;
    @Bind(R.id.ll_money_accuracy)
    LinearLayout llMoneyAccuracy;
    @Bind(R.id.line111)
    View line111;
    @Bind(R.id.tv_weight_accuracy)
    TextView tvWeightAccuracy;
    @Bind(R.id.ll_weight_accuracy)
    LinearLayout llWeightAccuracy;
    @Bind(R.id.barscale_updata)
    TextView barscaleUpdata;
    /**
     * Created in initViewsAndEvents and null before that, so initData depends on being called
     * after it.
     */
    ScaleBarPresenterImpl scaleBarPresenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_scale_bar;
    }

    @Override
    protected void initData() {
        // The four current values are requested first, then the three option lists; each result
        // returns through one of the callback methods below.
        scaleBarPresenter.getScaleBarWeightAccuracy();
        scaleBarPresenter.getScaleBarMoneyAccuracy();
        scaleBarPresenter.getScaleBarFormat();
        scaleBarPresenter.getScaleBarIdentification();
        scaleBarPresenter.getScaleBarMoneyAccuracyList();
        scaleBarPresenter.getScaleBarWeightAccuracyList();
        scaleBarPresenter.getScaleBarFormatList();
    }

    @Override
    protected void initViewsAndEvents() {
        // The fragment passes itself as the view, which is how the presenter reaches the callbacks
        // below.
        scaleBarPresenter = new ScaleBarPresenterImpl(this, context);
    }

    /**
     * Only the ids named in the annotation get listeners from the generated binder.
     */
    @OnClick({R.id.tv_save, R.id.ll_is_enable, R.id.barscale_updata, R.id.ll_weight_accuracy, R.id.ll_money_accuracy, R.id.ll_weightcode_type})
    public void onClick(View view) {
        // Declared once and reused by the three dialog cases; each case builds a fresh dialog.
        ChoseStringDialog choseStringDialog;
        switch (view.getId()) {
            case R.id.ll_is_enable:
                // Tapping the whole row flips the checkbox, so the user does not have to hit the
                // small box itself.
                cbIsEnable.setChecked(!cbIsEnable.isChecked());
                break;
            case R.id.barscale_updata:
                startActivity(new Intent(context, BarScaleUpDataAty.class));
                break;
            case R.id.ll_weight_accuracy:
                // The dialog receives the option list, the current text as the preselected value,
                // and a title. Picking an item logs it and shows it in tvWeightAccuracy; nothing
                // is stored until tv_save is pressed.
                choseStringDialog = new ChoseStringDialog(context, weightAccuracyList, tvWeightAccuracy.getText().toString(), "重量码精度");
                choseStringDialog.setItemOnClickListener(id -> {
                    LogWriter.writeOperateLog("BarScale 重量码精度:" + id);
                    tvWeightAccuracy.setText(id);
                });
                choseStringDialog.show();
                break;
            case R.id.ll_money_accuracy:
                choseStringDialog = new ChoseStringDialog(context, moneyAccuracyList, tvMoneyAccuracy.getText().toString(), "金额码精度");
                choseStringDialog.setItemOnClickListener(id -> {
                    LogWriter.writeOperateLog("BarScale 金额码精度:" + id);
                    tvMoneyAccuracy.setText(id);
                });
                choseStringDialog.show();
                break;
            case R.id.ll_weightcode_type:
                choseStringDialog = new ChoseStringDialog(context, formatList, tvWeightcodeType.getText().toString(), "秤码格式");
                choseStringDialog.setItemOnClickListener(id -> {
                    LogWriter.writeOperateLog("BarScale 称码格式:" + id);
                    tvWeightcodeType.setText(id);
                });
                choseStringDialog.show();
                break;
            case R.id.tv_save:
                // The success toast appears only when saveData returns true.
                if (saveData()) {
                    showToast("保存成功");
                }
                break;
        }
    }

    /**
     * Only the identification text is checked for being empty. The other three values are passed
     * exactly as displayed, which may be empty. A return of true means the values were handed to
     * the presenter, not that the presenter stored them.
     */
    private boolean saveData() {
        if (StringUtils.isEmpty(tvIdentification.getText().toString())) {
            showToast("请输入条码秤条码标识");
            return false;
        }
        LogWriter.writeOperateLog("BarScale 条码标识:" + tvIdentification.getText().toString());
        // Argument order is format, identification, money accuracy, weight accuracy.
        scaleBarPresenter.saveScaleBarInfo(tvWeightcodeType.getText().toString(), tvIdentification.getText().toString(), tvMoneyAccuracy.getText().toString(), tvWeightAccuracy.getText().toString());
        return true;
    }

    /**
     * Despite the get names, these callbacks push presenter data into the screen: single values go
     * to text views, lists go to the caches.
     */
    @Override
    public void getScaleBarFormat(String format) {
        tvWeightcodeType.setText(format);
    }

    @Override
    public void getScaleBarFormatList(List<String> formatList) {
        // Clearing before addAll makes a repeated callback replace the contents rather than
        // append. Receiving [a, b] twice leaves [a, b], not [a, b, a, b].
        this.formatList.clear();
        this.formatList.addAll(formatList);
    }

    @Override
    public void getScaleBarIdentification(String identification) {
        tvIdentification.setText(identification);
    }

    @Override
    public void getScaleBarMoneyAccuracy(String moneyAccuracy) {
        tvMoneyAccuracy.setText(moneyAccuracy);
    }

    @Override
    public void getScaleBarMoneyAccuracyList(List<String> moneyAccuracyList) {
        this.moneyAccuracyList.clear();
        this.moneyAccuracyList.addAll(moneyAccuracyList);
    }

    @Override
    public void getScaleBarWeightAccuracy(String weightAccuracy) {
        tvWeightAccuracy.setText(weightAccuracy);
    }

    @Override
    public void getScaleBarWeightAccuracyList(List<String> weightAccuracyList) {
        this.weightAccuracyList.clear();
        this.weightAccuracyList.addAll(weightAccuracyList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has inflated the layout, so the @Bind fields are usable from
        // this point until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, so callbacks that touch the text views must not
        // run after this point.
        ButterKnife.unbind(this);
    }
}
