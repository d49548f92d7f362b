/*
 * Builds the ordered list of printable rows for a points-redemption receipt and provides text
 * helpers that pad, truncate, repeat and measure strings by display width for fixed-width paper.
 * WriteVipIntegral adds the rows in print order. It starts with a header: the store name, looked
 * up from the current branch id, the operator name and the current time. It then adds the gift
 * table, the member number, phone and point totals, optional ticket-id rows, and trailing blank
 * and cut rows, tagging each row "8". Column counts come from get_charWidth. StrLen counts every
 * char above 0x7f as two columns, so padding lines up with double-width text.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.GiftItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.http.resp.GiftExchangeResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class IntegralExchangePrint {

	/**
	 * Returns a parent once for every direct child named nodename, so a parent with two matching
	 * children appears twice and one with none is left out. Grandchildren are not checked.
	 */
	private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> _ELES, String nodename, String _value) {
		ArrayList<Element> _eles = new ArrayList<Element>();
		for (int i = 0; i < _ELES.size(); i++) {
			Element parent = _ELES.get(i);
			List<Element> _eles_i = parent.elements();
			for (Element _ele_1 : _eles_i) {
				if (_ele_1.getName().equals(nodename)) {
					_eles.add(parent);
				}
			}
		}
		return _eles;
	}


	/**
	 * Returns the first direct child with that name, or null when none matches; deeper descendants
	 * are not searched.
	 */
	private static Element FindSingleEleChild(Element parent, String nodename) {
		Element _ele = null;
		List<Element> _ele_childs = parent.elements();
		for (Element _child : _ele_childs) {
			if (_child.getName().equals(nodename)) {
				_ele = _child;
				break;
			}
		}
		return _ele;
	}
	/**
	 * Pads by display columns measured with StrLen, so a double-width character counts as two. A
	 * len of 0 or less falls back to the column count for the paper. Strings already at or over
	 * len are kept whole, not cut. For "center" the odd space goes right: "AB" in 7 columns gets 2
	 * spaces before and 3 after. An unknown type only applies the optional CRLF.
	 */
	private static String FormatStr(String _str, String type, int len, Boolean _boo, int charwidth) {
		int s_len = 0;
		if (len <= 0) {
			len = get_charWidth(charwidth);
		}
		switch (type) {
			case "left":
				s_len = StrLen(_str);
				if (len > s_len) {
					_str = _str + GetCharStr(len - s_len);
				}
				break;
			case "right":
				s_len = StrLen(_str);
				if (len > s_len) {
					_str = GetCharStr(len - s_len) + _str;
				}
				break;
			case "center":
				s_len = StrLen(_str);
				int rep_len = 0;
				if (len > s_len) {
					rep_len = (len - s_len) / 2;
					_str =
							GetCharStr(rep_len) + _str
									+ GetCharStr(len - rep_len - s_len);
				}
				break;
			default:
				break;
		}
		if (_boo) {
			_str = _str + "\r\n";
		}
		return _str;
	}
	/**
	 * 获取虚字符填充字符串
     */
	private static String GetCharStr(char _char, int num) {
		StringBuffer _str = new StringBuffer();
		for (int i = 0; i < num; i++) {
			_str.append(_char);
		}
		return _str.toString();
	}
	/**
	 * 获取虚字符填充字符串
	 * */
	private static String GetCharStr(int num) {
		return GetCharStr(' ', num);
	}
	/**
	 * Searches depth-first in document order. Once an element matches, its own subtree is not
	 * searched for further matches.
	 */
	private static ArrayList<Element> GetElementsByTagName(Element parent, String nodename) {
		ArrayList<Element> _eles_ele = new ArrayList<Element>();
		List<Element> _eles_parent = parent.elements();
		for (Element _ele : _eles_parent) {
			if (_ele.getName().equals(nodename)) {
				_eles_ele.add(_ele);
			} else {
				_eles_ele.addAll(GetElementsByTagName(_ele, nodename));
			}
		}
		return _eles_ele;
	}
	/**
	 * Concatenates _str num times; num of 0 or less gives an empty string.
	 */
	private static String GetString(String _str, int num) {
		StringBuilder _sb = new StringBuilder();
		if (num > 0) {
			for (int i = 0; i < num; i++) {
				_sb.append(_str);
			}
		}
		return _sb.toString();
	}
	/**
	 * @brief 截取指定长度的字符串
	 */
	private static String GetSubString(String _str, int maxlen) {
		String _strRetVal;
		if (_str != null && _str.length() != 0 && maxlen >= 0) {
			try {
				if (_str.getBytes("gb2312").length > maxlen) {
					StringBuilder _sb = new StringBuilder();
					_strRetVal = _str;
					int len = 0;
					for (int i = 0; i < _str.length(); i++) {
						if (_sb.length() > 0) {
							_sb.delete(0, _sb.length());
						}
						_sb.append(_str.charAt(i));
						len += _sb.toString().getBytes("gb2312").length;
						if (len == maxlen) {
							_strRetVal = _str.substring(0, i + 1);
							break;
						} else if (len > maxlen) {
							_strRetVal = _str.substring(0, i);
							break;
						}
					}
				} else {
					_strRetVal = _str;
				}
			} catch (Exception e) {
				_strRetVal = "";
			}
		} else {
			_strRetVal = "";
		}
		return _strRetVal;
	}
	/**
	 * Pads to n Java chars, not display columns; a string of length n or more comes back
	 * unchanged.
	 */
	private static String PadLeft(String s, int n) {
		StringBuffer sb = new StringBuffer();
		int len = n - s.length();
		for (int i = 0; i < len; i++) {
			sb.append(' ');
		}
		sb.append(s);
		return sb.toString();
	}

	/**
	 * Rounds the exact binary value of the double. So 2.675, stored just below that value, becomes
	 * 2.67 at scale 2, while an exact tie such as 0.125 goes to the even digit, 0.12.
	 */
	public static String RoundDouble(double value, int scale) {
		return new BigDecimal(value).setScale(scale, RoundingMode.HALF_EVEN).toString();
	}

	/**
	 * 获取字符显示长度，汉字=2个字符
	 */
	private static int StrLen(String _str) {
		// Measures per UTF-16 char, so "A中" gives 3; null and "" give 0.
		if (_str == null || _str.equals("")) {
			return 0;
		}
		int len = 0;
		try {
			for (int i = 0; i < _str.length(); i++) {
				if (_str.charAt(i) > 0x7f) {
					len++;
				}
				len++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return len;
	}
	/**
	 * 格式化输出会员卡号 根据配置显示格式
	 * */
	private static String VagueVipId(String _vip) {
		// Masks the card number with the ShowVipCard pattern split on "%". The first part is laid
		// over the card from the left and the second from the right, and a "*" in the pattern
		// hides the card character under it. With "**%*" and "123456" the head gives "**" and the
		// tail "*", so the result is "**345*". A missing or empty setting returns the card
		// unchanged.
		String _config = ConfigUtils.getString("ShowVipCard");
		if (_config != null && !_config.equals("")) {
			String[] _splits = _config.split("%");
			ArrayList<String> _slist_ = new ArrayList<String>();
			for (String _split : _splits) {
				_slist_.add(_split);
			}
			String _vipRetVal1 = "";
			String _tmpstr1 = _slist_.get(0);
			while (_tmpstr1.length() > 0 && _vip.length() > 0) {
				String _charVal = _vip.substring(0, 1);
				if (_tmpstr1.substring(0, 1).equals("*")) {
					_charVal = "*";
				}
				_vipRetVal1 += _charVal;
				_tmpstr1 = _tmpstr1.substring(1);
				_vip = _vip.substring(1);
			}
			String _vipRetVal2 = "";
			if (_slist_.size() > 1) {
				String _tmpstr2 = _slist_.get(1);
				while (_tmpstr2.length() > 0 && _vip.length() > 0) {
					String _charVal = _vip.substring(_vip.length() - 1);
					if (_tmpstr2.substring(_tmpstr2.length() - 1).equals("*")) {
						_charVal = "*";
					}
					_vipRetVal2 = _charVal + _vipRetVal2;
					_vip = new StringBuilder(_vip).deleteCharAt(_vip.length() - 1).toString();
					_tmpstr2 = new StringBuilder(_tmpstr2).deleteCharAt(_tmpstr2.length() - 1).toString();
				}
			}
			_vip = _vipRetVal1 + _vip + _vipRetVal2;
		}
		return _vip;
	}

	private static float VarToFloat(String _str) {
		// Null or "" gives 0; other text that is not a number makes Float.valueOf throw
		// NumberFormatException.
		if (_str != null && !_str.equals("")) {
			return Float.valueOf(_str).floatValue();
		}
		return 0f;
	}
	private static int VarToInt(String _str) {
		// Null or "" gives 0; non-integer text makes Integer.valueOf throw NumberFormatException.
		if (_str != null && !_str.equals("")) {
			return Integer.valueOf(_str).intValue();
		}
		return 0;
	}


	/**
	 * 兑换小票打印
	 * */
	public static ArrayList<RetailResModel> WriteVipIntegral(double cusIntegral,String cusLevelId,
															 String cusTel, List<GiftItemBean> cusGiftList,
															 GiftExchangeResp giftExchangeResp, int charwidth, boolean prt1plusenble){
		//定义小票模型
		ArrayList<RetailResModel> arrayList = new ArrayList<>();
		// The time is read once here and printed on the date row.
		String nstring = DateUtil.currentDateTime();
		//标题
		String RetStr = FormatStr("积分兑换单", "center", 0, false, charwidth);
		arrayList.add(new RetailResModel("8", RetStr));

		//门店行
		String title2 = new BranchItemHelper().getCurrentBranchId();
		// The store name stays blank when no stored branch has the current branch id.
		String storeid = "";
		BranchBean shop = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder()
				.where(BranchBeanDao.Properties.Id.eq(title2)).unique();
		if(shop!=null){
			storeid=shop.getName();
		}
		RetStr = "门  店:" + storeid;
		arrayList.add(new RetailResModel("8", RetStr));
		//其他行
		OperatorBean user2 = MyApp.getInstance().getLoginOperator();
		String userid = "";
		// An operator whose name is null or empty leaves the cashier field blank.
		if(user2!=null&&!TextUtils.isEmpty(user2.getName())){
			userid=user2.getName();
		}

		RetStr = "收银员:" + userid;
		arrayList.add(new RetailResModel("8", RetStr));
		//时间行
		RetStr = "日  期:" +  nstring  ;
		arrayList.add(new RetailResModel("8", RetStr));
		//分割线
		RetStr = GetCharStr('-', get_charWidth(charwidth));
		arrayList.add(new RetailResModel("8", RetStr));


		//创建交易表格
		RetStr = "  品名" +  GetCharStr(' ',  get_charWidth(charwidth)-20  ) +  "数量   积分   ";
		// The header leaves width minus 20 spaces after the name label. On width 32 that is 6 + 12
		// + 14 columns, so the quantity and points labels end at the right edge.
		arrayList.add(new RetailResModel("8", RetStr));
		//画交易表格下面的分割线
		RetStr = GetCharStr('-', get_charWidth(charwidth));
		arrayList.add(new RetailResModel("8", RetStr));
		//打印交易表格中具体交易项
		double cusUseIntegral = 0;
		if (cusGiftList!=null&&cusGiftList.size() > 0) {
			cusUseIntegral=0;
			// Each gift gets two rows: its name alone, then quantity and points, each left-aligned
			// in 7 columns. That pair is pushed right by width minus 14 spaces so it ends flush
			// with the line.
			for (int i = 0; i < cusGiftList.size(); i++) {
				GiftItemBean tmpitem = cusGiftList.get(i );

				arrayList.add(new RetailResModel("8", tmpitem.getItemName()));
				//数量
				RetStr = FormatStr(  String.valueOf(tmpitem.getItemQty()) ,  "left",  7, false, get_charWidth(charwidth));
				//积分
				RetStr += FormatStr(   String.valueOf(tmpitem.getTotalIntegral())  ,  "left" ,  7, false, get_charWidth(charwidth));
				//拼接
				RetStr = GetCharStr(' ', get_charWidth(charwidth)-14) + RetStr;
				// The used-points line prints this sum of item totals; a null or empty list leaves
				// it at 0.
				cusUseIntegral+=tmpitem.getTotalIntegral();
				arrayList.add(new RetailResModel("8", RetStr));
			}

		}
		arrayList.add(new RetailResModel("8", GetCharStr('-', get_charWidth(charwidth))));

		//会员卡号
		RetStr = "会员卡号:" + cusLevelId;
		arrayList.add(new RetailResModel("8", RetStr));
		//手机号
		RetStr = "手 机 号:" + ( cusTel==null ? "" : cusTel);
		arrayList.add(new RetailResModel("8", RetStr));
		//使用积分
		RetStr = "使用积分:" + String.valueOf(cusUseIntegral );
		arrayList.add(new RetailResModel("8", RetStr));
		//剩余积分
		RetStr = "剩余积分:" + String.valueOf(cusIntegral - cusUseIntegral);
		// Remaining points are the balance passed in minus the summed points, printed in Java
		// double form such as 70.0.
		arrayList.add(new RetailResModel("8", RetStr));

		//是否打印券号
		if(prt1plusenble&&giftExchangeResp!=null&&giftExchangeResp.getTable()!=null&&giftExchangeResp.getTable().getRow().size()>0){
			//分割线
			RetStr = GetCharStr('-', get_charWidth(charwidth));
			arrayList.add(new RetailResModel("8", RetStr));

			GiftExchangeResp.GiftTicket tmpTicket;
			for (int i = 0; i<  giftExchangeResp.getTable().getRow().size(); i++) {
				tmpTicket =   giftExchangeResp.getTable().getRow().get(i);
				if(tmpTicket.getGiftTicketId()!=null&&!TextUtils.isEmpty(tmpTicket.getGiftTicketId())){
					// Only tickets with a non-empty id get a row; the id is passed as the last
					// constructor argument, with empty row text.
					arrayList.add(new RetailResModel("8", "",false,1, tmpTicket.getGiftTicketId()));
				}

			}
		}
		// The same model object is added twice to give two blank rows.
		RetailResModel emptyLine = new RetailResModel("8", "");
		arrayList.add(emptyLine);
		arrayList.add(emptyLine);
		int cutnum = 0;
		//自定义切纸行数
		PosSettingBean cutPrintNum = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder()
				.where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
		// The check reads getName() but parses getValue(); a null or non-numeric value counts
		// as 0.
		try {
			cutnum = ( cutPrintNum==null || "".equals(cutPrintNum.getName()) || "null".equals(cutPrintNum.getName()) ) ? 0  : Integer.parseInt(cutPrintNum.getValue());
		} catch (NumberFormatException e) {
			cutnum = 0;
		}
		// Adds cutnum rows built with the flag true; a setting of 0 or below adds none.
		for (int i = 0; i <  cutnum; i++) {
			arrayList.add(new RetailResModel("8", "",true));
		}

		XLog.e("resSize====>"+arrayList.size());
		return arrayList;
	}

	/**
	 * 传入宽度 获取纸张打印能容纳的字符数
	 * */
	private static int get_charWidth(int charwidth) {
		// Maps the width value to columns: 80 to 48, 76 to 40, 58 to 32, 56 to 28; any other
		// value, including 0, gives 32.
		int _charwidth=32;
		switch (charwidth) {
			case 80:
				_charwidth = 48;
				break;
			case 76:
				_charwidth = 40;
				break;
			case 58:
				_charwidth = 32;
				break;
			case 56:
				_charwidth = 28;
				break;
		}
		return _charwidth;
	}
}
