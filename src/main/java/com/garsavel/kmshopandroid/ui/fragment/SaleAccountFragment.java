/*
 * Holds a date-range form: start and end time views plus search and exit buttons. They are bound
 * when the view is created and unbound when it is destroyed. Clicks on either time view arrive in
 * setdate, which branches on the view id.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.kmshopandroid.R;

public class SaleAccountFragment extends BaseFragment {


    @Bind(R.id.tv_starttime)
    TextView tvStartTime;
    @Bind(R.id.tv_endtime)
    TextView tvEndTime;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.btn_exit)
    Button btnExit;
    public SaleAccountFragment() {
        // Required empty public constructor
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sale_account;
    }
    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are valid only between this bind and the unbind in onDestroyView; outside that
        // span they are null.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.tv_starttime, R.id.tv_endtime})
    public void setdate(View view){
        // Branches by id, so one handler serves both time views; ids of other views match no case.
        switch(view.getId()){
            case R.id.tv_starttime:

                break;
            case R.id.tv_endtime:
                break;
        }

    }
}
