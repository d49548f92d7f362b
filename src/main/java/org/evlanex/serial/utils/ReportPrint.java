/*
 * Builds a cashier shift report as a list of RetailResModel print lines, sized to the column width
 * of the paper code passed in. RetailXmlToEntry runs top to bottom: a centred shop name and report
 * type, cashier and date lines, a POS sales block with a money total, a member recharge block with
 * its own total, and cashier log lines. It ends with two row breaks plus as many more as the local
 * "CutPrintNum" POS setting asks for. Centring measures text with StrLen, which counts each
 * non-ASCII character as two columns, so it lines up against get_charWidth's column counts.
 */
package org.evlanex.serial.utils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.Element;

public class ReportPrint {
	/**
	 * Returns every element of allChild that has a direct child named childName; only the name is
	 * compared. An element is added once for each matching child, so two matches add it twice.
	 */
	private static ArrayList<Element> FindEleChildEqualVal(
			ArrayList<Element> allChild, String childName, String childVal) {
		ArrayList<Element> resultEle = new ArrayList<Element>();
		for (int i = 0; i < allChild.size(); i++) {
			Element element = allChild.get(i);
			List<Element> childElement = element.elements();
			for (Element element_c : childElement) {
				if (element_c.getName().equals(childName)) {
					resultEle.add(element);
				}
			}
		}
		return resultEle;
	}

	/**
	 * Returns the first direct child with the given name, or null when there is none.
	 */
	private static Element FindSingleEleChild(Element father, String childName) {
		List<Element> childElement = father.elements();
		for (Element element_c : childElement) {
			if (element_c.getName().equals(childName)) {
				return element_c;
			}
		}
		return null;
	}

	/**
	 * Pads text to a line width counted in display columns (see StrLen). A width of zero or less
	 * falls back to the paper's column count. Text already as wide as the line, or wider, is
	 * returned as is and never cut. bCivilInterval appends CRLF. Example: "收银" is 4 columns; on 58
	 * paper the width is 32, so centring adds 14 spaces on each side.
	 */
	private static String FormatStr(String strString, String strAlign,
			int intLineWidth, Boolean bCivilInterval, int PaperSize) {
		if (intLineWidth <= 0) {
			intLineWidth = get_charWidth(PaperSize);
		}
		String strReturn = "";
		int intStrLength = StrLen(strString);
		String strLeft = "";

		// With an odd amount of padding, the extra space goes on the right: width 32 and text
		// length 5 give 13 spaces on the left and 14 on the right.
		if (strAlign.equals("center") && intLineWidth > intStrLength) {
			int iLeftLen = (intLineWidth - intStrLength) / 2;
			int iRightLen = (intLineWidth - iLeftLen - intStrLength);
			strLeft = GetCharStr(iLeftLen);
			strString = strLeft + strString
					+ GetCharStr(iRightLen);

		}
		if (strAlign.equals("right") && intLineWidth > intStrLength) {
			strLeft = GetCharStr(intLineWidth - intStrLength);
			strString = strLeft + strString;

		}

		if (strAlign.equals("left") && intLineWidth > intStrLength) {
			strLeft = GetCharStr(intLineWidth - intStrLength);
			strString = strString + strLeft;
		}

		strReturn = strString;

		if (bCivilInterval)
			strReturn += "\r\n";

		return strReturn;
	}

	/**
	 * Repeats the character intLength times; a zero or negative length gives an empty string.
	 */
	private static String GetCharStr(char chrChar, int intLength) {
		StringBuffer Sum = new StringBuffer();
		for (int i = 0; i < intLength; i++)
			Sum.append(chrChar);
		return Sum.toString();
	}

	private static String GetCharStr(int intLength) {
		return GetCharStr(' ', intLength);
	}

	/**
	 * Depth-first search for descendants with the tag name. It does not descend into an element
	 * that already matches, so same-named tags nested inside a match are not collected.
	 */
	private static ArrayList<Element> GetElementsByTagName(
			Element xmlEle, String strTagName) {
		ArrayList<Element> objReturn = new ArrayList<Element>();
		List<Element> elements = xmlEle.elements();

		for (Element ele : elements) {
			if (ele.getName().equals(strTagName))
				objReturn.add(ele);
			else
				objReturn.addAll(GetElementsByTagName(ele, strTagName));
		}
		return objReturn;
	}

	/**
	 * Repeats strChar intLength times; a length of zero or less returns an empty string.
	 */
	private static String GetString(String strChar, int intLength) {
		StringBuilder strReturn = new StringBuilder();

		if (intLength > 0) {
			for (int i = 0; i < intLength; i++)
				strReturn.append(strChar);
		}

		return strReturn.toString();
	}

	/**
	 * Cuts the string to at most intLength bytes in GB2312 without splitting a character. Example:
	 * "ab中" with a limit of 3 adds 1 and then 2 bytes; "中" would bring the total to 4, so the
	 * result is "ab". Null, empty or negative input, or an encoding failure, gives "".
	 */
	private static String GetSubString(String strString, int intLength) {
		String strReturn = strString;
		if (strString == null || strString.length() == 0)
			return "";

		if (intLength < 0)
			return "";

		try {
			if (strString.getBytes("gb2312").length > intLength) {

				StringBuilder tempStr = new StringBuilder();
				int tempLen = 0;
				// tempStr holds only the current character, so each pass adds that one character's
				// encoded size to the running tempLen.
				for (int i = 0; i < strString.length(); i++) {
					if (tempStr.length() > 0)
						tempStr.delete(0, tempStr.length());

					tempStr.append(strString.charAt(i));

					tempLen += tempStr.toString().getBytes("gb2312").length;
					if (tempLen == intLength) {
						strReturn = strString.substring(0, i + 1);
						break;
					} else if (tempLen > intLength) {
						strReturn = strString.substring(0, i);
						break;
					}
				}

			}
		} catch (Exception ex) {
			strReturn = "";
		}

		return strReturn;
	}

	/**
	 * Pads with spaces to len, counting with String.length rather than display columns. A string
	 * already at len or longer is returned unchanged.
	 */
	private static String PadLeft(String s, int len) {
		StringBuffer sb = new StringBuffer();
		int space = len - s.length();
		for (int i = 0; i < space; i++) {
			sb.append(' ');
		}
		sb.append(s);
		return sb.toString();
	}

	public static ArrayList<RetailResModel> RetailXmlToEntry(List<SalePaymentCheckBean> posPayList, List<SalePaymentCheckBean> rechargePayList, List<SalePaymentBean> jotDetModelList, String strShopName, String strReportType, String strBeginDate, String strEndDate, int int_harticSize, String userName)
			throws DocumentException {
		// Every line in this report is built with the same first argument, "8".
		ArrayList<RetailResModel> arrLinesModel = new ArrayList<RetailResModel>();
		String printDate = DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss");

		// 标题
		String str1 = strShopName;
		String title = FormatStr(str1, "center", 0, false, int_harticSize);
		arrLinesModel.add(new RetailResModel("8", title));

		// 报表标题
		str1 = strReportType;
		str1 = FormatStr(str1, "center", 0, false, int_harticSize);
		arrLinesModel.add(new RetailResModel("8", str1));

		// 收银员
		if (userName != null && !"".equals(userName)){
			str1 = "收银员：" + userName;
			arrLinesModel.add(new RetailResModel("8", str1));
		}

		// 时间
		if (strEndDate != null && !"".equals(strEndDate)) {
			RetailResModel retailResModel = null;
			str1 = "开始时间:" + strBeginDate;
			arrLinesModel.add(new RetailResModel("8", str1));
			str1 = "结束时间:" + strEndDate;
			retailResModel = new RetailResModel("8", str1);
			arrLinesModel.add(retailResModel);
		} else {
			str1 = "销售日期:" + strBeginDate;
			RetailResModel	retailResModel = new RetailResModel("8", str1);
			arrLinesModel.add(retailResModel);
		}
		str1 = "打印日期:" + printDate;
		arrLinesModel.add(new RetailResModel("8", str1));

		int intLineLen = get_charWidth(int_harticSize);
		int detLineLen = intLineLen / 2;
 		RetailResModel retailResModelSlantingBar = null;//设置打印母板换行标记
		// Separator rows are a full line of spaces, intLineLen wide.
		str1 = GetString(" ", intLineLen);
		arrLinesModel.add(new RetailResModel("8", str1));

		double saleSumMoney = 0;
		// The whole POS block, including its total, is skipped when the list is null or empty.
		if (posPayList != null && posPayList.size() > 0) {
			str1 = "POS销售";
			arrLinesModel.add(new RetailResModel("8", str1));
			for (int i = 0; i < posPayList.size(); i++) {
				SalePaymentCheckBean posPay = posPayList.get(i);

				str1 = posPay.getPayName() + ":" + posPay.getPayMoney();

				arrLinesModel.add(new RetailResModel("8", str1));
			}
			str1 = GetString(" ", get_charWidth(int_harticSize));
			arrLinesModel.add(new RetailResModel("8", str1));
			/**
			 * 销售总计额算法，排除交易笔数、退货笔数字段
			 */
			if (posPayList != null && posPayList.size() > 0) {
				// The three count entries (transactions, returns, refunds) are left out so they
				// are not added as money. Example: 现金 100.5, 微信 20 and 交易笔数 3 give 120.5, printed
				// with two decimals.
				for (SalePaymentCheckBean posPay : posPayList) {
					if(!"交易笔数".equals(posPay.getPayName()) && !"退货笔数".equals(posPay.getPayName()) && !"退款笔数".equals(posPay.getPayName())){
						saleSumMoney = saleSumMoney + Double.valueOf(posPay.getPayMoney());
					}
				}
			}
			str1 = "销售总金额:" + MathUtil.formatTwoDecimal(saleSumMoney);
			arrLinesModel.add(new RetailResModel("8", str1));
			str1 = GetString(" ", get_charWidth(int_harticSize));
			arrLinesModel.add(new RetailResModel("8", str1));
		}

		double rechargeMoney = 0;
		if (rechargePayList != null && rechargePayList.size() > 0) {
			str1 = "会员充值";
			arrLinesModel.add(new RetailResModel("8", str1));
			for (int i = 0; i < rechargePayList.size(); i++) {
				SalePaymentCheckBean memPay = rechargePayList.get(i);
				str1 = memPay.getPayName() + ":" + memPay.getPayMoney();
				arrLinesModel.add(new RetailResModel("8", str1));
			}
			str1 = GetString(" ", get_charWidth(int_harticSize));
			arrLinesModel.add(new RetailResModel("8", str1));
			if (rechargePayList != null && rechargePayList.size() > 0) {
				// Unlike the POS total, this sums every recharge entry with no names left out.
				for (SalePaymentCheckBean memPay : rechargePayList) {
					rechargeMoney = rechargeMoney
							+ Double.valueOf(memPay.getPayMoney());
				}
			}
			str1 = "充值总金额:" + MathUtil.formatTwoDecimal(rechargeMoney);
			arrLinesModel.add(new RetailResModel("8", str1));
			str1 = GetString(" ", get_charWidth(int_harticSize));
			arrLinesModel.add(new RetailResModel("8", str1));
		}

		// The log heading always prints, even when the log list is null.
		str1 = "收银日志";
		arrLinesModel.add(new RetailResModel("8", str1));
		if (jotDetModelList != null) {
			for (int j = 0; j < jotDetModelList.size(); j++) {
				SalePaymentBean jotDet = jotDetModelList.get(j);
				// Each log line joins the id and currId with no separator between them.
				str1 = jotDet.getId() + jotDet.getCurrId();
				arrLinesModel.add(new RetailResModel("8", str1));
			}
		}
		// Adds two trailing row-break lines, with the same model instance put in the list twice.
		retailResModelSlantingBar = new RetailResModel("8", "",true);  //换行符
		arrLinesModel.add(retailResModelSlantingBar);
		arrLinesModel.add(retailResModelSlantingBar);


		/**
		 * 查询pos机打印母版设置的结尾的多打印的空行
		 */
		PosSettingBean posSettingBean = (PosSettingBean) MyApp.getInstance()
				.getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
		int cutPrintNum = 0;
		// The count is parsed from the setting's value when it is set; a value that
		// is not a number makes parseInt throw and abort the report.
		if (posSettingBean != null && posSettingBean.getValue() != null && !"".equals(posSettingBean.getValue()) && !"null".equals(posSettingBean.getValue())) {
			cutPrintNum = Integer.parseInt(posSettingBean.getValue());
		}

		// A count of zero or less adds no extra rows.
		for (int k = 0; k < cutPrintNum; k++) {
			retailResModelSlantingBar = new RetailResModel("8", "",true);  //换行符
			arrLinesModel.add(retailResModelSlantingBar);
		}
		return arrLinesModel;

	}

	/**
	 * new BigDecimal(double) keeps the exact binary value, so 2.675 is really 2.67499… and rounds
	 * to 2.67 at two places. HALF_EVEN changes the result only on exact ties such as 0.125, which
	 * gives 0.12.
	 */
	public static String RoundDouble(double Data, int dec) {
		// 设定计算精度：dec:小数位数
		int scale = dec;
		BigDecimal bigData = new BigDecimal(Data);
		bigData = bigData.setScale(scale, RoundingMode.HALF_EVEN);
		return bigData.toString();
	}

	/**
	 * Display width: each char up to 127 counts 1 and each char above it counts 2, so "A收" is 3.
	 * Null or empty input gives 0.
	 */
	private static int StrLen(String strString) {
		int iReturn = 0;
		if (strString == null || strString.equals(""))
			return 0;

		try {
			for (int i = 0; i < strString.length(); i++) {
				if (strString.charAt(i) > 127)
					iReturn++;
				iReturn++;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return iReturn;
	}

	/**
	 * Masks a member card id using the "ShowVipCard" config pattern, split on "%". The first part
	 * is matched from the start of the id and the second part from the end; a "*" in the pattern
	 * hides that character and any other pattern character keeps it. The middle of the id is left
	 * as it is. Example: pattern "1*%*1" on "12345678" gives front "1*", back "*8" and middle
	 * "3456", so the result is "1*3456*8". With no pattern configured, the id is returned
	 * unchanged.
	 */
	private static String VagueVipId(String vipidStr) {
		String vipCardMasking = ConfigUtils.getConfigValue("ShowVipCard");
		if(vipCardMasking != null && !vipCardMasking.equals("")){
			String[] maskingSplit = vipCardMasking.split("%");
			ArrayList<String> vipMaskingList = new ArrayList<>();
			for(String maskingStr :maskingSplit){
				vipMaskingList.add(maskingStr);
			}
			String frontStr = "";
			String maskingFront = vipMaskingList.get(0);
			// Both loops stop when either the mask or the remaining id runs out, so a short id is
			// simply masked as far as it goes.
			while (maskingFront.length() > 0 && vipidStr.length() > 0){
				String a = vipidStr.substring(0,1);
				frontStr +=maskingFront.substring(0,1).equals("*")?"*":a;
				maskingFront = maskingFront.substring(1);
				vipidStr = vipidStr.substring(1);
			}
			String afterStr = "";
			if(vipMaskingList.size() > 1){
				String maskingAfter = vipMaskingList.get(1);
				while (maskingAfter.length() > 0 && vipidStr.length() > 0){
					String a = vipidStr.substring(vipidStr.length()-1);
					afterStr = (maskingAfter.substring(maskingAfter.length()-1).equals("*")?"*":a)+afterStr;
					vipidStr = new StringBuilder(vipidStr).deleteCharAt(vipidStr.length()-1).toString();
					maskingAfter = new StringBuilder(maskingAfter).deleteCharAt(maskingAfter.length()-1).toString();
				}
			}
			vipidStr = frontStr+vipidStr+afterStr;
		}
		return vipidStr;
	}

	@SuppressWarnings("unused")
	private static float VarToFloat(String strVal) {
		// Null or empty input gives 0; any other text that is not a number makes Float.valueOf
		// throw NumberFormatException.
		float floatReturn = 0;
		if (strVal == null || strVal.equals(""))
			return 0;

		floatReturn = Float.valueOf(strVal);
		return floatReturn;
	}
	//字符串转整数
	private static int VarToInt(String strVal) {
		// Null or empty input gives 0; any other text that is not an integer makes Integer.valueOf
		// throw NumberFormatException.
		int intReturn = 0;
		if (strVal == null || strVal.equals(""))
			return 0;

		intReturn = java.lang.Integer.valueOf(strVal);
		return intReturn;
	}
	/**
	 * Maps a paper code to columns per line: 56 gives 28, 76 gives 40, 80 gives 48, and 58 or any
	 * other value gives 32.
	 */
	private static int get_charWidth(int paperCode) {
		int charWidth = 32;
		switch (paperCode) {
			case 56:
				charWidth = 28;
				break;

			case 58:
			default:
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
