/*
 * Static helpers for laying out receipt text. They cover tag lookups over dom4j element trees and
 * padding or centring by display width, where characters above 127 count as two columns. Other
 * helpers cut text to a GB2312 byte budget, round with HALF_EVEN, mask a VIP id using the
 * ShowVipCard setting and parse numbers leniently. FormatStr combines several of them:
 * get_charWidth supplies the default line width, StrLen measures the value and GetCharStr builds
 * the spaces. RoundDouble is the only public member.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class RecgargePrint {



	    /**
	     * Returns each list element that has a direct child with the given tag name. A parent is
	     * added once per matching child, so one with two matching children appears twice.
	     */
	    private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> ChildNodeList, String ChildTagName,
                                                         String ChildTagText) {
		ArrayList<Element> ParentNodeArr = new ArrayList<Element>();

		for (int i_Li = 0; i_Li < ChildNodeList.size(); i_Li++) {
			Element ChildNode = ChildNodeList.get(i_Li);

			@SuppressWarnings("unchecked")
			List<Element> ChildNodes = ChildNode.elements();
			for (Element ChildNode2 : ChildNodes) {
				if (ChildNode2.getName().equals(ChildTagName)) {
					ParentNodeArr.add(ChildNode);
				}
			}

		}
		return ParentNodeArr;
	}

	/**
	 * Returns the first direct child with the given name, or null; grandchildren are not searched.
	 */
	private static Element FindSingleEleChild(Element ParentNode, String ChildTagName) {
		@SuppressWarnings("unchecked")
		List<Element> ChildNodeList = ParentNode.elements();
		for (Element ChildNode : ChildNodeList) {
			if (ChildNode.getName().equals(ChildTagName)) {
				return ChildNode;
			}
		}

		return null;
	}

	// 格式化打印内容
	    private static String FormatStr(String val, String align, int TextWidth, Boolean NewLine,  int charWidth) {
		// Pads val to TextWidth columns as measured by StrLen. A value already at least that wide,
		// or an align other than center, right or left, is returned unpadded and never truncated.
		String res = val;
		if (TextWidth <= 0) // 使用默认字符长度
		{
			// A non-positive width falls back to the column count for the template width, for
			// example 80 gives 48.
			TextWidth = get_charWidth(charWidth);
		}
		int strlen = StrLen(val);
		if (align.equals("center") && TextWidth > strlen) {
			// Centring puts an odd spare column on the right: "ab" in width 7 gives Above 2, so 2
			// spaces, "ab", then 3 spaces.
			int Above = (TextWidth - strlen) / 2;
			res = GetCharStr(Above) + res + GetCharStr(TextWidth - Above - strlen);
		}
		{
			if (align.equals("right") && TextWidth > strlen)// 居右
			{
				res = GetCharStr(TextWidth - strlen) + res;
			}
			{
				if (align.equals("left") && TextWidth > strlen)// 居左
				{
					res = res + GetCharStr(TextWidth - strlen);
				}
			}
		}
		if (NewLine) {
			// The CRLF is appended after padding, so it is not counted in the width.
			res += "\r\n";
		}
		return res;

	}

	/**
	 * Repeats chars charLen times; zero or a negative count gives an empty string.
	 */
	private static String GetCharStr(char chars, int charLen) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < charLen; i++) {
			b.append(chars);
		}
		return b.toString();
	}

	private static String GetCharStr(int charLen) {
		return GetCharStr(' ', charLen);
	}


	/**
	 * Searches depth-first in document order. A matching element is added but not searched
	 * further, so a match nested inside another match is not returned.
	 */
	private static ArrayList<Element> GetElementsByTagName(Element Parent, String TagName) {
		ArrayList<Element> res = new ArrayList<Element>();

		@SuppressWarnings("unchecked")
		List<Element> ChildNodes = Parent.elements();
		for (Element ChildNode : ChildNodes) {
			if (ChildNode.getName().equals(TagName)) {
				res.add(ChildNode);
			} else {
				ArrayList<Element> ress = GetElementsByTagName(ChildNode, TagName);
				res.addAll(ress);

			}
		}
		return res;
	}

	/**
	 * Repeats a whole string count times; a count of 0 or less gives "".
	 */
	private static String GetString(String chars, int count) {
		StringBuilder zbuffer = new StringBuilder();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				zbuffer.append(chars);
			}
		}
		return zbuffer.toString();
	}


    //取子字符串
    private static String GetSubString(String mstr, int ByteNum)
    {
        // Cuts mstr to at most ByteNum bytes in GB2312 without splitting a character. Null, empty
        // or a negative ByteNum give "", and a string that already fits is returned whole.
        if (mstr==null || mstr.length() == 0) //如果字符串为null或空字符串,直接返回空
        {
            return "";
        }
        if (ByteNum < 0)
        {
            return "";
        }
        String res = "";
        try
        {
            byte[] byteStr = mstr.getBytes("gb2312");
            if (byteStr.length <= ByteNum)
            {
                return mstr;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Bytes are summed one character at a time. With "ab中文" (1+1+2+2), ByteNum 4 lands
            // exactly after 中 and gives "ab中", while ByteNum 3 overshoots on 中 and drops it,
            // giving "ab".
            int byteLenght = 0;
            for (int i = 0; i < mstr.length(); i++)
            {
                if (stringBuilder.length() > 0)
                    stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append(mstr.charAt(i));
                byte[] b = stringBuilder.toString().getBytes("gb2312");
                byteLenght += b.length; // 读取一个字符，增加字节长度
                if (byteLenght == ByteNum) // 增加字节长度后，字节长度刚好等于ByteNum
                {
                    //当前索引不是字符串的尾部则进行截断，否则不进行截取
                    if (i + 1 < mstr.length())
                    {
                        res = mstr.substring(0, i + 1);
                    }
                    else
                    {
                        res = mstr;
                    }
                    break;
                }
                if (byteLenght > ByteNum)//增加字节长度后，字节长度大于ByteNum
                {
                    //并且当前索引不是字符串的尾部,则进行截断,否则不进行截断
                    if (i < mstr.length())
                    {
                        res = mstr.substring(0, i);
                    }
                    else
                    {
                        res = mstr;
                    }
                    break;
                }

            }
        }
        catch (Exception ex)
        {
            // An unsupported encoding or any other failure yields an empty string.
            res = "";
        }
        return res;
        }

	private static String PadLeft(String val, int len) {
		StringBuffer buffer = new StringBuffer();
		// Pads by char count rather than display width, so each CJK character counts as one.
		// Values of len characters or more come back unchanged.
		int lenght = len - val.length();
		for (int i = 0; i < lenght; i++) {
			buffer.append(' ');
		}
		buffer.append(val);
		return buffer.toString();
	}

	/**
	 * 方法作用:按HALF_EVEN规则保留指定小数位
	 */
	public static String RoundDouble(double value, int scale) {
		// new BigDecimal(double) keeps the exact binary value, so HALF_EVEN ties apply only to
		// exactly representable inputs. For example, 0.125 to 2 places gives "0.12" and 0.375
		// gives "0.38".
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(scale, RoundingMode.HALF_EVEN);
		return bd.toString();
	}

	private static int StrLen(String val) {
		int i = 0;
		try {
			if (val != null && !val.equals("")) {
				int VanCount = 0;
				i = 0;
				while (i < val.length()) {
					// Each char above 127 counts twice, so "ab中" gives 3 + 1 = 4; null or empty
					// gives 0.
					if (((int) val.charAt(i)) > 127) {
						VanCount++;
					}
					i++;
				}
				i = i + VanCount;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return i;
	}

	private static String VagueVipId(String VipId) {
		// ShowVipCard holds masks separated by %. The first applies from the start of the id and
		// the second from its end; each * hides the character under it and any other mask
		// character keeps it.
		String config = ConfigUtils.getConfigValue("ShowVipCard");
		if (config != null && !config.equals("")) {
			String[] str = config.split("%");
			ArrayList<String> str2 = new ArrayList<String>();
			for (String t : str) {
				str2.add(t);
			}
			String s = "";
			String s1 = "";
			String val = str2.get(0);
			while (val.length() > 0 && VipId.length() > 0) {
				String s2 = VipId.substring(0, 1);
				String zks = val.substring(0, 1);
				if (zks.equals("*")) {
					s2 = "*";
				}
				s += s2;
				VipId = VipId.substring(1);
				val = val.substring(1);

			}
			if (str2.size() > 1) {
				val = str2.get(1);
				while (val.length() > 0 && VipId.length() > 0) {
					String s2 = VipId.substring(VipId.length() - 1);
					String zks = val.substring(val.length() - 1);
					if (zks.equals("*")) {
						s2 = "*";
					}
					s1 = s2 + s1;
					VipId = new StringBuilder(VipId).deleteCharAt(VipId.length() - 1).toString();
					val = new StringBuilder(val).deleteCharAt(val.length() - 1).toString();
				}
			}
			// For example, id "6225881234" with "11**%1*1" gives front "62**", back "2*4" and an
			// untouched middle "881", so the result is "62**8812*4". A missing or empty setting
			// returns the id unchanged.
			VipId = s + VipId + s1;
		}
		return VipId;
	}

	private static float VarToFloat(String val) {
		float res = 0;
		// Null or empty gives 0; any other non-numeric text throws NumberFormatException.
		if (val != null && !val.equals("")) {
			res = Float.valueOf(val);
		}
		return res;
	}

	// 结果转int
	private static int VarToInt(String val) {
		int res = 0;
		// Null or empty gives 0; text that is not a whole number throws NumberFormatException.
		if (val != null && !val.equals("")) {
			res = Integer.valueOf(val);
		}
		return res;
	}

	// 返回字符的数量计算方式
	private static int get_charWidth(int charWidth) {
		// Maps template width to columns per line: 56 to 28, 76 to 40 and 80 to 48. Any other
		// value, including 58 and 0, gives 32.
		int TemplateWidth = 32;
		switch (charWidth) {
		case 56:
			TemplateWidth = 28;
			break;
		case 76:
			TemplateWidth = 40;
			break;
		case 80:
			TemplateWidth = 48;
			break;
		default:
			TemplateWidth = 32;
			break;

		}
		return TemplateWidth;
	}


	}
