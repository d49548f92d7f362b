/*
 * Supplies a fragment whose view is only the goods sales summary layout, inflated with
 * attachToRoot false so the fragment manager attaches it.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsavel.kmshopandroid.R;

public class GoodsSalesSummaryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_sales_summary, container, false);
    }
}
