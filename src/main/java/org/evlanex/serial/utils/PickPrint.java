/*
 * Turns an XML print-layout template and an online retail order into an ordered list of
 * RetailResModel lines for a pick-up slip. RetailXmlToEntry parses the template with dom4j and
 * fills sections in a fixed order: leading blank lines, header lines, title and order fields, the
 * item table between two dash rules, pay totals, customer lines, memo, footer and trailing blank
 * lines. The private helpers find template elements and pad or cut text to column widths. Width is
 * counted in display columns, where non-ASCII characters count double, or in gb2312 bytes. The
 * line width comes from the paper width argument.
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
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentEntry;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Every member is static and the class keeps no fields, so calls share only their arguments, the
 * app DAO session, Cache and ConfigUtils.
 */
public class PickPrint {
    // Every element that has a child with the given name and value is returned
    private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> elementList, String childName, String val) {
        // Only direct children are checked. An element with two matching children is added twice,
        // so the result can hold duplicates.
        ArrayList<Element> result = new ArrayList<>();

        for (int index = 0; index < elementList.size(); index++) {
            Element element = elementList.get(index);
            Iterator it = element.elements().iterator();
            while (it.hasNext()) {
                Element child = (Element) it.next();
                if (child.getName().equals(childName) && val.equals(child.getText())) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    /**
     * Returns the first direct child with the given name, or null if there is none. Callers in
     * this class call getText() on the result at once, so each template element they read must
     * carry the child they ask for.
     */
    private static Element FindSingleEleChild(Element parent, String childName) {
        Iterator it = parent.elements().iterator();
        Element found = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Element child = (Element) it.next();
            if (child.getName().equals(childName)) {
                found = child;
                break;
            }
        }
        return found;

    }

    /**
     * A width of zero or less means the full paper line from get_charWidth. Padding uses display
     * columns from StrLen. Text already as wide as or wider than the width is returned unpadded
     * and uncut, and an align other than center, right or left adds no padding.
     */
    private static String FormatStr(String text, String align, int width, Boolean newLine, int paperWidth) {

        if (width <= 0) {
            width = get_charWidth(paperWidth);
        }
        int length = StrLen(text);
        if (align.equals("center") && width > length) {
            // Centering puts the odd column on the right. For width 32 and "ABC" (3 columns),
            // leftPad is 14 and the right pad is 32 - 14 - 3 = 15.
            int leftPad = (width - length) / 2;
            text = GetCharStr(leftPad) + text + GetCharStr((width - leftPad) - length);
        }
        if (align.equals("right") && width > length) {
            text = GetCharStr(width - length) + text;
        }
        if (align.equals("left") && width > length) {
            text = text + GetCharStr(width - length);
        }
        // When newLine is true, CRLF is appended after the padding.
        if (!newLine.booleanValue()) {
            return text;
        }
        return text + "\r\n";
    }

    /**
     * A count of zero or less yields an empty string.
     */
    private static String GetCharStr(char c, int count) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            stringBuffer.append(c);
        }
        return stringBuffer.toString();
    }

    private static String GetCharStr(int count) {
        return GetCharStr(' ', count);
    }

    /**
     * Depth-first search in document order. Once a child matches, its subtree is not searched, so
     * same-named elements nested under a match are not returned.
     */
    private static ArrayList<Element> GetElementsByTagName(Element parent, String tagName) {
        ArrayList<Element> result = new ArrayList<>();
        Iterator it = parent.elements().iterator();
        while (it.hasNext()) {
            Element child = (Element) it.next();
            if (child.getName().equals(tagName)) {
                result.add(child);
            } else {
                result.addAll(GetElementsByTagName(child, tagName));
            }
        }
        return result;
    }

    // Cuts the text to at most maxBytes bytes in gb2312
    private static String GetSubString(String text, int maxBytes) {
        if (text == null || text.length() == 0 || maxBytes < 0) {
            return "";
        }
        try {
            // Text that already fits is returned unchanged. Otherwise the byte count is built up
            // one character at a time.
            if (text.getBytes("gb2312").length > maxBytes) {
                StringBuilder sb = new StringBuilder();
                int tempLen = 0;
                for (int i = 0; i < text.length(); i++) {
                    // The buffer is cleared each pass so that only the current character is
                    // measured.
                    if (sb.length() > 0) {
                        sb.delete(0, sb.length());
                    }
                    sb.append(text.charAt(i));
                    tempLen += sb.toString().getBytes("gb2312").length;
                    // On an exact hit the current character is kept. On overshoot it is dropped so
                    // that no double-byte character is split. For maxBytes 5 and two double-byte
                    // characters followed by "a", the counts are 2, 4 and 5, so all three
                    // characters are kept. If the first character alone exceeds maxBytes, the
                    // result is empty.
                    if (tempLen == maxBytes) {
                        text = text.substring(0, i + 1);
                        break;
                    } else if (tempLen > maxBytes) {
                        text = text.substring(0, i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // An encoding failure from getBytes yields an empty string.
            text = "";
        }

        return text;
    }

    /**
     * Pads by char count, not display columns. Text at least as long as length is returned as is.
     */
    private static String PadLeft(String text, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length - text.length(); i++) {
            stringBuffer.append(' ');
        }
        stringBuffer.append(text);
        return stringBuffer.toString();
    }

    /**
     * Builds the whole slip. The template must hold a top_empty element for each of the two
     * blank-line names it looks up and a matching bottom element. Every template element read here
     * must have the children this method asks for. Parse errors surface as DocumentException. A
     * non-numeric row, width or count surfaces as NumberFormatException.
     */
    public static ArrayList<RetailResModel> RetailXmlToEntry(OnLineRetailIndent onLineRetailIndent, String xml, Boolean isReprint, int paperWidth, List<String> headerLines, List<String> footerLines, String orgName) throws DocumentException {
        String xmlText = xml;
        // Only this exact declaration spelling is removed, and it is replaced by a space. Other
        // forms are passed to the parser unchanged.
        if (xml.contains("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")) {
            xmlText = xmlText.replace("<?xml version=\"1.0\" encoding=\"utf-8\" ?>", " ");
        }
        ArrayList<RetailResModel> resultList = new ArrayList<>();
        SAXReader reader = new SAXReader();
        // External entities resolve to empty content
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // The string is parsed in memory. Malformed XML throws DocumentException to the caller.
        Element rootElement = reader.read(new StringReader(xmlText)).getRootElement();
        ArrayList<Element> topEmptyList = GetElementsByTagName(rootElement, "top_empty");
        ArrayList<Element> topTextList = GetElementsByTagName(rootElement, "top_text");
        ArrayList<Element> topDataList = GetElementsByTagName(rootElement, "top_data");
        // Takes the first top_empty element whose name child matches the label. get(0) throws if
        // there is none, and its value text is the blank-line count.
        String topEmptyText = FindSingleEleChild(FindEleChildEqualVal(topEmptyList, "name", "\u4e0a\u7a7a\u884c").get(0), "value").getText();
        int topEmptyCount = VarToInt(topEmptyText);
        // An empty value falls back to the number of matching elements. With an empty value and
        // one match, one blank line is printed.
        if (topEmptyText == null || topEmptyText.equals("")) {
            topEmptyCount = FindEleChildEqualVal(topEmptyList, "name", "\u4e0a\u7a7a\u884c").size();
        }
        for (int index = 0; index < topEmptyCount; index++) {
            // Blank lines use font "8" and the three-argument constructor. The later blank-line
            // sections do the same.
            resultList.add(new RetailResModel("8", "", Boolean.valueOf(true)));
        }
        // Caller-supplied header lines are printed in font "8". Null and empty entries are
        // skipped.
        Iterator<String> it = headerLines.iterator();
        while (it.hasNext()) {
            String header = it.next();
            if (header != null && !"".equals(header)) {
                resultList.add(new RetailResModel("8", header));
            }
        }
        String lineText = "";
        for (int index = 0; index < topTextList.size(); index++) {
            String name = FindSingleEleChild(topTextList.get(index), "name").getText();
            String font = FindSingleEleChild(topTextList.get(index), "font").getText();
            String valign = FindSingleEleChild(topTextList.get(index), "valign").getText();
            FindSingleEleChild(topTextList.get(index), "printFlag").getText();
            RetailResModel retailResModel;
            // The placeholder name is replaced by orgName plus a title chosen by isReprint. It is
            // aligned across the full paper width, because the width passed is 0.
            if (name.equals("[机构]")) {
                String title;
                if (isReprint.booleanValue()) {
                    title = "（重打印提货单）";
                } else {
                    title = "（提货单）";
                }
                lineText = FormatStr(orgName + title, valign, 0, false, paperWidth);
                retailResModel = new RetailResModel(font, lineText);
            } else if (TextUtils.isEmpty(name)) {
                lineText = "";
                continue;
            } else {
                lineText = FormatStr(name, valign, 0, false, paperWidth);
                retailResModel = new RetailResModel(font, lineText);
            }
            resultList.add(retailResModel);
        }
        for (int index = 0; index < topDataList.size(); index++) {
            String value = FindSingleEleChild(topDataList.get(index), "value").getText();
            String name = FindSingleEleChild(topDataList.get(index), "name").getText();
            String font = FindSingleEleChild(topDataList.get(index), "font").getText();
            String valign = FindSingleEleChild(topDataList.get(index), "valign").getText();
            FindSingleEleChild(topDataList.get(index), "printFlag").getText();
            String dateText = "";
            lineText = "";
            // The row child is parsed as an int and passed to FormatStr as the field width, so 0
            // means the full paper line. Each field prints as its name label followed by the order
            // value.
            int row = Integer.valueOf(FindSingleEleChild(topDataList.get(index), "row").getText()).intValue();
            if (value.equals("Id")) {
                lineText = onLineRetailIndent.getId();
                if (!(lineText == null || lineText.equals(""))) {
                    lineText = FormatStr(name + lineText, valign, row, false, paperWidth);
                    resultList.add(new RetailResModel(font, lineText));
                }
            } else if (value.equals("OperName")) {
                // The operator name is looked up by the trimmed operator id in the local DAO. A
                // missing id or operator leaves the text empty, and the line is skipped.
                String operId = onLineRetailIndent.getOperId() == null ? null : onLineRetailIndent.getOperId().trim();
                if (operId != null && !"".equals(operId)) {
                    OperatorBean operator = (OperatorBean) MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(operId)).unique();
                    lineText = operator != null ? operator.getName() : "";
                }
                if (lineText == null || lineText.equals("")) {
                    continue;
                }
                lineText = FormatStr(name + lineText, valign, row, false, paperWidth);
                resultList.add(new RetailResModel(font, lineText));
            } else if (value.equals("OperDate")) {
                String operDate = onLineRetailIndent.getOperDate();
                if (!(operDate == null || "".equals(operDate))) {
                    // The order date must be in the form with a literal T between date and time.
                    // It is reprinted with a space instead. A parse failure only prints a stack
                    // trace, which leaves dateText empty and skips the line.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    try {
                        dateText = DateUtil.formatDate(simpleDateFormat.parse(operDate), "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (dateText == null || dateText.equals("")) {
                    lineText = dateText;
                    continue;
                }
                lineText = FormatStr(name + dateText, valign, row, false, paperWidth);
                resultList.add(new RetailResModel(font, lineText));
            } else {
                lineText = "";
            }
        }
        // The second count is read from the top_empty list by a different name label, and it also
        // requires a match.
        int bottomEmptyCount = VarToInt(FindSingleEleChild(FindEleChildEqualVal(topEmptyList, "name", "下空行").get(0), "value").getText());
        // The fallback to a match count is taken under the same condition as the top count, namely
        // when the top value text was empty.
        if (topEmptyText == null || topEmptyText.equals("")) {
            bottomEmptyCount = FindEleChildEqualVal(topEmptyList, "name", "下空行").size();
        }
        for (int index = 0; index < bottomEmptyCount; index++) {
            resultList.add(new RetailResModel("8", "", Boolean.valueOf(true)));
        }
        // Only the first xiao_empty element is used, and its name is printed raw in its own font.
        ArrayList<Element> xiaoEmptyList = GetElementsByTagName(rootElement, "xiao_empty");
        if (xiaoEmptyList.size() > 0) {
            resultList.add(new RetailResModel(FindSingleEleChild(xiaoEmptyList.get(0), "font").getText(), FindSingleEleChild(xiaoEmptyList.get(0), "name").getText()));
        }
        // The dash rule spans the full character width, for example 48 dashes when paperWidth is
        // 80.
        resultList.add(new RetailResModel("8", GetCharStr('-', get_charWidth(paperWidth))));
        // Only template columns whose printFlag is exactly "1" take part in the item table.
        ArrayList<Element> topXiaoList = GetElementsByTagName(rootElement, "top_xiao");
        ArrayList itemColumns = new ArrayList();
        Iterator<Element> topXiaoIterator = topXiaoList.iterator();
        while (topXiaoIterator.hasNext()) {
            Element topXiao = topXiaoIterator.next();
            if (FindSingleEleChild(topXiao, "printFlag").getText().equals("1")) {
                itemColumns.add(topXiao);
            }
        }
        // Exchange sort by numeric row, ascending. Equal rows can change order. Rows 2, 2, 1 end
        // up as 1, then the second 2, then the first 2, and that changes left-to-right order
        // within a printed line.
        int outer = 0;
        while (outer < itemColumns.size() - 1) {
            int next = outer + 1;
            for (int inner = next; inner < itemColumns.size(); inner++) {
                if (Integer.valueOf(FindSingleEleChild((Element) itemColumns.get(outer), "row").getText()).intValue() > Integer.valueOf(FindSingleEleChild((Element) itemColumns.get(inner), "row").getText()).intValue()) {
                    Element swap = (Element) itemColumns.get(outer);
                    itemColumns.set(outer, (Element) itemColumns.get(inner));
                    itemColumns.set(inner, swap);
                }
            }
            outer = next;
        }
        // Each order entry starts with currentRow "-1", so its first column opens a new line.
        // Columns whose row text equals the current row are appended to the same line in sorted
        // order.
        for (OnLineRetailIndentEntry onLineRetailIndentEntry : onLineRetailIndent.getOnLRetailIndentList()) {
            String currentRow = "-1";
            RetailResModel itemModel = null;
            for (int index = 0; index < itemColumns.size(); index++) {
                String rowText = FindSingleEleChild((Element) itemColumns.get(index), "row").getText();
                String font = FindSingleEleChild((Element) itemColumns.get(index), "font").getText();
                if (!currentRow.equals(rowText)) {
                    // A new row creates the model in that column's font and adds it to the list at
                    // once. The text is filled in as each column is appended.
                    itemModel = new RetailResModel(font, "");
                    resultList.add(itemModel);
                    lineText = "";
                    currentRow = rowText;
                }
                String value = FindSingleEleChild((Element) itemColumns.get(index), "value").getText();
                String valign = FindSingleEleChild((Element) itemColumns.get(index), "valign").getText();
                // Each item column needs an integer width child, which is passed to FormatStr.
                int width = Integer.valueOf(FindSingleEleChild((Element) itemColumns.get(index), "width").getText()).intValue();
                if (value.equals("ItemName")) {
                    lineText = lineText + FormatStr(onLineRetailIndentEntry.getItemName(), valign, width, false, paperWidth);
                } else if (value.equals("SubName")) {
                    lineText = lineText + FormatStr(onLineRetailIndentEntry.getItemName(), valign, width, false, paperWidth);
                } else if (value.equals("Barcode")) {
                    lineText = lineText + FormatStr(onLineRetailIndentEntry.getBarcode(), valign, width, false, paperWidth);
                } else if (value.equals("ActualQty")) {
                    lineText = lineText + FormatStr(String.valueOf(onLineRetailIndentEntry.getActualQty()), valign, width, false, paperWidth);
                } else if (value.equals("ActualPrice")) {
                    lineText = lineText + FormatStr(String.valueOf(onLineRetailIndentEntry.getActualPrice()), valign, width, false, paperWidth);
                } else if (value.equals("OriginalPrice")) {
                    // The larger of the original and actual price is printed, rounded to two
                    // places by RoundDouble.
                    String price = RoundDouble(onLineRetailIndentEntry.getOriginalPrice(), 2);
                    if (onLineRetailIndentEntry.getOriginalPrice() < onLineRetailIndentEntry.getActualPrice()) {
                        price = RoundDouble(onLineRetailIndentEntry.getActualPrice(), 2);
                    }
                    lineText = lineText + FormatStr(price, valign, width, false, paperWidth);
                } else if (value.equals("Size")) {
                    lineText = lineText + FormatStr(onLineRetailIndentEntry.getSize(), valign, width, false, paperWidth);
                } else if (value.equals("UnitName")) {
                    lineText = lineText + FormatStr(onLineRetailIndentEntry.getUnitName(), valign, width, false, paperWidth);
                } else if (value.equals("SubAmt")) {
                    lineText = lineText + FormatStr(RoundDouble(onLineRetailIndentEntry.getSubAmt(), 2), valign, width, false, paperWidth);
                } else if (value.equals("ThirdPartyID")) {
                    // The third-party column prints the article number that Cache returns for the
                    // entry's item id.
                    String articleNumber = Cache.getInstance().queryItemArticleNumber(onLineRetailIndentEntry.getItemId());
                    lineText = lineText + FormatStr(articleNumber, valign, width, false, paperWidth);
                } else if (value.equals("ItemId")) {
                    String itemId = onLineRetailIndentEntry.getItemId();
                    lineText = lineText + FormatStr(itemId, valign, width, false, paperWidth);
                }
                // The model's text is overwritten with the running line after each column, so it
                // ends up holding the whole row.
                itemModel.setText(lineText);
            }
        }
        // A second dash rule closes the item table.
        resultList.add(new RetailResModel("8", GetCharStr('-', get_charWidth(paperWidth))));
        ArrayList<Element> payList = GetElementsByTagName(rootElement, "pay");
        ArrayList payColumns = new ArrayList();
        Iterator<Element> payListIterator = payList.iterator();
        while (payListIterator.hasNext()) {
            Element pay = payListIterator.next();
            if (FindSingleEleChild(pay, "printFlag").getText().equals("1")) {
                payColumns.add(pay);
            }
        }
        // Insertion sort by numeric row. A column moves in front of the first earlier column with
        // a strictly larger row, so equal rows keep template order. For rows 2, 1, the row-1
        // column moves to the front.
        for (int outerIndex = 1; outerIndex < payColumns.size(); outerIndex++) {
            for (int innerIndex = 0; innerIndex < outerIndex; innerIndex++) {
                if (Integer.valueOf(FindSingleEleChild((Element) payColumns.get(outerIndex), "row").getText()).intValue() < Integer.valueOf(FindSingleEleChild((Element) payColumns.get(innerIndex), "row").getText()).intValue()) {
                    Element moved = (Element) payColumns.get(outerIndex);
                    for (int shift = outerIndex; shift > innerIndex; shift--) {
                        payColumns.set(shift, (Element) payColumns.get(shift - 1));
                    }
                    payColumns.set(innerIndex, moved);
                }
            }
        }
        String currentPayRow = "-1";
        Boolean useRowModel = true;
        RetailResModel payModel = null;
        Iterator payIterator = payColumns.iterator();
        while (payIterator.hasNext()) {
            Element payElement = (Element) payIterator.next();
            String rowText = FindSingleEleChild(payElement, "row").getText();
            String font = FindSingleEleChild(payElement, "font").getText();
            // A change of row starts a new line model and clears the running text. Otherwise the
            // current row is carried forward.
            if (!currentPayRow.equals(rowText) && useRowModel.booleanValue()) {
                payModel = new RetailResModel(font, "");
                resultList.add(payModel);
                lineText = "";
            } else {
                rowText = currentPayRow;
            }
            String value = FindSingleEleChild(payElement, "value").getText();
            String name = FindSingleEleChild(payElement, "name").getText();
            String valign = FindSingleEleChild(payElement, "valign").getText();
            int width = Integer.valueOf(FindSingleEleChild(payElement, "width").getText()).intValue();
            // The total quantity is the sum of absolute quantities, so entries of 2 and -1 print
            // "3.0", the form String.valueOf gives a double.
            if (value.equals("ActualQty")) {
                double d = 0.0;
                for (int index = 0; index < onLineRetailIndent.getOnLRetailIndentList().size(); index++) {
                    OnLineRetailIndentEntry entry = onLineRetailIndent.getOnLRetailIndentList().get(index);
                    Log.i("fuck-1", String.valueOf(entry.getActualQty()));
                    d += Math.abs(entry.getActualQty());
                }
                lineText = lineText + FormatStr(name + String.valueOf(d), valign, width, Boolean.valueOf(false), paperWidth);
            } else if (!value.equals("SubAmt")) {
                // nameDesc adds its own line showing the paid and outstanding amounts, each in
                // half the width, rather than adding to the running text. For width 33, each half
                // is 16 columns.
                if (value.equals("nameDesc") && onLineRetailIndent != null) {
                    String orderAmt = String.valueOf(onLineRetailIndent.getOrderAmt());
                    String receivalAmt = String.valueOf(onLineRetailIndent.getReceivalAmt());
                    String receivedText = "已收：" + orderAmt;
                    int halfWidth = width / 2;
                    String amountLine = FormatStr(receivedText, "left", halfWidth, false, paperWidth)
                            + FormatStr("待收：" + receivalAmt, "right", halfWidth, false, paperWidth);
                    resultList.add(new RetailResModel(font, amountLine));
                }
            } else {
                // The order amount is the sum of the paid and outstanding amounts, rounded to two
                // places and left-padded to a quarter of the width. For width 32, "12.50" becomes
                // "   12.50" before the whole field is aligned.
                double total = onLineRetailIndent.getOrderAmt() + onLineRetailIndent.getReceivalAmt();
                lineText = lineText + FormatStr("订单金额" + PadLeft(RoundDouble(total, 2), width / 4), valign, width, Boolean.valueOf(false), paperWidth);
            }
            if (useRowModel.booleanValue()) {
                // The running text is written back to the current pay line after each column, even
                // when nothing was added to it.
                payModel.setText(lineText);
            }
            currentPayRow = rowText;
        }
        if (onLineRetailIndent != null) {
            // The tag is matched exactly as spelled here, and it must match the template.
            ArrayList<Element> customerList = GetElementsByTagName(rootElement, "top_cunstomer");
            ArrayList customerColumns = new ArrayList();
            Iterator<Element> customerIterator = customerList.iterator();
            while (customerIterator.hasNext()) {
                Element customer = customerIterator.next();
                if (FindSingleEleChild(customer, "printFlag").getText().equals("1")) {
                    customerColumns.add(customer);
                }
            }
            // Same exchange sort as the item columns, so equal rows can change order.
            int customerOuter = 0;
            while (customerOuter < customerColumns.size() - 1) {
                int customerNext = customerOuter + 1;
                for (int inner = customerNext; inner < customerColumns.size(); inner++) {
                    if (Integer.valueOf(FindSingleEleChild((Element) customerColumns.get(customerOuter), "row").getText()).intValue() > Integer.valueOf(FindSingleEleChild((Element) customerColumns.get(inner), "row").getText()).intValue()) {
                        Element swap = (Element) customerColumns.get(customerOuter);
                        customerColumns.set(customerOuter, (Element) customerColumns.get(inner));
                        customerColumns.set(inner, swap);
                    }
                }
                customerOuter = customerNext;
            }
            for (int index = 0; index < customerColumns.size(); index++) {
                String customerText = "";
                Element column = (Element) customerColumns.get(index);
                String value = FindSingleEleChild(column, "value").getText();
                String name = FindSingleEleChild(column, "name").getText();
                String font = FindSingleEleChild(column, "font").getText();
                String valign = FindSingleEleChild(column, "valign").getText();
                int width = Integer.valueOf(FindSingleEleChild(column, "width").getText()).intValue();
                // An empty consignee prints nothing. A null consignee prints only the label, and
                // otherwise the label is followed by the consignee.
                if (value.equals("Consignee")) {
                    if (onLineRetailIndent != null && !"".equals(onLineRetailIndent.getConsignee())) {
                        if (onLineRetailIndent.getConsignee() == null) {
                            customerText = "" + FormatStr("提货人：", valign, width, false, paperWidth);
                        } else {
                            customerText = "" + FormatStr("提货人：" + onLineRetailIndent.getConsignee(), valign, width, false, paperWidth);
                        }
                    }
                } else if (!value.equals("ConMobile")) {
                    if (value.equals("ConAddr") && onLineRetailIndent != null) {
                        "".equals(onLineRetailIndent.getConAddr());
                    }
                } else if (onLineRetailIndent != null && !"".equals(onLineRetailIndent.getConMobile())) {
                    if (onLineRetailIndent.getConMobile() == null) {
                        customerText = "" + FormatStr(name, valign, width, false, paperWidth);
                    } else {
                        customerText = "" + FormatStr(name + onLineRetailIndent.getConMobile(), valign, width, false, paperWidth);
                    }
                }
                // The padded text is wrapped into chunks of at most width gb2312 bytes, each on
                // its own line. When a chunk would be empty, one character is forced so that the
                // loop keeps moving. For width 10 and 14 ASCII characters, the chunks are 10 and 4
                // characters.
                while (customerText.length() != 0) {
                    String part = GetSubString(customerText, width);
                    if (part.length() == 0) {
                        part = customerText.substring(0, 1);
                    }
                    resultList.add(new RetailResModel(font, part));
                    customerText = customerText.substring(part.length());
                }
            }
        }
        ArrayList<Element> bottomList = GetElementsByTagName(rootElement, "bottom");
        ArrayList<Element> bottomDescList = GetElementsByTagName(rootElement, "bottom_desc");
        // The bottom blank-line count also needs a matching bottom element, and it falls back on
        // the same condition as the earlier counts.
        int bottomTopEmptyCount = VarToInt(FindSingleEleChild(FindEleChildEqualVal(bottomList, "name", "上空行").get(0), "value").getText());
        if (topEmptyText == null || topEmptyText.equals("")) {
            bottomTopEmptyCount = FindEleChildEqualVal(bottomList, "name", "上空行").size();
        }
        for (int index = 0; index < bottomTopEmptyCount; index++) {
            resultList.add(new RetailResModel("8", "", Boolean.valueOf(true)));
        }
        if (bottomDescList.size() > 0) {
            String name = FindSingleEleChild(bottomDescList.get(0), "name").getText();
            int width = Integer.valueOf(FindSingleEleChild(bottomDescList.get(0), "width").getText()).intValue();
            String font = FindSingleEleChild(bottomDescList.get(0), "font").getText();
            // A null memo is replaced with "" on the caller's order object itself before it is
            // printed.
            if (onLineRetailIndent.getMemo() == null) {
                onLineRetailIndent.setMemo("");
            }
            String memoText = FormatStr(name + onLineRetailIndent.getMemo(), FindSingleEleChild(bottomDescList.get(0), "valign").getText(), width, false, paperWidth);
            // The memo is wrapped the same way as the customer lines, in chunks of at most width
            // gb2312 bytes.
            while (memoText.length() != 0) {
                String part = GetSubString(memoText, width);
                if (part.length() == 0) {
                    part = memoText.substring(0, 1);
                }
                resultList.add(new RetailResModel(font, part));
                memoText = memoText.substring(part.length());
            }
        }
        // Template bottom_center lines print at full width only when no footer lines are given.
        // Otherwise the caller's footer lines replace them, and empty ones are skipped.
        if (footerLines.size() == 0) {
            ArrayList<Element> bottomCenterList = GetElementsByTagName(rootElement, "bottom_center");
            for (int index = 0; index < bottomCenterList.size(); index++) {
                Element bottomCenter = bottomCenterList.get(index);
                String name = FindSingleEleChild(bottomCenter, "name").getText();
                resultList.add(new RetailResModel(FindSingleEleChild(bottomCenter, "font").getText(), FormatStr(name, FindSingleEleChild(bottomCenter, "valign").getText(), 0, false, paperWidth)));
            }
        } else {
            for (int index = 0; index < footerLines.size(); index++) {
                if (!(footerLines.get(index) == null || "".equals(footerLines.get(index)))) {
                    resultList.add(new RetailResModel("8", footerLines.get(index)));
                }
            }
        }
        PosSettingBean posSettingBean = (PosSettingBean) MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        // The trailing blank-line count comes from the CutPrintNum setting. If there is no
        // setting, or its value is empty or "null", none are added. The value must parse as an int.
        int cutLineCount = posSettingBean != null && !"".equals(posSettingBean.getValue()) && !"null".equals(posSettingBean.getValue())
                ? Integer.parseInt(posSettingBean.getValue()) : 0;
        // Cut lines are the last entries in the list.
        for (int index = 0; index < cutLineCount; index++) {
            resultList.add(new RetailResModel("8", "", Boolean.valueOf(true)));
        }
        return resultList;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so 2.675 becomes "2.67" because it is
     * stored just below 2.675. True ties round to even, so 0.125 becomes "0.12".
     */
    public static String RoundDouble(double scrStr, int dig) {
        BigDecimal bigDecimal = new BigDecimal(scrStr);
        return bigDecimal.setScale(dig, RoundingMode.HALF_EVEN).toString();
    }

    // Characters above 0x7f count as two columns
    private static int StrLen(String text) {
        int index = 0;
        if (text == null || text.equals("")) {
            return 0;
        }
        int count = 0;
        try {
            while (index < text.length()) {
                if (text.charAt(index) > 127) {
                    count++;
                }
                count++;
                index++;
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        }
    }

    /**
     * The ShowVipCard setting is split on "%". The first part masks from the start of the text and
     * the second part masks from the end. Each mask character uses up one text character, and "*"
     * hides it while any other mask character keeps it. An empty setting returns the text
     * unchanged.
     */
    private static String VagueVipId(String text) {
        String value = ConfigUtils.getValue("ShowVipCard");
        if (value == null || value.equals("")) {
            return text;
        }
        String[] parts = value.split("%");
        ArrayList maskList = new ArrayList();
        for (String part : parts) {
            maskList.add(part);
        }
        String prefix = "";
        String headMask = (String) maskList.get(0);
        // With mask "***%**", "12345678" becomes "***" + "456" + "**". The head takes 1, 2 and 3,
        // and the tail, read right to left, takes 8 and 7.
        while (headMask.length() > 0 && text.length() > 0) {
            String ch = text.substring(0, 1);
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            if (headMask.substring(0, 1).equals("*")) {
                ch = "*";
            }
            sb.append(ch);
            prefix = sb.toString();
            text = text.substring(1);
            headMask = headMask.substring(1);
        }

        String suffix = "";
        if (maskList.size() > 1) {
            String tailMask = (String) maskList.get(1);
            // The tail mask is read from its last character, and that character applies to the
            // last remaining text character.
            while (tailMask.length() > 0 && text.length() > 0) {
                String ch = text.substring(text.length() - 1);
                StringBuilder sb2 = new StringBuilder();
                if (tailMask.substring(tailMask.length() - 1).equals("*")) {
                    ch = "*";
                }
                sb2.append(ch);
                sb2.append(suffix);
                suffix = sb2.toString();
                StringBuilder sb3 = new StringBuilder(text);
                sb3.deleteCharAt(text.length() - 1);
                text = sb3.toString();
                StringBuilder sb4 = new StringBuilder(tailMask);
                sb4.deleteCharAt(tailMask.length() - 1);
                tailMask = sb4.toString();
            }
        }

        StringBuilder sb5 = new StringBuilder();
        sb5.append(prefix);
        sb5.append(text);
        sb5.append(suffix);
        return sb5.toString();
    }

    /**
     * Null or empty gives 0. Any other non-numeric text throws NumberFormatException.
     */
    private static float VarToFloat(String value) {
        if (value == null || value.equals("")) {
            return 0.0f;
        }
        return Float.valueOf(value).floatValue();
    }

    /**
     * Null or empty gives 0. Any other non-numeric text throws NumberFormatException.
     */
    private static int VarToInt(String value) {
        if (value == null || value.equals("")) {
            return 0;
        }
        return Integer.valueOf(value).intValue();
    }

    /**
     * Maps the four known paper widths to character columns. Any other value gives 32, so 58 and
     * 70 both give 32 and 80 gives 48.
     */
    private static int get_charWidth(int paperWidth) {
        if (paperWidth == 56) {
            return 28;
        }
        if (paperWidth == 58) {
            return 32;
        }
        if (paperWidth == 76) {
            return 40;
        }
        return paperWidth == 80 ? 48 : 32;
    }
}
