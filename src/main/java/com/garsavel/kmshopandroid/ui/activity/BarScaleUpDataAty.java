/*
 * Lets the user pick goods, optionally filtered by category, and send the selected ones to barcode
 * scales reached over the network. A presenter fills categories, scale types and goods through the
 * ScaleBarTypeView callbacks. Goods land in items, whose scaleSelect flags decide what is sent and
 * which the RecyclerView adapter shows and searches. Scale addresses live in ipaddress and are
 * stored in shared preferences as one ';'-joined string. Pressing start either hands the selected
 * goods to a ScaleService2 (connect, then uploadPluInfo) or, depending on the stored scale type,
 * opens one raw socket per selected address on a background thread and writes one encoded record
 * per item.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.IdAndName;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.scale.api.ScaleCallback2;
import com.garsavel.kmshopandroid.scale.api.ScaleService2;
import com.garsavel.kmshopandroid.scale.impl.ScaleServiceImpl;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.PromotionQuery;
import com.garsavel.kmshopandroid.presenter.impl.ScaleBarDataPresenter;
import com.garsavel.kmshopandroid.ui.adapter.ScaleBarGoodAdp;
import com.garsavel.kmshopandroid.ui.dialog.AddIpAddressDialog;
import com.garsavel.kmshopandroid.ui.dialog.ChooseStringDialog;
import com.garsavel.kmshopandroid.ui.dialog.ChoseIdAndNameDialog;
import com.garsavel.kmshopandroid.ui.dialog.WaitingDialog;
import com.garsavel.kmshopandroid.utils.EmptyHolder;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.view.ScaleBarTypeView;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
* 条码秤商品传称
* */
public class BarScaleUpDataAty extends BaseAty implements SimpleRecyclerAdapter.OnItemClickListener, ScaleBarTypeView {

    @Bind(R.id.start_updata)
    TextView startUpdata;
    @Bind(R.id.line_start_updata)
    LinearLayout lineStartUpdata;
    @Bind(R.id.search_ed)
    EditText searchEd;
    @Bind(R.id.clean)
    ImageView clean;
    @Bind(R.id.line_clean)
    LinearLayout lineClean;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.itemcls_tv)
    TextView itemclsTv;
    @Bind(R.id.iv_6)
    ImageView iv6;
    @Bind(R.id.itemcls_chocie)
    RelativeLayout itemclsChocie;
    @Bind(R.id.item)
    TextView item;
    @Bind(R.id.barscale_tv)
    TextView barscaleTv;
    @Bind(R.id.iv_7)
    ImageView iv7;
    @Bind(R.id.barscale_choice)
    RelativeLayout barscaleChoice;
    @Bind(R.id.barscale_address)
    TextView barscaleAddress;
    @Bind(R.id.add_address_tv)
    TextView addAddressTv;
    @Bind(R.id.rela_barscale_address)
    RelativeLayout relaBarscaleAddress;
    @Bind(R.id.address_list)
    ListView addressList;
    @Bind(R.id.line_check_all)
    LinearLayout lineCheckAll;
    @Bind(R.id.tv_barcode)
    TextView tvBarcode;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sell_price)
    TextView tvSellPrice;
    @Bind(R.id.tv_special_price)
    TextView tvSpecialPrice;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.goods_data_head_layout)
    LinearLayout goodsDataHeadLayout;
    @Bind(R.id.ex_detail)
    RecyclerView exDetail;
    @Bind(R.id.data_line)
    LinearLayout dataLine;
    @Bind(R.id.line_edgoods)
    LinearLayout lineEdgoods;
    @Bind(R.id.no_data)
    TextView noData;
    @Bind(R.id.ll_no_date)
    RelativeLayout llNoDate;
    
    /**
     * Promotion results, loaded in onResume. setItemDatas matches them to goods by item id to set
     * the actual price. When the list is null or empty, goods keep their own prices.
     */
    private  List<PSResultBean> itemPSList;
    
    ScaleBarGoodAdp itemAdapter;
    /**
     * Scale type currently in use. It is read from preferences in initView and onResume and
     * changed by choiceBarscale, and it decides both the send path in onClickView and whether
     * freshBarCodeScaleInterface is built.
     */
    String BarcodeScaleType1 = "";
    /**
     * Preference key under which the chosen scale type is stored.
     */
    private String SCALETYPE = "scale_type";
    private String  SACLE_RD ="";//荣达的
    private String  SACLE_DH ="";//大华的
    private WaitingDialog mWaitingDialog;
    /**
     * Assigned only when isRongDa() holds, in initView or after a choice in choiceBarscale.
     * sendMessageToScale calls it without creating it.
     */
    private  ScaleService2 freshBarCodeScaleInterface;


    AddressAdapter addressAdapter;
    /**
     * Scale addresses. getId() holds the address text and isSelectType() whether
     * start_sendDataDahua sends to it. Only the ids are persisted.
     */
    List<IdAndName> ipaddress = new ArrayList<>();

    ScaleBarDataPresenter scaleBarDataPresenter;
    /**
     * Category currently chosen in the dialog. It starts as the entry whose id initView and
     * chooseGoodsType treat as "no filter".
     */
    IdAndName select_itemcls = new IdAndName();
    /**
     * Goods shown in the list. This is the same list object that was handed to the adapter, and
     * setItemDatas refills it in place rather than replacing it.
     */
    List<ItemBean> items = new ArrayList<>();
    List<ItemBean> send_items = new ArrayList<>();
    EmptyHolder localFileOpreatorUtills = new EmptyHolder();
    List<String>  barScaleList = new ArrayList<>();
    /**
     * Search state: qureyStr is the last query that found a match and locationPosition is that
     * match's index. Repeating the same query resumes from the next index.
     */
    ItemBean  locationItem = null;//当前的位置
    int  locationPosition = 0;
    String qureyStr = "";

    private PromotionQuery  promotionModel = new PromotionQuery();

    @Override
    protected void initView() {
        super.initView();
        // Must run before any bound field below is touched; until then every view field is null.
        ButterKnife.bind(this);
        setTitle("");

        // Falls back to SACLE_RD when no scale type has been stored yet.
        BarcodeScaleType1 = SharedPrefUtil.getString(this, SCALETYPE, SACLE_RD);
        if(isRongDa()){
            freshBarCodeScaleInterface = new ScaleServiceImpl(this);
        }
        scaleBarDataPresenter = new ScaleBarDataPresenter(this);

        //获取大小类别
        scaleBarDataPresenter.queryBig_Class_Level();
        scaleBarDataPresenter.querySub_Class_Level();

        scaleBarDataPresenter.queryBig_Class_Type();
        scaleBarDataPresenter.getScaleBarTypeList();//获取条码秤列表
        select_itemcls.setName("");
        // The category filter starts at the "all" entry and goods are loaded with an empty filter,
        // matching what chooseGoodsType does when that entry is picked.
        select_itemcls.setId("00000000000000");
        itemclsTv.setText(select_itemcls.getName());
        scaleBarDataPresenter.getItemDatasByItemCls("");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        exDetail.setLayoutManager(manager);
        exDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter shares items with the activity, so later in-place edits only need a notify
        // call.
        itemAdapter = new ScaleBarGoodAdp(this, items);
        itemAdapter.setOnItemClickListener(this);
        exDetail.setAdapter(itemAdapter);

        addressAdapter = new AddressAdapter();
        addressList.setAdapter(addressAdapter);
        getIpAddress();
        // The tag holds the select-all state as a Boolean. It starts true because setItemDatas
        // marks every loaded item as selected.
        lineCheckAll.setTag(true);
        lineCheckAll.setBackgroundResource((Boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
        // Flips the stored state and forces every item to the new value, so a partly selected list
        // becomes all selected or all cleared according to the old tag only.
        lineCheckAll.setOnClickListener(view -> {
            boolean tag = (boolean) lineCheckAll.getTag();
            lineCheckAll.setTag(!tag);
            lineCheckAll.setBackgroundResource((Boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
            for (int j = 0; j < items.size(); j++) {
                items.get(j).setScaleSelect(!tag);
            }
            itemAdapter.notifyDataSetChanged();
        });



        searchEd.setCursorVisible(true);
        // Keeps the soft keyboard from opening on focus, so scanner or hardware keys can type into
        // the field. The click listener below opens it on demand.
        hideSoftInputMethod(searchEd);
        //搜索监听
        searchEd.setOnClickListener(view -> {

            searchEd.setFocusable(true);
            searchEd.setFocusableInTouchMode(true);
            searchEd.requestFocus();
            searchEd.setCursorVisible(true);
            InputMethodManager inputManager = (InputMethodManager) searchEd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(searchEd, 0);
        });

        // Searches items on Enter, D-pad centre or D-pad down, moving the highlight to the next
        // item whose name or barcode contains the text.
        searchEd.setOnKeyListener((view, keyCode, keyEvent) -> {
            String query_str = searchEd.getText().toString();
            // Cleared on every key event that reaches this listener, including ordinary typing, so
            // it only stays set after a successful search.
            locationItem = null;
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // A press comes as a down and an up; only the up searches, so one press moves to the
                // next match once.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                if (StringUtils.isEmpty(query_str)) {
                    showToast("");
                    return true;
                }

                LogWriter.writeOperateLog("" + query_str);
                search_position = -1;
                int start = 0;
                // Example: 5 items, last match at 2, same query again, so the search starts at 3.
                // If the last match was at 4, start becomes 5, which is past the end, so it is
                // pulled back to 4 and the last item can match again.
                if (TextUtils.equals(qureyStr, query_str)) {
                    start = locationPosition + 1;//从下一个开始
                    if (locationPosition + 1 >= items.size()) {
                        start = start - 1;
                    }
                }

                for (int i = start; i < items.size(); i++) {
                    ItemBean page_item = items.get(i);
                    // A hit is any item whose name or barcode contains the query as a substring.
                    // The first hit at or after start wins, and if there is none the list scroll
                    // is left unchanged.
                    if (page_item.getName().contains(query_str)
                            || page_item.getBarcode().contains(query_str)
                            || page_item.getName().contains(query_str)) {//查询到了
                        search_position = i;
                        // The adapter highlights the row at search_position, and the notify below
                        // redraws it with the new highlight.
                        itemAdapter.setSearchPosition(search_position);
                        exDetail.smoothScrollToPosition(i);
                        locationItem = page_item;
                        qureyStr = query_str;
                        locationPosition = i;
                        itemAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Returning true consumes the search keys so they do not also move focus or insert
                // a newline.
                return true;
            }
            // All other keys fall through, so normal typing still reaches the EditText.
            return false;
        });

    }

    //添加ip地址

    private void addIpAddress() {

        // Caps the list at 10 addresses before the dialog opens.
        if(ipaddress!=null && ipaddress.size()>=10){
            showToast("条码秤地址最多添加10个");
            return;
        }

        AddIpAddressDialog  dialog = new AddIpAddressDialog(BarScaleUpDataAty.this);
        dialog.setConfirmOnClickListener(new AddIpAddressDialog.ConfirmOnClickListener() {
            @Override
            public void ConfirmOnClick(String ip) {


                // Rejects an address equal to an existing id by exact text comparison and keeps
                // the list unchanged.
                if (ipaddress != null && ipaddress.size() > 0) {
                    for (int i = 0; i < ipaddress.size(); i++) {
                        if (TextUtils.equals(ip, ipaddress.get(i).getId())) {
                            showToast("");//添加相同
                            return;
                        }
                    }
                }
                IdAndName ipead = new IdAndName();
                ipead.setId(ip);
                // A newly added address starts enabled, the same as addresses loaded by
                // getIpAddress.
                ipead.setSelectType(true);
                ipaddress.add(ipead);
                // Persists before refreshing, so the stored string already includes the new
                // address when the row appears.
                saveIpAddress();
                addressAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();

    }


    /**
     * Builds one row per entry in ipaddress, with a checkbox, the address text and a delete icon.
     */
    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ipaddress.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates a fresh row on every call and ignores the recycled view argument. This is
            // affordable because the list holds at most 10 entries.
            View ipAddress = BarScaleUpDataAty.this.getLayoutInflater().inflate(R.layout.item_barscaleupdata, null);
            CheckBox cb_select = (CheckBox) ipAddress.findViewById(R.id.cb_select);
            TextView tv_ipaddress = ((TextView) ipAddress.findViewById(R.id.tv_ipaddress));

            ImageView iv_delete = ((ImageView) ipAddress.findViewById(R.id.iv_delete));

            IdAndName name = ipaddress.get(i);
            // The checkbox is set before its change listener is attached further down, so binding
            // a row does not fire onCheckedChanged.
            cb_select.setChecked(name.isSelectType());
            tv_ipaddress.setText(name.getId());

            cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            //删除当前IP
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Removes by the position captured when the row was built, then saves, so the
                    // stored string drops that address too.
                    ipaddress.remove(i);
                    saveIpAddress();
                    addressAdapter.notifyDataSetChanged();
                }
            });
            //选择是否启用当前ip
            ipAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles whether the address is used for sending. The flag is not saved, and
                    // after a reload every address starts selected again.
                    boolean selectType = ipaddress.get(i).isSelectType();
                    ipaddress.get(i).setSelectType(!selectType);

                    addressAdapter.notifyDataSetChanged();
                }
            });

            cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Writes the checkbox state back to the entry, so the checkbox and a tap on
                    // the row change the same flag.
                    ipaddress.get(i).setSelectType(b);
                    addressAdapter.notifyDataSetChanged();
                }
            });



            return ipAddress;
        }
    }


    //获取存储的地址
    @SuppressWarnings("Duplicates")
    private void getIpAddress() {
        try {
            // Splits the stored string on ';' and skips empty pieces, so the leading ';' that
            // saveIpAddress writes adds no entry. Any exception leaves the list with whatever was
            // added up to that point.
            String addressStr = SharedPrefUtil.getString(this, SettingKeys.barScaleIpAddressKey);
            String[] split = addressStr.split(";");

            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!StringUtils.isEmpty(split[i])) {
                        IdAndName ipead = new IdAndName();
                        ipead.setId(split[i]);
                        ipead.setSelectType(true);
                        ipaddress.add(ipead);
                    }
                }
            }

        } catch (Exception e) {
        }
    }


    //存储地址
    @SuppressWarnings("Duplicates")
    private void saveIpAddress() {
        try {
            StringBuffer buffer = new StringBuffer();
            if (ipaddress != null && ipaddress.size() > 0) {
                for (int i = 0; i < ipaddress.size(); i++) {
                    // buffer.length() is never negative, so every id gets a ';' in front of it;
                    // ids A and B are stored as ";A;B".
                    String other = buffer.length() < 0 ? "" : ";";
                    buffer.append(other).append(ipaddress.get(i).getId());
                }
            }
            SharedPrefUtil.putString(this, SettingKeys.barScaleIpAddressKey, buffer.toString());
        } catch (Exception e) {

        }
    }

    //是否存在地址
    private boolean isHasAddressIp() {
        // True once at least one address exists, whether or not it is selected.
        return ipaddress.size() > 0;
    }


    //发送数据给秤
    @SuppressWarnings("Duplicates")
    private void sendMessageToScale() {

        // Sends the selected goods through freshBarCodeScaleInterface. The upload starts only
        // after connect reports success, and either failure closes the waiting dialog and shows
        // the message.
        showWaitingDialog("");
        // Uses only the first stored address, on port 5001, whatever its selected flag says.
        String ipAddressIp = ipaddress.get(0).getId();
        int port = 5001;

        LogWriter.writeOperateLog("" + ipAddressIp + " port " + port);
        freshBarCodeScaleInterface.connect( ipAddressIp, port, new ScaleCallback2() {
            @Override
            public void success() {
                LogWriter.writeOperateLog("");
                LogWriter.writeOperateLog("开始传称 商品信息:"+getSelectedItems().toString());
                // The selection is read again at upload time, so toggles made while connecting are
                // included.
                freshBarCodeScaleInterface.uploadPluInfo(getSelectedItems(), new ScaleCallback2() {
                    @Override
                    public void success() {
                        dismissWaitingDialog();
                        showToast("");
                    }

                    @Override
                    public void fail(String message) {
                        dismissWaitingDialog();
                        showToast(message);
                        LogWriter.writeOperateLog(""+message);
                    }
                });
            }

            @Override
            public void fail(String message) {
                dismissWaitingDialog();
                LogWriter.writeOperateLog(""+message);
                showToast(message);
            }
        });

    }

    /**
     * Collects the items whose scaleSelect flag is set, keeping their list order. Returns an empty
     * list when none are selected.
     */
    private List<ItemBean> getSelectedItems(){

        List<ItemBean> list = new ArrayList<>();
        for (ItemBean item: items){
            if(item.isScaleSelect()){
                list.add(item);
            }
        }
        return list;
    }

    @OnClick({R.id.line_start_updata, R.id.line_clean, R.id.itemcls_chocie, R.id.barscale_choice, R.id.add_address_tv, R.id.rel_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.line_start_updata:
                // With no address stored, nothing is sent and only a toast appears.
                if(isHasAddressIp()){
                    // When the stored type equals this literal, the raw-socket path runs over all
                    // items; otherwise sendMessageToScale runs.
                    if (TextUtils.equals("",BarcodeScaleType1)){
                        start_sendDataDahua(items);  //大华秤
                        return;
                    }
                    sendMessageToScale();
                }else{
                    showToast("");
                }

                break;
            case R.id.line_clean:
                searchEd.setText("");
                break;
            case R.id.itemcls_chocie:
                chooseGoodsType();
                break;
            case R.id.barscale_choice:
                choiceBarscale();
                break;
            case R.id.add_address_tv:
                // A new address can only be added while the list is empty; once one exists, this
                // button just shows a toast.
                if (isHasAddressIp()){
                    showToast("");
                }else {
                    addIpAddress();//添加IP地址
                }

                break;
            case R.id.rel_back:
                finish();
                break;
        }
    }

    private void choiceBarscale() {
        // Opens a list of the scale types received from the presenter, with the current type
        // preselected.
        ChooseStringDialog dialog = new ChooseStringDialog(this, barScaleList,BarcodeScaleType1);
        dialog.setListener(( string, selectposition) -> {
            BarcodeScaleType1 = string ;
            barscaleTv.setText( BarcodeScaleType1);
            // Builds a new scale service only when the new choice satisfies isRongDa(); for other
            // choices the previous service object stays assigned.
            if(isRongDa()){
                freshBarCodeScaleInterface = new ScaleServiceImpl(this);
            }
            // Persists the choice, so onResume and the next initView read it back.
            SharedPrefUtil.putString(this,SCALETYPE, BarcodeScaleType1);
            LogWriter.writeOperateLog(""+BarcodeScaleType1);
        });
        dialog.show();
    }

    private boolean isRongDa(){
        // Compares the current scale type with the SACLE_RD constant.
        return TextUtils.equals(SACLE_RD, BarcodeScaleType1);
    }

    //计算两个日期相差的天数
    private int getDistance(String startDate, String endDate) {
        // Parses both yyyy-MM-dd strings and returns whole days from start to end, or 0 if either
        // fails to parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date start;
        Date end;
        try {
            start = format.parse(startDate);
            end = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Adding 1000000 ms before the integer division lets a difference up to that much short of
        // a whole day still count as that day. For example, two days apart gives (172800000 +
        // 1000000) / 86400000 = 2.
        return (int) ((end.getTime() - start.getTime() + 1000000L) / 86400000L);
    }

    //大华   ====开始====
    private void start_sendDataDahua(List<ItemBean> items) {

        // Filters the selected items, refuses to send if two of them share a barcode, and then
        // starts one conn thread per selected address.
        List<ItemBean> result_items = new ArrayList<>();
        boolean isSelect = false;
        boolean isCanUp = true;
        for (int i = 0; i < items.size(); i++) {
            ItemBean tempItem = items.get(i);
            if (tempItem.isScaleSelect()) {//筛选状态
                LogWriter.writeOperateLog("BarScale 开始传称 商品信息:"+ tempItem.toString());
                isSelect = true;
                if (result_items.size() > 0) {
                    // Duplicates are detected by barcode only. The repeated item is left out, and
                    // the flag makes the whole send abort below.
                    boolean case_repeatPlu = isRepeatPlu(result_items, items.get(i));
                    if (case_repeatPlu) {//重复
                        isCanUp = false;
                    } else {
                        result_items.add(tempItem);
                    }
                } else {//第一个数据
                    result_items.add(tempItem);
                }
            }
        }
        // No selected item means nothing is sent and no address is checked.
        if (!isSelect) {//没有选中
            showToast("");
            return;
        }

        if (!isCanUp) {//有重复
            showToast("");
            return;
        }


        boolean isAddressSelect = false;
        String select_address = null;

        // Every selected address gets its own background connection carrying the same item list.
        // After the loop select_address holds the last selected address, which is what gets
        // logged.
        for (int i = 0; i < ipaddress.size(); i++) {
            if (ipaddress.get(i).isSelectType()) {
                isAddressSelect = true;
                select_address = ipaddress.get(i).getId();
                conn(select_address, result_items);
            }
        }

        // With no address selected, nothing is sent and no waiting dialog is shown.
        if (!isAddressSelect) {
            showToast("请选择条码秤地址");
            return;
        }

        LogWriter.writeOperateLog(""+select_address);
        // The dialog opens after the threads have started. It is closed by handler when a transfer
        // finishes, or in the error branches of conn.
        showWaitingDialog("正在发送数据");

    }

    //判读商品是否重复


    private boolean isRepeatPlu(List<ItemBean> list, ItemBean item) {

        // Returns true as soon as any entry in list has the same barcode as item. TextUtils.equals
        // treats two null barcodes as equal.
        boolean result = false;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getBarcode(), item.getBarcode())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Created on the activity's thread, so conn can post here from its worker thread to show the
     * toast and close the dialog on that thread. Each message closes the dialog, so with several
     * addresses the first finished transfer closes it.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
            dismissWaitingDialog();
        }
    };

    /***
     * 字节转十六进制
     *
     * @param b 需要进行转换的byte字节
     */
    public static String bytes2HexString(byte b) {
        // Formats one byte as two upper-case hex digits, reading it as unsigned. For example, -1
        // gives "FF" and 10 gives "0A".
        byte[] bArr = new byte[1];
        bArr[0] = b;
        String ret = "";
        for (byte bByte : bArr) {
            String hex = Integer.toHexString(bByte & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * Same formatting for each byte in order, joined together. For example, {1, -2} gives "01FE".
     */
    public static String bytes2HexString(byte[] bArr) {
        String ret = "";
        for (byte bByte : bArr) {
            String hex = Integer.toHexString(bByte & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    /**
     * Turns each byte of the encoded text into its unsigned value minus 160, written with at least
     * two digits and joined together.
     */
    public static String zoonNum(String strNum) {

        String str = "";
        try {
            byte[] bytes = strNum.getBytes("");
            for (int index = 0; index < bytes.length; index++) {


                // The hex round trip yields the unsigned byte value, 0 to 255.
                int value = Integer.parseInt(bytes2HexString(bytes[index]), 16);


                // Examples: 176 gives 16, written as "16"; 165 gives 5, written as "05"; 157 gives
                // -3, written as "-03"; 100 gives -60, written as "-60".
                int offset = value - 128 - 32;
                if (Math.abs(offset) < 10) {
                    if ((offset >= 0) && (offset < 10)) {
                        str = str + "0" + offset + "";
                    } else {
                        str = str + "-0" + Math.abs(offset) + "";
                    }
                } else {
                    str = str + offset + "";
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.println(str);
        return str;
    }

    /**
     * Runs the socket transfer on a new thread, so network waits and the sleeps between items stay
     * off the UI thread.
     */
    public void conn(String select_address, List<ItemBean> plus) {

        new Thread() {
            @Override
            public void run() {
                // Gives this worker thread a Looper, which Toast.makeText needs in the error
                // branches below.
                Looper.prepare();
                Socket socket = null;
                String ip = select_address;
                try {
                    socket = new Socket();
                    // Port 4001, with a 5000 ms limit on connecting; a timeout arrives as an
                    // IOException.
                    SocketAddress socketAddress = new InetSocketAddress(ip, 4001);

                    socket.connect(socketAddress, 5000);
                    Log.e("JAVA", "" + socket);
                    if (socket.isConnected()) {

                        for (int i = 0; i < plus.size(); i++) {
                            ItemBean p = plus.get(i);
                            String barcode = p.getBarcode();
                            String name = p.getName();

                            BigDecimal temPrice = new BigDecimal("" + p.getRetailPrice());
                            BigDecimal temPrice2 = new BigDecimal("0");
                            // The retail price becomes whole cents by truncation. For example,
                            // 12.345 becomes 1234.
                            temPrice = temPrice.multiply(new BigDecimal("100")).setScale(0, RoundingMode.DOWN);

                            String price_str = "";
                            // The cents are left-padded to six digits according to their size
                            // range. For example, 5 becomes "000005" and 1234 becomes "001234".
                            if (temPrice.subtract(new BigDecimal("0")).doubleValue() >= 0 && temPrice.subtract(new BigDecimal("10")).doubleValue() < 0) {
                                price_str = "00000" + temPrice;

                            } else if (temPrice.subtract(new BigDecimal("10")).doubleValue() >= 0 && temPrice.subtract(new BigDecimal("100")).doubleValue() < 0) {
                                price_str = "0000" + temPrice;

                            } else if (temPrice.subtract(new BigDecimal("100")).doubleValue() >= 0 && temPrice.subtract(new BigDecimal("1000")).doubleValue() < 0) {
                                price_str = "000" + temPrice;

                            } else if (temPrice.subtract(new BigDecimal("1000")).doubleValue() >= 0 && temPrice.subtract(new BigDecimal("10000")).doubleValue() < 0) {
                                price_str = "00" + temPrice;

                            } else if (temPrice.subtract(new BigDecimal("10000")).doubleValue() >= 0 && temPrice.subtract(new BigDecimal("")).doubleValue() < 0) {
                                price_str = "0" + temPrice;

                            } else if (temPrice.subtract(new BigDecimal("")).doubleValue() >= 0 && temPrice.subtract(new BigDecimal("")).doubleValue() < 0) {
                                price_str = "" + temPrice;

                            }

                            String plu = barcode;
                            Log.i("ScaleItem", name);

                            String displayText = "";
                            // Encodes at most the first 14 characters of the name, one character
                            // at a time, through getStringZoonNum.
                            for (int j = 0; j < p.getName().length() && j < 14; j++) {

                                if (j == 0) {
                                    String getDisplayTextItem = p.getName().substring(j, (j + 1));
                                    displayText = displayText + getStringZoonNum(getDisplayTextItem);
                                } else {
                                    String getDisplayTextItem = p.getName().substring(j, (j + 1));
                                    displayText = displayText + getStringZoonNum(getDisplayTextItem);
                                }
                            }


                            // A flag of "03" or "3" sends discountId "1"; any other flag, or none,
                            // sends "0".
                            String discountId = "0";
                            if (!StringUtils.isEmpty(p.getRetailSetPriceFlag())) {
                                if (TextUtils.equals("02", p.getRetailSetPriceFlag()) || TextUtils.equals("2", p.getRetailSetPriceFlag())) {
                                    discountId = "0";
                                } else if (TextUtils.equals("03", p.getRetailSetPriceFlag()) || TextUtils.equals("3", p.getRetailSetPriceFlag())) {
                                    discountId = "1";
                                }
                            }


                            String shelfLife1 = "000";//1天:001   99天:099   365天:365    大于999天:999

                            // Trace: 1500 gives "999", 7 gives "007", 45 gives "045" and 365 gives
                            // "365". Zero or a negative shelf life keeps "000".
                            if (p.getShelfLife() > 0) {
                                BigDecimal shelfLife3 = new BigDecimal(p.getShelfLife());
                                int shelfLife2 = (int) shelfLife3.doubleValue();
                                //判断shelfLife2天数
                                if (shelfLife2 != 0) {
                                    if (shelfLife2 > 999) {
                                        shelfLife1 = "999";
                                    } else if (shelfLife2 > 999 || shelfLife2 < 100) {
                                        if (shelfLife2 > 99 || shelfLife2 < 10) {
                                            if (shelfLife2 <= 99 && shelfLife2 >= 0) {
                                                shelfLife1 = "00" + shelfLife2;
                                            }
                                        } else {
                                            shelfLife1 = "0" + shelfLife2;
                                        }
                                    } else {
                                        shelfLife1 = shelfLife2 + "";
                                    }
                                }
                            }


                            // Wraps the same socket stream for each item, so the records go out in
                            // list order on one connection.
                            DataOutputStream os = new DataOutputStream(socket.getOutputStream());

                            String oldCode = "";

                            // The record is the barcode (twice), the six-digit price, the discount
                            // flag, fixed zeros, the three-digit shelf life and the encoded name
                            // three times, joined with the literals around them.
                            oldCode = (""
                                    + plu + ""
                                    + barcode
                                    + price_str
                                    + discountId
                                    + "000000"
                                    + shelfLife1
                                    + "" + displayText
                                    + "" + displayText
                                    + "" + displayText);

                            // writeUTF puts a two-byte length before the modified UTF-8 text, so
                            // each call goes out as its own length-prefixed block.
                            os.writeUTF(oldCode + "");

                            os.writeUTF("");
                            os.flush();
                            // Waits 300 ms between items, which adds 300 ms per item to the
                            // transfer time.
                            Thread.sleep(300);
                        }
                        // Posts to handler only after every item has been written, so the toast
                        // and dialog dismissal mean the whole list was sent.
                        handler.sendEmptyMessage(0);
                        if (socket != null) {
                            Thread.sleep(100);
                            socket.close();
                        }


                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    dismissWaitingDialog();
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException el) {
                            el.printStackTrace();
                        }
                    }

                    LogWriter.writeOperateLog("BarScale 开始传称 传称失败:"+ e.getMessage());
                    Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    dismissWaitingDialog();
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException el) {
                            el.printStackTrace();
                        }
                    }
                    LogWriter.writeOperateLog("BarScale 开始传称 传称失败:"+ e.getMessage());
                    Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    dismissWaitingDialog();
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException el) {
                            el.printStackTrace();
                        }
                    }
                    LogWriter.writeOperateLog("BarScale 开始传称 传称失败:"+ e.getMessage());
                    Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();

                }
                // Runs this thread's message loop after the transfer or failure, so toasts created
                // on it can be handled.
                Looper.loop();
            }
        }.start();
    }

    //大华   ====结束====

    private String getStringZoonNum(String toConvert) {

        // Maps one character to a four-digit code. The branches are checked in order and the first
        // match wins; for example, "5" gives "0321" and "(" gives "0308".
        String result = "";

        if (TextUtils.equals("", toConvert)) {
            result = "3703";
        } else if (TextUtils.equals("0", toConvert)) {
            result = "0316";
        } else if (TextUtils.equals("1", toConvert)) {
            result = "0317";
        } else if (TextUtils.equals("2", toConvert)) {
            result = "0318";
        } else if (TextUtils.equals("3", toConvert)) {
            result = "0319";
        } else if (TextUtils.equals("4", toConvert)) {
            result = "0320";
        } else if (TextUtils.equals("5", toConvert)) {
            result = "0321";
        } else if (TextUtils.equals("6", toConvert)) {
            result = "0322";
        } else if (TextUtils.equals("7", toConvert)) {
            result = "0323";
        } else if (TextUtils.equals("8", toConvert)) {
            result = "0324";
        } else if (TextUtils.equals("9", toConvert)) {
            result = "0325";
        } else if (TextUtils.equals(",", toConvert)) {
            result = "0312";
        } else if (TextUtils.equals(".", toConvert)) {
            result = "0314";
        } else if (TextUtils.equals("+", toConvert)) {
            result = "0311";
        } else if (TextUtils.equals("-", toConvert)) {
            result = "0313";
        } else if (TextUtils.equals("*", toConvert)) {
            result = "0310";
        } else if (TextUtils.equals("/", toConvert)) {
            result = "0315";
        } else if (TextUtils.equals("=", toConvert)) {
            result = "0329";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0365";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0366";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0367";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0368";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0369";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0370";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0371";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0372";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0373";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0374";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0375";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0376";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0377";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0378";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0379";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0380";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0381";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0382";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0383";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0384";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0385";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0386";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0387";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0388";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0389";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0390";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0333";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0334";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0335";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0336";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0337";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0338";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0339";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0340";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0341";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0342";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0343";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0344";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0345";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0346";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0347";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0348";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0349";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0350";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0351";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0352";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0353";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0354";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0355";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0356";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0357";
        } else if (TextUtils.equals("", toConvert)) {
            result = "0358";
        } else if (TextUtils.equals("(", toConvert)) {
            result = "0308";
        } else if (TextUtils.equals(")", toConvert)) {
            result = "0309";
        } else if (!TextUtils.isEmpty(toConvert)) {
            if (zoonNum(toConvert).length() == 3) {
                Toast.makeText(getApplicationContext(), "" + toConvert + "", Toast.LENGTH_SHORT).show();
            } else {
                result = zoonNum(toConvert);
            }
        }
        return result;
    }

    //隐藏软键盘
    public void hideSoftInputMethod(EditText ed) {

        // Forces the window's soft keyboard hidden, then tries to stop ed from opening it on
        // focus.
        Window window = getWindow();

        //隐藏当前EditText的键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        // Picks the method name by SDK level. Below level 14, methodName stays null and the input
        // type fallback is used instead.
        if (currentVersion >= 16) {
            methodName = "";
        } else if (currentVersion >= 14) {
            // 4.0

            methodName = "";
        }
        if (methodName == null) {
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                // Looks up a public EditText method with that name taking one boolean, and calls
                // it with false.
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                // Only a missing method falls back to TYPE_NULL. Other reflection errors are just
                // printed and leave the field as it was.
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Toggles the tapped item and keeps the select-all toggle in step: clearing any item turns it
     * off, and selecting the last unselected item turns it on.
     */
    @Override
    public void onItemClick(View view, int position) {

        items.get(position).setScaleSelect(!items.get(position).isScaleSelect());
        itemAdapter.notifyItemChanged(position);
        if (!items.get(position).isScaleSelect()) {
            lineCheckAll.setTag(false);
            lineCheckAll.setBackgroundResource((Boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
        } else {
            // This loop does not stop at the first unselected item; isSelectAll then repeats the
            // check before setting the tag.
            boolean isAll = true;
            for (int j = 0; j < items.size(); j++) {
                if (!items.get(j).isScaleSelect()) {
                    isAll = false;
                }
            }
            if (isAll) {
                isSelectAll();
            }
        }
    }

    //是否全选
    private void isSelectAll() {

        // Sets the select-all tag and background from whether every item is selected. An empty
        // list counts as all selected.
        boolean isSelect = true;

        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isScaleSelect()) {
                isSelect = false;
                break;
            }
        }

        lineCheckAll.setTag(isSelect);
        lineCheckAll.setBackgroundResource((Boolean) lineCheckAll.getTag() ? R.drawable.bg_check_setting : R.drawable.bg_uncheck_setting);
    }

    private void chooseGoodsType() {

        // select_itemclss stays null until queryBig_Class_Type arrives, and the dialog then
        // receives null; once filled, it holds at least the "all" entry.
        if (select_itemclss != null && select_itemclss.size() <= 0) {
            showToast("暂无可选商品类别");
            return;
        }
        ChoseIdAndNameDialog dialog = new ChoseIdAndNameDialog(BarScaleUpDataAty.this, select_itemclss, select_itemcls);
        dialog.setItemOnClickListener(select_itemcls -> {

            this.select_itemcls = select_itemcls;
            itemclsTv.setText(this.select_itemcls.getName());
            LogWriter.writeOperateLog("BarScale 开始传称 商品类别:"+ select_itemcls.getName());
            // The "all" entry loads goods with an empty filter; any other entry filters by its id.
            if (TextUtils.equals("00000000000000", this.select_itemcls.getId())) {
                scaleBarDataPresenter.getItemDatasByItemCls("");
            } else {
                scaleBarDataPresenter.getItemDatasByItemCls(this.select_itemcls.getId());
            }

        });
        dialog.show();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_barscaleupdata;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Category choices for the dialog: the "all" entry first, then each top-level category in the
     * order received.
     */
    private List<IdAndName> select_itemclss;

    /**
     * Ignores the sub-category result; the category dialog only offers the entries built in
     * queryBig_Class_Type.
     */
    public void querySub_Class_Level(String nextPageNum, List<ItemClsBean> datas) {
    }

    @Override
    public void setItemDatas(List<ItemBean> items_same) {
        items.clear();
        items.addAll(items_same);
        search_position = -1;
        itemAdapter.setSearchPosition(search_position);
        for (int i = 0; i < items.size(); i++) {
            ItemBean item = items.get(i);
            // New data always starts fully selected, which keeps the select-all toggle's initial
            // true state correct.
            item.setScaleSelect(true);

            if(itemPSList!=null && itemPSList.size()>0){
               for(int k = 0 ; k< itemPSList.size(); k++){
                   PSResultBean psResultBean = itemPSList.get(k);
                   // Matches promotions by item id. If several promotions match, the last one in
                   // itemPSList sets the price.
                   if(TextUtils.equals(item.getId(),psResultBean.getItemId())){
                       item.setActualPrice(psResultBean.getItemPrice());
                       items.set(i,item);
                   }
               }
            }
        }
        itemAdapter.setAdapterData(items);
    }

    @Override
    public void queryBig_Class_Type(List<ItemClsBean> classTypeBeans) {
        // Rebuilds the list on every callback, so repeated results do not pile up. A null or empty
        // result leaves only the "all" entry.
        select_itemclss = new ArrayList<>();
        IdAndName idAndName = new IdAndName();
        idAndName.setId("00000000000000");
        idAndName.setName("");
        select_itemclss.add(idAndName);
        if (classTypeBeans != null && classTypeBeans.size() > 0) {
            for (int i = 0; i < classTypeBeans.size(); i++) {
                IdAndName idAndName1 = new IdAndName();
                idAndName1.setId(classTypeBeans.get(i).getId());
                idAndName1.setName(classTypeBeans.get(i).getName());
                select_itemclss.add(idAndName1);
            }
        }

    }

    @Override
    public void getScaleBarTypeList(List<String> barScaleList) {//获取条码秤种类列表
        // Replaces the list that choiceBarscale offers, so the choices reflect the latest
        // presenter result.
        this.barScaleList = barScaleList;


    }

    public void dismissWaitingDialog() {
        try {
            // Skips dismissal when the dialog was never created, is already hidden or the activity
            // is finishing. Any exception is swallowed.
            if (mWaitingDialog != null && mWaitingDialog.isShowing() && !BarScaleUpDataAty.this.isFinishing()) {
                mWaitingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }



    public void showWaitingDialog(String message) {
        try {
            // Creates the dialog once and reuses it afterwards, only updating its message. It is
            // not shown again if it is already showing or the activity is finishing.
            if (mWaitingDialog == null) {
                mWaitingDialog = new WaitingDialog(BarScaleUpDataAty.this);
                mWaitingDialog.setCanceledOnTouchOutside(false);
                mWaitingDialog.setCancelable(true);
            }
            mWaitingDialog.setMessage(message);
            if (!BarScaleUpDataAty.this.isFinishing() && !mWaitingDialog.isShowing()) {
                mWaitingDialog.show();
                mWaitingDialog.startAnimation();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. The method returns false for every key, so the event is not
        // marked as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the scale type each time the screen comes back and reloads promotion results
        // for the current member, which the next setItemDatas call applies.
        BarcodeScaleType1 = SharedPrefUtil.getString(this, SCALETYPE, SACLE_RD);
        barscaleTv.setText(BarcodeScaleType1);
        itemPSList = promotionModel.queryPsResultList(SaleHelper.getInstance().getVipMEntityBean());

    }

    /**
     * Row the adapter highlights as the current search hit; -1 means none.
     */
    int search_position = -1;
}
