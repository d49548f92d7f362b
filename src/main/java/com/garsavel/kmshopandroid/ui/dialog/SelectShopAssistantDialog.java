/*
 * Shows a list of salesman operators, numbered from 1, and passes the tapped operator to an
 * optional callback before closing. onCreate sets the content size from the screen dimensions,
 * binds the views and styles the title, and only then calls initData. initData loads operators
 * from OperatorQueryModel and builds the adapter and item listener around the same
 * operatorBeanList, so a row's position indexes directly into that list. The close icon dismisses
 * without calling the callback, and the callback must be registered before a tap for the choice to
 * reach it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.model.OperatorQueryModel;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.List;

public class SelectShopAssistantDialog extends BaseDialog {
    /**
     * This can be null, in which case a row tap still dismisses the dialog but reports nothing.
     */
    private SelectShopAssistantInterface selectShopAssistantInterface;
    /**
     * This must be an Activity, because onCreate casts it for Configure.init.
     */
    private Context mContext;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.recycle_shop_assistant)
    RecyclerView recycleShopAssistant;
    /**
     * The adapter displays this list and the item listener reads from it, so both stay in step by
     * position.
     */
    private List<OperatorBean> operatorBeanList;
    private SimpleRecyclerAdapter adapter;

    public SelectShopAssistantDialog(Context context) {
        super(context, R.style.myDialog2);
        this.mContext = context;
    }

    /**
     * Runs at the end of onCreate, after ButterKnife.bind, because it uses recycleShopAssistant.
     */
    private void initData() {
        //查询销售员
        OperatorQueryModel operatorQueryModel = new OperatorQueryModel();
        operatorBeanList = operatorQueryModel.findSalesmanOperators("1");
        recycleShopAssistant.setLayoutManager(new LinearLayoutManager(context));
        //添加分隔线
        recycleShopAssistant.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<OperatorBean>(mContext, operatorBeanList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, OperatorBean item) {
                // A null entry leaves the row's views unchanged.
                if (item == null) {
                    return;
                }
                // The expression evaluates left to right, so the numbers are added before the
                // string is appended: position 0 gives 0 + 1 = 1, which becomes "1".
                holder.getTextView(R.id.tv_postion).setText(position + 1 + "");
                holder.getTextView(R.id.tv_operator_name).setText(item.getName());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dialog_select_shop_assistant;
            }
        };
        recycleShopAssistant.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap with no callback registered only closes the dialog.
                if (selectShopAssistantInterface != null) {
                    selectShopAssistantInterface.selectShopAssistant(operatorBeanList.get(position));
                }
                // The dialog closes after every row tap, whether or not a callback exists.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_select_shop_assistant, null);
        Configure.init((Activity) mContext);
        // Integer division runs before the multiplication. On a 1920×1000 screen the width is 640
        // and the height is 1000 / 3 = 333, times 2 = 666.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3, Configure.screenHeight / 3 * 2));
        // Binding has to come before the view fields below are used, or they are still null.
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText(R.string.text_choose_shop_assistant);
        dialogIncludeTitleTv.setTextColor(mContext.getResources().getColor(R.color.white));
        rlTitleTop.setBackgroundResource(R.drawable.title_top_bg_blue);
        KeyboardUtils.setDialogSoftInputMode(this);
        initData();
    }

    /**
     * The title icon only closes the dialog and never calls the selection callback.
     */
    @OnClick(R.id.dialog_include_title_iv)
    public void onViewClicked() {
        dismiss();
    }

    public void setSelectShopAssistantInterface(SelectShopAssistantInterface selectShopAssistantInterface) {
        this.selectShopAssistantInterface = selectShopAssistantInterface;
    }

    /**
     * Receives the OperatorBean of the tapped row.
     */
    public interface SelectShopAssistantInterface {
        void selectShopAssistant(OperatorBean operatorBean);
    }
}
