/*
 * Builds the text lines of a takeaway order receipt from a RetailBean, laid out in fixed-width
 * columns for a receipt printer. WaimaiEntry reads the takeaway order, branch setting and branch
 * name from the DAO session, then emits the header, item table, totals, payment, consignee details
 * and a closing message. The layout helpers share one width model: get_charWidth turns a paper
 * width into characters per line, StrLen counts characters above 127 as two columns, and FormatStr
 * pads text with spaces to a column. The file also holds XML element search, card-number masking
 * and number parsing helpers.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailDao;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;

public class WaimaiPrint {
    /**
     * Instance field; the static methods here fetch the session from MyApp on each call rather
     * than using it.
     */
    DaoSession daoSession = MyApp.getInstance().getDaoSession();

    /**
     * Keeps each element in myele that has a direct child named nodename. A parent is added once
     * per matching child, so a parent with two such children appears twice.
     */
    private static ArrayList<Element> FindEleChildEqualVal(
            ArrayList<Element> myele, String nodename, String nodevalue) {
        ArrayList<Element> nodes = new ArrayList<Element>();
        for (int i = 0; i < myele.size(); i++) {
            Element node = myele.get(i);
            List<Element> listele = node.elements();
            for (Element myvar : listele) {
                if (myvar.getName().equals(nodename) )
                    nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Returns the first direct child with the given name, or null if none matches; deeper
     * descendants are not searched.
     */
    private static Element FindSingleEleChild(Element doc,
                                                        String nodename) {
        List<Element> listele = doc.elements();
        for (Element myvar : listele) {
            if (myvar.getName().equals(nodename) )
                return myvar;
        }
        return null;
    }

    /**
     * @param s       原字符串
     * @param align   对齐方式(left/center/right)
     * @param length  占用宽度,小于等于0时取整行宽度
     * @param newline 是否追加换行
     * @param width   纸宽
     * @return 格式化后的字符串
     */
    private static String FormatStr(String s, String align, int length, Boolean newline, int width) {
        // A length of zero or less means the whole line, for example 32 characters at width 58.
        if (length <= 0)
            length = get_charWidth(width);
        int strlen = StrLen(s);
        // Centering puts the smaller half of the gap on the left, so "abc" (3 columns) in 8 gets 2
        // spaces before and 3 after. Text at least as wide as length comes back unpadded and
        // uncut, and an align other than the three names adds no padding.
        if (align.equals("center") && length > strlen) {
            int wc = (length - strlen) / 2;
            s = GetCharStr(wc) + s + GetCharStr(length - wc - strlen);
        }
        if (align.equals("right") && length > strlen)
            s = GetCharStr(length - strlen) + s;
        if (align.equals("left") && length > strlen)
            s = s + GetCharStr(length - strlen);
        if (newline)
            s += "\r\n";
        return s;
    }

    private static String GetCharStr(char c, int counts) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < counts; i++)
            sb.append(c);
        return sb.toString();
    }

    private static String GetCharStr(int counts) {
        return GetCharStr(' ', counts);
    }

    /**
     * Depth-first search that returns every descendant named tag in document order. It does not
     * look inside a match, so an element nested under another element with the same tag is not
     * returned.
     */
    private static ArrayList<Element> GetElementsByTagName(
            Element node, String tag) {
        ArrayList<Element> childs = new ArrayList<Element>();
        List<Element> listele = node.elements();
        for (Element child : listele) {
            if (child.getName().equals(tag)) {
                childs.add(child);
            } else
                childs.addAll(GetElementsByTagName(child, tag));
        }
        return childs;
    }

    /**
     * 按指定长度截取字符串
     *
     * @param str       字符串
     * @param totalByte 需要截取的长度(英文占1byte,汉字占2byte)
     * @return
     */
    private static String GetSubString(String str, int totalByte) {
        String result = "";
        int byteCount = 0;
        // Null or empty input, or a negative limit, gives an empty string; so does any encoding
        // failure below.
        if (str == null || str.length() == 0 || totalByte < 0) {
            return "";
        } else {
            try {
                // 一个汉字的byte[]长度是2
                if (str.getBytes("gb2312").length <= totalByte)
                    return str;
                else {
                    // Adds one character's GB2312 byte count at a time and stops at the limit. For
                    // "ab中c" with a limit of 3, a and b reach 2, the Chinese character would reach
                    // 4, so "ab" is returned and the character is not split.
                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < str.length(); i++) {
                        // The builder is cleared on each pass so it holds only the current
                        // character.
                        if (sb.length() > 0)
                            sb.delete(0, sb.length());
                        sb.append(str.charAt(i));
                        byteCount += sb.toString().getBytes("gb2312").length;// 每次增加一个字符的byte数.
                        if (byteCount == totalByte) {
                            result = str.substring(0, i + 1);
                            break;
                        } else if (byteCount > totalByte) {
                            result = str.substring(0, i);
                            break;
                        }
                    }
                    return result;
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    /**
     * Left-pads with spaces up to counts, counting chars rather than StrLen columns; a string
     * already that long comes back unchanged.
     */
    private static String PadLeft(String c, int counts) {
        StringBuffer sb = new StringBuffer();
        int needcount = counts - c.length();
        for (int i = 0; i < needcount; i++)
            sb.append(' ');
        sb.append(c);
        return sb.toString();
    }

    // 按指定小数位数取舍(银行家舍入)
    public static String RoundDouble(double d, int len) {
        // new BigDecimal(double) keeps the exact binary value, so half-even applies only to true
        // ties: 0.125 with len 2 gives "0.12", while 2.675 is stored slightly below and gives
        // "2.67".
        BigDecimal b = new BigDecimal(d);
        b = b.setScale(len, RoundingMode.HALF_EVEN);
        return b.toString();
    }

    /**
     * Counts display columns: characters above 127, such as Chinese, count 2 and the rest count 1,
     * so "品名" and "ab中" are both 4, and null or empty is 0.
     */
    private static int StrLen(String s) {
        int len = 0;
        if (s == null || s.equals(""))
            return len;
        for (int i = 0; i < s.length(); i++) {
            try {
                if (s.charAt(i) > 127)
                    len++;
                len++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return len;
    }

    /**
     * 会员卡除头尾几个卡号
     *
     * @param VipId 卡号
     * @return 处理后的卡号
     */
    private static String VagueVipId(String VipId) {
        // Masks a card number with the "ShowVipCard" pattern, which holds a head mask and an
        // optional tail mask separated by '%'. Each '*' in the head replaces a leading character
        // and any other mask character keeps it; the tail mask works the same way from the right.
        // With "**%***" and "123456789", the head gives "**", the tail "***" and the middle "3456"
        // is kept, so the result is "**3456***". An empty or missing pattern returns the number
        // unchanged.
        if (VipId == null)
            return "";
        String MF = ConfigUtils.getConfigValue("ShowVipCard");
        if (MF == null || MF.equals(""))
            return VipId;
        String[] tmp_strs = MF.split("%");
        List<String> ms = new ArrayList<String>();
        for (String s : tmp_strs) {
            ms.add(s);
        }
        String vfy = "";
        String tmp = ms.get(0);
        // The loop stops when either the mask or the number runs out, so a number shorter than the
        // head mask is used up here and the tail step adds nothing.
        while (tmp.length() > 0 && VipId.length() > 0) {
            String tmpx = VipId.substring(0, 1);
            String tmx = tmp.substring(0, 1).equals("*") ? "*" : tmpx;
            vfy += tmx;
            tmp = tmp.substring(1);
            VipId = VipId.substring(1);
        }
        String nvfy = "";
        if (ms.size() > 1) {
            tmp = ms.get(1);
            while (tmp.length() > 0 && VipId.length() > 0) {
                String tmpx = VipId.substring(VipId.length() - 1);
                String tmx = tmp.substring(tmp.length() - 1).equals("*") ? "*" : tmpx;
                nvfy = tmx + nvfy;
                StringBuilder builder = new StringBuilder(VipId);
                builder.deleteCharAt(VipId.length() - 1);
                VipId = builder.toString();
                StringBuilder ss = new StringBuilder(tmp);
                ss.deleteCharAt(tmp.length() - 1);
                tmp = ss.toString();
            }
        }
        return vfy + VipId + nvfy;
    }

    /**
     * Null or empty gives 0; other non-numeric text throws NumberFormatException.
     */
    private static float VarToFloat(String s) {
        if (s != null && !s.equals(""))
            return Float.valueOf(s);
        else
            return 0f;
    }

    /**
     * Same rule as VarToFloat, for whole numbers.
     */
    private static int VarToInt(String s) {
        if (s != null && !s.equals(""))
            return Integer.valueOf(s);
        else
            return 0;
    }

    /**
     * Returns the receipt lines top to bottom, each built with "8" as its first argument. width is
     * the paper width passed to get_charWidth.
     */
    public static ArrayList<RetailResModel> WaimaiEntry(RetailBean pay
            , Boolean reprint, int width) throws DocumentException {
        ArrayList<RetailResModel> retailResModelArrayList = new ArrayList<>();
        int c_width = get_charWidth(width);
        retailResModelArrayList.add(new RetailResModel("8", "", true));
        PosBasicSettingsBean posBasicSettingsBean = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao()
                .queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).unique();
        XddRetail xddRetail = MyApp.getInstance().getDaoSession().getXddRetailDao().queryBuilder()
                .where(XddRetailDao.Properties.Id.eq(pay.getXddRetailId())).unique();
        String waimeittype = "";
        // The label is set only when the takeaway order exists and has both a day sequence and a
        // platform code. An unknown code also leaves it empty, and once centered the empty label
        // becomes a full line of spaces.
        if (xddRetail != null && !TextUtils.isEmpty(xddRetail.getThirdDaySeq()) && !TextUtils.isEmpty(xddRetail.getWmCode())) {
            String wmCode = xddRetail.getWmCode();
            String thirdDaySeq = xddRetail.getThirdDaySeq();
            // Codes with the same prefix share one label, made of '#', the day sequence and the
            // platform name; a sequence of 12 gives "#12" followed by the name.
            switch (wmCode) {

                case "E_PAY":
                    waimeittype = "#" + thirdDaySeq + "饿了么订单";
                    break;
                case "E_AUTH_PAY":
                    waimeittype = "#" + thirdDaySeq + "饿了么订单";
                    break;
                case "BAIDU_AUTH":
                    waimeittype = "#" + thirdDaySeq + "百度外卖";
                    break;
                case "BAIDU_PAY":
                    waimeittype = "#" + thirdDaySeq + "百度外卖";
                    break;
                case "BAIDU_ERP":
                    waimeittype = "#" + thirdDaySeq + "百度外卖";
                    break;
                case "MEITUAN_PAY":
                    waimeittype = "#" + thirdDaySeq + "美团外卖";
                    break;
                //美团外卖erp
                case "MEITUAN_ERP":
                    waimeittype = "#" + thirdDaySeq + "美团外卖";
                    break;

                default:

                    break;
            }
        }
        String Description = FormatStr(waimeittype, "center", 0, false, width);
        retailResModelArrayList.add(new RetailResModel("8", Description));
        Description = "";
        // The setting's value is used as the branch id; when the setting is missing, the branch is
        // looked up with an empty id.
        if (posBasicSettingsBean != null && !posBasicSettingsBean.getValue().equals("")) {
            Description = posBasicSettingsBean.getValue();
        }
        BranchBean branch = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder()
                .where(BranchBeanDao.Properties.Id.eq(Description)).unique();
        Description = "";
        if (branch != null) {
            Description = branch.getName();
        }
        // The reprint marker is added even when no branch was found, so a reprint always prints at
        // least the marker line.
        if (reprint)
            Description += "（重打印）";
        if (Description != null && !"".equals(Description)) {
            Description = FormatStr(Description, "center", 0, false, width);
            retailResModelArrayList.add(new RetailResModel("8", Description));
        }
        Description = "单  号:" + pay.getId();
        Description = FormatStr(Description, "left", 0, false, width);
        retailResModelArrayList.add(new RetailResModel("8", Description));
        Description = "收银员：" + pay.getOperId();
        Description = FormatStr(Description, "left", 0, false, width);
        retailResModelArrayList.add(new RetailResModel("8", Description));
        Description = "日  期：" + pay.getOperDate();
        Description = FormatStr(Description, "left", 0, false, width);
        retailResModelArrayList.add(new RetailResModel("8", Description));

        // 分栏
        retailResModelArrayList.add(new RetailResModel("8", "", true));
        String head_product = "";
        // Four equal columns of a quarter line each: c_width * 2 / 8 is 8 characters at width 58,
        // 12 at 80, 10 at 76 and 7 at 56.
        head_product = FormatStr("品名", "left", c_width * 2 / 8, false, width);
        head_product += FormatStr("数量", "center", c_width * 2 / 8, false, width);
        head_product += FormatStr("实价", "center", c_width * 2 / 8, false, width);
        head_product += FormatStr("小计", "right", c_width * 2 / 8, false, width);
        retailResModelArrayList.add(new RetailResModel("8", head_product, false));
        retailResModelArrayList.add(new RetailResModel("8", GetCharStr('-', get_charWidth(width))));
        Description = "";
        int totalQty = 0;
        if (pay.getRetailEntryBeanList() != null && pay.getRetailEntryBeanList().size() > 0) {
            for (RetailEntryBean entry : pay.getRetailEntryBeanList()) {
                ItemBean item = entry.getItemBean();

                // totalQty supplies the quantity shown next to the amount due.
                totalQty += entry.getActualQty();
                head_product = "";
                // Each item takes two lines: "[barcode]name" across the full width, then quantity,
                // price and subtotal under the last three headers, with the first column left
                // blank.
                Description = "[" + item.getBarcode() + "]" + item.getName();
                Description = FormatStr(Description, "left", 0, false, width);
                retailResModelArrayList.add(new RetailResModel("8", Description, false));
                head_product = FormatStr("", "left", c_width * 2 / 8, false, width);
                head_product += FormatStr(String.valueOf(MathUtil.formatTwoDecimal(entry.getActualQty())), "center", c_width * 2 / 8, false, width);
                head_product += FormatStr(String.valueOf(MathUtil.formatTwoDecimal(entry.getActualPrice())), "center", c_width * 2 / 8, false, width);
                head_product += FormatStr(String.valueOf(MathUtil.formatTwoDecimal(entry.getSubAmt())), "right", c_width * 2 / 8, false, width);
                retailResModelArrayList.add(new RetailResModel("8", head_product, false));
            }
        }
        retailResModelArrayList.add(new RetailResModel("8", GetCharStr('-', get_charWidth(width)), false));
        head_product = "";
        // 原价金额
        head_product = FormatStr("", "left", c_width * 2 / 8, false, width);
        head_product += FormatStr("", "left", c_width * 2 / 8, false, width);
        head_product += FormatStr("原价金额：", "right", c_width * 2 / 8, false, width);
        double Total = 0;
        if (pay.getRetailEntryBeanList() != null && pay.getRetailEntryBeanList().size() > 0) {
            for (RetailEntryBean entry : pay.getRetailEntryBeanList()) {
                // A negative original price falls back to the actual price: entries (original 10,
                // qty 2) and (original -1, actual 4, qty 1) give 20 + 4 = 24.
                if (entry.getOriginalPrice() < 0) {
                    Total += entry.getActualPrice() * entry.getActualQty();
                } else {
                    Total += entry.getOriginalPrice() * entry.getActualQty();
                }
            }
        }
        head_product += FormatStr(String.valueOf(MathUtil.formatTwoDecimal(Total)), "right", c_width * 2 / 8, false, width);
        retailResModelArrayList.add(new RetailResModel("8", head_product, false));
        head_product = "";

        head_product = FormatStr("", "left", c_width * 2 / 8, false, width);
        head_product += FormatStr("", "left", c_width * 2 / 8, false, width);
        head_product += FormatStr("配送费：", "right", c_width * 2 / 8, false, width);
        head_product += FormatStr(String.valueOf(MathUtil.formatTwoDecimal(pay.getShippingFee())), "right", c_width * 2 / 8, false, width);
        retailResModelArrayList.add(new RetailResModel("8", head_product, false));
        head_product = "";

        // The quantity takes the left half, and the amount due (order amount plus shipping fee)
        // takes the last quarter; an amount of 24 and a fee of 5 give 29 before formatting.
        head_product = FormatStr("数量：" + String.valueOf(totalQty), "left", c_width * 4 / 8, false, width);

        head_product += FormatStr("应付：", "right", c_width * 2 / 8, false, width);

        head_product += FormatStr(String.valueOf(MathUtil.formatTwoDecimal((pay.getAmount() + pay.getShippingFee()))), "right", c_width * 2 / 8, false, width);
        retailResModelArrayList.add(new RetailResModel("8", head_product, false));
        // 打印实收
        head_product = "";

        // The paid figure is the sum of every payment's PayAmt and is not checked against the
        // amount due; with no pay list it is 0.
        double payAmtPrice = 0;
        if (pay.getPayList() != null) {
            for (int i = 0; i < pay.getPayList().size(); i++) {
                payAmtPrice += pay.getPayList().get(i).getPayAmt();
            }
        }
        String payCode = "";

        // An XddPayType of "2" labels the payment as online; any other value, including null,
        // prints the cash-on-delivery label.
        if("2".equals(pay.getXddPayType()))
            payCode = "在线支付";
        else payCode = "送货待收";

        String jbbj = FormatStr("实收："+payCode, "left", c_width * 4 / 8, false, width);
        String jbbjPrice = FormatStr(MathUtil.formatTwoDecimal(payAmtPrice)+"", "right", c_width  * 4 / 8, false, width);
        retailResModelArrayList.add(new RetailResModel("8", jbbj + "" + jbbjPrice , false));

        // 打印收货人信息
        if (pay.getCustomerBean() != null && !TextUtils.isEmpty(pay.getCustomerBean().getConsignee())) {
            // Each consignee field gets its own full-width line only when the customer record
            // exists and that field is non-empty; long values are not wrapped.
            Description = FormatStr("收货人: " + pay.getCustomerBean().getConsignee(), "left", 0, false, width);
            retailResModelArrayList.add(new RetailResModel("8", Description, false));
        }
        if (pay.getCustomerBean() != null && !TextUtils.isEmpty(pay.getCustomerBean().getConMobile())) {
            Description = FormatStr("电话号码: " + pay.getCustomerBean().getConMobile(), "left", 0, false, width);
            retailResModelArrayList.add(new RetailResModel("8", Description, false));
        }
        if (pay.getCustomerBean() != null && !TextUtils.isEmpty(pay.getCustomerBean().getConAddr())) {
            Description = FormatStr("收货地址: " + pay.getCustomerBean().getConAddr(), "left", 0, false, width);
            retailResModelArrayList.add(new RetailResModel("8", Description, false));
        }

        if (pay.getCustomerBean() != null && !TextUtils.isEmpty(pay.getCustomerBean().getSendDate())) {
            Description = FormatStr("预约时间: " + pay.getCustomerBean().getSendDate(), "left", 0, false, width);
            retailResModelArrayList.add(new RetailResModel("8", Description, false));
        }

        // 打印感谢语
        Description = "谢谢惠顾！欢迎下次光临";
        Description = FormatStr(Description, "center", 0, false, width);
        retailResModelArrayList.add(new RetailResModel("8", Description, false));
        // Ends with five empty entries built with true, the same form as the opening spacer.
        for (int i = 0; i < 5; i++) {
            retailResModelArrayList.add(new RetailResModel("8", "", true));
        }

        return retailResModelArrayList;
    }

    /**
     * Maps paper width to characters per line: 58 gives 32, 80 gives 48, 76 gives 40 and 56 gives
     * 28, and any other width falls back to 32.
     */
    private static int get_charWidth(int width) {
        int c_width = 32;
        switch (width) {
            case 58:
                c_width = 32;
                break;
            case 80:
                c_width = 48;
                break;
            case 76:
                c_width = 40;
                break;
            case 56:
                c_width = 28;
                break;
        }
        return c_width;
    }

}
