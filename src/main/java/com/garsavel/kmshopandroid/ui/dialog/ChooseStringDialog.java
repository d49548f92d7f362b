/*
 * Shows a list of strings in a centred dialog and marks the row equal to select with a check icon.
 * A row tap passes that string and its index to whichever callbacks are set, then dismisses. Every
 * constructor calls init after its fields are set. init relies on the inherited view field already
 * holding the layout: it finds the list, attaches the adapter and click handlers, and sets the
 * content view. When the list is null or empty, an empty-state view chosen by type replaces it.
 * setData swaps the list later and refreshes both the rows and the empty state.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;

import java.util.List;

public class ChooseStringDialog extends BaseCssDialog {

    /**
     * May be null. getCount and showListOrEmptyState treat null the same as an empty list.
     */
    private List<String> mData;
    /**
     * Compared with equals against each entry. A null value matches no row, so no check icon
     * appears.
     */
    private String select = "";
    private ReturnPositionOnClickListener mReturnPositionOnClickListener;

    public ChooseStringDialog(Activity context) {
        super(context);
        // With this constructor mData is null, so the empty-state view shows until setData
        // supplies entries.
        init();
    }

    /**
     * Only the four-argument constructor sets type, before init runs, so the first empty-state
     * choice already uses it. A value of 1 picks ll_andVipTimePackage; any other value picks the
     * no-data text.
     */
    private int type = 0;
    public ChooseStringDialog(Activity context, List<String> mData,String select) {
        super(context, R.style.customDialog_outside_false);
        this.mData = mData;
        this.select = select;
        init();
    }
    public ChooseStringDialog(Activity context, List<String> mData,String select, int type) {
        super(context, R.style.customDialog_outside_false);
        this.mData = mData;
        this.select = select;
        this.type = type;
        init();
    }

    /**
     * The callback gets the tapped string and its index, alongside any inherited listener.
     */
    public ChooseStringDialog(Activity context, List<String> mData, String select, ReturnPositionOnClickListener mReturnPositionOnClickListener) {
        super(context, R.style.customDialog_outside_false);
        this.mData = mData;
        this.select = select;
        this.mReturnPositionOnClickListener = mReturnPositionOnClickListener;
        init();
    }
    private MyAdapter myAdapter;
    private ListView listView;

    private void init() {
        getWindow().setGravity(Gravity.CENTER);

        myAdapter = new MyAdapter();

        listView = (ListView) view.findViewById(R.id.lv_vip_type);

        // Visibility is decided before the adapter is attached, so an empty list opens directly on
        // the empty-state view.
        showListOrEmptyState();
        listView.setAdapter(myAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both callbacks fire when both are set, this one first. The dialog is dismissed
                // after them in every case.
                if(mReturnPositionOnClickListener!=null){
                    mReturnPositionOnClickListener.ReturnPositionOnClick(mData.get(position),position);
                }
                if (listener != null) {
                    listener.result(mData.get(position),position);
                }
                dismiss();
            }
        });
        // Cancel only dismisses; neither callback is told.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    public View getLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.dialog_choosestring, null);
    }

    /**
     * Replaces the list, refreshes the rows and updates the empty-state visibility.
     */
    public void setData(List<String> mData) {
        this.mData = mData;
        showListOrEmptyState();
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the list when there are entries; otherwise the empty-state view (for type 1, the
     * ll_andVipTimePackage view instead of the no-data text).
     */
    private void showListOrEmptyState() {
        // Both empty-state views are looked up again on every call. Exactly one of the three views
        // ends up visible.
        TextView textView = (TextView)view.findViewById(R.id.tv_nodata);
        LinearLayout lin_andVipTimePackage = (LinearLayout)view.findViewById(R.id.ll_andVipTimePackage);
        if(mData!=null&&mData.size()>0){
            listView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            lin_andVipTimePackage.setVisibility(View.GONE);
        }else{
            listView.setVisibility(View.GONE);
            if(type==1){
                lin_andVipTimePackage.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }else {
                lin_andVipTimePackage.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Returns the adapter's row count, which is 0 when mData is null. The adapter exists from init
     * onward.
     */
    public int getCount() {
        if(myAdapter!=null)
            return myAdapter.getCount();
        else
            return 0;
    }


    /**
     * Reads the outer mData and select directly, so setData followed by notifyDataSetChanged is
     * enough to show the new rows.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData!=null?mData.size():0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the string; callers needing the text use mData.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and shows the check icon only on the row whose
            // text equals select.
            View view = getLayoutInflater().inflate(R.layout.item_propertytype, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView iv_chose = (ImageView) view.findViewById(R.id.iv_chose);
            iv_chose.setVisibility(mData.get(position).equals(select)?View.VISIBLE:View.GONE);
            tv_name.setText(mData.get(position));
            return view;
        }
    }


    /**
     * Implemented by callers that want the chosen string and its index; it is invoked before the
     * dialog dismisses.
     */
    public interface ReturnPositionOnClickListener{
        void ReturnPositionOnClick(String data,int position);
    }
}
