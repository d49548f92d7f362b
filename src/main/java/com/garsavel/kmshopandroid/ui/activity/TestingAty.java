/*
 * Screen that writes one sample retail sheet to the local database MAX times on a background
 * thread each time tvNum is tapped. initView parses str once with Gson into bean. Each insterOrder
 * pass gives bean a new sheet id from getSheetId, inserts the sheet, points its entry and pay rows
 * at that id, inserts them, and posts progress to tvNum. getSheetId derives the next id from the
 * highest matching id already in the retail table, so every insert feeds the id computed for the
 * next pass. Child rows are written only after the sheet insert succeeds.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

public class TestingAty extends BaseAty {

    /**
     * Filled in by ButterKnife.bind; it is both the button that starts the run and the progress
     * display.
     */
    @Bind(R.id.tv_num)
    TextView tvNum;
    /**
     * The single parsed sheet, reused on every pass; its id and its child rows' sheet ids are
     * overwritten each time.
     */
    private RetailBean bean;
    /**
     * Sample sheet JSON whose keys must match RetailBean's serialized names for Gson to fill bean;
     * its list and payList arrays become the entry and pay rows written by insterOrder.
     */
    String str="{\"Amount\":63.0,\"BranchId\":\"00\",\"BusinessDate\":\"2017-05-14\",\"EarnedReward\":0.0,\"Id\":\"RT001170514690001\",\"IntegralFlow\":0.0,\"OperBranchId\":\"00\",\"OperDate\":\"2017-05-14 14:44:46\",\"OperId\":\"9001\",\"PrintIntegral\":0.0,\"SellWay\":\"A\",\"SheetIntegralAmt\":0.0,\"TransFlag\":1,\"Type\":\"RT\",\"UniquenessStr\":\"2889f68b-fa37-42c8-8273-ef7888f6f5c4\",\"VipId\":\"\",\"giftAmt\":0.0,\"list\":[{\"ActualPrice\":6.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":11,\"InvoiceFlag\":\"0\",\"ItemId\":\"01015\",\"OriginalPrice\":6.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":1,\"SheetId\":\"RT001170514690001\",\"SubAmt\":6.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"57d2c8c2-117e-4f1b-a99c-ae0531f682a7\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":5.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":12,\"InvoiceFlag\":\"0\",\"ItemId\":\"01016\",\"OriginalPrice\":5.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":2,\"SheetId\":\"RT001170514690001\",\"SubAmt\":5.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"233217eb-f5cf-4049-b883-5b267d5ab243\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":7.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":13,\"InvoiceFlag\":\"0\",\"ItemId\":\"01021\",\"OriginalPrice\":7.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":3,\"SheetId\":\"RT001170514690001\",\"SubAmt\":7.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"b7c492bf-ec9b-4e83-a3fa-47522ab15924\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":3.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":14,\"InvoiceFlag\":\"0\",\"ItemId\":\"01022\",\"OriginalPrice\":3.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":4,\"SheetId\":\"RT001170514690001\",\"SubAmt\":3.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"6b76fca4-294b-4593-877a-6e96aa617a35\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":11.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":15,\"InvoiceFlag\":\"0\",\"ItemId\":\"01037\",\"OriginalPrice\":11.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":5,\"SheetId\":\"RT001170514690001\",\"SubAmt\":11.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"517bd422-f1bb-41e9-8da6-015c40913f86\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":9.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":16,\"InvoiceFlag\":\"0\",\"ItemId\":\"01038\",\"OriginalPrice\":9.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":6,\"SheetId\":\"RT001170514690001\",\"SubAmt\":9.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"f718a416-c0c9-436e-b897-54b4bed9d2ef\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":4.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":17,\"InvoiceFlag\":\"0\",\"ItemId\":\"01039\",\"OriginalPrice\":4.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":7,\"SheetId\":\"RT001170514690001\",\"SubAmt\":4.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"99877d48-aeab-4cc6-8670-967e7f67dfec\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":8.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":18,\"InvoiceFlag\":\"0\",\"ItemId\":\"01040\",\"OriginalPrice\":8.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":8,\"SheetId\":\"RT001170514690001\",\"SubAmt\":8.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"86506852-2505-45a5-aa7f-7064d5947611\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0},{\"ActualPrice\":10.0,\"ActualQty\":1.0,\"CommissionAmt\":0.0,\"FlowId\":19,\"InvoiceFlag\":\"0\",\"ItemId\":\"01047\",\"OriginalPrice\":10.0,\"PickUpType\":\"0\",\"PromotionFlag\":\"0\",\"RetailDelete\":false,\"RetailDiscount\":0.0,\"RetailDiscountPrice\":false,\"RetailDonate\":false,\"Sequence\":9,\"SheetId\":\"RT001170514690001\",\"SubAmt\":10.0,\"TaxRate\":0.0,\"balanced\":false,\"changePrice\":false,\"isFresh\":false,\"itemElePriceStatus\":\"A\",\"itemGuid\":\"49df63b8-bc2f-4fdd-9bf7-1391f55ddd8b\",\"orderAmt\":0.0,\"originalQty\":0.0,\"position\":0,\"salesman\":{\"DiscountAmt\":0.0,\"DiscountRate\":0.0,\"SheetDiscountAmtRate\":0.0},\"selected\":false,\"stockNum\":0.0}],\"payAmt\":0.0,\"payList\":[{\"AfterBalanceAmt\":0.0,\"CardBalance\":0.0,\"CoinId\":\"RMB\",\"ExchangeRate\":1.0,\"FlowId\":2,\"PayAmt\":63.0,\"PayWay\":\"A\",\"SellWay\":\"A\",\"Sequence\":1,\"SheetId\":\"RT001170514690001\"}],\"totalPiece\":9,\"vipConsumeItemAmt\":0.0}";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_testing;
    }

    /**
     * Number of insert passes each tap runs.
     */
    private int MAX = 100000;

    @Override
    protected void initView() {
        super.initView();
        // Assigns tvNum, so it must run before setOnClickListener below or tvNum would still be
        // null.
        ButterKnife.bind(this);

        Gson gson=new Gson();
         // The TypeToken supplies RetailBean as the target type; parsing happens once, so every
         // pass re-inserts the same content under a new id.
         bean = gson.fromJson(str, new TypeToken<RetailBean>() {
        }.getType());




        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each pass makes several database writes, so the 100000 passes run off the main
                // thread to keep the UI responsive.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                          for (int i=0;i<MAX;i++){
                              insterOrder(i);
                          }

                    }
                };
                new Thread(runnable).start();

            }
        });




    }

    /**
     * 制作销售单单据号
     * <p>
     * 制作规则：RT + 门店系统号后三位 + 当前日期 + 设备号 + 流水号（在当前最大单号上加1）
     *
     * @return 新的单据号，查不到已有单据时为空串
     */
    public String getSheetId() {
        // The result is "RT" plus the incremented digits of the existing highest id, so formatNow,
        // systemId and deviceId only shape the query; the returned id keeps the date of that
        // highest id, which may be an earlier day.
        String createSheetId = "RT";

        String formatNow = DateUtil
                .formatNow("yyMMdd");

        String posBanchId = ConfigUtils.get("Retail_POSBanchId");
        String systemId = "";
        // If the branch is not found, has no system id, or that id is shorter than three
        // characters, the exception is swallowed and systemId stays "", which drops that part from
        // the LIKE pattern.
        try {
            String branchSystemId = MyApp.getInstance().getDaoSession()
                    .getBranchBeanDao().queryBuilder()
                    .where(BranchBeanDao.Properties.Id.eq(posBanchId))
                    .unique().getSystemId();
            // Keeps the last three characters, e.g. "001001" gives "001".
            systemId = branchSystemId.substring(branchSystemId.length() - 3,
                    branchSystemId.length());

        } catch (Exception e) {
        }
        // The pattern matches "RT", systemId, any six date characters, deviceId, then four serial
        // characters; substr(Id,6,6) reads the six characters after "RT" and a three-character
        // systemId, so only ids dated today or earlier are considered.
        String deviceId = ConfigUtils.get("Retail_PosId");
        // 先查询出最大单号
        String sql = "where id=(select max(Id) from retail where " + "Id"
                + " like '" + "RT" + systemId + "______" + deviceId + "____"
                + "%' and substr(" + "Id" + ",6,6) <='" + formatNow + "'";
        // 设备号为一位时单号长16位，两位时长17位
        if (deviceId.length() == 1) {
            // One-character device: 2 + 3 + 6 + 1 + 4 = 16 characters; this filter also closes the
            // subquery's parenthesis.
            sql += " and length(trim(" + "Id" + "))==16 )";
        }
        if (deviceId.length() == 2) {
            // Two-character device gives 17 characters; keeping all candidates the same length
            // lets the string max(Id) pick the highest serial.
            sql += " and length(trim(Id))==17 )";
        }

        RetailBean retailBean = null;
        try {
            // queryRawCreate takes only the clause after the table, so sql starts with "where";
            // unique() returns the single row the subquery selects.
            retailBean = MyApp.getInstance().getDaoSession().getRetailBeanDao()
                    .queryRawCreate(sql).unique();
        } catch (Exception e) {
            // A failing query is treated like having no existing sheet.
            return "";
        }
        if (retailBean == null) {
            return "";
        }
        // 保留单号前导的0，数字部分加1递增
        String id = retailBean.getId().replace("RT", "");
        // Without leading zeros the digits are simply incremented, e.g. "1234" becomes "1235".
        if (id.equals(String.valueOf(Long.valueOf(id)))) {
            id = String.valueOf(Long.valueOf(id) + 1L);
        } else {
            // With leading zeros the zero prefix is kept: "0010001" parses to 10001, the prefix is
            // the first 7 - 5 = 2 characters "00", giving "0010002"; "0099999" gives "00" +
            // "100000", one character longer.
            id = id.substring(0, id.length()
                    - String.valueOf(Long.valueOf(id)).length())
                    + String.valueOf(Long.valueOf(id) + 1L);
        }
        // Puts back the "RT" that replace removed above.
        return createSheetId + id;
    }

    /**
     * i is used only for the progress text.
     */
    private void insterOrder(final int i) {

        // getSheetId sees the row inserted by the previous pass, so consecutive passes get
        // consecutive serials.
        bean.setId(getSheetId());
        bean.setTransFlag("1");
        try {
            // If this insert throws, the stack trace is printed and the pass ends without child
            // rows or a progress update; the loop goes on to the next pass.
            MyApp.getInstance().getDaoSession().getRetailBeanDao().insert(bean);
            // Records the most recently inserted sheet id in config.
            ConfigUtils.put("Pos_SheetID",bean.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Null or empty entry lists are skipped.
        if (bean.getRetailEntryBeanList()!=null&&bean.getRetailEntryBeanList().size()>0){
            // 清空明细的流水号 FlowId，插入时重新生成
            for (RetailEntryBean entryBean : bean.getRetailEntryBeanList()) {
                entryBean.setFlowId(null);
                // Links each entry row to the sheet just inserted.
                entryBean.setSheetId(bean.getId());

            }
            // All entries are written in one transaction.
            MyApp.getInstance().getDaoSession().getRetailEntryBeanDao().insertInTx(bean.getRetailEntryBeanList());
        }

        // Null or empty pay lists are skipped, the same as entries.
        if (bean.getPayList()!=null&&bean.getPayList().size()>0){
            for (RetailPayBean payBean : bean.getPayList()) {
                // Links each pay row to the sheet and clears FlowId, as for entries.
                payBean.setSheetId(bean.getId());
                payBean.setFlowId(null);
            }
            // All pay rows are written in one transaction.
            MyApp.getInstance().getDaoSession().getRetailPayBeanDao().insertInTx(bean.getPayList());
        }

        // Views may only be changed on the main thread, so the text update is posted there;
        // because i counts from zero, the last pass shows MAX - 1.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvNum.setText("插入第"+i+"完成");
            }
        });





    }
}
