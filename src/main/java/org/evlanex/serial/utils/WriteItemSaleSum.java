/*
 * Builds the row models for a cashier sales summary slip: a centered title block, sale and print
 * dates, a three-column item table padded to the paper's character width, and trailing line-break
 * rows. Column widths come from get_charWidth and text widths from StrLen, which counts non-ASCII
 * characters as two columns so Chinese text lines up. The number of trailing rows is read from the
 * CutPrintNum row of the stored POS settings. The remaining static helpers convert, pad, trim,
 * round, search dom4j elements and mask member IDs.
 */
package org.evlanex.serial.utils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 收银情况统计
 */

public class WriteItemSaleSum {

    /**
     * 收银情况统计
     *
     * @param accountBeanList
     * @param title
     * @return
     * @throws DocumentException
     */
    public static ArrayList<RetailResModel> RetailXmlToEntry(List<SaleAccountBean> accountBeanList, String title, String startDate, String endDate, int charNum) throws DocumentException {
        ArrayList<RetailResModel> retailRoot = new ArrayList<RetailResModel>();
        //打印时间
        String printDate = DateUtil.currentDateTime();
        StringBuilder sb = null;

        // With charNum 58 the width is 32 and the title counts 12 columns, so FormatStr pads 10
        // spaces on each side.
        String storeName = FormatStr("收银情况统计", "center", 0, false, charNum);
        retailRoot.add(new RetailResModel("8", storeName));
        //标题
        String titleName = FormatStr(title, "center", 0, false, charNum);
        retailRoot.add(new RetailResModel("8", titleName));
        //销售日期
        String sales_date = "销售日期:" + startDate + "至" + endDate;
        retailRoot.add(new RetailResModel("8", sales_date));
        //打印日期
        String print_date = "打印日期:" + printDate;
        retailRoot.add(new RetailResModel("8", print_date));


        retailRoot.add(new RetailResModel("8", "商品销售汇总:"));
        //商品销售汇总
        int total=get_charWidth(charNum);
        int num = total/3;
        sb = new StringBuilder();
        String itemName = " 商品";
        // Each label is padded to num columns measured by StrLen; " 商品" counts 5, so 5 spaces
        // follow. A label wider than num gets no padding because GetString ignores a negative
        // count.
        sb.append(itemName + GetString(" ", num-StrLen(itemName)));
        String l_qty = "  数量";
        sb.append(l_qty + GetString(" ", num-StrLen(l_qty)));
        String l_prc = "  金额";
        sb.append(l_prc + GetString(" ", num-StrLen(l_prc)));
        retailRoot.add(new RetailResModel("8", sb.toString()));

        String top = GetCharStr('-',get_charWidth(charNum));
        retailRoot.add(new RetailResModel("8", top));
        // A null or empty list leaves the table with only its header and the two dashed rules.
        if (accountBeanList != null && accountBeanList.size() > 0){
            for (SaleAccountBean bean : accountBeanList){
                sb = new StringBuilder();
                // Each item takes two rows: "[id]name" padded to the full width, then a row with a
                // blank first column followed by quantity and amount. A name at or beyond the
                // width is added unpadded.
                itemName = "  [" + bean.getItemId() + "]" + bean.getItemName();
                if (StrLen(itemName) < get_charWidth(charNum)){
                    sb.append(itemName + GetString(" ",get_charWidth(charNum) - StrLen(itemName)));
                }else {
                    sb.append(itemName);
                }
                retailRoot.add(new RetailResModel("8", sb.toString()));
                sb = new StringBuilder();
                String deos = "";
                // PadLeft of an empty string yields num spaces, which keeps quantity under the
                // second header column.
                sb.append(PadLeft(deos,num));
                l_qty = "  "+bean.getActualQtySum();
                sb.append(l_qty + GetString(" ", num-StrLen(l_qty)));
                l_prc = "  "+bean.getSubAmtSum();
                sb.append(l_prc + GetString(" ", num-StrLen(l_prc)));
                retailRoot.add(new RetailResModel("8", sb.toString()));
            }
        }
        retailRoot.add(new RetailResModel("8", top));
        //换行
        RetailResModel retailResHeJinZhi = new RetailResModel("8", "", true);
        retailRoot.add(retailResHeJinZhi);
        retailRoot.add(retailResHeJinZhi);
        //获取小票后走纸行数
        QueryBuilder<PosSettingBean> qb = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder();
        PosSettingBean posSettingBean = qb.where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        int line_lack = 0;
        // Null, "" or "null" mean no trailing rows, and a non-integer value also gives 0 through
        // the catch; a value of 4 appends four line-break rows.
        if (posSettingBean == null || "".equals(posSettingBean.getValue()) || "null".equals(posSettingBean.getValue())) {
            line_lack = 0;
        } else {
            try {
                line_lack = Integer.parseInt(posSettingBean.getValue());
            } catch (NumberFormatException e) {
                line_lack = 0;
            }
        }
        for (int i = 0; i < line_lack; i++) {
            retailRoot.add(new RetailResModel("8", "", true));
        }
        return retailRoot;
    }

    //转浮点型
    private static float VarToFloat(String obj) {
        float tmpInt = 0.0f;
        if (obj == null || obj.equals(""))
            return tmpInt;
        tmpInt = Float.valueOf(obj);
        return tmpInt;
    }

    //转整型
    private static int VarToInt(String obj) {
        int tmpInt = 0;
        if (obj == null || obj.equals(""))
            return tmpInt;
        tmpInt = Integer.valueOf(obj);
        return tmpInt;
    }

    //将字符串重复指定次数
    private static String GetString(String str, int leng) {
        StringBuilder sb = new StringBuilder();
        if (leng > 0) {
            for (int i = 0; i < leng; i++) {
                sb.append(str);
            }
        }
        return sb.toString();
    }

    //创建固定长度的字符串
    private static String GetCharStr(char c, int nLen) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nLen; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    //创建固定长度的字符串
    private static String GetCharStr(int nLen) {
        return GetCharStr((char) 32, nLen);
    }


    //按HALF_EVEN舍入保留几位小数
    public static String RoundDouble(double d, int keep) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(keep, RoundingMode.HALF_EVEN);
        return bd.toString();
    }

    //取固定长度的字符串
    private static String GetSubString(String str, int len) {
        if (str == null || str.length() == 0 || len < 0) {
            return "";
        }
        try {
            if (str.getBytes("gb2312").length <= len) {
                return str;
            }
            StringBuilder sb = new StringBuilder();
            int counter = 0;
            for (int i = 0; i < str.length(); i++) {
                // sb holds only the current character, so counter grows by that one character's
                // byte count.
                if (sb.length() > 0) {
                    sb.delete(0, sb.length());
                }
                sb.append(str.charAt(i));
                counter += sb.toString().getBytes("gb2312").length;
                if (counter == len) {
                    str = str.substring(0, i + 1);
                    return str;
                } else if (counter > len) {
                    str = str.substring(0, i);
                    return str;
                }
            }
        } catch (Exception ex) {
            str = "";
        }
        return str;
    }

    //返回该长度的字符串，长度补空格
    private static String PadLeft(String str, int length) {
        StringBuffer StringBuffer = new StringBuffer();
        String occupy_str = "";
        int occupy_num = length - str.length();
        for (int i = 0; i < occupy_num; i++) {
            StringBuffer.append(" ");
        }
        occupy_str = StringBuffer.append(str).toString();
        return occupy_str;
    }

    /**
     * 查找父层中含有指定字节点的子节点列表
     */
    private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> sourceEle, String targetNode, String targetVal) {
        ArrayList<Element> targetEles = new ArrayList<>();
        for (int i = 0; i < sourceEle.size(); i++) {
            Element singleEle = sourceEle.get(i);
            List<Element> tempEle = singleEle.elements();
            for (Element tempEleNode : tempEle) {
                if (tempEleNode.getName().equals(targetNode)) {
                    targetEles.add(singleEle);
                }
            }
        }
        return targetEles;
    }

    /**
     * 从指定元函数节点标签层中查找指定信息的字节点
     */
    private static Element FindSingleEleChild(Element eleChild, String eleNode) {
        Element targetNode = null;
        List<Element> tempEle = eleChild.elements();
        for (Element singleNode : tempEle) {
            if (singleNode.getName().equals(eleNode)) {
                targetNode = singleNode;
                break;
            }
        }
        return targetNode;
    }

    /**
     * 指定标签层查找指定信息的列表
     */
    private static ArrayList<Element> GetElementsByTagName(Element eleChild, String eleNode) {
        ArrayList<Element> targetNode = new ArrayList<Element>();
        List<Element> tempEle = eleChild.elements();
        for (Element singleNode : tempEle) {
            if (singleNode.getName().equals(eleNode)) {
                targetNode.add(singleNode);
            } else {
                targetNode.addAll(GetElementsByTagName(singleNode, eleNode));
            }
        }
        return targetNode;
    }

    //字符串对齐
    private static String FormatStr(String str, String align, int length, Boolean appBr, int charNum) {
        String resultStr = str;
        int len = StrLen(str);
        if (length <= 0) {
            int total = get_charWidth(charNum);
            length = total;
        }
        if (align.equals("center") && length > len) {
            int k = (length - len) / 2;
            resultStr = GetCharStr(k) + resultStr + GetCharStr(length - k - len);
        }
        if (align.equals("right") && length > len) {
            resultStr = GetCharStr(length - len) + resultStr;
        }
        if (align.equals("left") && length > len) {
            resultStr += GetCharStr(length - len);
        }
        if (appBr) {
            resultStr += "\r\n";
        }
        return resultStr;
    }

    //英文字符算一个，中文算两个
    private static int StrLen(String str) {
        if (str.equals("")) return 0;
        int resultInt = 0;
        try {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) > 0x00007F) {
                    resultInt++;
                }
                resultInt++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultInt;
    }

    /**
     * Maps charNum 56, 58, 76 and 80 to 28, 32, 40 and 48 columns; any other value falls back to
     * 32.
     */
    private static int get_charWidth(int charNum) {
        int charWidth = 32;
        switch (charNum) {
            case 56:
                charWidth = 28;
                break;
            case 58:
                charWidth = 32;
                break;
            case 76:
                charWidth = 40;
                break;
            case 80:
                charWidth = 48;
                break;
        }
        return charWidth;
    }

    /**
     * Masks a member ID using the ShowVipCard setting, split on "%" into a left rule and an
     * optional right rule. Rule characters line up with ID characters, from the start for the left
     * rule and from the end for the right rule; a "*" replaces that ID character and any other
     * rule character keeps it. With rule "1*%*1", "123456" becomes "1*34*6". A missing or empty
     * setting returns the ID unchanged.
     */
    private static String VagueVipId(String vipID) {
        String tempStr = "";
        String AppearRule = ConfigUtils.getValue("ShowVipCard");
        if (AppearRule != null && !AppearRule.equals("")) {
            String[] ScrambleIDRule = AppearRule.split("%");
            ArrayList<String> RuleArraylist = new ArrayList<String>();
            for (int j = 0; j < ScrambleIDRule.length; j++) {
                RuleArraylist.add(ScrambleIDRule[j]);
            }
            // 左侧规则：从头逐位对应，规则为"*"的位置打码
            String tempLeft = "";
            // The loop consumes vipID from the front, so the right rule only sees what is left; a
            // rule longer than the ID stops when the ID runs out.
            for (String SubLeft = RuleArraylist.get(0); SubLeft.length() > 0 && vipID.length() > 0;
                 SubLeft = SubLeft.substring(1), vipID = vipID.substring(1)) {
                String LeftFirst = vipID.substring(0, 1);
                if (SubLeft.substring(0, 1).equals("*")) {
                    LeftFirst = "*";
                }
                tempLeft = tempLeft + LeftFirst;
            }
            // 右侧规则：从尾逐位对应，规则为"*"的位置打码
            if (RuleArraylist.size() > 1) {
                for (String SubRight = RuleArraylist.get(1); SubRight.length() > 0 && vipID.length() > 0; ) {
                    String RightLast = vipID.substring(vipID.length() - 1);

                    if (SubRight.substring(SubRight.length() - 1).equals("*")) {
                        RightLast = "*";
                    }
                    tempStr = RightLast + tempStr;
                    StringBuilder SBRight = new StringBuilder(vipID);
                    SBRight.deleteCharAt(vipID.length() - 1);
                    vipID = SBRight.toString();
                    StringBuilder SBSubRight = new StringBuilder(SubRight);
                    SBSubRight.deleteCharAt(SubRight.length() - 1);
                    SubRight = SBSubRight.toString();
                }
            }
            vipID = tempLeft + vipID + tempStr;
        }
        return vipID;
    }
}
