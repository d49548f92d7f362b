package com.garsavel.basemoudle.fragment;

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

import com.garsavel.basemoudle.util.ToastManager;

/**
 * Base of the setting panes: inflates getLayoutRes, binds the views and then runs
 * initViewsAndEvents and initData once the view exists.
 */
public abstract class BaseNoFragment extends Fragment {
    protected Context context;

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void initViewsAndEvents();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewsAndEvents();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void showToast(@NonNull String msg) {
        ToastManager.getInstance().showToast(context, msg);
    }
}
