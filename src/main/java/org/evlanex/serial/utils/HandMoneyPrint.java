/*
 * Builds the rows of a 交款单 (money hand-in slip) as RetailResModel lines, and holds static text and
 * dom4j helpers for fixed-width receipt layout. RetailXmlToEntry reads the current branch, the
 * logged-in operator, payment names and the CutPrintNum setting from the app's greenDAO session.
 * From these it emits header rows, one row per payment entry and trailing blank rows. The layout
 * helpers measure width as StrLen does, with any char above 127 taking two columns, and FormatStr
 * pads with spaces to a line width from get_charWidth. All members are static and share no state.
 */
package org.evlanex.serial.utils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.BranchItemHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.greenrobot.greendao.query.QueryBuilder;

public class HandMoneyPrint {

    //截取中英文  -----------START----------
    private static String GetString(String str, int lenght) {
        // Repeats str lenght times, so GetString("-", 3) gives "---"; a zero or negative count
        // gives an empty string.
        StringBuilder result = new StringBuilder();
        if (lenght > 0) {
            for (int i = 0; i < lenght; i++) {
                result.append(str);
            }
        }
        return result.toString();
    }

    /**
     * Cuts source to at most destLength bytes in GB2312 without splitting a character: each char
     * is encoded alone and its bytes are added until the total reaches or passes the limit. For
     * "交款ab" and destLength 3, 交 adds 2 (total 2) and 款 brings it to 4, so "交" is returned; with
     * destLength 4 the result is "交款". A null or empty source or a negative limit gives "".
     */
    private static String GetSubString(String source, int destLength) {
        if (source == null || source.length() == 0 || destLength < 0) {
            return "";
        }
        byte[] bytes = new byte[0];
        try {
            bytes = source.getBytes("gb2312");
            if (bytes.length <= destLength) {
                return source;
            }
        } catch (Exception e) {
            // If GB2312 encoding fails, source becomes empty, so the loop below is skipped and ""
            // is returned.
            source = "";
        }
        int destCount = 0;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            if (builder.length() > 0) {
                builder.delete(0, builder.length());
            }
            builder.append(source.charAt(i));
            byte[] currentBytes = new byte[0];
            try {
                currentBytes = builder.toString().getBytes("gb2312");
            } catch (Exception e) {

            }
            destCount += currentBytes.length;
            if (destCount == destLength) {
                return source.substring(0, i + 1);
            }
            if (destCount > destLength) {
                return source.substring(0, i);
            }

        }
        return source;
    }

    //**--------END------------

    private static float VarToFloat(String value) {
        // Null or empty gives 0; any other text goes to Float.valueOf, which throws
        // NumberFormatException when it is not a number.
        float temp = 0;
        if (value != null && !value.equals("")) {
            temp = Float.valueOf(value);
        }
        return temp;
    }

    private static int VarToInt(String value) {
        // Same rule as VarToFloat: null or empty gives 0, and non-integer text makes
        // Integer.valueOf throw.
        int temp = 0;
        if (value != null && !value.equals("")) {
            temp = Integer.valueOf(value);
        }
        return temp;
    }

    private static String PadLeft(String s, int new_length) {
        // Counts every char as one column, unlike StrLen, and a string already new_length long or
        // longer comes back unpadded.
        StringBuffer sb = new StringBuffer();
        int add_length = new_length - s.length();
        for (int i = 0; i < add_length; i++) {
            sb.append(' ');
        }
        sb.append(s);
        return sb.toString();
    }

    private static ArrayList<Element> FindEleChildEqualVal(
            ArrayList<Element> root, final String typeName,
            final String targetName) {

        // Collects each element of root that has a direct child named typeName; the continue only
        // moves on to the next child, so a parent with two matching children is added twice.
        ArrayList<Element> nodes = new ArrayList<Element>();

        //循环最外层
        for (int i = 0; i < root.size(); i++) {

            Element element = root.get(i);
            //循环第二层
            for (Element sub_element : (List<Element>) element.elements()) {
                if (sub_element.getName().equals(typeName)) {
                    nodes.add(element);
                    continue;
                }
            }
        }

        return nodes;
    }

    private static Element FindSingleEleChild(
            Element root, final String targetName) {
        // Returns the first direct child named targetName, or null when none matches; deeper
        // descendants are not searched.
        Element node = null;
        for (Element element : (List<Element>) root.elements()) {
            if (element.getName().equals(targetName)) {
                node = element;
                break;
            }
        }
        return node;
    }

    // 递归调用，取出所有指定名称的节点
    private static ArrayList<Element> GetElementsByTagName(
            //父形容器 Rootele
            Element root,
            final String targetName) {
        //新建一个容器添加集合
        ArrayList<Element> theEle = new ArrayList<Element>();
        // Depth-first: a matching node is added and its own subtree is not searched, while a
        // non-matching node is searched recursively, so matches nested inside a match are not
        // returned.
        for (Element node : (List<Element>) root.elements()) {
            if (node.getName().equals(targetName)) {
                theEle.add(node);
            } else {
                ArrayList<Element> rootChildren = GetElementsByTagName(node, targetName);
                theEle.addAll(rootChildren);
            }
        }

        return theEle;
    }

    //----字符结尾加\r\n的方法---
    private static String FormatStr(String source,
                                    final String align,
                                    int charWidth,
                                    Boolean inNewline, int print_type) {
        String output = "";
        // A zero or negative charWidth falls back to the line width for print_type.
        if (charWidth <= 0) {
            charWidth = get_charWidth(print_type);
        }
        int iLen = StrLen(source); //得到字节的长度

        if (align.equals("center")) //居中
        {
            if (charWidth > iLen) {
                // The odd leftover space goes behind: text 3 columns wide on a 32-column line gets
                // 14 spaces in front and 15 behind.
                int iFrontSpace = (charWidth - iLen) / 2;
                int iBehindSpace = charWidth - iFrontSpace - iLen;
                source = GetCharStr(iFrontSpace) + source + GetCharStr(iBehindSpace);
            }
        } else if (align.equals("right")) //居右
        {
            if (charWidth > iLen) {
                source = GetCharStr(charWidth - iLen) + source;
            }
        } else if (align.equals("left")) //居左
        {
            if (charWidth > iLen) {
                source = source + GetCharStr(charWidth - iLen);
            }
        }

        // Text already as wide as the line, or any align other than center, right or left, is kept
        // as is; nothing is truncated.
        output = source;
        if (inNewline) {
            output += "\r\n";
        }

        return output;
    }

    private static int get_charWidth(int sizestring) {
        // Maps print_type to columns per line: 56 to 28, 58 to 32, 76 to 40 and 80 to 48; any
        // other value, 0 included, gives 32.
        int charWidth = 32;
        switch (sizestring) {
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
            default:
                charWidth = 32;
                break;
        }

        return charWidth;
    }

    private static String GetCharStr(int iNum) {

        return GetCharStr(' ', iNum);
    }

    //得到占位符
    private static String GetCharStr(char ch, int num) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < num; i++) {
            strBuf.append(ch);
        }

        return strBuf.toString();
    }

    //得到字串的长度 汉字2个字符
    private static int StrLen(String str) {
        int iLen = 0;
        if (str != null && !str.equals("")) {

            try {

                for (int i = 0; i < str.length(); i++) {
                    // Any char above 127, such as a Chinese character, counts as two columns, so
                    // "交款ab" measures 6; null or empty gives 0.
                    if (str.charAt(i) > 127) {
                        iLen++;
                    }
                    iLen++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return iLen;
    }

    /**
     * 保留num位小数
     *
     * @param m   要舍入的数值
     * @param num 要保留的小数位数
     */
    public static String RoundDouble(double m, int num) {
        // new BigDecimal(double) keeps the exact binary value and rounding acts on that: 2.675 is
        // stored slightly below, so with num 2 it gives "2.67". Exact halves go to the even digit,
        // so 0.125 gives "0.12".
        BigDecimal bd = new BigDecimal(m);
        BigDecimal bd1 = bd.setScale(num, RoundingMode.HALF_EVEN);

        return bd1.toString();
    }


    public static ArrayList<RetailResModel> RetailXmlToEntry(List<PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> payList, int width) {
        // Rows are added in print order, all with font "10": title, branch, operator, print time,
        // one row per entry of payList, then blank rows; payList must not be null.
        ArrayList<RetailResModel> retailResModels = new ArrayList<>();

        String selectedBranch = new BranchItemHelper().getCurrentBranchId();
        QueryBuilder<BranchBean> qb = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
        // unique() yields null when no branch has the current id; the branch line then shows an
        // empty name.
        BranchBean branchBean = qb.where(BranchBeanDao.Properties.Id.eq(selectedBranch)).unique();
        String branchName = "";
        if(branchBean != null){
            branchName = branchBean.getName();
        }

        RetailResModel header = new RetailResModel("10", "交款单");
        retailResModels.add(header);

        header = new RetailResModel("10", "机构：" + branchName);
        retailResModels.add(header);

        OperatorBean operatorBean = MyApp.getInstance().getLoginOperator();
        String operatorName = "";
        // The name is read before the empty check, so a logged-in operator must carry a non-null
        // name.
        if(operatorBean != null && !operatorBean.getName().equals("")) {
            operatorName = operatorBean.getName();
        }
        header = new RetailResModel("10", "交款员: " + operatorName);
        retailResModels.add(header);


        header = new RetailResModel("10", "交款日期: " + DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
        retailResModels.add(header);

        for(int i = 0; i < payList.size(); i++){
            PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity entity = payList.get(i);
            // unique() returns null when no payment has this id; the name is then left empty.
            PaymentBean paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao()
                    .queryBuilder().where(PaymentBeanDao.Properties.Id.eq(entity.getPayWay())).unique();
            String paymentName = "";
            if(paymentBean != null) {
                paymentName = paymentBean.getName();
            }
            // The amount's string form follows the payment name with no separator, and the voucher
            // part is added only when the card count is above zero.
            String handMoney = entity.getPayAmt() + "";
            String voucherCount = "";
            if(entity.getCardCount() > 0) {
                voucherCount = "    礼券：" + entity.getCardCount();
            }
            header = new RetailResModel("10", paymentName + handMoney + voucherCount);
            retailResModels.add(header);
        }

        RetailResModel blankLine = new RetailResModel("10", "", true);
        // The same blank row object is added twice, giving two blank rows after the payments.
        retailResModels.add(blankLine);
        retailResModels.add(blankLine);

        int gapNums = 0;
        PosSettingBean posSettingBean= MyApp.getInstance().getDaoSession().getPosSettingBeanDao()
                .queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        // CutPrintNum gives the number of extra blank rows; a missing row, an empty value or the
        // text "null" means none, a negative number adds none because the loop does not run, and
        // non-numeric text makes parseInt throw.
        if(posSettingBean != null && !"".equals(posSettingBean.getValue()) && !"null".equals(posSettingBean.getValue())) {
            gapNums = Integer.parseInt(posSettingBean.getValue());
        }
        for (int i = 0; i < gapNums; i++) {
            retailResModels.add(new RetailResModel("10", "", true));
        }

        return retailResModels;
    }



}
