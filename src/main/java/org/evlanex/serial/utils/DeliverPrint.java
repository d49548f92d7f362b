/*
 * Builds the ordered list of printer lines for a delivery note from an XML print template.
 * RetailXmlToEntry parses the template once and then walks its sections in a fixed order,
 * appending one RetailResModel per printed line: top blank lines, header, title texts, note
 * fields, a dashed separator, the item table, another separator, totals, the consignee block,
 * bottom blank lines, memo, footer and trailing blank lines. The private helpers find template
 * elements by tag name or by child text, pad text to a column width in which wide characters count
 * double, and wrap long text by GB2312 byte count. The full line width comes from get_charWidth,
 * chosen by the caller's ChineseCode.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;
import android.util.Log;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNoteEntry;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * All members are static and the class declares no fields, so calls share no state beyond the
 * database session and cache singletons they read.
 */
public class DeliverPrint {
    /**
     * Keeps each parent that has a child named elename whose text equals elevalue. A parent with
     * several such children is added once per match.
     */
    private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> elelist, String elename, String elevalue)
    {
        ArrayList<Element> newlist = new ArrayList<Element>();
        for (int i = 0; i < elelist.size(); i++)
        {
            // Only direct children are checked, so a matching name nested deeper does not count.
            List<Element> childs = (List<Element>)elelist.get(i).elements();
            for (Element item : childs)
            {
                if (item.getName().equals(elename) && elevalue.equals(item.getText()))
                {
                    newlist.add(elelist.get(i));
                }
            }
        }
        return newlist;
    }

    /**
     * Returns the first direct child named eleName, or null if there is none. Callers in this
     * class call getText on the result at once, so the template must contain every child they
     * read; otherwise the build stops with a NullPointerException.
     */
    private static Element FindSingleEleChild(Element parentele, String eleName)
    {
        Element obj = null;
        Iterator<Element> iter=  parentele.elements().iterator();
        while(iter.hasNext())
        {
           Element item = (Element)iter.next();
            if (item.getName().equals(eleName))
            {

                obj = item;
                break;
            }
        }
        return obj;
    }






    /**
     * Pads str with spaces to a field of xx columns. "center" splits the padding with the odd
     * extra space on the right, "right" pads in front, and "left" pads behind. Any other align
     * value leaves the text unpadded.
     */
    private static String FormatStr(String str, String align, int count, Boolean rown, int ChineseCode)
    {
        // A positive count is the field width. Zero or a negative count means the full line width,
        // for example 48 columns when ChineseCode is 80.
        int xx = 0;
        if (count > 0)
            xx = count;
        else
            xx = get_charWidth(ChineseCode);

        String temp = str;

        // Width is measured with StrLen, so each character above code 127 takes two columns.
        int len = StrLen(str);

        if (align.equals("center"))
        {
            if (xx > len)
            {

                // Example: "ABC" centered in 6 columns gives tlen 1, so there is one space before
                // and 6-1-3 = 2 spaces after.
                int tlen = (xx - len) / 2;
                String clen = GetCharStr(tlen);
                String newclen = GetCharStr((xx - tlen - len));

                temp = clen + temp + newclen;
            }
        }

        if (align.equals("right"))
        {
            // Text already as wide as the field, or wider, is returned as is and never cut.
            // Overlong values therefore push later columns on the same line to the right.
            if (xx > len)
            {
                String rclen = GetCharStr((xx - len));
                temp = rclen + temp;
            }
        }

        if (align.equals("left"))
        {
            if (xx > len)
            {
                String rclen = GetCharStr((xx - len));
                temp = temp + rclen;
            }
        }
        // rown appends CRLF. Every call in this class passes false.
        if (rown)
            temp += "\r\n";
        return temp;
    }


    /**
     * Repeats mchr mcnt times. Zero or a negative count gives an empty string.
     */
    private static String GetCharStr(char mchr,  int mcnt)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mcnt; i++)
        {
            sb.append(mchr);
        }
        return sb.toString();
    }
    private static String GetCharStr(int mcnt)
    {
        return GetCharStr(' ',  mcnt);
    }


    /**
     * Searches depth first in document order and starts below ele itself. Once a child matches,
     * its own descendants are not searched for further matches.
     */
    private static ArrayList<Element> GetElementsByTagName(Element ele, String tagname)
    {
        ArrayList<Element> outlist = new ArrayList<Element>();
        List<Element> childlist = (List<Element>)ele.elements();
        for (Element child : childlist)
        {
            if (child.getName().equals(tagname))
                outlist.add(child);
            else
                outlist.addAll(GetElementsByTagName(child, tagname));
        }
        return outlist;
    }



    /**
     * Returns the longest prefix of sourceStr that fits in subByte bytes of gb2312. Null, empty or
     * a negative subByte gives "". Text that already fits is returned whole.
     */
    private static String GetSubString(String sourceStr, int subByte)
    {
        String subStr = sourceStr;
        if (sourceStr == null || sourceStr.length() == 0 || subByte < 0)
        {
            return "";
        }
        try
        {
            // In gb2312 a Chinese character takes two bytes and an ASCII character takes one.
            int srcLen = sourceStr.getBytes("gb2312").length;
            if (srcLen > subByte)
            {
                StringBuilder sblen = new StringBuilder();
                int countByte = 0;
                for (int i = 0; i < sourceStr.length(); i++)
                {
                    if (sblen.length() > 0)
                    {
                        sblen.delete(0, sblen.length());
                    }
                    sblen.append(sourceStr.charAt(i));
                    // Each character is encoded on its own, and the byte counts add up to a
                    // running total.
                    countByte += sblen.toString().getBytes("gb2312").length;

                    // Example: for "A中B" with subByte 2, "A" brings the count to 1 and "中" brings
                    // it to 3, which is over the limit, so the result is "A". With subByte 3, the
                    // count reaches 3 exactly and the result is "A中".
                    if (countByte == subByte)
                    {
                        subStr = sourceStr.substring(0, i + 1);
                        break;
                    }
                    if (countByte > subByte)
                    {
                        // A first character wider than subByte gives an empty prefix. The wrapping
                        // loops below then take one character by hand so they still make progress.
                        subStr = sourceStr.substring(0, i);
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any encoding failure also yields "", which the wrapping loops handle the same way.
            subStr = "";
        }
        return subStr;
    }

    /**
     * Adds spaces in front until the string has len characters. Longer strings come back
     * unchanged, not cut. Width here counts characters, not display columns.
     */
    private static String PadLeft(String str, int len)
    {
        StringBuffer tstr = new StringBuffer();
        int tlen = len - str.length();
        for (int i = 0; i < tlen; i++)
            tstr.append(' ');
        tstr.append(str);
        return tstr.toString();
    }

    /**
     * Returns the print lines for one delivery note. fromcname is the template XML. printagain
     * chooses the title suffix. hearData lines follow the top blank lines, and endData lines, if
     * any are given, replace the template footer. A DocumentException from parsing is passed on.
     * Missing template elements, or numbers that will not parse, raise runtime exceptions.
     * LogoImagePath is not read.
     */
    public static ArrayList<RetailResModel> RetailXmlToEntry(OnLineDeliveryNote deliverynote, String fromcname, Boolean printagain,int ChineseCode , List<String> hearData , List<String> endData,String LogoImagePath)
            throws DocumentException
    {
        // Only this exact utf-8 declaration is removed, and a space takes its place before
        // parsing.
        if(fromcname.contains("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")){
            fromcname=fromcname.replace("<?xml version=\"1.0\" encoding=\"utf-8\" ?>"," ");
        }
        ArrayList<RetailResModel> list = new ArrayList<RetailResModel>();
         Element rootele = null;
        try
        {
            // If parsing fails, the error is passed on to the caller.
            rootele = DocumentHelper.parseText(fromcname).getRootElement();
        }
        catch (DocumentException e)
        {
            e.printStackTrace();
            throw e;
        }

        // All three lists come from the whole tree, so a tag is found wherever it is nested.
        ArrayList<Element> toplist = GetElementsByTagName(rootele, "top_empty");
        ArrayList<Element> textlist = GetElementsByTagName(rootele, "top_text");
        ArrayList<Element> datalist = GetElementsByTagName(rootele, "top_data");

        //处理上空行
        String topemp = FindSingleEleChild(FindEleChildEqualVal(toplist, "name", "上空行").get(0), "value").getText();
        // The value comes from the first top_empty element whose name child is "上空行". If no such
        // element exists, get(0) throws. An empty value gives 0 here and is replaced below. A
        // non-numeric value throws NumberFormatException.
        int num = VarToInt(topemp);

        // With no value, the number of matching elements becomes the count of blank lines.
        if (topemp == null || topemp.equals(""))
            num = FindEleChildEqualVal(toplist, "name", "上空行").size();

        for (int n = 0; n < num; n++)
        {
            list.add(new RetailResModel("8", "", true));
        }
        // Null or empty header lines are dropped instead of printing as blank lines.
        for (String headerLine : hearData) {
            if (null != headerLine && !"".equals(headerLine))
                list.add(new RetailResModel("8", headerLine));
        }

        String maddr = "";
        for (int i = 0; i < textlist.size(); i++)
        {
            //处理括号里的属性值
            maddr = "";
            RetailResModel str2 = null;
            maddr = FindSingleEleChild(textlist.get(i), "name").getText();


            String txtsize = FindSingleEleChild(textlist.get(i), "font").getText();
            String talign = FindSingleEleChild(textlist.get(i), "valign").getText();
            String tflg = FindSingleEleChild(textlist.get(i), "printFlag").getText();

            // The "[机构]" placeholder becomes the branch name of the note. Any other non-empty name
            // is printed as literal text.
            if (maddr.equals("[机构]"))
            {
                maddr = deliverynote.getBranchName();


                // The suffix marks a reprint when printagain is true.
                if (printagain) maddr += "（重打印送货单）";
                else maddr += "（送货单）";
                 // Count 0 means the text is aligned across the full line width.
                 maddr = FormatStr(maddr, talign, 0, false,ChineseCode);
                 str2 = new RetailResModel(txtsize, maddr);
            }
            else if (TextUtils.isEmpty(maddr)){
                continue;
            }
            else
            {
                maddr = FormatStr(maddr, talign, 0, false,ChineseCode);
                str2 = new RetailResModel(txtsize, maddr);
            }
            list.add(str2);
        }

        String filename = "";
        String nt = "";
        String uuid = "";
        // Each top_data element prints its name child as a label, followed by the note value that
        // its value child selects. An entry whose value is empty is skipped, as is any value other
        // than Id, OperName or OperDate.
        for (int i = 0; i < datalist.size(); i++)
        {
            maddr = "";
            uuid = "";
            filename = FindSingleEleChild(datalist.get(i), "value").getText();
            nt = FindSingleEleChild(datalist.get(i), "name").getText();
            String txtsize = FindSingleEleChild(datalist.get(i), "font").getText();
            String talign = FindSingleEleChild(datalist.get(i), "valign").getText();
            String tflg = FindSingleEleChild(datalist.get(i), "printFlag").getText();
            // For these entries the row child, not a width child, supplies the field width given
            // to FormatStr.
            int col = Integer.valueOf(FindSingleEleChild(datalist.get(i), "row").getText());

            if (filename.equals("Id"))
            {
                uuid = deliverynote.getId();
                if (uuid == null || uuid.equals(""))
                    continue;
                maddr = nt + uuid;
                maddr = FormatStr(maddr, talign, col, false,ChineseCode);
                RetailResModel  str = new RetailResModel(txtsize, maddr);
                list.add(str);
            }
            else if (filename.equals("OperName"))
            {
                // The operator id is trimmed and looked up in the local operator table. If it is
                // blank or unknown, the name stays empty and the line is skipped.
                String  operid = deliverynote.getOperId() == null ? null : deliverynote.getOperId().trim();
                if (null != operid && !"".equals(operid))
                {
                    OperatorBean oper = (OperatorBean)MyApp.getInstance().getDaoSession().getOperatorBeanDao()
                            .queryBuilder().where(OperatorBeanDao.Properties.Id.eq(operid)).unique();
                    if (oper != null)
                        uuid = oper.getName();
                }
                if (uuid == null || uuid.equals(""))
                    continue;
                maddr = nt + uuid;
                maddr = FormatStr(maddr, talign, col, false,ChineseCode);
                RetailResModel str = new RetailResModel(txtsize, maddr);
                list.add(str);
                uuid= deliverynote.getOperId();
            }
            else if (filename.equals("OperDate"))
            {
                String operDate = deliverynote.getOperDate();
                if (null != operDate && !"".equals(operDate))
                {
                    // The stored time is expected in the form 2020-01-02T03:04:05 and is printed
                    // as 2020-01-02 03:04:05.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        java.util.Date date = format.parse(operDate);
                        uuid = DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");

                    } catch (ParseException e) {
                        // If parsing fails, uuid stays empty and the continue below skips the
                        // line.
                        e.printStackTrace();
                    }
                }

                if (uuid == null || uuid.equals(""))
                    continue;
                maddr = nt + uuid;
                maddr = FormatStr(maddr, talign, col, false,ChineseCode);
                RetailResModel str = new RetailResModel(txtsize, maddr);
                list.add(str);
            }
        }

        // The bottom blank-line count reads the top_empty element named "下空行", in the same way as
        // the top count.
        int empcount = VarToInt(FindSingleEleChild(FindEleChildEqualVal(toplist, "name", "下空行").get(0), "value").getText());
        if (topemp == null || topemp.equals(""))
            empcount = FindEleChildEqualVal(toplist, "name", "下空行").size();

        for (int k = 0; k < empcount; k++)
        {
            RetailResModel str = new RetailResModel("8", "", true);
            list.add(str);
        }


        // Only the first xiao_empty element is used. Its name text is printed in its font as a
        // single line above the separator.
        toplist = GetElementsByTagName(rootele, "xiao_empty");
        if (toplist.size() > 0)
        {
            list.add(new RetailResModel(FindSingleEleChild(toplist.get(0), "font").getText(), FindSingleEleChild(toplist.get(0), "name").getText()));
        }

        // The separator is a row of dashes as wide as the full line.
        list.add(new RetailResModel("8", GetCharStr('-', get_charWidth(ChineseCode))));





        // Only top_xiao columns whose printFlag is "1" are printed.
        ArrayList<Element> midlist2 = GetElementsByTagName(rootele, "top_xiao");
        ArrayList<Element> midlist = new ArrayList<Element>();
        for (Element item : midlist2)
        {
            String tflg = FindSingleEleChild(item, "printFlag").getText();
            if (tflg.equals("1"))
                midlist.add(item);
        }

        // The columns are sorted by their row number through pairwise exchanges. This does not
        // keep template order among equal rows: rows [2a, 2b, 1] become [1, 2b, 2a].
        for (int i = 0; i < midlist.size() - 1; i++)
        {
            for (int j = i + 1; j < midlist.size(); j++)
            {
                int row1 = Integer.valueOf(FindSingleEleChild(midlist.get(i), "row").getText());
                int row2 = Integer.valueOf(FindSingleEleChild(midlist.get(j), "row").getText());
                if (row1 > row2)
                {
                    Element tmpele = midlist.get(i);
                    midlist.set(i,midlist.get(j));
                    midlist.set(j,tmpele);
                }
            }
        }
        String lastRange = "-1";
        RetailResModel cjtstr=null;
        // Every note entry prints the same column layout. Columns that share a row number are
        // joined into one line, and each new row number starts a new line in that row's font.
        for (OnLineDeliveryNoteEntry stritem : deliverynote.getOnLDeliveryNoteList())
        {
            maddr = "";
            lastRange = "-1";
            cjtstr = null;

            for (int i = 0; i < midlist.size(); i++)
            {
                String thisRange = FindSingleEleChild(midlist.get(i), "row").getText();
                String lastpinxs = FindSingleEleChild(midlist.get(i), "font").getText();
                // A new line starts when the row text changes. This works because the sort has
                // already made equal rows adjacent.
                if (!lastRange.equals(thisRange))
                {
                    cjtstr = new RetailResModel(lastpinxs, "");
                    list.add(cjtstr);
                    maddr = "";
                    lastRange = thisRange;
                }
                String tText = "";
                String valFiled = FindSingleEleChild(midlist.get(i), "value").getText();
                String valOrent= FindSingleEleChild(midlist.get(i), "valign").getText();
                // The width child gives the column width. Values are padded to it but never cut.
                int mainfont = Integer.valueOf(FindSingleEleChild(midlist.get(i), "width").getText());

                if (valFiled.equals("ItemName"))
                {
                    tText =  FormatStr(stritem.getItemName(), valOrent, mainfont, false,ChineseCode);
                    maddr += tText;

                }
                else if (valFiled.equals("SubName"))
                {
                    tText = stritem.getItemName();
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("Barcode"))
                {
                    tText = stritem.getBarcode();
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("ActualQty"))
                {
                    // Quantities and actual prices print through String.valueOf, so 3 prints as
                    // "3.0" and is not rounded.
                    double tdouble = stritem.getActualQty();
                    tText = String.valueOf(tdouble);
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("ActualPrice"))
                {
                    double tdouble = stritem.getActualPrice();
                    tText = String.valueOf(tdouble);
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("OriginalPrice"))
                {
                    // This column shows the larger of the original and actual price, to two
                    // decimals.
                    tText=RoundDouble(stritem.getOriginalPrice(),2);
                    if (stritem.getOriginalPrice() < stritem.getActualPrice())
                        tText =  RoundDouble(stritem.getActualPrice(),2);
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("VipPrice"))
                {
                    tText = RoundDouble(stritem.getVipPrice(),2);
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("Size"))
                {
                    tText = stritem.getSize();
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("UnitName"))
                {
                    tText = stritem.getUnitName();
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("SubAmt"))
                {
                    tText = RoundDouble(stritem.getSubAmt(),2);
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("ThirdPartyID"))
                {
                    // This column shows the article number that Cache returns for the entry's item
                    // id.
                    tText =  Cache.getInstance().queryItemArticleNumber(stritem.getItemId());
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                else if (valFiled.equals("ItemId"))
                {
                    tText = stritem.getItemId();
                    maddr += FormatStr(tText, valOrent, mainfont, false,ChineseCode);
                }
                // The line object is already in the list, so updating its text after each column
                // keeps the list entry current.
                cjtstr.setText(maddr);
            }
        }

        list.add(new RetailResModel("8", GetCharStr('-', get_charWidth(ChineseCode))));


        // pay columns with printFlag "1" form the totals block.
        midlist2 = GetElementsByTagName(rootele, "pay");
        midlist = new ArrayList<Element>();
        for (Element item : midlist2)
        {
            String tflg = FindSingleEleChild(item, "printFlag").getText();
            if (tflg.equals("1"))
                midlist.add(item);
        }
        // An insertion sort moves each column in front of the first earlier column with a larger
        // row, so template order is kept among equal rows: rows [2a, 2b, 1] become [1, 2a, 2b].
        for (int i = 1; i < midlist.size(); i++)
        {
            for (int j = 0; j < i; j++)
            {
                int row1 = Integer.valueOf(FindSingleEleChild(midlist.get(i), "row").getText());
                int row2 = Integer.valueOf(FindSingleEleChild(midlist.get(j), "row").getText());
                if (row1 <row2)
                {
                    Element tempele = midlist.get(i);
                    for (int k = i; k > j; k--)
                    {
                        midlist.set(k,midlist.get(k - 1));
                    }
                    midlist.set(j,tempele);
                }
            }
        }

        maddr = "";
        String lastpinxs = "";
        lastRange = "-1";
        Boolean isPrint = true;
        cjtstr = null;
        for (Element item : midlist)
        {
            String thisRange = FindSingleEleChild(item, "row").getText();
            lastpinxs = FindSingleEleChild(item, "font").getText();
            // As in the item table, each change of row number starts a new line object that later
            // columns on the same row extend.
            if (!lastRange.equals(thisRange) && isPrint)
            {
                cjtstr = new RetailResModel(lastpinxs, "", false);
                list.add(cjtstr);
                maddr = "";
                lastRange = thisRange;
            }


            String valueFild = FindSingleEleChild(item, "value").getText();
            String valname = FindSingleEleChild(item, "name").getText();
            String valign= FindSingleEleChild(item, "valign").getText();
            int tcount =  Integer.valueOf(FindSingleEleChild(item, "width").getText());
            if (valueFild.equals("ActualQty"))
            {
                double dj = 0;
                for (int j = 0; j < deliverynote.getOnLDeliveryNoteList().size(); j++)
                {
                    OnLineDeliveryNoteEntry d= deliverynote.getOnLDeliveryNoteList().get(j);
                    Log.i("fuck-1",String.valueOf(d.getActualQty()));
                    // Absolute values are summed, so entries with quantities 2 and -1 give a total
                    // of 3.0.
                    dj += Math.abs(d.getActualQty());
                }
                String tmm = valname + String.valueOf(dj);
                tmm = FormatStr(tmm, valign, tcount, false,ChineseCode);
                maddr += tmm;
            }
            else if (valueFild.equals("SubAmt"))
            {
                double dj = 0;

                dj = deliverynote.getOrderAmt() + deliverynote.getReceivalAmt();
                // The amount is the order amount plus the receival amount, rounded to two decimals
                // and left-padded to a quarter of the width. With a width of 32 it is padded to 8
                // characters.
                String tText = "订单金额" + PadLeft(RoundDouble(dj, 2), tcount / 4);
                tText = FormatStr(tText, valign, tcount, false,ChineseCode);
                maddr += tText;
            }
            else if (valueFild.equals("nameDesc"))
            {
                // This adds its own line, placed after the row's shared line. It holds the order
                // amount left-aligned and the receival amount right-aligned, each in half of the
                // width. It leaves maddr unchanged.
                if(null != deliverynote) {

                    String leftText = String.valueOf(deliverynote.getOrderAmt());
                    String rightText = String.valueOf(deliverynote.getReceivalAmt());

                    leftText = "已收："+leftText;

                    int width = tcount / 2;
                    rightText = FormatStr(leftText, "left", width, false,ChineseCode) + FormatStr("待收：" + rightText, "right", width, false,ChineseCode);
                    RetailResModel  str = new RetailResModel(lastpinxs, rightText);
                    list.add(str);

                }
            }
            // The row line takes the accumulated text. A nameDesc column adds nothing to it.
            if(isPrint) cjtstr.setText(maddr);
        }

        if(null != deliverynote) {


            // Consignee columns with printFlag "1" are sorted by row in the same way as the item
            // columns. Each column then prints separately, as label plus value.
            midlist2 = GetElementsByTagName(rootele, "top_cunstomer");
            midlist = new ArrayList<Element>();
            for (Element item : midlist2) {
                String tflg = FindSingleEleChild(item, "printFlag").getText();
                if (tflg.equals("1"))
                    midlist.add(item);
            }

            for (int i = 0; i < midlist.size() - 1; i++) {
                for (int j = i + 1; j < midlist.size(); j++) {
                    int row1 = Integer.valueOf(FindSingleEleChild(midlist.get(i), "row").getText());
                    int row2 = Integer.valueOf(FindSingleEleChild(midlist.get(j), "row").getText());
                    if (row1 > row2) {
                        Element tmpele = midlist.get(i);
                        midlist.set(i, midlist.get(j));
                        midlist.set(j, tmpele);
                    }
                }
            }


            for (int i = 0; i < midlist.size(); i++) {
                maddr = "";
                uuid = "";
                filename = FindSingleEleChild(midlist.get(i), "value").getText();
                nt = FindSingleEleChild(midlist.get(i), "name").getText();
                String txtsize = FindSingleEleChild(midlist.get(i), "font").getText();
                String talign = FindSingleEleChild(midlist.get(i), "valign").getText();
                // The width is used both to pad the text and as the byte limit for wrapping it.
                int col = Integer.valueOf(FindSingleEleChild(midlist.get(i), "width").getText());

                if (filename.equals("Consignee")) {
                    if (deliverynote != null) {
                        uuid = deliverynote.getConsignee();
                        // A null field prints just the label, not the word null.
                        if (uuid == null)
                            uuid = "";
                        maddr += FormatStr(nt + uuid, talign, col, false,ChineseCode);
                    }
                } else if (filename.equals("ConMobile")) {
                    if (deliverynote != null) {
                        uuid = deliverynote.getConMobile();
                        if (uuid == null)
                            uuid = "";
                        maddr += FormatStr(nt + uuid, talign, col, false,ChineseCode);
                    }
                } else if (filename.equals("ConAddr")) {
                    if (deliverynote != null) {
                        uuid = deliverynote.getConAddr();
                        if (uuid == null)
                            uuid = "";
                        maddr += FormatStr(nt + uuid, talign, col, false,ChineseCode);
                    }
                } else if (filename.equals("SendDate")) {
                    if (deliverynote != null) {
                        uuid = deliverynote.getSendDate();
                        if (uuid == null)
                            uuid = "";
                        maddr += FormatStr(nt + uuid, talign, col, false,ChineseCode);
                    }
                }


                // split the text into lines that fit the column width
                for (String subStr; maddr.length() != 0; ) {
                    // Example: "ABCDEFGHIJKL" with a width of 5 prints "ABCDE", "FGHIJ" and "KL"
                    // as three lines. A value that matches none of the fields leaves maddr empty,
                    // so no line is added.
                    subStr = GetSubString(maddr, col);
                    // Taking one character when GetSubString returns nothing keeps the loop from
                    // repeating forever on the same text.
                    if (subStr.length() == 0)
                        subStr = maddr.substring(0, 1);
                    list.add(new RetailResModel(txtsize, subStr));
                    maddr = maddr.substring(subStr.length());
                }
            }
        }

        toplist = GetElementsByTagName(rootele, "bottom");
        ArrayList<Element> tempArray = GetElementsByTagName(rootele, "bottom_desc");
        // The blank lines before the memo come from the first bottom element whose name is "上空行".
        empcount = VarToInt(FindSingleEleChild(FindEleChildEqualVal(toplist, "name", "上空行").get(0), "value").getText());
        if (topemp == null || topemp.equals(""))
            empcount = FindEleChildEqualVal(toplist, "name", "上空行").size();

        for (int k = 0; k < empcount; k++) {
            RetailResModel str = new RetailResModel("8", "", true);
            list.add(str);
        }

        if (tempArray.size() > 0) {
            String addrName = FindSingleEleChild(tempArray.get(0), "name").getText();
            int col = Integer.valueOf(FindSingleEleChild(tempArray.get(0), "width").getText());
            String txtsize = FindSingleEleChild(tempArray.get(0), "font").getText();


            // A null memo is replaced on the passed note itself, so the caller sees an empty
            // string afterwards.
            if (deliverynote.getMemo() == null)
                deliverynote.setMemo("");
            String talign = FindSingleEleChild(tempArray.get(0), "valign").getText();
            maddr = "";
            maddr += addrName;
            maddr += deliverynote.getMemo();

            // The memo is padded first and then wrapped by byte width, so a long memo continues
            // over several lines of at most col bytes each.
            maddr = FormatStr(maddr,talign, col, false,ChineseCode);

            for (String substr; maddr.length() != 0; ) {
                substr = GetSubString(maddr, col);
                if (substr.length() == 0)
                    substr = maddr.substring(0, 1);
                RetailResModel str = new RetailResModel(txtsize, substr);
                list.add(str);
                maddr = maddr.substring(substr.length());
            }
        }

        // Template bottom_center lines are printed only when endData is empty. Otherwise each
        // non-empty endData line is printed in their place.
        if(endData.size()==0) {
            ArrayList<Element> bottemplist = GetElementsByTagName(rootele, "bottom_center");
            for (int j = 0; j < bottemplist.size(); j++) {
                String text = FindSingleEleChild(bottemplist.get(j), "name").getText();
                String txtsize = FindSingleEleChild(bottemplist.get(j), "font").getText();
                String talign = FindSingleEleChild(bottemplist.get(j), "valign").getText();
                text = FormatStr(text, talign, 0, false,ChineseCode);
                RetailResModel str = new RetailResModel(txtsize, text);
                list.add(str);
            }
        }else{
            for(int i = 0;i < endData.size();i++){
                if(endData.get(i) != null && !"".equals(endData.get(i))){
                    list.add(new RetailResModel("8",endData.get(i)));
                }
            }
        }


        // The CutPrintNum setting gives the number of blank lines added at the very end.
        PosSettingBean posSetCut = (PosSettingBean) MyApp.getInstance().getDaoSession().getPosSettingBeanDao()
                .queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum"))
                .unique();

        int cutCount = 0;
        // An empty or "null" value adds none. Any other value must parse as an int.
        if ( posSetCut != null && !"".equals(posSetCut.getValue()) && !"null".equals(posSetCut.getValue())  ){
            // A value that is not an integer throws NumberFormatException here, after all the
            // other lines have been built.
            cutCount = Integer.parseInt(posSetCut.getValue());
        }

        for (int i =0; i < cutCount; i++ ){
            RetailResModel  str = new RetailResModel("8", "",true);
            list.add(str);
        }
        return list;
    }


    /**
     * new BigDecimal(double) keeps the exact binary value, and half-even rounding then applies to
     * it. So 0.125 gives "0.12", 2.675 (stored just below) gives "2.67", and 3.0 gives "3.00". The
     * result always has exactly dcount decimals.
     */
    public static String RoundDouble(double dj,int dcount)
    {
        BigDecimal b = new BigDecimal(dj);
        b = b.setScale(dcount, RoundingMode.HALF_EVEN);
        return b.toString();
    }
    /**
     * Counts display columns: two for each character above code 127 and one for any other. For
     * example, "AB中" gives 4. Null or empty gives 0.
     */
    private static int StrLen(String str)
    {
        if (str == null || str.equals("")) return 0;
        int len = 0;
        try
        {
            for (int i = 0; i < str.length(); i++)
            {
                char c = str.charAt(i);
                if (c > 127) len++;
                len++;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return len;
    }
    /**
     * Masks a card number according to the ShowVipCard setting. If the setting is empty or
     * missing, the number is returned unchanged.
     */
    private static String VagueVipId(String cardid)
    {
        String showcardstr = ConfigUtils.getValue("ShowVipCard");
        if (showcardstr == null || showcardstr.equals("")) return cardid;

        // The part before "%" is the pattern for the start of the number, and the part after it,
        // if present, is the pattern for the end.
        String[] cardstr = showcardstr.split("%");
        ArrayList scard = new ArrayList();
        for (String str : cardstr)
        {
            scard.add(str);
        }
        String cards ="";
        String card = (String)scard.get(0);
        // Each pattern character covers one leading character: "*" hides it, and anything else
        // keeps it. The loop stops when either the pattern or the number runs out.
        while (card.length() > 0 && cardid.length()>0)
        {
            String str1 = cardid.substring(0,1);
            if (card.substring(0,1).equals("*"))
                str1 = "*";

            cards += str1;
            cardid = cardid.substring(1);
            card = card.substring(1);
        }



        String cardlast = "";

        // The second pattern is matched from its last character against the end of the number.
        if (scard.size() > 1)//后面几个字符需要显示格式化
        {
            card = (String)scard.get(1);
            while (card.length() > 0 &&cardid.length() >0 )
            {
                String str2 = cardid.substring(cardid.length()-1);
                if (card.substring(card.length()-1).equals("*"))
                    str2 = "*";

                cardlast = str2 + cardlast;

                cardid = new StringBuilder(cardid).deleteCharAt(cardid.length()-1).toString();
                card = new StringBuilder(card).deleteCharAt(card.length() -1).toString();
            }
        }
        // Example: pattern "***%**" and "123456789" give "***" + "4567" + "**".
        cardid = cards + cardid + cardlast;
        return cardid;
    }

    /**
     * Null or empty gives 0. Other text must parse as a float, or NumberFormatException is thrown.
     */
    private static float VarToFloat(String num)
    {
        float f = 0f;
        if (num != null && !num.equals(""))
        {
            f = Float.valueOf(num);
        }
        return f;
    }
    /**
     * Null or empty gives 0. Other text must parse as an int, or NumberFormatException is thrown.
     */
    private static int VarToInt(String num)
    {
        int a = 0;
        if (num != null && !num.equals(""))
        {
            a = Integer.valueOf(num);
        }
        return a;
    }

    /**
     * Maps ChineseCode to the line width in columns: 80 gives 48, 76 gives 40, 56 gives 28, and 58
     * or any other value gives 32.
     */
    private static int get_charWidth(int ChineseCode) {
        int  charWidth = 32;
        switch(ChineseCode){
            case 80:
                charWidth = 48;
                break;

            case 76:
                charWidth = 40;
                break;
            case 58:
                charWidth = 32;
                break;
            case 56:
                charWidth = 28;
                break;
        }
        return charWidth;
    }
}
