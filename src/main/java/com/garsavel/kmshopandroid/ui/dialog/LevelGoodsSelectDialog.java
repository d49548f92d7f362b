/*
 * Shows items fetched by ItemSearchModel for a goods id and branch id, lets the user highlight
 * one, and on confirm passes it to the caller's listener. onCreate binds the views, sets the title
 * and cancel behaviour in initView, then loads and wires the list in initDate. The field bean
 * carries the tapped item from the list listener to onClick.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemSearchModel;
import com.garsavel.kmshopandroid.ui.adapter.SelectLevelGoodsAdp;
import com.garsavel.kmshopandroid.views.PullUpMoreListView;

import java.util.List;

public class LevelGoodsSelectDialog extends BaseDialog {

    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;


    @Bind(R.id.select_level_goods)
    PullUpMoreListView mListView;
    private SelectLevelGoodsAdp levelGoodsAdp;
    @Bind(R.id.bt_cancel)
    Button mbuttoncan;
    @Bind(R.id.bt_confirm)
    Button mbutconfirm;

    private Context context;

    private String goodId;

    private String branchId;
    private String title = "商品";
    private List<ItemBean> itemBeanList;
    private ItemBean bean;

    /**
     * Receives the chosen item. If it is null, confirm returns before dismiss, so the dialog stays
     * open.
     */
    private onSelectGoodsListener selectListener;

    public interface onSelectGoodsListener {
        void result(ItemBean itemBean);
    }


    public LevelGoodsSelectDialog(final Context context, String goodId, String branchId,
                                  onSelectGoodsListener selectListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.goodId = goodId;
        this.branchId = branchId;
        this.selectListener = selectListener;
    }


    private void initDate() {

        // Runs during onCreate; the returned list is both shown and indexed on taps.
        itemBeanList = new ItemSearchModel().queryItems(goodId, branchId);
        levelGoodsAdp = new SelectLevelGoodsAdp(context);
        mListView.setAdapter(levelGoodsAdp);
        levelGoodsAdp.setDataList(itemBeanList);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes itemBeanList, the same list handed to the adapter, to pick
                // the item.
                levelGoodsAdp.setSelectedPos(position);
                bean = itemBeanList.get(position);
            }
        });
    }

    private void initView() {
        tv_title.setText(title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }


    @OnClick({R.id.dialog_include_title_iv, R.id.bt_cancel, R.id.bt_confirm})
    public void onClick(View view) {
        // Cancel and the title image reach dismiss directly. Confirm dismisses only after a
        // selection was delivered. Any other id returns without dismissing.
        switch (view.getId()) {
            case R.id.bt_cancel:
                break;
            case R.id.bt_confirm:
                if (bean == null) {
                    showToast("请选择商品");
                    return;
                }
                if (selectListener == null) return;
                selectListener.result(bean);
                break;
            case R.id.dialog_include_title_iv:
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_level_goods_select, null);
        Configure.init((Activity) context);
        // 60% of screen width and 80% of height, dividing first: a width of 1080 gives 1080 / 10 *
        // 6 = 648.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 6, Configure.screenHeight / 10 * 8));
        ButterKnife.bind(this);
        initView();
        initDate();

    }

    /**
     * Returns the dialog for chaining. The text reaches tv_title only when initView runs in
     * onCreate, so it must be set before the first show.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
