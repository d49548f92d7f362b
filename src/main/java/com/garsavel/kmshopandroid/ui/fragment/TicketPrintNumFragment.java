/*
 * Edits the value of one POS setting through a custom on-screen keyboard while keeping the system
 * soft keyboard from appearing. The setting and the page title come from setString, which must be
 * called before initData, because initData reads both right away. Each text change, a press of the
 * keyboard's finish key and a tap on back all save the trimmed text. For the ids Pos_PrintPageNum
 * and CutPrintNum this means inserting or updating a PosSettingBean row. Each save then copies the
 * text into the passed bean and posts a PosSystemEvent with operation type 109. Finish and back
 * also replace this fragment with PrintSettingFragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.PosSystemEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.lang.reflect.Method;

import org.simple.eventbus.EventBus;

/**
 * 描述：小票打印设置-小票打印份数等相关设置
 */
public class TicketPrintNumFragment extends BaseDeFaultFragment {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.edit_value)
    EditText editValue;
    @Bind(R.id.view)
    View view;
    private String title;//标题名
    /**
     * Must be set before initData, which dereferences it; its value is overwritten by every save.
     */
    private PosSettingBean sysSettingBean;//所要相应的系统设置的对象
    /**
     * Created on the first showKeyBoard call and reused afterwards.
     */
    private KeyboardUtil keyboardUtil;


    /**
     * The keyboard is built once around the first EditText; later calls only attach the given
     * field and show it again.
     */
    private void showKeyBoard(EditText et_phone) {
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, et_phone);
        }
        keyboardUtil.attachEditText(et_phone);
        keyboardUtil.show();
    }

    /**
     * On API level 10 or lower the input type is set to none. Otherwise
     * setShowSoftInputOnFocus(false) and setSoftInputShownOnFocus(false) are both tried by
     * reflection. Whichever method does not exist throws, and that exception is ignored.
     */
    public void disableShowSoftInput() {
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            editValue.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editValue, false);
            } catch (Exception e) {
            }

            try {
                setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editValue, false);
            } catch (Exception e) {

            }
        }
    }
    /**
     * 设置要编辑的系统设置对象和标题
     */
    public TicketPrintNumFragment setString(PosSettingBean sysSettingBean, String title) {
        // Stores the caller's bean itself, so the saves below change the caller's object as well.
        this.sysSettingBean = sysSettingBean;
        this.title = title;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ticket_print_num;
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
        // The initial text is set before the watcher is added, so showing the stored value does
        // not trigger a save.
        editValue.setText(sysSettingBean.getValue());
        editValue.addTextChangedListener(onTextChange);//编辑的时候改变状态
        editValue.requestFocus();
        // Suppressing system input after focusing leaves the custom keyboard as the only one that
        // appears for this field.
        disableShowSoftInput();
        editValue.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the EditText handle the touch as usual, for example to
                // place the cursor, after the custom keyboard is shown.
                showKeyBoard(editValue);
                return false;
            }
        });
         // This call makes sure keyboardUtil exists before its finish listener is set on the next
         // line.
         showKeyBoard(editValue);
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView view) {
                KeyboardUtils.hideKeyboardFromView(editValue);
                // Only these two ids are written to the database; any other setting just updates
                // the bean and posts the event.
                if ("Pos_PrintPageNum".equals(sysSettingBean.getId())) {//Pos_PrintPageNum 小票打印设置
                    // unique() yields null when no row has this id, which is the case where a new
                    // row is inserted.
                    PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_PrintPageNum")).unique();
                    if (posSettingBean == null) {
                        posSettingBean = new PosSettingBean();
                        posSettingBean.setId("Pos_PrintPageNum");
                        posSettingBean.setValue(editValue.getText().toString().trim());
                        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
                    } else {
                        posSettingBean.setValue(editValue.getText().toString().trim());
                        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
                    }
                }
                if ("CutPrintNum".equals(sysSettingBean.getId())) {//CutPrintNum 小票切割纸设置
                    PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
                    if (posSettingBean == null) {
                        posSettingBean = new PosSettingBean();
                        posSettingBean.setId("CutPrintNum");
                        posSettingBean.setValue(editValue.getText().toString().trim());
                        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
                    } else {
                        posSettingBean.setValue(editValue.getText().toString().trim());
                        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
                    }
                }

                // The bean receives the same trimmed text that was saved, so the event carries the
                // value now in the database.
                sysSettingBean.setValue(editValue.getText().toString().trim());
                PosSystemEvent event = new PosSystemEvent();
                event.operationType = 109;
                event.value = sysSettingBean;
                EventBus.getDefault().post(event);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Leaving the editor swaps the right-hand pane back to the print settings list.
                transaction.replace(R.id.frame_setting_right, new PrintSettingFragment(), "printSettingFragment");
                transaction.commit();
            }
        });

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Hides the custom keyboard if it is still visible when the view is torn down.
        if(keyboardUtil.isShowing()){
            keyboardUtil.hide();
        }
    }
    /**
     * 监听editText 获取编辑的最新值  并且同步更新数据库
     */
    private TextWatcher onTextChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //更新数据库的值
            if ("Pos_PrintPageNum".equals(sysSettingBean.getId())) {
                PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_PrintPageNum")).unique();
                if (posSettingBean == null) {
                    posSettingBean = new PosSettingBean();
                    posSettingBean.setId("Pos_PrintPageNum");
                    posSettingBean.setValue(editValue.getText().toString().trim());
                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
                } else {
                    posSettingBean.setValue(editValue.getText().toString().trim());
                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
                }
            }
            if ("CutPrintNum".equals(sysSettingBean.getId())) {
                PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
                if (posSettingBean == null) {
                    posSettingBean = new PosSettingBean();
                    posSettingBean.setId("CutPrintNum");
                    posSettingBean.setValue(editValue.getText().toString().trim());
                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
                } else {
                    posSettingBean.setValue(editValue.getText().toString().trim());
                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
                }
            }
            // Runs for every id, including those not stored in the PosSettingBean table.
            sysSettingBean.setValue(editValue.getText().toString().trim());
            PosSystemEvent event = new PosSystemEvent();
            event.operationType = 109;
            event.value = sysSettingBean;
            EventBus.getDefault().post(event);
        }
    };
    /**
     * Hides the custom keyboard when a touch lands at a y coordinate above its height value; with
     * a height of 300, a touch at y 120 hides it and one at y 500 leaves it open. Returning false
     * never marks the touch as handled.
     */
    public boolean onActivityTouch(MotionEvent ev) {
        if (keyboardUtil!=null && keyboardUtil.isShowing() && ev.getY() < keyboardUtil.getKeyboardHeight()) {
            keyboardUtil.hide();
        }
        return false;
    }
    /**
     * Saves the same way as the finish key, except that it does not hide the system keyboard
     * first, and then returns to the print settings pane.
     */
    @OnClick(R.id.lin_back)
    public void onClick() {
        if ("Pos_PrintPageNum".equals(sysSettingBean.getId())) {//Pos_PrintPageNum 小票打印设置
            PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_PrintPageNum")).unique();
            if (posSettingBean == null) {
                posSettingBean = new PosSettingBean();
                posSettingBean.setId("Pos_PrintPageNum");
                posSettingBean.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
            } else {
                posSettingBean.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
            }
        }
        if ("CutPrintNum".equals(sysSettingBean.getId())) {//CutPrintNum 小票切割纸设置
            PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
            if (posSettingBean == null) {
                posSettingBean = new PosSettingBean();
                posSettingBean.setId("CutPrintNum");
                posSettingBean.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
            } else {
                posSettingBean.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
            }
        }
        PosSystemEvent event = new PosSystemEvent();
        // The bean is updated before the event is posted, so receivers see the new value.
        sysSettingBean.setValue(editValue.getText().toString().trim());
        event.operationType = 109;
        event.value = sysSettingBean;
        EventBus.getDefault().post(event);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, new PrintSettingFragment(), "printSettingFragment");
        transaction.commit();
    }
}
