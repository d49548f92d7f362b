/*
 * Lets the user edit the text value of one PosSettingBean, which setString supplies together with
 * the screen title. initData puts the current value into the field, selects it, and only then
 * attaches the text watcher, so the initial fill triggers no save. On every text change, and again
 * when the back row is clicked, the trimmed text is written to the stored row whose Id matches the
 * bean's name. The text is also copied into the in-memory bean and posted on EventBus as a
 * PosSystemEvent. The back click also hides the keyboard and returns the right-hand pane to
 * PrintSettingFragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.PosSystemEvent;

import org.simple.eventbus.EventBus;

public class PrintValueFragment extends BaseDeFaultFragment {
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
    /**
     * The setting being edited and the title to show. Both come from setString and must be set
     * before initData runs, because initData reads them directly.
     */
    private PosSettingBean PosSettingBean;
    private String Title;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_print_value;
    }

    @Override
    protected void initViewsAndEvents() {
        // Making the field focusable in touch mode and requesting focus before toggling the soft
        // keyboard sends typed input into this field as soon as the screen opens.
        editValue.setFocusable(true);
        editValue.setFocusableInTouchMode(true);
        editValue.requestFocus();
        // context is not declared in this class, so it comes from BaseDeFaultFragment and must
        // already be set when initViewsAndEvents runs.
        InputMethodManager inputManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    protected void initData() {
        tvTitle.setText(Title);
        editValue.setText(PosSettingBean.getValue());
        // Selecting all of the current text means the first key typed replaces the old value
        // instead of appending to it.
        editValue.selectAll();
        // The watcher is added after setText, so filling in the stored value does not itself count
        // as an edit.
        editValue.addTextChangedListener(onTextChange);
        editValue.requestFocus();
    }

    /**
     * Only afterTextChanged does any work, and it runs once per edit, so each keystroke writes to
     * the database and posts an event.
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
            // Each name label maps to one fixed row Id: the three title labels to PrinterTitle1
            // through PrinterTitle3, and the three footer labels to PrinterFooter1 through
            // PrinterFooter3. A bean with any other name skips every branch and is only updated in
            // memory and posted.
            if ("打印机标题1".equals(PosSettingBean.getName())) {
                // unique() loads the single row with that Id from the DAO; its value is then
                // replaced with the trimmed text and written back with update.
                com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
                unique.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
            }
            if ("打印机标题2".equals(PosSettingBean.getName())) {
                com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
                unique.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
            }
            if ("打印机标题3".equals(PosSettingBean.getName())) {
                com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
                unique.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
            }
            if ("打印机页脚1".equals(PosSettingBean.getName())) {
                com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
                unique.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
            }
            if ("打印机页脚2".equals(PosSettingBean.getName())) {
                com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
                unique.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
            }
            if ("打印机页脚3".equals(PosSettingBean.getName())) {
                com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
                unique.setValue(editValue.getText().toString().trim());
                MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
            }
            // The in-memory value is trimmed the same way as the stored one; for example, typing '
            // Shop  ' stores and posts 'Shop'.
            PosSettingBean.setValue(editValue.getText().toString().trim());
            PosSystemEvent event = new PosSystemEvent();
            // Subscribers receive the edited bean itself with operationType 109, the same code the
            // back click posts.
            event.operationType = 109;
            event.value = PosSettingBean;
            EventBus.getDefault().post(event);
        }
    };

    @OnClick(R.id.lin_back)
    public void onClick() {
        // Repeats the watcher's save, so the last text is stored and posted even if no further
        // edit happened; the mapping from name to row Id is the same.
        if ("打印机标题1".equals(PosSettingBean.getName())) {
            com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle1")).unique();
            unique.setValue(editValue.getText().toString().trim());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
        }
        if ("打印机标题2".equals(PosSettingBean.getName())) {
            com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle2")).unique();
            unique.setValue(editValue.getText().toString().trim());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
        }
        if ("打印机标题3".equals(PosSettingBean.getName())) {
            com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterTitle3")).unique();
            unique.setValue(editValue.getText().toString().trim());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
        }
        if ("打印机页脚1".equals(PosSettingBean.getName())) {
            com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter1")).unique();
            unique.setValue(editValue.getText().toString().trim());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
        }
        if ("打印机页脚2".equals(PosSettingBean.getName())) {
            com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter2")).unique();
            unique.setValue(editValue.getText().toString().trim());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
        }
        if ("打印机页脚3".equals(PosSettingBean.getName())) {
            com.garsavel.kmshopandroid.bean.PosSettingBean unique = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrinterFooter3")).unique();
            unique.setValue(editValue.getText().toString().trim());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(unique);
        }
        PosSettingBean.setValue(editValue.getText().toString().trim());
        PosSystemEvent event = new PosSystemEvent();
        event.operationType = 109;
        event.value = PosSettingBean;
        EventBus.getDefault().post(event);
        // Hiding the keyboard is wrapped so that any exception there is only printed and the pane
        // still changes below.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editValue.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replaces the right-hand settings pane with a new PrintSettingFragment under the tag
        // printSettingFragment.
        FragmentTransaction frgManage = getActivity().getSupportFragmentManager().beginTransaction();
        frgManage.replace(R.id.frame_setting_right, new PrintSettingFragment(), "printSettingFragment");
        frgManage.commit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the view the base class inflated, before returning it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Stores the setting and the title for later use in initData and returns this fragment, so a
     * caller can create, configure and add it in one expression.
     */
    public PrintValueFragment setString(PosSettingBean title, String string) {
        PosSettingBean = title;
        Title = string;
        return this;
    }
}
