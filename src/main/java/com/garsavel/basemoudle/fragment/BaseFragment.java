/*
 * Provides a lazy-loading fragment base for pages whose visibility is driven by
 * setUserVisibleHint. The view is inflated from getLayoutRes and bound with ButterKnife, then
 * initViewsAndEvents and initData run. initPrepare must be called twice, from onActivityCreated
 * and from the first visible hint, before onFragmentVisible fires. Later visibility changes and
 * resumes map to onFragmentsResume and onFragmentsPause, and one LoaddingDialog is created on
 * demand and reused.
 */
package com.garsavel.basemoudle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.basemoudle.util.ToastManager;

/**
 * Fragment基类
 * 封装Fragment的懒加载基类
 *
 */
public abstract class BaseFragment extends Fragment {
    private LoaddingDialog loaddingDialog;
    protected Context context;
    /**
     * Makes the first onResume skip onFragmentsResume; the first display goes through the
     * lazy-load path instead.
     */
    private boolean isFirstResume = true;//判断是否是第一次执行onResume
    private boolean isFirstVisible = true;//判断是否是第一次从用户可见点调用
    private boolean isFirstInvisible = true;//判断是否是第一次从用户不可见点调用
    /**
     * Set by the first initPrepare call; the second call finds it true and fires
     * onFragmentVisible. Example: a true hint arriving before attach sets it, and
     * onActivityCreated then fires onFragmentVisible; without any true hint it never fires.
     */
    private boolean isPrepared;//判断布局是否加载完并且执行懒加载
    private boolean isFirstCreate=true;
    @LayoutRes
    protected abstract int getLayoutRes();
    protected abstract void initViewsAndEvents();

    protected abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isFirstCreate limits this path to one initPrepare call per instance.
        if(isFirstCreate){
            isFirstCreate=false;
            initPrepare();
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the host activity rather than the passed context; onViewCreated stores it again,
        // and the Activity casts in onResume and setUserVisibleHint read this field.
        this.context = getActivity();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 skips inflation and defers to the superclass view.
        if (getLayoutRes() != 0) {
            return inflater.inflate(getLayoutRes(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.context = getActivity();
        // Binding comes before initViewsAndEvents so both abstract hooks can use bound views;
        // initData runs last.
        ButterKnife.bind(this, view);
        initViewsAndEvents();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes context is an Activity; setUserVisibleHint skips the window call while context
        // is still null.
        Configure.setHideVirtualKey(((Activity)context).getWindow());
        // The first resume only clears the flag; later resumes call onFragmentsResume only while
        // this is the user-visible page.
        if (isFirstResume) {
            isFirstResume = false;
        } else if (getUserVisibleHint()) {
            onFragmentsResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: onFragmentsPause fires only while this is the user-visible page.
        if (getUserVisibleHint()) {
            onFragmentsPause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (context != null) {
            Configure.setHideVirtualKey(((Activity)context).getWindow());
        }
        // Pager example: the page first hidden gets false and onFragmentInvisible; swiping to it
        // gives true and initPrepare; swiping away gives false and onFragmentsPause; returning
        // gives true and onFragmentsResume.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onFragmentsResume();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFragmentInvisible();
            } else {
                onFragmentsPause();
            }
        }
    }

    //    加载
    public void showLoadding() {
        // Built once from the stored activity and reused, so call it only while attached; the
        // isShowing check keeps repeated calls from showing it again.
        if (loaddingDialog == null) {
            loaddingDialog = new LoaddingDialog(context);
        }
        if (!loaddingDialog.isShowing()) {
            loaddingDialog.show();
        }
    }

    //    取消加载
    public void dismissLoadding() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }

    protected void onFragmentsResume() {

    }

    protected void onFragmentsPause() {

    }

    protected void onFragmentInvisible() {

    }

    protected void onFragmentVisible() {

    }

    public void showToast(@NonNull String msg) {
        ToastManager.getInstance().showToast(context,msg);

    }
    public void showToast(@NonNull int msgId) {
        ToastManager.getInstance().showToast(context,msgId);

    }

    /**
     * Receives at most two calls per instance, so onFragmentVisible fires at most once.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFragmentVisible();
        } else {
            isPrepared = true;
        }
    }
}
