/*
 * Lets the user pick one colour-size combination of an item, read through the local DAO session,
 * and passes the chosen ids to PresenterRouter.selectItem. onCreate inflates and binds the layout,
 * then initView queries the item's combination rows and picks one of two layouts: a direct list of
 * combinations, or separate colour and size lists. In the split layout, updateColorSizeLabel maps
 * the current colour and size back to a combination row. itemColorSizeRnBean holds the current
 * choice and is shared by these paths and onClick; OK sends it and dismisses, Back only dismisses.
 * With no combination rows the dialog shows a toast and dismisses itself.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.adapter.ColorSizeAdp;
import com.garsavel.kmshopandroid.ui.adapter.ItemColorAdp;
import com.garsavel.kmshopandroid.ui.adapter.ItemSizeAdp;
import com.garsavel.kmshopandroid.utils.PresenterRouter;

import java.util.List;

public class ItemColorSizeDialog extends BaseDialog {
    @Bind(R.id.rvItemColor)
    RecyclerView rvItemColor;
    @Bind(R.id.rvItemSize)
    RecyclerView rvItemSize;
    @Bind(R.id.rvItemColorSize)
    RecyclerView rvItemColorSize;
    @Bind(R.id.tvItemCode)
    TextView tvItemCode;
    @Bind(R.id.tvItemName)
    TextView tvItemName;
    @Bind(R.id.tvItemColorSize)
    TextView tvItemColorSize;
    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.btnBack)
    TextView btnBack;
    @Bind(R.id.llColorSizeType1)
    LinearLayout llColorSizeType1;
    @Bind(R.id.llColorSizeType2)
    LinearLayout llColorSizeType2;
    @Bind(R.id.llItem)
    LinearLayout llItem;

    /**
     * Used for adapters, toasts and inflation; onCreate casts it to Activity, so callers must pass
     * an Activity.
     */
    private Context context;
    private ItemBean itemBean;
    private ColorSizeAdp colorSizeAdp;
    /**
     * The selection OK sends. In the short-list layout it is set to a tapped row. In the split
     * layout it is recomputed by updateColorSizeLabel and can become null.
     */
    private ItemColorSizeRnBean itemColorSizeRnBean;
    private ItemColorAdp itemColorAdp;
    private ItemSizeAdp itemSizeAdp;
    /**
     * Optional code forwarded to selectItem; null or empty is replaced by an empty string there.
     */
    private String searchCode;

    /**
     * Leaves searchCode null, which onClick turns into an empty string.
     */
    public ItemColorSizeDialog(Context context, ItemBean itemBean) {
        super(context, R.style.myDialog);
        this.context = context;
        this.itemBean = itemBean;
    }

    /**
     * @param searchCode 查询码
     */
    public ItemColorSizeDialog(Context context, ItemBean itemBean, String searchCode) {
        super(context, R.style.myDialog);
        this.context = context;
        this.itemBean = itemBean;
        this.searchCode = searchCode;
    }

    private void initData() {

    }

    /**
     * Runs once from onCreate, after the views are bound. Every query filters by itemBean's id, so
     * itemBean must not be null.
     */
    private void initView() {
        // All combination rows for this item; their count chooses the layout and drives the toast
        // branch.
        final List<ItemColorSizeRnBean> itemColorSizeRnBeans = MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().
                where(ItemColorSizeRnBeanDao.Properties.ItemId.eq(itemBean.getId())).
                list();

        // 组合不超过8个时直接列出颜色尺码组合，否则分别选择颜色和尺码
        if (itemColorSizeRnBeans != null && itemColorSizeRnBeans.size() > 0 && itemColorSizeRnBeans.size() <= 8) {
            // Short-list layout: the item header and the separate colour/size panel are hidden.
            llItem.setVisibility(View.GONE);
            llColorSizeType1.setVisibility(View.GONE);
            llColorSizeType2.setVisibility(View.VISIBLE);

            colorSizeAdp = new ColorSizeAdp(context, itemBean, itemColorSizeRnBeans);
            rvItemColorSize.setLayoutManager(new LinearLayoutManager(context));
            rvItemColorSize.setAdapter(colorSizeAdp);
            rvItemColorSize.setItemAnimator(new DefaultItemAnimator());
            rvItemColorSize.setFocusable(false);
            // Row 0 starts selected so OK works without a tap. For example, with 3 rows
            // itemColorSizeRnBean is rows[0] until another row is clicked.
            if (itemColorSizeRnBeans.size() > 0) {
                colorSizeAdp.setSelectedPos(0);
                itemColorSizeRnBean = itemColorSizeRnBeans.get(0);
            }
            colorSizeAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Highlight and selection are kept in step by the same position into the list
                    // given to the adapter.
                    colorSizeAdp.setSelectedPos(position);
                    itemColorSizeRnBean = itemColorSizeRnBeans.get(position);
                }
            });
        } else if (itemColorSizeRnBeans != null && itemColorSizeRnBeans.size() > 8) {
            final List<ItemColorRnBean> itemColorRnBeans = MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().queryBuilder().
                    where(ItemColorRnBeanDao.Properties.ItemId.eq(itemBean.getId())).
                    list();
            final List<ItemSizeRnBean> itemSizeRnBeans = MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().queryBuilder().
                    where(ItemSizeRnBeanDao.Properties.ItemId.eq(itemBean.getId())).
                    list();

            // Split layout shows the item header and both lists, and hides the combination list.
            llItem.setVisibility(View.VISIBLE);
            llColorSizeType1.setVisibility(View.VISIBLE);
            llColorSizeType2.setVisibility(View.GONE);

            itemColorAdp = new ItemColorAdp(context, itemColorRnBeans);
            itemSizeAdp = new ItemSizeAdp(context, itemSizeRnBeans);
            rvItemColor.setLayoutManager(new LinearLayoutManager(context));
            rvItemColor.setAdapter(itemColorAdp);
            rvItemColor.setItemAnimator(new DefaultItemAnimator());
            rvItemColor.setFocusable(false);
            rvItemSize.setLayoutManager(new LinearLayoutManager(context));
            rvItemSize.setAdapter(itemSizeAdp);
            rvItemSize.setItemAnimator(new DefaultItemAnimator());
            rvItemSize.setFocusable(false);

            // Both lists start at index 0. itemColorSizeRnBean stays unset until the label update
            // below finds a matching row.
            itemColorAdp.setSelectedPos(0);
            itemSizeAdp.setSelectedPos(0);
            itemColorAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // After the highlight moves, the selected colour and size link rows are mapped
                    // by id to their ClothesColorBean and ClothesSizeBean. Label and selection are
                    // refreshed only when both lookups return a row; otherwise the previous
                    // selection is kept.
                    itemColorAdp.setSelectedPos(position);
                    List<ClothesColorBean> clothesColorBeans = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().
                            where(ClothesColorBeanDao.Properties.Id.eq(itemColorAdp.getmData().get(itemColorAdp.getSelectedPos()).getCsColorId())).
                            list();
                    List<ClothesSizeBean> clothesSizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().
                            where(ClothesSizeBeanDao.Properties.Id.eq(itemSizeAdp.getmData().get(itemSizeAdp.getSelectedPos()).getCsSizeId())).
                            list();
                    if (clothesColorBeans != null && clothesColorBeans.size() > 0 && (clothesSizeBeans != null & clothesSizeBeans.size() > 0)) {
                        updateColorSizeLabel(clothesColorBeans.get(0), clothesSizeBeans.get(0));
                    }
                }
            });
            itemSizeAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Same two lookups as the colour handler, triggered by a size tap instead.
                    itemSizeAdp.setSelectedPos(position);
                    List<ClothesColorBean> clothesColorBeans = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().
                            where(ClothesColorBeanDao.Properties.Id.eq(itemColorAdp.getmData().get(itemColorAdp.getSelectedPos()).getCsColorId())).
                            list();
                    List<ClothesSizeBean> clothesSizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().
                            where(ClothesSizeBeanDao.Properties.Id.eq(itemSizeAdp.getmData().get(itemSizeAdp.getSelectedPos()).getCsSizeId())).
                            list();
                    if (clothesColorBeans != null && clothesColorBeans.size() > 0 && (clothesSizeBeans != null & clothesSizeBeans.size() > 0)) {
                        updateColorSizeLabel(clothesColorBeans.get(0), clothesSizeBeans.get(0));
                    }
                }
            });
            // Fills the label and itemColorSizeRnBean for the initial index-0 pair. For example,
            // first colour "Red" and first size "L" select the combination row holding those two
            // ids, if one exists.
            List<ClothesColorBean> clothesColorBeans = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().
                    where(ClothesColorBeanDao.Properties.Id.eq(itemColorAdp.getmData().get(itemColorAdp.getSelectedPos()).getCsColorId())).
                    list();
            List<ClothesSizeBean> clothesSizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().
                    where(ClothesSizeBeanDao.Properties.Id.eq(itemSizeAdp.getmData().get(itemSizeAdp.getSelectedPos()).getCsSizeId())).
                    list();
            if (clothesColorBeans != null && clothesColorBeans.size() > 0 && (clothesSizeBeans != null & clothesSizeBeans.size() > 0)) {
                updateColorSizeLabel(clothesColorBeans.get(0), clothesSizeBeans.get(0));
            }
        } else {
            // Null or empty combination result: the dialog closes itself from inside onCreate,
            // right after being shown.
            ToastManager.getInstance().showToast(context, "选择的商品不能为空");
            dismiss();
        }

    }

    /**
     * Shows the item id and name with colour and size names, e.g. name "Shirt", colour "Red", size
     * "L" gives "Shirt(RedL)". When no combination row matches the pair, itemColorSizeRnBean is
     * cleared and the code text is emptied.
     */
    private void updateColorSizeLabel(ClothesColorBean clothesColorBean, ClothesSizeBean clothesSizeBean) {
        tvItemCode.setText(itemBean.getId());
        tvItemName.setText(itemBean.getName() + "(" + clothesColorBean.getName() + clothesSizeBean.getName() + ")");
        // Matches item, colour and size ids together; when several rows match, only the first is
        // used.
        List<ItemColorSizeRnBean> list = MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().
                where(ItemColorSizeRnBeanDao.Properties.ItemId.eq(itemBean.getId()), ItemColorSizeRnBeanDao.Properties.CsColorId.eq(clothesColorBean.getId()), ItemColorSizeRnBeanDao.Properties.CsSizeId.eq(clothesSizeBean.getId())).
                list();
        if (list != null && list.size() > 0) {
            itemColorSizeRnBean = list.get(0);
            tvItemColorSize.setText(list.get(0).getColSize());
        } else {
            itemColorSizeRnBean = null;
            tvItemColorSize.setText("");
        }

    }

    /**
     * Shared handler for both buttons, reached through the listeners set in the binder.
     */
    @OnClick({R.id.btnOk, R.id.btnBack})
    public void onClick(View view) {
        // Taps judged too rapid by ClickFilter are ignored before the button is even identified.
        if (ClickFilter.isRapidTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnOk:
                // itemColorSizeRnBean is null in the split view if no pair matched; nothing is
                // sent then and the dialog stays open.
                if (itemColorSizeRnBean == null) {
                    ToastManager.getInstance().showToast(context, "请选择颜色尺码");
                    return;
                }
                // Sends the item id and barcode, the search code or empty text, three empty
                // strings, the chosen colour and size ids, and null.
                PresenterRouter.getInstance().selectItem(itemBean.getId(),
                        itemBean.getItemBarcodeUnitBarcode(),
                        !TextUtils.isEmpty(searchCode) ? searchCode : "",
                        "",
                        "",
                        "",
                        itemColorSizeRnBean.getCsColorId(),
                        itemColorSizeRnBean.getCsSizeId(),
                        null);
                // 确认后继续关闭对话框
            case R.id.btnBack:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set as content before ButterKnife.bind, which looks the bound ids
        // up in it.
        View view = View.inflate(context, R.layout.dialog_item_colorsize, null);
        // Configure.init fills the screen metrics. The width is then two thirds of
        // Configure.screenWidth, e.g. 1080 gives 1080 * 2 / 3 = 720.
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // Back key and outside taps don't close it, so only the buttons or the empty-data path end
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ButterKnife.unbind(this);
            }
        });
        // initView must come after bind because it writes to the bound views.
        initView();
        initData();

    }
}
