/*
 * Builds the ordered list of RetailResModel print lines for one sale receipt from a retail bill
 * and an XML receipt template. RetailXmlToEntry parses the template with dom4j and walks its
 * sections in a fixed order: blank header lines and titles, bill fields, one line group per item,
 * payment and member lines, delivery details, gift coupons, memo, footer and cutter feed. Private
 * helpers find template nodes and pad or cut text to column widths. Widths count two print cells
 * per non-ASCII character, or GB2312 bytes when cutting. Lookups go through the application's DAO
 * session, config values and the SaleHelper singleton, whose pending gift-coupon list is cleared
 * once it is printed. checkOutRound and getFreshNotPrintPriceAndNum are public helpers driven by
 * configuration values.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;
import android.util.Log;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.NumberUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.CurrencyBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.RetailVipPaid;
import com.garsavel.kmshopandroid.bean.RetailVipPaidDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.MoneyMath;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

import rx.Observable;

public class PrintManager {
    DaoSession daoSession = MyApp.getInstance().getDaoSession();

    // 返回含有名为strChild、值为strVal的子节点的元素
    private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> myNode, String strChild, String strVal) {
        // Each element is added once for every direct child that matches, so an element with two
        // matching children appears twice in the result. The caller counts the result as a number
        // of blank lines when the template gives no explicit value.
        ArrayList<Element> elements = new ArrayList<>();
        for (int i = 0; i < myNode.size(); i++) {
            Element e = myNode.get(i);
            List<Element> list = e.elements();
            for (Element children : list) {
                if (children.getName().equals(strChild) && strVal.equals(children.getText())) {
                    elements.add(e);
                }
            }
        }
        return elements;
    }

    /**
     * Returns the first direct child with the given name, or null when none exists. Callers call
     * getText on the result straight away, so every template node they read must carry the
     * children they ask for (name, value, font, valign, printFlag, row, width).
     */
    private static Element FindSingleEleChild(Element myNode, String strChildName) {
        Element findeNode = null;
        List<Element> recordNodeList = myNode.elements();
        for (Element e : recordNodeList) {
            if (e.getName().equals(strChildName)) {
                findeNode = e;
                break;
            }
        }
        return findeNode;
    }

    /**
     * @param strIn 需要格式化的字符串
     * @param strDirection 对齐方式 center、right 或 left
     * @param intLength 可以为0
     * @param blnWrap 是否在末尾加换行符
     * @param twidth 纸张宽度
     * @return
     */
    private static String FormatStr(String strIn, String strDirection, int intLength, Boolean blnWrap, int twidth) {
        // Pads strIn with spaces to intLength print cells using StrLen, where each char above 127
        // takes two cells. For example "abc" centered in 8 cells gets (8-3)/2 = 2 leading spaces
        // and 3 trailing spaces. Text already as wide as or wider than the column is returned
        // unpadded and is not cut. A direction other than center, right or left leaves the text as
        // it is.
        String strRes = "";
        //长度不大于0时使用纸张对应的默认打印宽度
        if (intLength <= 0)
            intLength = get_charWidth(twidth);
        int intStrLen = StrLen(strIn);//按打印宽度计算的字符串长度
        if (strDirection.equals("center") && intLength > intStrLen) {
            // Integer division puts the odd leftover space on the right: width 9 and "ab" give 3
            // spaces before and 4 after.
            int intSpaceSize = (intLength - intStrLen) / 2;
            strIn = GetCharStr(intSpaceSize) + strIn + GetCharStr(intLength - intSpaceSize - intStrLen);
        }
        if (strDirection.equals("right") && intLength > intStrLen) {
            strIn = GetCharStr(intLength - intStrLen) + strIn;
        }
        if (strDirection.equals("left") && intLength > intStrLen) {
            strIn = strIn + GetCharStr(intLength - intStrLen);
        }
        // The CRLF is appended after padding, so it does not count toward the column width.
        if (blnWrap) {
            strIn += "\r\n";
        }
        strRes = strIn;
        return strRes;
    }

    /**
     * Builds a run of spaces; a length of zero or less yields an empty string, since the loop body
     * never runs.
     */
    private static String GetCharStr(int intLength) {
        return GetCharStr(' ', intLength);
    }

    private static String GetCharStr(char c, int intLength) {
        StringBuffer strReturn = new StringBuffer();
        for (int i = 0; i < intLength; i++) {
            strReturn.append(c);
        }
        return strReturn.toString();
    }


    /**
     * Collects matching descendants depth-first in document order, starting with the children of
     * node, so node itself is never tested. The continue means the search does not go inside a
     * match, so a same-named element nested within a match is not collected.
     */
    private static ArrayList<Element> GetElementsByTagName(Element node, String strName) {
        ArrayList<Element> elements = new ArrayList<>();
        List<Element> rootElements = node.elements();
        for (Element e:rootElements) {
            if (e.getName().equals(strName)){
                elements.add(e);
                continue;
            }
            ArrayList<Element> elements1 = PrintManager.GetElementsByTagName(e, strName);
            elements.addAll(elements1);
        }
        return elements;
    }

    //--------------------------------------------------------------------------------------------------
    // 功  能： 根据小票模板XML和销售单生成小票打印行
    // 参  数： saleBill      销售单
    //          strXML        小票模板XML
    //          reprint       是否重打印
    //          twidth        纸张宽度
    //          strList       页眉附加内容
    //          footerStrList 页脚内容，为空时使用模板中的bottom_center
    //--------------------------------------------------------------------------------------------------
    public static ArrayList<RetailResModel> RetailXmlToEntry(RetailBean saleBill,String strXML, Boolean reprint,int twidth, List<String> strList, List<String> footerStrList) throws DocumentException {
        // Only this exact utf-8 declaration text is replaced, by a space, before parsing; other
        // spellings of the declaration are passed to the parser unchanged. contains is called
        // before the emptiness check, so strXML must be non-null.
        if (strXML.contains("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")){
            strXML = strXML.replace("<?xml version=\"1.0\" encoding=\"utf-8\" ?>"," ");
        }
        ArrayList<RetailResModel> mList=new ArrayList<RetailResModel>();
        // An empty template produces an empty list, so nothing is printed for the bill.
        if (StringUtils.isEmpty(strXML)){
            return mList;
        }
        SAXReader reader = new SAXReader();
        // These parser features turn off external entities and external DTD loading. If the parser
        // does not support a feature, the SAXException is only printed and parsing goes ahead with
        // the remaining settings.
        try {
            //不解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // Malformed template XML makes read throw DocumentException, which leaves the method
        // through its throws clause with no lines returned.
        Document doc = reader.read(new StringReader(strXML));
        Element root = doc.getRootElement();
        String strTmpVal = "";
        //是否加空行
        ArrayList<Element> topEmptyList = PrintManager.GetElementsByTagName(root, "top_empty");
        // The three header node groups are found anywhere below the root, in document order, and
        // each group is processed as its own section further down.
        ArrayList<Element> topTextList = PrintManager.GetElementsByTagName(root, "top_text");
        ArrayList<Element> topDataList = PrintManager.GetElementsByTagName(root, "top_data");

        int intCnt = 0;

        // The template must hold a top_empty element named 上空行. Otherwise get(0) throws before
        // any line is built.
        strTmpVal = PrintManager.FindSingleEleChild(PrintManager.FindEleChildEqualVal(topEmptyList, "name", "上空行").get(0), "value").getText();
        // VarToInt turns an empty value into 0 and throws NumberFormatException on text that is
        // not an integer.
        intCnt = PrintManager.VarToInt(strTmpVal);
        // When the value text is empty, the number of blank lines becomes the number of matching
        // 上空行 elements. With a single such element and an empty value, one blank line is printed.
        if (strTmpVal == null || strTmpVal.equals("")){
            intCnt = PrintManager.FindEleChildEqualVal(topEmptyList, "name", "上空行").size();
        }
        // Each blank line is an empty model in font "8" with the flag set to true.
        for (int i = 0; i < intCnt; i++)
            mList.add(new RetailResModel("8","",true));

        // strList must be non-null; its null and empty entries are skipped, and the rest become
        // plain lines in font "8" placed right after the top blank lines.
        for (String string : strList) {
            if (string != null && !"".equals(string)){
                    mList.add(new RetailResModel("8",string));
            }
        }

        String strLine = "";
        // Each top_text node gives at most one line, padded to the full paper width (length 0),
        // and only when its printFlag text is exactly "1".
        for(int i = 0; i< topTextList.size(); i++){
            strLine = "";
            String strText = PrintManager.FindSingleEleChild(topTextList.get(i), "name").getText();
            String font = PrintManager.FindSingleEleChild(topTextList.get(i), "font").getText();
            String strDirection =PrintManager.FindSingleEleChild(topTextList.get(i), "valign").getText();
            boolean isPrint = PrintManager.isPrintLine(PrintManager.FindSingleEleChild(topTextList.get(i), "printFlag").getText());
            if (isPrint){
                    //打印机构名称
                    if (strText.equals("[机构]")){
                        // The [机构] placeholder is replaced by the name of the branch whose id is
                        // stored under config key Retail_POSBanchId. When no branch matches, the
                        // name starts out empty.
                        String strCond = ConfigUtils.getString("Retail_POSBanchId");
                        BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(strCond)).unique();
                        String branchName = "";
                        if (branchBean != null){
                            branchName = branchBean.getName();
                        }
                        // On a reprint the suffix is added even when no branch was found, so the
                        // line then holds only the suffix. A non-reprint with no branch prints
                        // nothing for this node.
                        if (reprint){
                            branchName = branchName+"（重打印）";
                        }
                        if(branchName!= null && !"".equals(branchName)) {
                            // The practice-mode suffix is added only when the shared preference
                            // equals "1"; a missing preference defaults to "0".
                            String trainingMode = SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0");
                            if (TextUtils.equals(trainingMode, "1")) {
                                branchName = branchName + "（练习模式）";
                            }
                            strLine = FormatStr(branchName, strDirection,  0, false,twidth);
                            RetailResModel resModel = new RetailResModel(font,strLine);
                            mList.add(resModel);
                        }
                    }else if(!TextUtils.isEmpty(strText)){
                        strLine = FormatStr(strText, strDirection, 0, false,twidth);
                        RetailResModel resModel = new RetailResModel(font,strLine);
                        mList.add(resModel);
                    }
                }
        }
        String lastDataRow = "-1";
        RetailResModel retailResModelData = null;
        int intDataCol = 0;
        //打印主信息
        for(int i = 0; i<topDataList.size(); i++){
            String strTag = PrintManager.FindSingleEleChild(topDataList.get(i), "value").getText();
            String strText = PrintManager.FindSingleEleChild(topDataList.get(i), "name").getText();
            String font = PrintManager.FindSingleEleChild(topDataList.get(i), "font").getText();
            String strDirection =PrintManager.FindSingleEleChild(topDataList.get(i), "valign").getText();
            boolean printFlag = PrintManager.isPrintLine(PrintManager.FindSingleEleChild(topDataList.get(i), "printFlag").getText());
            if (printFlag){
                // Consecutive top_data nodes with the same row text are joined into one line. A
                // change in row text opens a new model and clears strLine, and every later node on
                // that row sets the model's text to the whole accumulated line.
                String strDataRow =PrintManager.FindSingleEleChild(topDataList.get(i), "row").getText();
                //列宽取自row节点
                intDataCol =Integer.valueOf(PrintManager.FindSingleEleChild(topDataList.get(i), "row").getText());
                //判断是否换行
                if(!lastDataRow.equals(strDataRow)){
                    retailResModelData = new RetailResModel(font,"");
                    mList.add(retailResModelData);
                    strLine = "";
                }
                // Only the tags Id, OperName and OperDate add text, each placing its label before
                // the bill value; OperName prints getOperId. A node with any other tag still opens
                // an empty line when its row changes.
                if(strTag.equals("Id")){
                    strLine += PrintManager.FormatStr(strText + saleBill.getId(), strDirection, intDataCol, false, twidth);
                }else if(strTag.equals("OperName")){
                    strLine += PrintManager.FormatStr(strText + saleBill.getOperId(), strDirection, intDataCol, false, twidth);
                }else if(strTag.equals("OperDate")){
                    strLine += PrintManager.FormatStr(strText + saleBill.getOperDate(), strDirection, intDataCol, false, twidth);
                }
                retailResModelData.setText(strLine);
                lastDataRow = strDataRow;
            }
        }


        //数据下空行
        intCnt = PrintManager.VarToInt(PrintManager.FindSingleEleChild(PrintManager.FindEleChildEqualVal(topEmptyList, "name", "下空行").get(0), "value").getText());
        // The fallback to counting 下空行 elements depends on the earlier 上空行 value, held in
        // strTmpVal, being empty.
        if (strTmpVal == null || strTmpVal.equals("")){
            intCnt = PrintManager.FindEleChildEqualVal(topEmptyList, "name", "下空行").size();
        }
        for (int i = 0; i<intCnt;i++)
            mList.add(new RetailResModel("8","",true));

        // Only the first xiao_empty node is used, printed as its name text in its own font, and it
        // has no printFlag check.
        ArrayList<Element> xiaoEmptyList = PrintManager.GetElementsByTagName(root, "xiao_empty");
        if (xiaoEmptyList.size()>0){
            mList.add(new RetailResModel(PrintManager.FindSingleEleChild(xiaoEmptyList.get(0), "font").getText(),PrintManager.FindSingleEleChild(xiaoEmptyList.get(0), "name").getText()));
        }

        // The separator is a row of dashes as wide as the paper's character width, for example 48
        // dashes for width 80.
        mList.add(new RetailResModel("8",GetCharStr('-', get_charWidth(twidth))));

        // Only item-column nodes whose printFlag is exactly "1" take part in the item lines.
        ArrayList<Element> topXiaoList = GetElementsByTagName(root ,"top_xiao");
        ArrayList<Element> tmpList = new ArrayList<>();
        for (Element element : topXiaoList) {
            if (FindSingleEleChild(element, "printFlag").getText().equals("1")) {
                tmpList.add(element);
            }
        }

        int i = 0;
        int j = 0;
        // Insertion sort on the numeric row value. Node i moves in front of the first earlier node
        // with a larger row, and the nodes between shift back one place. A strict less-than keeps
        // nodes that share a row in template order, which matters because that order decides their
        // left-to-right column order. A row value that is not an integer throws
        // NumberFormatException.
        for (i = 1; i < tmpList.size(); i++) {
            for (j = 0; j < i; j++) {
                if (Integer.valueOf(FindSingleEleChild(tmpList.get(i), "row").getText()) < Integer.valueOf(FindSingleEleChild(tmpList.get(j), "row").getText())) {
                    Element temp = tmpList.get(i);
                    for (int k = i; k > j; k--) {
                        tmpList.set(k, tmpList.get(k - 1));//前项后移
                    }
                    tmpList.set(j, temp);
                }
            }
        }

        // Debug logging of the sorted column tags, under the tag test-2.
        for (i = 0; i < tmpList.size() - 1; i++) {
            Log.i("test-2", FindSingleEleChild(tmpList.get(i),"value").getText());
        }


        // The item block and its closing separator appear only when the bill has at least one
        // entry.
        if ((saleBill.getRetailEntryBeanList() != null) && (saleBill.getRetailEntryBeanList().size()>0)) {
            String tmpRow = "-1";
            Element tmpNode;
            String strTag;
            String font;
            String strDirection;
            ItemBean itemBean;
            String row;
            RetailResModel retailResModel = null;

            for (RetailEntryBean retailEntry: saleBill.getRetailEntryBeanList()) {
                itemBean = retailEntry.getItemBean();
                // tmpRow is reset for each entry, so the first column node always opens a new line
                // and every entry prints its own set of rows.
                tmpRow = "-1";
                retailResModel = null;
                for (i = 0; i < tmpList.size(); i++) {
                    tmpNode = tmpList.get(i);
                    row = FindSingleEleChild(tmpNode, "row").getText();
                    font = FindSingleEleChild(tmpNode, "font").getText();
                    // A change in row value starts a new line model in that node's font and clears
                    // strLine. The columns that follow on the same row append to strLine.
                    if (!tmpRow.equals(row)) {
                        tmpRow = row;
                        retailResModel = new RetailResModel(font,GetCharStr(' ', 0));
                        strLine = "";
                        mList.add(retailResModel);
                    }
                    strTag = FindSingleEleChild(tmpNode, "value").getText();
                    strDirection = FindSingleEleChild(tmpNode, "valign").getText();
                    // The column width comes from the node's width child and is counted in print
                    // cells. A width of zero or less makes FormatStr use the full paper width.
                    int width = Integer.valueOf(FindSingleEleChild(tmpNode, "width").getText());
                    if (strTag.equals("ItemName")) {
                        // Items with CSItemFlag "1" get the name of their color and size added in
                        // parentheses when both lookups find a row. Otherwise only the item name
                        // is printed.
                        if ("1".equals(itemBean.getCSItemFlag())) {
                            List<ClothesColorBean> clothesColorList = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq("" + itemBean.colorId)).list();
                            List<ClothesSizeBean> clothesSizeList = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq("" + itemBean.sizeId)).list();
                            if (clothesColorList != null && clothesColorList.size() > 0 && clothesSizeList != null && clothesSizeList.size() > 0) {
                                strLine = strLine  + FormatStr(itemBean.getName() + "(" + clothesColorList.get(0).getName() + clothesSizeList.get(0).getName() + ")", strDirection, width, false,twidth);
                            } else {
                                strLine = strLine  + FormatStr(itemBean.getName(), strDirection, width, false,twidth);
                            }
                        } else {
                            strLine = strLine  + FormatStr(itemBean.getName(), strDirection, width, false,twidth);
                        }

                    } else if (strTag.equals("SubName")) {
                        strLine = strLine  + FormatStr(itemBean.getSubName(), strDirection, width, false,twidth);
                    } else if (strTag.equals("Barcode")) {
                        strLine = strLine  + FormatStr(itemBean.getBarcode(), strDirection, width, false,twidth);
                    }  else if (strTag.equals("ActualQty")) {
                        // When the valuation flag is not "0" (a weighed item), the quantity is
                        // printed only if getFreshNotPrintPriceAndNum returns "0", otherwise a
                        // dash. Weighed amounts are rounded to 3 decimals and counted items to 0
                        // decimals. A null flag adds nothing, so the next columns shift left on
                        // that line.
                        if (itemBean.getValuationFlag() != null) {
                            if (!itemBean.getValuationFlag().equals("0")) {
                                String s = getFreshNotPrintPriceAndNum();
                                if (!TextUtils.isEmpty(s) && s.equals("0")){
                                    String quantity;
                                    if(String.valueOf(retailEntry.getActualQty()).contains(".")){
                                        quantity = RoundDouble(VarToFloat(MathUtil.formatWeight(retailEntry.getActualQty())), 3);
                                    }else{
                                        quantity = MathUtil.formatWeight(retailEntry.getActualQty());
                                    }
                                    strLine = strLine  + FormatStr(quantity, strDirection, width, false,twidth);
                                }else{
                                    strLine = strLine  + FormatStr("-", strDirection, width, false,twidth);
                                }
                            } else {
                                String quantity;
                                if(String.valueOf(retailEntry.getActualQty()).contains(".")){
                                    quantity = RoundDouble(VarToFloat(MathUtil.formatCount(retailEntry.getActualQty())), 0);
                                }else{
                                    quantity = MathUtil.formatCount(retailEntry.getActualQty());
                                }
                                strLine = strLine  + FormatStr(quantity, strDirection, width, false,twidth);
                            }
                        }
                    }  else if (strTag.equals("ActualPrice")) {
                        // Same rule as for quantity: weighed items show the actual price only when
                        // the setting is "0". Here an empty flag, and not just a null one, adds
                        // nothing.
                        if (!TextUtils.isEmpty(itemBean.getValuationFlag())) {
                            if (!itemBean.getValuationFlag().equals("0")) {
                                String s = getFreshNotPrintPriceAndNum();
                                if (!TextUtils.isEmpty(s) && s.equals("0")){
                                    strLine = strLine  + FormatStr(RoundDouble(retailEntry.getActualPrice(), 2), strDirection, width, false,twidth);
                                }else{
                                    strLine = strLine  + FormatStr("-", strDirection, width, false,twidth);
                                }
                            } else {
                                strLine = strLine  + FormatStr(RoundDouble(retailEntry.getActualPrice(), 2), strDirection, width, false,twidth);
                            }
                        }
                    } else if (strTag.equals("OriginalPrice")) {
                        // The larger of the original and actual prices is printed, so a price
                        // raised above the original shows the actual price, for example original 8
                        // and actual 10 print "10.00".
                        String originalPrice = RoundDouble(retailEntry.getOriginalPrice(),2);
                        if (retailEntry.getOriginalPrice() < retailEntry.getActualPrice()){
                            originalPrice = RoundDouble(retailEntry.getActualPrice(), 2);
                        }
                        strLine = strLine  + FormatStr(originalPrice, strDirection, width, false,twidth);
                    } else if (strTag.equals("VipPrice")) {
                        strLine = strLine  + FormatStr(RoundDouble(itemBean.getVipPrice(), 2), strDirection, width, false,twidth);
                    } else if (strTag.equals("Size")) {
                        if (itemBean.getSize() != null) {
                            strLine = strLine  + FormatStr(itemBean.getSize(), strDirection, width, false,twidth);
                        }
                    } else if (strTag.equals("UnitName")) {
                        if (itemBean.getUnitName() != null) {
                            strLine = strLine  + FormatStr(itemBean.getUnitName(), strDirection, width, false,twidth);
                        }
                    } else if (strTag.equals("SubAmt")) {
                        strLine = strLine  + FormatStr(RoundDouble(retailEntry.getSubAmt(), 2), strDirection, width, false,twidth);
                    } else if (strTag.equals("AssistantName")) {
                        // The assistant name comes from the operator table. A missing id or a
                        // missing operator leaves it empty, and the column is then padded as blank
                        // space.
                        String strTmp = "";
                        String assistantId = retailEntry.getAssistantId();
                        if (assistantId != null){
                            OperatorBean assistantBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder()
                                    .where(OperatorBeanDao.Properties.Id.eq(assistantId)).unique();
                            if (assistantBean != null){
                                strTmp =assistantBean.getName();
                            }
                        }
                        if(strTmp != null) {
                            if (strTmp.equals("")) {
                                strTmp = "";
                            }
                            strLine = strLine  + FormatStr(strTmp, strDirection, width, false,twidth);
                        }
                    } else if (strTag.equals("Discount")) {
                        // The rate is actual divided by original, times 100, rounded to whole
                        // percent. Original 10 and actual 8 print "折扣: 80%". It is printed only
                        // when the original price is higher, and a result that rounds to "100"
                        // (for example 9.999 of 10) is dropped.
                        double discountVar = retailEntry.getOriginalPrice();
                        double discountResult = retailEntry.getActualPrice();
                        if (discountVar > discountResult) {
                            String discount = RoundDouble(discountResult / discountVar * 100, 0);
                            //折扣为100%的不打印
                            if(!discount.equals("100")) {
                                strTag = "折扣: " + discount + "%";
                                strLine = strLine + FormatStr(strTag, strDirection, width, false,twidth);
                            }
                        }
                    } else if (strTag.equals("ProAmt")) {
                        // The saving is the price difference times the quantity: original 10,
                        // actual 8 and quantity 3 print "优惠: 6.00".
                        if(retailEntry.getOriginalPrice() > retailEntry.getActualPrice()) {
                            strTag = "优惠: " + RoundDouble((retailEntry.getOriginalPrice() - retailEntry.getActualPrice())*retailEntry.getActualQty(), 2);
                            strLine = strLine + FormatStr(strTag, strDirection, width, false,twidth);
                        }
                    } else if (strTag.equals("Promotion")) {
                        // Only the first matching mark is printed, checked in this order: negative
                        // quantity gives 退, then a zero subtotal gives 赠, then an actual price
                        // below the original gives 惠.
                        if (retailEntry.getActualQty() < 0) {
                            strTag = "退";
                            strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                        } else if (retailEntry.getSubAmt() == 0.0) {
                            strTag = "赠";
                            strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                        } else if (retailEntry.getActualPrice() < retailEntry.getOriginalPrice()) {
                            strTag = "惠";
                            strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                        }
                    }else if(strTag.equals("ThirdPartyID")){
                        // The article number comes from the Cache singleton by item id.
                        String itemNumber = Cache.getInstance().queryItemArticleNumber(retailEntry.getItemId());
                        strLine = strLine + FormatStr(itemNumber, strDirection, width, false,twidth);
                    }else if(strTag.equals("ItemId")){
                        strLine = strLine + FormatStr(retailEntry.getItemId(), strDirection, width, false,twidth);
                    }
                    // The model is given the whole accumulated row text after each column, so it
                    // holds all columns of its row once the row ends.
                    retailResModel.setText(strLine);
                }

            }
            // A closing separator follows the last entry.
            mList.add(new RetailResModel("8",GetCharStr('-', get_charWidth(twidth))));
        }
        double amount = 0.0;

        //支付信息
        ArrayList<Element> payElementList = PrintManager.GetElementsByTagName(root, "pay");
        // Payment-section nodes are filtered by printFlag "1" in the same way as the item columns.
        tmpList = new ArrayList<Element>();
        for(Element element: payElementList){
            if(PrintManager.FindSingleEleChild(element, "printFlag").getText().equals("1")){
                tmpList.add(element);
            }
        }

        // Exchange sort by ascending numeric row, swapping each pair that is out of order. Unlike
        // the item sort, swaps can change the relative order of nodes that share a row.
        for (i = 0; i < tmpList.size() - 1; i++) {
            j = i + 1;
            for (; j < tmpList.size(); j++) {
                if (Integer.valueOf(FindSingleEleChild(tmpList.get(i), "row").getText()) > Integer.valueOf(FindSingleEleChild(tmpList.get(j), "row").getText())) {
                    Element temp = tmpList.get(i);
                    tmpList.set(i, tmpList.get(j));
                    tmpList.set(j, temp);
                }
            }
        }
        // isPrintLine is true while tags write into a shared row line. Tags that add their own
        // models set it false, which stops both the opening of a new row model and the setText at
        // the end of the loop until a row tag sets it true again. VipMobile leaves it unchanged.
        Boolean isPrintLine = true;
        String lastPayRow = "-1";
        RetailResModel retailResModelPay = null;
        for (Element pay:tmpList) {
            String strDataRow =FindSingleEleChild(pay, "row").getText();
            String font =FindSingleEleChild(pay, "font").getText();
            // A new row model is opened, and strLine cleared, only when the row changes and the
            // previous tag wrote into a row line. Otherwise text keeps going into the last row
            // model that was opened.
            if(!lastPayRow.equals(strDataRow) && isPrintLine){
                retailResModelPay = new RetailResModel(font,"");
                mList.add(retailResModelPay);
                strLine = "";
                lastPayRow = strDataRow;
            }
            String strPayTag =FindSingleEleChild(pay, "value").getText();
            String strText =FindSingleEleChild(pay, "name").getText();
            String strDirection =FindSingleEleChild(pay, "valign").getText();
            int width =Integer.valueOf(FindSingleEleChild(pay, "width").getText());
            // No payment lines are produced for a bill with no entries, even if the template lists
            // them.
            if (saleBill.getRetailEntryBeanList() != null && saleBill.getRetailEntryBeanList().size()>0){
                String strTag;
                if(strPayTag.equals("OriginalAmt")){
                    // Sums price times quantity using the original price, or the actual price when
                    // the original is negative. Entries (10, qty 2) and (original -1, actual 5,
                    // qty 1) give 20 + 5 = "25.00".
                    amount = 0;
                    for(RetailEntryBean retailEntryBean:saleBill.getRetailEntryBeanList()){
                        amount = amount + (retailEntryBean.getOriginalPrice() < 0 ? retailEntryBean.getActualPrice() :
                                retailEntryBean.getOriginalPrice()) * retailEntryBean.getActualQty();
                    }
                    strTag = strText + RoundDouble(amount, 2);
                    strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                    isPrintLine = true;
                }else if(strPayTag.equals("SumAmt")){
                    // The total saving is the per-entry price difference times quantity, plus
                    // every payment with pay way "Y". A zero total prints nothing, but the row
                    // model is still updated. The amount is right-aligned in 8 characters by
                    // PadLeft.
                    amount = 0.0;
                    for (int m = 0;m<saleBill.getRetailEntryBeanList().size();m++){
                        RetailEntryBean retailEntryBean = saleBill.getRetailEntryBeanList().get(m);
                        amount = amount + (retailEntryBean.getOriginalPrice() - retailEntryBean.getActualPrice()) * retailEntryBean.getActualQty();
                    }
                    if (saleBill.getPayList() != null){
                        for(int k=0;k<saleBill.getPayList().size();k++){
                            if(saleBill.getPayList().get(k).getPayWay().equals("Y")){
                                amount += saleBill.getPayList().get(k).getPayAmt();
                            }
                        }
                    }
                    if (amount != 0){
                        strTag = strText + PrintManager.PadLeft(RoundDouble(amount,2),8);
                        strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                    }
                    isPrintLine = true;
                }else if(strPayTag.equals("SubAmt")){
                    // The payable amount string is used when present. Otherwise the bill amount is
                    // formatted by MathUtil.
                    strTag = strText + PrintManager.PadLeft(saleBill.getPayAbleAmt() == null ? MathUtil.formatAmount(saleBill.getAmount()) : saleBill.getPayAbleAmt(), 8);
                    strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                    isPrintLine = true;
                }else if (strPayTag.equals("ActualQty")) {
                    // Items whose valuation flag is "0" add the absolute value of their quantity,
                    // and every other item adds 1. Three counted pieces plus one weighed entry of
                    // 0.5 give 4. Each entry's quantity and fresh flag are logged.
                    int count = 0;
                    for (int i1 = 0; i1 < saleBill.getRetailEntryBeanList().size(); i1++) {
                        RetailEntryBean retailEntryBean = saleBill.getRetailEntryBeanList().get(i1);
                        Logger.log(String.valueOf(retailEntryBean.getActualQty()));
                        Logger.log(String.valueOf(retailEntryBean.isFresh()));
                        count += (!TextUtils.isEmpty(retailEntryBean.getItemBean().getValuationFlag()) && retailEntryBean.getItemBean().getValuationFlag().equals("0") ? Math.abs(retailEntryBean.getActualQty()) : 1);
                    }
                    strTag = strText + String.valueOf(count);
                    strLine = strLine  + FormatStr(strTag, strDirection, width, false,twidth);
                    isPrintLine = true;
                }else if(strPayTag.equals("nameDesc")){
                    if (saleBill.getPayList() != null){
                        // Writes one line per payment, with the label in the left half and the
                        // amount in the right half. After the first line the label is replaced by
                        // six spaces, so later payment types line up under it.
                        String itemDesc = "实收：";
                        for (int k=0;k<saleBill.getPayList().size();k++){
                            //找零记录(D)不计入实收
                            RetailPayBean retailPayBean = saleBill.getPayList().get(k);
                            // Skipped records: change records (sell way D), pay way S when the
                            // bill's sell way is F in any case, and pay way X with a negative
                            // amount. The && binds tighter than ||, so the amount test applies
                            // only to X.
                            if (retailPayBean.getSellWay().equals("D") || (saleBill.getSellWay().toUpperCase().equals("F")
                                    && retailPayBean.getPayWay().equals("S")) || retailPayBean.getPayWay().equals("X") && retailPayBean.getPayAmt() < 0){
                                continue;
                            }
                            String payType = "";
                            String strPayWayId = retailPayBean.getPayWay();
                            if (strPayWayId != null && !"".equals(strPayWayId)) {
                                // The payment lookup result is used directly, so each pay way id
                                // reaching this point must have a Payment row.
                                PaymentBean payment = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Id.eq(strPayWayId)).unique();
                                payType = payment.getName();
                            }
                            // The prefix is removed so that only the rest of the payment name is
                            // printed.
                            if (payType.contains("享钱-")) {
                                payType = payType.replace("享钱-", "");
                            }
                            // The payment name is cut to width/3 GB2312 bytes and the amount is
                            // padded to width/4. For width 32 the name keeps at most 10 bytes, the
                            // pad is 8 spaces and each half of the line is 16 cells.
                            int strValuePadLen = width/3;
                            payType = PrintManager.GetSubString(payType,strValuePadLen);
                            int padLen = width/4;
                            String strPad = PrintManager.GetCharStr(' ', padLen);
                            String strValue = "";
                            // For pay way A the blank pad is replaced by the currency name, cut to
                            // the same byte limit. This currency lookup result is also used
                            // directly.
                            if (saleBill.getPayList().get(k).getPayWay().equals("A")) {
                                String coinId = saleBill.getPayList().get(k).getCoinId();
                                String strCoinId = "";
                                if (coinId != null &&!"".equals(coinId)){
                                    CurrencyBean currencyBean = MyApp.getInstance().getDaoSession().getCurrencyBeanDao().queryBuilder().where(CurrencyBeanDao.Properties.Id.eq(coinId)).unique();
                                    strCoinId = currencyBean.getName();
                                }
                                strPad = PrintManager.GetSubString(strCoinId,strValuePadLen);
                            }
                            //微信支付减去卡券抵扣额
                            double amt = 0.0;
                            // For that one payment name, a positive card balance is printed as a
                            // separate negative coupon line, and the amount shown below is the
                            // payment minus that balance.
                            if("微信支付".equals(payType)){
                                if (retailPayBean.getCardBalance() > 0){
                                    String discountMoney = "-"+retailPayBean.getCardBalance();
                                    String coupon = "优惠:微信优惠券";
                                    coupon = PrintManager.FormatStr(coupon,"left",width/2,false,twidth)+
                                            PrintManager.FormatStr(discountMoney,"right",width/2,false,twidth);
                                    mList.add(new RetailResModel(font,coupon));
                                }
                                amt = MoneyMath.subtract(retailPayBean.getPayAmt(),retailPayBean.getCardBalance());
                            }else{
                                amt =retailPayBean.getPayAmt();
                            }
                            // The amount is rounded to 2 places and padded left to padLen, then
                            // placed with the pad or currency name in the right half.
                            strValue = PrintManager.PadLeft(RoundDouble(amt, 2), padLen);
                            String itemDesc2 = itemDesc+payType;
                            strValue = PrintManager.FormatStr(itemDesc2,"left",width/2, false,twidth)+
                                    PrintManager.FormatStr(strPad+strValue, "right",width/2, false,twidth);
                            mList.add(new RetailResModel(font,strValue));
                            // Six spaces replace the label, so only the first payment line carries
                            // it.
                            itemDesc=PrintManager.GetCharStr(' ', 6);
                            //查看是否是储值卡
                            if(saleBill.getPayList().get(k).getPayWay().equals("C") && (saleBill.getPayList().get(k).getCardId()!= null && !saleBill.getPayList().get(k).getCardId().equals(""))){
                                String cardId = PrintManager.FormatStr("卡号:"+saleBill.getPayList().get(k).getCardId(),"left",width,true,twidth);
                                mList.add(new RetailResModel(font,cardId));
                            }
                        }

                    }

                    // This tag adds its own models, so the next row tag will not open a new row
                    // model.
                    isPrintLine = false;
                }else if(strPayTag.equals("zhaolin")){
                    if (saleBill.getPayList() != null){
                        // Lists only change records (sell way D) other than pay way N, using the
                        // same half-and-half layout as the received lines. The label is again
                        // printed only on the first line.
                        String itemDesc = "找零：";
                        for (int k=0;k<saleBill.getPayList().size();k++){
                            RetailPayBean retailPayBean = saleBill.getPayList().get(k);
                            Log.i("firstLog", "getSellWay="+retailPayBean.getSellWay()+";getPayWay="+retailPayBean.getPayWay());
                            if (retailPayBean.getSellWay().equals("D") && !retailPayBean.getPayWay().equals("N")
                                    && retailPayBean != null && retailPayBean.getPayWay() != null && !"".equals(retailPayBean.getPayWay())){
                                String payType = "";
                                String payWay = retailPayBean.getPayWay();
                                if (payWay != null && !"".equals(payWay)) {
                                    PaymentBean payment = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                                            .where(PaymentBeanDao.Properties.Id.eq(payWay)).unique();
                                    // A missing Payment row gives an empty type name here, unlike
                                    // the received-payment branch.
                                    payType = payment == null ? "" : payment.getName();
                                }
                                int strValuePadLen = width/3;
                                payType = PrintManager.GetSubString(payType,strValuePadLen);
                                int padLen = width/4;
                                String strPad = PrintManager.GetCharStr(' ', padLen);

                                if (retailPayBean.getPayWay().equals("A")) {
                                    String coinId = retailPayBean.getCoinId();
                                    String strCoinId = "";
                                    if (coinId != null && !"".equals(coinId)) {
                                        CurrencyBean currencyBean = MyApp.getInstance().getDaoSession().getCurrencyBeanDao().queryBuilder().where(CurrencyBeanDao.Properties.Id.eq(coinId)).unique();
                                        strCoinId = currencyBean.getName();
                                    }
                                    strPad = PrintManager.GetSubString(strCoinId,strValuePadLen);
                                }
                                String strValue = "";
                                String sellWay = retailPayBean.getSellWay();
                                if (sellWay != null && !"".equals(sellWay)) {
                                    if (sellWay.equals("D")) {
                                        // The amount is filled in only for sell way D, which the
                                        // outer condition already requires.
                                        strValue = PrintManager.PadLeft(RoundDouble(retailPayBean.getPayAmt(), 2), padLen);
                                    }
                                }
                                String itemDesc2 = itemDesc+payType;
                                strValue = PrintManager.FormatStr(itemDesc2,"left",width/2, false,twidth)+
                                        PrintManager.FormatStr(strPad+strValue, "right",width/2, false,twidth);
                                mList.add(new RetailResModel(font,strValue));
                                itemDesc=PrintManager.GetCharStr(' ', 6);
                            }
                        }
                    }

                    // The change lines are their own models, so row accumulation pauses after this
                    // tag.
                    isPrintLine = false;
                } else if (strPayTag.equals("ChuZhiCard")) {
                    if (saleBill.getPayList() != null) {
                        // Collects stored-value cards (pay way E with a card id) in order of first
                        // appearance, keyed by card id. The Observable has no scheduler, so
                        // subscribe fills the map before the loop below reads it.
                        Map<String, Double> cardMap = new LinkedHashMap<>();
                        Observable.from(saleBill.getPayList())
                                .filter(retailPayBean -> retailPayBean != null && retailPayBean.getCardId() != null && RoundDouble(retailPayBean.getAfterBalanceAmt(), 2) != null && retailPayBean.getPayWay().equals("E"))
                                .distinct()
                                .subscribe(retailPayBean -> {
                                    // A LinkedHashMap keeps a key's first position when that key
                                    // is put again, so the entry is removed first. This moves a
                                    // repeated card to the end and keeps the balance of its last
                                    // payment record.
                                    if (cardMap.containsKey(retailPayBean.getCardId())) {
                                        cardMap.remove(retailPayBean.getCardId());
                                    }
                                    cardMap.put(retailPayBean.getCardId(), retailPayBean.getCardBalance());
                                });
                        // Each card prints two lines: the id masked by VagueVipId and the balance
                        // rounded to 2 places.
                        for (Map.Entry<String, Double> entry : cardMap.entrySet()) {
                            mList.add(new RetailResModel(font,"储值卡：" + PrintManager.VagueVipId(entry.getKey())));
                            mList.add(new RetailResModel(font,"卡余额：" + RoundDouble(entry.getValue(), 2)));
                        }
                    }

                    isPrintLine = false;
                }
                else if (strPayTag.equals("VipCard")) {
                    // Prints the masked member id. It also prints the e-wallet balance when the
                    // system setting Retail_Vip_SmallChangeAmt parses to a value above zero.
                    if (saleBill.getVipBean() !=null){
                        VipMEntityBean vipMEntity = saleBill.getVipBean();
                        String strCardId = PrintManager.VagueVipId(vipMEntity.getId());
                        mList.add(new RetailResModel(font,"会员卡号：" + strCardId));
                        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Retail_Vip_SmallChangeAmt")).unique();
                        String strValue = "";
                        if (sysSettingBean != null) {
                            strValue = sysSettingBean.getValue();
                        }
                        if (strValue != null && !strValue.equals("") && VarToFloat(strValue) > 0) {
                            double smallChange = 0;
                            if (saleBill.getPayList() != null) {
                                // The stored balance is decrypted and parsed, then each V payment
                                // is subtracted and each W payment added. A stored 10 with a V
                                // payment of 3 and a W payment of 1 gives 8.00.
                                smallChange = NumberUtil.toDouble(DesUtils.decryptDes(vipMEntity.getSmallChange()));
                                for (RetailPayBean payBean : saleBill.getPayList()) {
                                    if (payBean.getPayWay().equals("V")) {
                                        smallChange = smallChange - payBean.getPayAmt();
                                    } else if (payBean.getPayWay().equals("W")) {
                                        smallChange = smallChange + payBean.getPayAmt();
                                    }
                                }
                            }
                            // A balance of zero or less, or a bill without a payment list, prints
                            // no balance line.
                            if (smallChange > 0) {
                                mList.add(new RetailResModel(font,"电子零钱：" + RoundDouble(smallChange, 2)));
                            }
                        }
                    }
                    isPrintLine = false;
                }
                else if(strPayTag.equals("VipMobile")){
                    // Prints the member's phone number with characters 3 to 6 replaced by four
                    // stars, so "13812345678" becomes "138****5678". Numbers of 6 characters or
                    // fewer are printed unmasked, and a blank number prints just the label.
                    String userCard = "";
                    String strCardId = "";
                    if (saleBill.getVipBean()!=null){
                        if (saleBill.getVipBean().getMobile() == null || saleBill.getVipBean().getMobile().equals("")) {
                            userCard = "";
                        }
                        if (saleBill.getVipBean().getMobile() != null && !saleBill.getVipBean().getMobile().equals("")) {
                            String beginStr = saleBill.getVipBean().getMobile();
                            // 这个是你要转成后的字符串
                            String endStr = "****";
                            StringBuilder builder = new StringBuilder(beginStr);
                            if (saleBill.getVipBean().getMobile().length() > 6) {
                                builder.replace(3, 7, endStr);
                                strCardId = builder.toString();
                            } else {
                                strCardId = saleBill.getVipBean().getMobile();
                            }
                        }
                        userCard +="手机号码：" + strCardId;
                        mList.add(new RetailResModel(font,userCard));
                    }

                }else if(strPayTag.equals("VipName")){
                    // An absent name prints the label followed by an empty name.
                    if (saleBill.getVipBean() != null){
                        String vipName = saleBill.getVipBean().getName();
                        if (vipName == null || vipName.equals("")) {
                            vipName = "";
                        }
                        mList.add(new RetailResModel(font,"会员姓名：" + vipName));
                    }

                    isPrintLine = false;
                }else if (strPayTag.equals("VipIntegral")) {
                    if (saleBill != null
                            && saleBill.getVipBean() != null) {
                        // Points lines appear only when the member's mode has integral flag "1":
                        // the points earned by this bill and the points available afterwards, each
                        // rounded to 2 places.
                        if (saleBill.getVipBean().getMode() != null && saleBill.getVipBean().getMode().getIntegralFlag().equals("1")) {
                            mList.add(new RetailResModel(font,"本次积分：" + RoundDouble(saleBill.getIntegralFlow(),2)));
                            mList.add(new RetailResModel(font,"有效积分：" + RoundDouble(saleBill.getPrintIntegral(),2)));
                        }
                    }

                    isPrintLine = false;
                }
                // Only row-based tags reach setText here. After a tag that set the flag false,
                // nothing is written until a row tag sets it true again.
                if (isPrintLine) {
                    retailResModelPay.setText(strLine);
                }
            }
        }
        //返利金额
        try {
            // Looks up the member rebate record by bill id. If one exists, a separator is printed,
            // and then each rebate whose decimal value is non-zero is printed with its resulting
            // total.
            if (saleBill.getVipBean() != null) {
                RetailVipPaid retailVipPaid = MyApp.getInstance().getDaoSession().getRetailVipPaidDao().queryBuilder()
                        .where(RetailVipPaidDao.Properties.SheetId.eq(saleBill.getId())).unique();
                if (retailVipPaid != null) {
                    mList.add(new RetailResModel("8",GetCharStr('-', get_charWidth(twidth))));
                    // The rebate text is parsed with BigDecimal, so text that is not a number
                    // throws and is caught below. Any lines already appended before that stay in
                    // the list.
                    if (!TextUtils.isEmpty(retailVipPaid.getRebateIntegral()) && new BigDecimal(retailVipPaid.getRebateIntegral()).compareTo(BigDecimal.ZERO) != 0) {
                        mList.add(new RetailResModel("8","本次返利积分: " + retailVipPaid.getRebateIntegral()));
                        mList.add(new RetailResModel("8","积分: " + retailVipPaid.getFinalIntegral()));
                    }
                    if (!TextUtils.isEmpty(retailVipPaid.getRebateAmt()) && new BigDecimal(retailVipPaid.getRebateAmt()).compareTo(BigDecimal.ZERO) != 0) {
                        mList.add(new RetailResModel("8","本次返利金额: " + retailVipPaid.getRebateAmt()));
                        mList.add(new RetailResModel("8","余额: " + retailVipPaid.getFinalAmt()));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in this block is logged with its cause and the receipt continues without
            // the rebate lines.
            e.printStackTrace();
            Logger.log("付费会员返利打印异常: "+e.getCause());
        }

        //是否打印会员
        if (saleBill.getVipBean() != null){
            // Card flag "1" lists the consumed item names and then a validity line. Card flag "2"
            // lists each consumed item with its remaining count.
            if (saleBill.getVipBean().getVipClsCardFlag() != null) {
                //预付卡
                if (saleBill.getVipBean().getVipClsCardFlag().equals("1")) {
                    String validDate = "";
                    if (saleBill.getVipBean().getEndDate() != null) {
                        validDate = saleBill.getVipBean().getEndDate();
                    }
                    // The T between the date and the time in the end date is shown as a space.
                    if (validDate.contains("T")) {
                        validDate = validDate.replace("T", " ");
                    }
                    if (saleBill.getVipConsumeItemList() != null) {
                        for (int k = 0; k < saleBill.getVipConsumeItemList().size(); k++) {
                            mList.add(new RetailResModel("8",saleBill.getVipConsumeItemList().get(k).getItemName()));
                        }
                    }
                    mList.add(new RetailResModel("8","有效期：" + validDate));
                }
                //次卡(只列出次卡中的商品详情)
                if (saleBill.getVipBean().getVipClsCardFlag().equals("2")) {
                    // Each count-card item prints its name line and then its remaining-count line.
                    if (saleBill.getVipConsumeItemList() != null) {
                        for (int k = 0; k < saleBill.getVipConsumeItemList().size(); k++) {
                            mList.add(new RetailResModel("8",saleBill.getVipConsumeItemList().get(k).getItemName()));
                            mList.add(new RetailResModel("8","剩余次数：" + saleBill.getVipConsumeItemList().get(k).getRemainCounter()));
                        }
                    }
                }
            }
        }
        //打印商品抵扣积分
        double printItemIntegral = 0.0;
        // Adds up each entry's points times quantity through MathUtil.multiply and prints the
        // total only when it is positive. This loop reads the entry list with no null check, so
        // the bill must carry a list even when it is empty.
        for (RetailEntryBean retailEntryBean : saleBill.getRetailEntryBeanList()) {
            double itemIntergral = MathUtil.multiply(retailEntryBean.getItemIntegral(), retailEntryBean.getActualQty());
            printItemIntegral += itemIntergral;
        }
        if (printItemIntegral > 0) {
            mList.add(new RetailResModel("8","促销商品扣减积分:" + printItemIntegral,false));
        }

        // Delivery details are printed only for bills with a customer, using top_cunstomer nodes
        // whose printFlag is "1", sorted by row in the same way as the payment nodes.
        if (saleBill.getCustomerBean() != null){

            ArrayList<Element> custList = GetElementsByTagName(root, "top_cunstomer");
            tmpList = new ArrayList<Element>();
            for(Element element: custList){
                if(FindSingleEleChild(element, "printFlag").getText().equals("1")){
                    tmpList.add(element);
                }
            }

            for (i = 0; i < tmpList.size() - 1; i++) {
                for (j = i + 1; j < tmpList.size(); j++) {
                    if (Integer.valueOf(FindSingleEleChild(tmpList.get(i), "row").getText()) > Integer.valueOf(FindSingleEleChild(tmpList.get(j), "row").getText())) {
                        Element temp = tmpList.get(i);
                        tmpList.set(i, tmpList.get(j));
                        tmpList.set(j, temp);
                    }
                }
            }
            for (i = 0; i < tmpList.size(); i++) {
                strLine = "";
                Element tmpNode = tmpList.get(i);
                String strTag = FindSingleEleChild(tmpNode, "value").getText();
                String strText = FindSingleEleChild(tmpNode, "name").getText();
                String font = FindSingleEleChild(tmpNode, "font").getText();
                String strDirection = FindSingleEleChild(tmpNode, "valign").getText();
                int width = Integer.valueOf(FindSingleEleChild(tmpNode, "width").getText());
                // Every delivery field, including the phone, address and send date, is printed
                // only when the consignee name is non-empty. Each node forms its own line, with
                // its label placed before the value.
                if (strTag.equals("Consignee")) {
                    if (saleBill.getCustomerBean().getConsignee() != null && !saleBill.getCustomerBean().getConsignee().equals("")) {
                        strLine = strLine + FormatStr(strText + saleBill.getCustomerBean().getConsignee(), strDirection, width, false,twidth);
                    }
                } else if (strTag.equals("ConMobile")) {
                    if (saleBill.getCustomerBean().getConsignee() != null && !saleBill.getCustomerBean().getConsignee().equals("")) {
                        strLine = strLine + FormatStr(strText + saleBill.getCustomerBean().getConMobile(), strDirection, width, false,twidth);
                    }
                } else if (strTag.equals("ConAddr")) {
                    if (saleBill.getCustomerBean().getConsignee() != null && !saleBill.getCustomerBean().getConsignee().equals("")) {
                        strLine = strLine + FormatStr(strText + saleBill.getCustomerBean().getConAddr(), strDirection, width, false,twidth);
                    }
                } else if (strTag.equals("SendDate")) {
                    if (saleBill.getCustomerBean().getConsignee() != null && !saleBill.getCustomerBean().getConsignee().equals("")) {
                        strLine = strLine + FormatStr(strText + saleBill.getCustomerBean().getSendDate(), strDirection, width, false,twidth);
                    }
                }
                // A long line is cut into pieces of at most width GB2312 bytes, or the paper width
                // when width is zero or less, and each piece becomes its own model in the node's
                // font.
                if (!strLine.equals("")){
                    int pos = strLine.length();
                    while (pos != 0) {
                        String strSplit = GetSubString(strLine, width > 0 ? width : get_charWidth(twidth));
                        mList.add(new RetailResModel(font,strSplit));
                        // Only the leading chunk is removed on each pass, so repeated text is kept.
                        strLine = strLine.substring(strSplit.length());
                        pos = strLine.length();
                    }
                }
            }
        }
        //打印赠券的券号
        if (SaleHelper.getInstance().getPrintGiftCertificateInfo() != null && SaleHelper.getInstance().getPrintGiftCertificateInfo().size() > 0) {
            // Gift coupons come from shared state in SaleHelper. For each coupon code a separator,
            // the activity memo (when present) and a model carrying the code with the extra
            // argument 1 are added.
            for (GiftTicketActivityEntryBean activity:SaleHelper.getInstance().getPrintGiftCertificateInfo()){
                if (activity.getGiftIdList() != null){
                    for (String code:activity.getGiftIdList()){
                        //先打印一条横线
                        mList.add(new RetailResModel("8",GetCharStr('-', get_charWidth(twidth))));
                        if(activity.getMemo() != null && !TextUtils.isEmpty(activity.getMemo())){
                            String itemName = PrintManager.FormatStr(activity.getMemo(),"left",0,false,twidth);
                            mList.add(new RetailResModel("8",itemName,false));
                        }
                        mList.add(new RetailResModel("8","",false, 1,code));
                    }
                }
            }
            // The pending coupon list is cleared after printing, so the next receipt does not
            // print the same codes again.
            SaleHelper.getInstance().setPrintGiftCertificateInfo(null);
        }

        ArrayList<Element> bottomList = PrintManager.GetElementsByTagName(root, "bottom");
        ArrayList<Element> bottom_descList = PrintManager.GetElementsByTagName(root, "bottom_desc");
        intCnt = 0;

        // The bottom blank-line count reads the 上空行 element among the bottom nodes, so the
        // template needs one there as well. The fallback again depends on the header value held in
        // strTmpVal.
        intCnt = PrintManager.VarToInt(PrintManager.FindSingleEleChild(PrintManager.FindEleChildEqualVal(bottomList, "name", "上空行").get(0), "value").getText());
        if (strTmpVal == null || strTmpVal.equals("")){
            intCnt = PrintManager.FindEleChildEqualVal(bottomList, "name", "上空行").size();
        }
        for (i = 0; i < intCnt; i++)
            mList.add(new RetailResModel("8","",true));

        //单据备注
        if (bottom_descList.size() > 0){
            // Only the first bottom_desc node is used. The memo prints when it is non-empty and
            // printFlag is "1", using the node's width as the column width.
            String strText = PrintManager.FindSingleEleChild(bottom_descList.get(0), "name").getText();
            intDataCol = Integer.valueOf(PrintManager.FindSingleEleChild(bottom_descList.get(0), "width").getText());
            String font = PrintManager.FindSingleEleChild(bottom_descList.get(0), "font").getText();
            String printFlag = PrintManager.FindSingleEleChild(bottom_descList.get(0), "printFlag").getText();
            if (saleBill.getMemo() != null && !saleBill.getMemo().equals("") && printFlag.equals("1")) {
                String note = "";
                // A memo that starts with the merchant-order marker is printed as it is, without
                // the label.
                if(saleBill.getMemo().startsWith("商户单号")){
                    note = PrintManager.FormatStr(saleBill.getMemo(), PrintManager.FindSingleEleChild(bottom_descList.get(0), "valign").getText(),intDataCol,false,twidth);
                }else if(saleBill.getMemo().contains("商户单号")){
                    //商户单号单独成行
                    int index = saleBill.getMemo().indexOf("商户单号");
                    // The memo before the marker loses the character just before it, and the order
                    // part runs from the marker to the second-to-last character. Both parts are
                    // padded to the column and joined, so the order part starts on a new line when
                    // the first part fills its column.
                    String memo = saleBill.getMemo().substring(0,index-1);
                    String sheetCode = saleBill.getMemo().substring(index,saleBill.getMemo().length()-1);
                    note = PrintManager.FormatStr(strText+memo, PrintManager.FindSingleEleChild(bottom_descList.get(0), "valign").getText(),intDataCol,false,twidth) +
                            PrintManager.FormatStr(sheetCode, PrintManager.FindSingleEleChild(bottom_descList.get(0), "valign").getText(),intDataCol,false,twidth);
                }else{
                    note = PrintManager.FormatStr(strText+saleBill.getMemo(), PrintManager.FindSingleEleChild(bottom_descList.get(0), "valign").getText(),intDataCol,false,twidth);
                }
                // The padded note is printed in pieces of at most the column width in GB2312
                // bytes, with the paper width used when the column width is zero or less.
                int memPos = note.length();
                while (memPos != 0) {
                    String strSplit = GetSubString(note,intDataCol > 0 ? intDataCol : get_charWidth(twidth));
                    mList.add(new RetailResModel(font,strSplit));
                    note = note.substring(strSplit.length());
                    memPos = note.length();
                }
            }
        }
        //电子发票小票打印
        BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(MyApp.getInstance().getLoginUser().posBranchId)).build().unique();
        // The branch is looked up by the logged-in user's POS branch and used directly. A
        // non-empty e-invoice URL adds a model carrying it with the extra argument 2, followed by
        // a blank line.
        if (branchBean.getEInvoiceUrl() != null && !TextUtils.isEmpty(branchBean.getEInvoiceUrl())) {
            mList.add(new RetailResModel("8","",false, 2,branchBean.getEInvoiceUrl()));
            mList.add(new RetailResModel("8","",true));
        }

        //底部提示内容
        if(footerStrList.size()==0){
            // With no caller footer, the bottom_center nodes of the template are printed across
            // the full paper width. Here printFlag is not checked.
            ArrayList<Element> vBottomList_C = GetElementsByTagName(root, "bottom_center");
            for (int m = 0; m < vBottomList_C.size(); m++) {
                Element tmpNode = vBottomList_C.get(m);
                String strText = FindSingleEleChild(tmpNode, "name").getText();
                String font = FindSingleEleChild(tmpNode, "font").getText();
                String strDirection = FindSingleEleChild(tmpNode, "valign").getText();
                strLine = PrintManager.FormatStr(strText, strDirection, 0, false,twidth);
                RetailResModel retailResModelLine = new RetailResModel(font,strLine);
                mList.add(retailResModelLine);
            }
        }else{
            // Caller footer lines replace the template footer; null and empty entries are skipped.
            // footerStrList itself must be non-null.
            for(int m =0; m<footerStrList.size();m++ ){
                if(footerStrList.get(m)!= null &&!"".equals(footerStrList.get(m))){
                    mList.add(new RetailResModel("8",footerStrList.get(m)));
                }
            }
        }

        int cutCnt = 0;
        // The number of extra blank lines comes from the POS setting CutPrintNum. An empty value
        // or the literal text "null" leaves it at 0.
        PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        if (posSettingBean != null && !TextUtils.isEmpty(posSettingBean.getValue()) && !"null".equals(posSettingBean.getValue())) {
            // Extra blank lines allow the paper to feed past the cutter. The count is parsed from
            // getValue.
            cutCnt = Integer.parseInt(posSettingBean.getValue());
        }

        for (i = 0; i < cutCnt; i++) {
            mList.add(new RetailResModel("8","",true));
        }

        // Two blank lines always end the receipt, after the cutter feed lines.
        mList.add(new RetailResModel("8","",true));
        mList.add(new RetailResModel("8","",true));


        return mList;

    }

    private static boolean isPrintLine(String text)
    {
        // Only the exact text "1" enables a template node; null, "0" and any other text disable
        // it.
        return "1".equals(text);
    }

    //--------------------------------------------------------------------------------------------------
    // 功  能： 按银行家舍入法保留digit位小数
    //--------------------------------------------------------------------------------------------------
    public static String RoundDouble(double val, int digit)  {
        // new BigDecimal(double) keeps the exact binary value, so HALF_EVEN decides only at values
        // that are exact halves in binary. 0.125 becomes "0.12", while 2.675 (stored just below)
        // becomes "2.67". With digit 0 there is no decimal point, for example "80".
        BigDecimal bd = new BigDecimal(val);
        bd = bd.setScale(digit, RoundingMode.HALF_EVEN);
        return bd.toString();
    }

    //--------------------------------------------------------------------------------------------------
    // 功  能： 字符串右对齐
    //          若字符串数量超出了返回原始字符
    //--------------------------------------------------------------------------------------------------
    private static String PadLeft(String iStr,int num){
        // Pads to num characters counted by String.length, not by print cells. "12.50" with 8
        // becomes three spaces and "12.50". Longer text comes back unchanged, and null or empty
        // text gives an empty string.
        if(TextUtils.isEmpty(iStr))
            return "";
        StringBuffer fStr = new StringBuffer();
        for(int i =0;i<(num-iStr.length());i++){
            fStr.append(' ');
        }
        fStr.append(iStr);
        return fStr.toString();
    }

    //--------------------------------------------------------------------------------------------------
    // 功  能：  按gb2312字节数从开头截取不超过maxLength的字符串
    // 参  数： strSplit 需要截取的字符串 maxLength 最大字节数
    // 返  回： 截取后的字符串
    //--------------------------------------------------------------------------------------------------
    private static String GetSubString(String strSplit, int maxLength) {
        // A null or empty string, or a negative limit, gives an empty string. A string whose
        // GB2312 encoding fits within the limit is returned whole.
        if (strSplit == null || strSplit.length() == 0 || maxLength < 0)
            return "";
        try {
            if (strSplit.getBytes("gb2312").length <= maxLength)
                return strSplit;
            StringBuilder tempString = new StringBuilder();
            int byteCnt=0;
            for (int i = 0; i < strSplit.length(); i++) {
                //往新的对象添加当前字符串
                if (tempString.length()>0)
                    tempString.delete(0, tempString.length());
                tempString.append(strSplit.charAt(i));
                // The byte count adds up one character at a time. For "中文AB" with limit 3, 中
                // brings it to 2 and 文 to 4, which is over the limit, so "中" is returned. An exact
                // hit keeps the current character.
                byteCnt += tempString.toString().getBytes("gb2312").length;
                // If encoding fails, the catch block returns an empty string instead of a cut
                // string.
                if(byteCnt  == maxLength) {
                    return strSplit.substring(0,i+1);
                }else if(byteCnt > maxLength){
                    return strSplit.substring(0,i);
                }
            }
        } catch (Exception e) {
            return "";
        }
        return strSplit;
    }

    //--------------------------------------------------------------------------------------------------
    // 功  能：  计算字符串打印宽度
    //          非ASCII字符算2个宽度, ASCII字符算1个宽度
    //--------------------------------------------------------------------------------------------------
    private static int StrLen(String strIn) {
        // Counts print cells rather than characters: "A中" measures 3. Null or empty text measures
        // 0.
        if (strIn == null || strIn.equals(""))
            return 0;
        int strLen =0;
        try {
            for(int i=0;i<strIn.length();i++){
                strLen = strLen+1;
                // Any char above 127, including accented Latin letters, counts as two cells.
                if(strIn.charAt(i)>127)
                    strLen = strLen+1;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return strLen;
    }

    private static int VarToInt(String value){
        // Null or empty text gives 0; text that is not an integer throws NumberFormatException to
        // the caller.
        int tmpVal = 0;
        if (value != null && !value.equals("")){
            tmpVal = Integer.valueOf(value);
        }
        return tmpVal;
    }

    private static float VarToFloat(String value){
        // Null or empty text gives 0; text that is not a number throws NumberFormatException.
        float tmpVal = 0;
        if (value != null && !value.equals("")){
            tmpVal = Float.valueOf(value);
        }
        return tmpVal;
    }

    private static String VagueVipId(String vipId){
        // The config value ShowVipCard selects the masking. With "1" the leading half, rounded up,
        // becomes stars, so "1234567" turns into "****567". With "2" the text from the midpoint on
        // becomes length/2+1 stars, so "1234567" turns into "123****". Any other value returns the
        // id unchanged.
        String vagueType = ConfigUtils.getValue("ShowVipCard");
        if(!TextUtils.isEmpty(vagueType)){
            if ("1".equals(vagueType)){
                // replace swaps every occurrence of the leading text for the stars, not only the
                // one at the start.
                if (vipId.length()%2 == 0){
                    char[] stars = new char[vipId.length()/2];
                    for (int i =0;i<vipId.length()/2;i++){
                        stars[i] = '*';
                    }
                    String oldStr = vipId.substring(0,vipId.length()/2);
                    String newStr = new String(stars);
                    vipId = vipId.replace(oldStr,newStr);
                }else{
                    char[] stars = new char[vipId.length()/2+1];
                    for (int i =0;i<vipId.length()/2+1;i++){
                        stars[i] = '*';
                    }
                    String oldStr = vipId.substring(0,vipId.length()/2+1);
                    String newStr = new String(stars);
                    vipId = vipId.replace(oldStr,newStr);
                }

            }else if("2".equals(vagueType)){
                // This branch has no even or odd split; the star count is always length/2+1.
                char[] stars = new char[vipId.length()/2+1];
                for (int i =0;i<vipId.length()/2+1;i++){
                    stars[i] = '*';
                }
                String oldStr = vipId.substring(vipId.length()/2);
                String newStr = new String(stars);
                vipId = vipId.replace(oldStr,newStr);
            }
        }
        return vipId;
    }

    public static String checkOutRound(double disPrice){
        // Applies the receivable-amount rounding mode from config. switch on a String throws
        // NullPointerException when the value is null, so the key must hold a value; unknown
        // values leave the price unchanged.
        String roundType = ConfigUtils.getValue("Retail_ReceivableAmt_ValueRound");
        switch (roundType) {
            case "1":      //截取到角
                // The casts truncate toward zero. Mode 1 turns 12.37 into 12.3 and mode 2 into
                // 12.0, while mode 4 rounds to the nearest whole, giving 12.0.
                disPrice = (int) (disPrice * 10.0) / 10.0;
                break;
            case "2":    //截取到元
                disPrice = (int) disPrice;
                break;
            case "3":
                disPrice = MathUtil.round(disPrice);
                break;
            case "4":     //四舍五入
                disPrice = Math.round(disPrice);
                break;
            default:
                break;
        }
        // When a jiao threshold is configured, a fractional part at or below threshold/10 is
        // dropped. With threshold "5", 12.3 becomes 12.0, while 12.6 is kept.
        String jiao = ConfigUtils.getValue("Retail_ReceivableAmt_JiaoRound");
        if(!StringUtils.isEmpty(jiao)){
            double taxM = (int) disPrice;
            double nums = Math.abs(disPrice - taxM);//小数部分
            if (MathUtil.normalize(nums) <= MathUtil.normalize(MathUtil.parseDouble(jiao) / 10.0)) {//修约到元
                disPrice = taxM;
            }
        }
        // The result is Java's default text for the double, so whole values keep a trailing ".0",
        // for example "12.0".
        return "" + disPrice;
    }



    /**
     * 称重商品是否打印单价和数量的设置值，为"0"时打印
     */
    public static String getFreshNotPrintPriceAndNum() {
        // Any exception, including a missing setting row whose value is then read, is printed and
        // yields an empty string. Callers then print a dash in place of weighed prices and
        // quantities.
        String showPriceAndNum = "";
        try {
            String buyBoxCompany = "demoshop";
            if ("demoshop".equalsIgnoreCase(buyBoxCompany)) {
                // The value is read from the system setting Fresh_NotPrintPriceAndNum.
                SysSettingBean mSysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Fresh_NotPrintPriceAndNum")).unique();
                showPriceAndNum = mSysSettingBean.getValue();
            } else {
                PosSettingBean mPosSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
                POSTemplateBean mPOSTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(mPosSettingBean.getValue())).unique();
                showPriceAndNum = mPOSTemplateBean.getFreshNotPrintPriceAndNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return showPriceAndNum;
    }

    //获取字符串打印宽度
    private static int get_charWidth(int chartWidth){

        // Maps paper width to characters per line: 56 gives 28, 58 gives 32, 76 gives 40 and 80
        // gives 48. Any other width falls back to 32.
        int charWidth = 32;

        switch(chartWidth){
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
}
