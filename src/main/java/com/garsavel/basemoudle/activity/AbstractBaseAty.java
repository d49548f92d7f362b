/*
 * Gives each subclass screen a shared frame with a title bar, a back button and a content area,
 * and runs the subclass hooks in a fixed order. onCreate calls initIntentParam and beforeInitView,
 * may hide the virtual keys, sets the aty_base layout, and inflates the layout from getLayoutRes
 * into the content container. It then calls initView and setViewStatus. Touches, focus gains and
 * system-UI changes hide the virtual keys again after a delay, onResume recolours the title bar
 * from a stored preference, and showLoadding and dismissLoadding share one dialog that is created
 * on first use.
 */
package com.garsavel.basemoudle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavel.basemoudle.R;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.basemoudle.util.ActivityTitles;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractBaseAty extends AppCompatActivity {
    private TextView tvTitle;
    private TextView tvTitle1;
    private TextView tvTitle2;
    LinearLayout contentRl;
    protected RelativeLayout rel_back;
    private LinearLayout layout_title;
    /**
     * Created the first time showLoadding runs and reused after that, so repeated calls never
     * stack a second dialog.
     */
    public LoaddingDialog loaddingDialog = null;
    private boolean isVirtualkeyHint = true;// 是否控制虚拟键显示与隐藏

    protected abstract @LayoutRes
    int getLayoutRes();

    protected abstract void initIntentParam(Intent intent);

    protected abstract void initView();

    protected abstract void setViewStatus();

    protected abstract void beforeInitView();

    public void showToast(String msg) {
        ToastManager.getInstance().showToast(this, msg);
    }

    public void showToast(int resid) {
        ToastManager.getInstance().showToast(this, resid);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.logDebug("--------" + getClass().getSimpleName() + " onCreate() --------");
        // Logs an analytics event whose value is the title that ActivityTitles gives for the
        // runtime subclass's simple name, so each subclass is reported under its own title.
        MobclickAgent.onEvent(this, "aty_name", ActivityTitles.getInstance().getTitle(getClass().getSimpleName()));
        // initIntentParam and beforeInitView run before super.onCreate, so they must not touch
        // views; beforeInitView can still call setVirtualkeyHint before the check below reads it.
        initIntentParam(getIntent());
        beforeInitView();
        // Reads the flag after beforeInitView, so a subclass that calls setVirtualkeyHint(false)
        // there skips this first hide as well as the later hide in dispatchTouchEvent.
        if (isVirtualkeyHint) Configure.setHideVirtualKey(getWindow());
        super.onCreate(savedInstanceState);
        // The base frame has to be set before any findViewById below; the subclass layout is added
        // into its lin_content container rather than replacing it.
        setContentView(R.layout.aty_base);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle1 = (TextView) findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        contentRl = (LinearLayout) findViewById(R.id.lin_content);
        layout_title = (LinearLayout) findViewById(R.id.layout_title);
        // Runs before initView, so subclass views from getLayoutRes already exist when initView
        // looks them up.
        addViewXML(contentRl, getLayoutRes(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        setViewStatus();

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Fires when the system bars reappear, for example after a swipe from the screen
                // edge, and schedules them to be hidden again.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    Configure.setHideVirtualKeyDelay(getWindow());
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Configure.setHideVirtualKeyDelay(getWindow());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch on the screen restarts the delayed hide while the flag is on; the event is
        // then passed on unchanged.
        if (isVirtualkeyHint) Configure.setHideVirtualKeyDelay(getWindow());
        return super.dispatchTouchEvent(ev);
    }

    public void setTitle(String title) {
        // Null or empty input clears the title rather than leaving the previous text in place.
        if (StringUtils.isEmpty(title)) tvTitle.setText("");
        else tvTitle.setText(title);
    }

    public void setTitle1(String title1) {
        if (StringUtils.isEmpty(title1)) tvTitle1.setText("");
        else tvTitle1.setText(title1);
    }

    public void setTitle2(String title2) {
        if (StringUtils.isEmpty(title2)) tvTitle2.setText("");
        else tvTitle2.setText(title2);
    }


    /**
     * Inflates with a null parent and then adds the view with explicit width and height, so the
     * size comes from these arguments and not from the root's own layout attributes.
     */
    public void addViewXML(ViewGroup viewContainer, int layoutId, int width, int height) {
        viewContainer.addView(View.inflate(this, layoutId, null), width, height);
    }

    /**
     * Adds another layout below whatever content is already there; earlier views are not removed.
     */
    public void setContentXml(int layoutId) {
        addViewXML(contentRl, layoutId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setVirtualkeyHint(boolean virtualkeyHint) {
        isVirtualkeyHint = virtualkeyHint;
    }

    public void showLoadding() {
        if (loaddingDialog == null) {
            loaddingDialog = new LoaddingDialog(this);
            loaddingDialog.setCancelable(false);
            loaddingDialog.setCanceledOnTouchOutside(false);
        }

        // Calling this while the dialog is already showing does nothing, so nested loads show a
        // single dialog.
        if (!loaddingDialog.isShowing()) {
            loaddingDialog.show();
        }
    }

    public void dismissLoadding() {
        if ((loaddingDialog != null) && loaddingDialog.isShowing()) {
            // cancel() also dismisses the dialog; a dialog that was never created or is already
            // hidden is left alone.
            loaddingDialog.cancel();
        }
    }

    public void hideBack(boolean isHide) {
        if (isHide) {
            rel_back.setVisibility(View.GONE);
        } else {
            rel_back.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing, so it is not left attached to the finished
        // activity's window.
        dismissLoadding();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of -1 selects the theme's colorPrimary; any other int is used directly as
        // the background color. Checking on each resume picks up a color saved while this screen
        // was in the background.
        if(SharedPrefUtil.getInt(this,"notifColor")==-1){
            layout_title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else {
            layout_title.setBackgroundColor(SharedPrefUtil.getInt(this, "notifColor"));
        }

    }
}
