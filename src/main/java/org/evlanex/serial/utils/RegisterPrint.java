package org.evlanex.serial.utils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the deposit slips (寄存): the items put in store (WriteDepositC) and the items taken out
 * (WriteDepositQ), each followed by the quantities the member still has in store.
 */
public class RegisterPrint {
    private static final String FONT = "10";

    private static int charWidth(int width) {
        return width >= 76 ? 48 : 32;
    }

    private static String line(int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charWidth(width); i++) {
            sb.append('-');
        }
        return sb.toString();
    }

    private static String qty(double value) {
        return PrintManager.RoundDouble(value, 2);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static void header(ArrayList<RetailResModel> list, String title, String vipId, int width) {
        list.add(new RetailResModel(FONT, title));
        list.add(new RetailResModel(FONT, "日期: " + DateUtil.currentDateTime()));
        OperatorBean operator = MyApp.getInstance().getLoginOperator();
        list.add(new RetailResModel(FONT, "收银员: " + (operator == null ? "" : nullToEmpty(operator.getName()))));
        if (vipId != null && !"".equals(vipId)) {
            list.add(new RetailResModel(FONT, "卡号: " + vipId));
        }
        list.add(new RetailResModel(FONT, line(width)));
    }

    /**
     * 寄存存入：存入的商品和数量，后附各商品的寄存余量
     */
    public ArrayList<RetailResModel> WriteDepositC(List<DepositByIDBean> deposits, List<DepositResponseBean> balances, int width) {
        ArrayList<RetailResModel> list = new ArrayList<>();
        String vipId = (deposits != null && deposits.size() > 0) ? deposits.get(0).getVipId() : "";
        header(list, "寄存单", vipId, width);
        list.add(new RetailResModel(FONT, "商品名称    存入数量    单位"));
        if (deposits != null) {
            for (DepositByIDBean deposit : deposits) {
                list.add(new RetailResModel(FONT, nullToEmpty(deposit.getItemName())));
                list.add(new RetailResModel(FONT, "            " + qty(deposit.getActualQty()) + "    " + nullToEmpty(deposit.getUnitName())));
            }
        }
        if (balances != null && balances.size() > 0) {
            list.add(new RetailResModel(FONT, line(width)));
            list.add(new RetailResModel(FONT, "寄存余量"));
            for (DepositResponseBean balance : balances) {
                list.add(new RetailResModel(FONT, nullToEmpty(balance.getItemName()) + "  " + qty(balance.getDepositQty()) + nullToEmpty(balance.getUnitName())));
            }
        }
        list.add(new RetailResModel(FONT, line(width)));
        list.add(new RetailResModel(FONT, "", true));
        return list;
    }

    /**
     * 寄存领取：领取的商品和数量，后附各商品的寄存余量
     */
    public ArrayList<RetailResModel> WriteDepositQ(List<VipRetailIndent> indents, List<SelectDepositGroup> balances, int width) {
        ArrayList<RetailResModel> list = new ArrayList<>();
        String vipId = (indents != null && indents.size() > 0) ? indents.get(0).getVipId() : "";
        header(list, "寄存领取单", vipId, width);
        list.add(new RetailResModel(FONT, "商品名称    领取数量    单位"));
        if (indents != null) {
            for (VipRetailIndent indent : indents) {
                list.add(new RetailResModel(FONT, nullToEmpty(indent.getItemName())));
                list.add(new RetailResModel(FONT, "            " + qty(indent.getDepositQty()) + "    " + nullToEmpty(indent.getUnitName())));
            }
        }
        if (balances != null && balances.size() > 0) {
            list.add(new RetailResModel(FONT, line(width)));
            list.add(new RetailResModel(FONT, "寄存余量"));
            for (SelectDepositGroup balance : balances) {
                list.add(new RetailResModel(FONT, nullToEmpty(balance.getItemName()) + "  " + qty(balance.getDepositQty()) + nullToEmpty(balance.getUnitName())));
            }
        }
        list.add(new RetailResModel(FONT, line(width)));
        list.add(new RetailResModel(FONT, "", true));
        return list;
    }
}
