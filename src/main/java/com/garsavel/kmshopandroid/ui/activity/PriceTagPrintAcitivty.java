/*
 * Lets the user pick a goods category, a label printer and one of three label templates, then
 * prints price tags for the ticked goods. The presenter loads categories, printer names and goods
 * and calls back queryBigClassType, getPrinterType and setItemDatas; setItemDatas ticks every item
 * and applies promotion prices fetched once in initView. Ticks live on each ItemBean, and the
 * check-all row keeps a Boolean in its view tag that onItemClick and isSelectAll keep in step.
 * initPrinter picks the PrinterHandler from the printer name, and start print connects it and
 * sends the ticked items in one batch.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.IdAndName;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.model.ItemModel2;
import com.garsavel.kmshopandroid.model.PromotionQuery;
import com.garsavel.kmshopandroid.presenter.impl.PriceTagPrintPresenter;
import com.garsavel.kmshopandroid.callback2.PrintCallback;
import com.garsavel.kmshopandroid.callback2.PrinterHandler;
import com.garsavel.kmshopandroid.hprt.HprtPrinter;
import com.garsavel.kmshopandroid.postek.PostekPrinter;
import com.garsavel.kmshopandroid.printer.PrinterManager;
import com.garsavel.kmshopandroid.ui.adapter.ScaleBarGoodAdp;
import com.garsavel.kmshopandroid.ui.dialog.BaseCssDialog;
import com.garsavel.kmshopandroid.ui.dialog.ChooseStringDialog;
import com.garsavel.kmshopandroid.ui.dialog.ChoseIdAndNameDialog;
import com.garsavel.kmshopandroid.utils.LabelBitmaps;
import com.garsavel.kmshopandroid.view.ItemSelectView;

import java.util.ArrayList;
import java.util.List;

public class PriceTagPrintAcitivty extends BaseAty implements SimpleRecyclerAdapter.OnItemClickListener, ItemSelectView {
    private static final int TEXT_SIZE = 25;
    /**
     * Static and read once when the class loads, so all instances and the static getTemplate share
     * it. It indexes templateList and must stay within 0 to 2. choiceTemplate saves it back under
     * the same key.
     */
    private static int selectedTemplateType = SharedPrefUtil.getInt(MyApp.myApp, "TEMPLATE_TYPE", 0);

    @Bind(R.id.itemcls_chocie)
    RelativeLayout itemclsChocie;
    @Bind(R.id.line_start_print)
    LinearLayout lineStartPrint;
    @Bind(R.id.itemcls_tv)
    TextView itemclsTv;
    @Bind(R.id.barscale_tv)
    TextView barscaleTv;
    @Bind(R.id.template_tv)
    TextView templateTv;
    @Bind(R.id.ex_detail)
    RecyclerView exDetail;

    @Bind(R.id.line_check_all)
    LinearLayout lineCheckAll;
    @Bind(R.id.imageview)
    ImageView imageview;
    private ScaleBarGoodAdp itemAdapter;
    /**
     * Filled by queryBigClassType and null until the presenter answers; its first entry is the
     * all-categories item.
     */
    private List<IdAndName> select_itemclss;
    private IdAndName select_itemcls = new IdAndName();
    /**
     * This list is handed to the adapter in initView and refilled in place by setItemDatas, so the
     * ticks set on its items are what the rows show after a notify call.
     */
    private List<ItemBean> items = new ArrayList<>();
    /**
     * Replaced by the presenter's printer list in getPrinterType; until then it is empty and the
     * printer dialog offers no choices.
     */
    private List<String> barScaleList = new ArrayList<>();
    private List<String> templateList = new ArrayList<>();


    private PriceTagPrintPresenter priceTagPrintPresenter;
    private PromotionQuery promotionModel = new PromotionQuery();
    /**
     * Promotion results for the current VIP, queried once in initView; setItemDatas uses them to
     * overwrite item prices.
     */
    private List<PSResultBean> itemPSList;
    /**
     * The default is the name that isPostek matches, so initPrinter starts with a PostekPrinter.
     */
    private String selectedPrinterName = ItemModel2.printerModelBosiC168;
    /**
     * Set only in initPrinter; it stays null, or keeps the previous printer, when the name matches
     * none of the three checks.
     */
    private PrinterHandler printTagPrinterInterf;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_price_tag_print;
    }

    @Override
    public void getPrinterType(List<String> strings) {
        barScaleList = strings;
    }

    @Override
    protected void initView() {
        super.initView();

        ButterKnife.bind(this);
        priceTagPrintPresenter = new PriceTagPrintPresenter(this);
        priceTagPrintPresenter.queryBigClassLevel();
        priceTagPrintPresenter.querySubClassLevel();
        priceTagPrintPresenter.queryBigClassType();
        priceTagPrintPresenter.getPrinterTypeList();
        // Queried before getItemDatasByItemCls is called below, so the first setItemDatas already
        // has promotion prices to apply.
        itemPSList = promotionModel.queryPsResultList(SaleHelper.getInstance().getVipMEntityBean());

        // Must run before choiceTemplate, which reads templateList at selectedTemplateType.
        getTemplateType();

        barscaleTv.setText(selectedPrinterName);

        itemAdapter = new ScaleBarGoodAdp(this, items);
        itemAdapter.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        exDetail.setLayoutManager(manager);
        exDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        exDetail.setAdapter(itemAdapter);

        // The tag starts true because setItemDatas ticks every item; the background is the check
        // or uncheck drawable, chosen by the tag.
        lineCheckAll.setTag(true);
        lineCheckAll.setBackgroundResource(lineCheckAll.getTag() == null || (boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);

        lineCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag as the state before the click and writes the opposite to the tag
                // and to every item. For example, tag true with three items leaves all three
                // unticked and the row unchecked.
                boolean isSelectAll = (boolean) lineCheckAll.getTag();
                lineCheckAll.setTag(!isSelectAll);
                lineCheckAll.setBackgroundResource(lineCheckAll.getTag() == null || (boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setScaleSelect(!isSelectAll);
                }
                itemAdapter.notifyDataSetChanged();
            }
        });

        // The loading indicator is dismissed in setItemDatas when the goods arrive.
        showLoadding();

        // "YS" is the argument used for all categories; chooseGoodsType sends it again when the
        // sentinel id is picked.
        priceTagPrintPresenter.getItemDatasByItemCls("YS");
        imageview.setImageBitmap(getTemplate());

        // Sets up the handler for the default printer name, so start print works without opening
        // the printer dialog.
        initPrinter();
    }


    private void choicePrinter() {
        // The current name is passed as the preselected value; choosing another one rebuilds the
        // printer handler through initPrinter.
        ChooseStringDialog cosd = new ChooseStringDialog(this, barScaleList, selectedPrinterName);
        cosd.setListener(new BaseCssDialog.ResultOnClickListener() {
            @Override
            public void result(String value, int flag) {
                selectedPrinterName = value;
                barscaleTv.setText(selectedPrinterName);
                initPrinter();
            }
        });
        cosd.show();
    }


    private void choiceTemplate() {
        // Preselects the current template. The index that is picked is saved to preferences, so
        // the next launch restores it, and the preview image is redrawn.
        ChooseStringDialog cosd = new ChooseStringDialog(this, templateList, templateList.get(selectedTemplateType));
        cosd.setListener(new BaseCssDialog.ResultOnClickListener() {
            @Override
            public void result(String value, int flag) {
                selectedTemplateType = templateList.indexOf(value);
                templateTv.setText(templateList.get(selectedTemplateType));

                imageview.setImageBitmap(getTemplate());

                SharedPrefUtil.putInt(MyApp.myApp, "TEMPLATE_TYPE", selectedTemplateType);
            }
        });
        cosd.show();
    }

    private void chooseGoodsType() {
        if (select_itemclss != null && select_itemclss.size() <= 0) {
            showToast("暂无可选商品类别");
            return;
        }
        ChoseIdAndNameDialog inSettingDialog = new ChoseIdAndNameDialog(this, select_itemclss, select_itemcls);
        inSettingDialog.setItemOnClickListener(new ChoseIdAndNameDialog.ItemOnClickListener() {
            @Override
            public void ItemOnClick(IdAndName model) {
                select_itemcls = model;
                itemclsTv.setText(select_itemcls.getName());
                showLoadding();
                // The all-categories sentinel id is replaced by "YS" before querying; any other id
                // is sent as it stands.
                if ("00000000000000".equals(select_itemcls.getId())) {
                    priceTagPrintPresenter.getItemDatasByItemCls("YS");
                } else {
                    priceTagPrintPresenter.getItemDatasByItemCls(select_itemcls.getId());
                }
            }
        });
        inSettingDialog.show();
    }


    private List<ItemBean> getSelectedItems() {
        // Collects the ticked items in list order; an empty result is still passed to printBatch.
        List<ItemBean> selected = new ArrayList<>();
        for (ItemBean itemBean : items) {
            if (itemBean.isScaleSelect()) {
                selected.add(itemBean);
            }
        }
        return selected;
    }


    @Override
    public void queryBigClassType(List<ItemClsBean> itemClsBeens) {
        // Rebuilt from scratch on each call, with the sentinel all-categories entry first and then
        // one IdAndName per class in the order received; a null or empty input leaves only the
        // sentinel.
        select_itemclss = new ArrayList<>();
        IdAndName idAndName1 = new IdAndName();
        idAndName1.setId("00000000000000");
        idAndName1.setName("全部");
        select_itemclss.add(idAndName1);

        if (itemClsBeens != null && itemClsBeens.size() > 0) {
            for (int i = 0; i < itemClsBeens.size(); i++) {
                IdAndName idAndName = new IdAndName();
                idAndName.setId(itemClsBeens.get(i).getId());
                idAndName.setName(itemClsBeens.get(i).getName());
                select_itemclss.add(idAndName);
            }
        }
    }

    public void querySubClassLevel(String s, List<ItemClsBean> itemClsBeens) {

    }

    @OnClick({R.id.template, R.id.rel_back, R.id.line_start_print, R.id.barscale_choice, R.id.line_clean, R.id.itemcls_chocie})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;

            case R.id.itemcls_chocie:
                chooseGoodsType();
                break;

            case R.id.barscale_choice:
                choicePrinter();
                break;

            case R.id.line_clean:

                break;

            case R.id.line_start_print:
                // connect runs first, and the loading indicator shows only once it succeeds. Both
                // callbacks dismiss the indicator, and fail also shows the error text.
                if (printTagPrinterInterf.connect(this)) {
                    showLoadding();
                    printTagPrinterInterf.printBatch(getSelectedItems(), new PrintCallback() {
                        @Override
                        public void success() {
                            dismissLoadding();
                        }

                        @Override
                        public void fail(String error) {
                            showToast(error);
                            dismissLoadding();
                        }
                    });
                } else {
                    showToast("打印机连接失败");
                }
                break;

            case R.id.template:
                choiceTemplate();
                break;
        }
    }


    @Override
    public void setItemDatas(List<ItemBean> itemDatas) {
        dismissLoadding();
        // The items are replaced in place rather than the field being reassigned, because the
        // check-all listener, getSelectedItems and onItemClick all read this list.
        items.clear();
        items.addAll(itemDatas);
        search_position = -1;
        itemAdapter.setSearchPosition(search_position);

        for (int i = 0; i < items.size(); i++) {
            ItemBean itemBean = items.get(i);
            // 默认都打印标签
            itemBean.setScaleSelect(true);
            // For each item, every promotion result with the same item id sets its actual price,
            // so when two results share an id the later one wins. For example, item A with results
            // (A, 5) then (A, 4) ends up priced 4.
            if (itemPSList != null && itemPSList.size() > 0) {
                for (int j = 0; j < itemPSList.size(); j++) {
                    PSResultBean psResultBean = itemPSList.get(j);
                    if (itemBean.getId().equals(psResultBean.getItemId())) {
                        itemBean.setActualPrice(psResultBean.getItemPrice());
                        items.set(i, itemBean);
                    }
                }
            }
        }

        itemAdapter.setAdapterData(items);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Toggles one row. An untick clears check-all at once, while a tick starts a full scan and
        // turns check-all on only when no item is left unticked.
        items.get(pos).setScaleSelect(!items.get(pos).isScaleSelect());
        itemAdapter.notifyItemChanged(pos);
        if (!items.get(pos).isScaleSelect()) {
            lineCheckAll.setTag(false);
            lineCheckAll.setBackgroundResource(lineCheckAll.getTag() == null || (boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
        } else {
            boolean isSelectedAll = true;
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).isScaleSelect()) {
                    isSelectedAll = false;
                }
            }
            if (isSelectedAll) {
                isSelectAll();
            }
        }
    }

    private void isSelectAll() {
        // With no items the loop never runs and check-all is set on.
        boolean isSelectAll = true;
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isScaleSelect()) {
                isSelectAll = false;
                break;
            }
        }
        lineCheckAll.setTag(isSelectAll);

        lineCheckAll.setBackgroundResource(lineCheckAll.getTag() == null || (boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
    }


    /**
     * Only ever -1 here; setItemDatas passes it to the adapter on each load.
     */
    int search_position = -1;


    /**
     * The three names map to indices 0, 1 and 2, which the switch in getTemplate matches, so a new
     * template needs a name here and a case there.
     */
    private void getTemplateType() {
        templateList.add("模板1");
        templateList.add("模板2");
        templateList.add("模板3");
        templateTv.setText(templateList.get(selectedTemplateType));
        imageview.setImageBitmap(getTemplate());
    }

    /**
     * Builds a preview bitmap from a fixed sample item, using the template chosen by
     * selectedTemplateType; an index outside 0 to 2 returns null.
     */
    public static Bitmap getTemplate() {
        ItemBean itemBean = new ItemBean();
        itemBean.setBarcode("4648943679849");
        itemBean.setName("心相印软抽D7200");
        itemBean.setUnitName("抽");
        //  打印模板
        Bitmap bitmap = null;
        switch (selectedTemplateType) {
            case 0:
                bitmap = LabelBitmaps.buildItemLabel(itemBean);
                break;

            case 1:
                bitmap = LabelBitmaps.buildPackagedLabel(itemBean);
                break;

            case 2:
                bitmap = LabelBitmaps.buildSplitLabel(itemBean);
                break;
        }
        return bitmap;
    }

    private boolean isPostek() {
        return selectedPrinterName.equals(ItemModel2.printerModelBosiC168);
    }

    private boolean isJaltevex() {
        return selectedPrinterName.equals(ItemModel2.printerModelZkyAcsS500C);
    }

    private boolean isHprt() {
        return selectedPrinterName.equals(ItemModel2.printerModelHanyinLpq80);
    }

    /**
     * Checks the name against the three known printer models in order, and the first match sets
     * the handler.
     */
    private void initPrinter() {
        if (isPostek()) {
            printTagPrinterInterf = new PostekPrinter();
        } else if (isJaltevex()) {
            printTagPrinterInterf = new PrinterManager(PriceTagPrintAcitivty.this);
        } else if (isHprt()) {
            printTagPrinterInterf = new HprtPrinter(PriceTagPrintAcitivty.this);
        }
    }
}
