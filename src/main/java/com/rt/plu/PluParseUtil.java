/*
 * Decodes raw byte replies into beans and totals sales. parseHotkeylist reads one group of
 * three-byte BCD hotkey codes. parsePluInfoList splits a reply into 64-byte PLU records and hands
 * each one to parsePluInfo. parseSaleReports checks a 259-byte reply and hands each 128-byte
 * record to parseSaleReportOne, and reportsSales then folds the resulting sale beans into one
 * total per LLF code. parsePluInfo and parseSaleReportOne read every field at a fixed offset,
 * while the list parsers check lengths before slicing out records; no method keeps state between
 * calls.
 */
package com.rt.plu;

import android.util.Log;

import com.rt.plu.bean.HotKeybean;
import com.rt.plu.bean.PluInfoBean;
import com.rt.plu.bean.PluSaleBean;
import com.rt.plu.bean.PluSaleSumBean;
import com.rt.plu.enumrate.LabelIndexEnum;
import com.rt.plu.enumrate.PkgTypeEnum;
import com.rt.plu.enumrate.WeightUnitEnum;
import com.rt.plu.utils.FuncUtils;
import com.rt.plu.utils.TonyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PluParseUtil {
    /**
     * 解析常用码列表，每组共84个常用码。每组解析完成后，把每个PLU添加到集合中并返回
     *
     * @param datas 硬件原码
     * @param group 当前第几组热键，第一组传入0，第二组传入1，以此类推。
     *              此方法会返回，当前组的PLU热键列表
     */
    public static ArrayList<HotKeybean> parseHotkeylist(byte[] datas, int group) {
        ArrayList<HotKeybean> hotkeys = new ArrayList<>();
        // A reply shorter than three bytes, or one whose header is not 0E 03 00, gives an empty
        // list rather than an error.
        if (datas.length < 3) return hotkeys; //如果没有数据，则不处理
        // A hotkey packet starts with 0E 03 00 and is followed by 84 three-byte BCD codes. A
        // full group therefore holds 3 + 84*3 = 255 bytes; a shorter reply yields its complete codes.
        if (datas[0] == 0X0E && datas[1] == 0X03 && datas[2] == 0X00) {//确认数据包头
            byte[] bcd3 = null;
            // The bound requires the last byte of code i to exist. With 10 bytes, codes 0 and 1
            // (bytes 3-8) are read, and code 2 would need byte 11, so the loop stops.
            for (int i = 0; i < 84 && 3 + i * 3 + 2 < datas.length; i++) {      //遍历一组数据的所有PLU，每个PLU为bcd 3字节
                bcd3 = new byte[]{datas[3 + i * 3], datas[3 + i * 3 + 1], datas[3 + i * 3 + 2]};//截取第i个PLU
                // Slots whose code decodes to zero are empty and are skipped, but i still
                // advances, so each hotkey keeps its slot number i + 1 + 84 * group; for example,
                // group 1 with i = 0 gives 85.
                if (Integer.parseInt(TonyUtils.bcd2Str(bcd3)) > 0)
                    hotkeys.add(new HotKeybean(TonyUtils.bcd2Str(bcd3), i + 1 + 84 * group));//记录热键
            }
        }

        return hotkeys;
    }

    /**
     * 解析 PLU信息
     */
    public static PluInfoBean parsePluInfo(byte[] data) {
        // A record is 64 bytes and every byte is read: name 0-35, LLF code 36-38, label 39,
        // discount 40, department 41, barcode type 42, unit price 43-46, weight unit 47, shelf
        // days 48-49, messages 50-51, package weight 52-54, package type 55, tare 56-58, item
        // number 59-63. A shorter array throws ArrayIndexOutOfBoundsException.
        PluInfoBean p = new PluInfoBean();

        byte[] name = new byte[36];  //PLU的中文描述
        for (int i = 0; i < name.length; i++) name[i] = data[i];
        try {
            // The GBK name is padded to 36 bytes, and trim() drops trailing spaces and NUL bytes
            // because both are at or below the space character. If GBK is unsupported, the name is
            // left unset and parsing goes on.
            p.setPluName(new String(name, "GBK").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] llfcodeData = new byte[3]; //BCD格式
        llfcodeData[0] = data[36];
        llfcodeData[1] = data[37];
        llfcodeData[2] = data[38];

        p.setPluLlfcode(TonyUtils.bcd2Str(llfcodeData));

        p.setPluLabelIndexEnum(LabelIndexEnum.getEnumByValue(data[39])); //标签格式
        p.setPluDiscount(String.valueOf(TonyUtils.byte2Int(data[40]))); //是否打折
        p.setPluDepartment(TonyUtils.bcd2Str(new byte[]{data[41]}));//部门
        // String.valueOf on a byte gives its signed decimal value, so 0x85 becomes "-123". The
        // same holds for the two message fields below.
        p.setPluBarcodeType(String.valueOf(data[42]));//条码类型

        byte[] bcd4_unitPrice = new byte[4]; //4  单价-需要处理  4
        for (int i = 0; i < bcd4_unitPrice.length; i++) bcd4_unitPrice[i] = data[i + 43];
        // The price is kept as the BCD digit string; no decimal point is inserted here.
        p.setPluUnitPrice(TonyUtils.bcd2Str(bcd4_unitPrice));
        WeightUnitEnum weightUnitEnum = WeightUnitEnum.getEnumByValue(data[47]);
        p.setPluWeightUnit(weightUnitEnum);//重量单位

        byte[] shelfDays_twoByte = new byte[2];//保质期(构成:2个字节)，虽然是hexH+hexL,结果不需要转16进制字符串
        shelfDays_twoByte[0] = data[48];
        shelfDays_twoByte[1] = data[49];
        p.setPluShelfDays(TonyUtils.byteArrayTwoToInt(shelfDays_twoByte));

        p.setPluMsg1(String.valueOf(data[50]));
        p.setPluMsg2(String.valueOf(data[51]));
        byte[] pluFpackageWeight_array = new byte[3];
        for (int i = 0; i < pluFpackageWeight_array.length; i++) pluFpackageWeight_array[i] = data[52 + i];
        p.setPluFpackageWeight(TonyUtils.bcd2Str(pluFpackageWeight_array));
        PkgTypeEnum enum_pkgType = PkgTypeEnum.getEnumByValue(data[55]);
        p.setPluPkgType(enum_pkgType); //包装方式
        //皮重
        byte[] pluTareWeight_array = new byte[3];
        for (int i = 0; i < pluTareWeight_array.length; i++) pluTareWeight_array[i] = data[56 + i];
        p.setPluTareWeight(TonyUtils.bcd2Str(pluTareWeight_array));
        byte[] pluItemNum_array = new byte[5]; //货号（BCD 格式）
        for (int i = 0; i < pluItemNum_array.length; i++) pluItemNum_array[i] = data[59 + i];
        p.setPluItemNum(TonyUtils.bcd2Str(pluItemNum_array));
        return p;

    }

    /**
     * 解析PLU信息集合 每组默认解析4个PLU信息，返回PLU集合
     *
     * @param datas 硬件原码
     */
    public static ArrayList<PluInfoBean> parsePluInfoList(byte[] datas) {
        ArrayList<PluInfoBean> pluInfoBeanList = new ArrayList<>();
        if (datas.length < 3) return pluInfoBeanList; //如果没有数据，则不处理

        //循环的起始下标
        int index = 0;
        // With the 0E 03 00 header, records begin at offset 3; without it, they begin at offset 0.
        // Only records that datas holds in full are read, so a shorter reply gives fewer PLUs.
        if (datas[0] == 14 && datas[1] == 3 && datas[2] == 0) {//1 确认数据包头
            index = 3; // 跳过3个协议字段
        }

        String hex = FuncUtils.ByteArrToHex(datas).trim();
        // Record j starts at j * 64 + index and is read only if all 64 of its bytes fit. A
        // 259-byte reply with a header gives four records (4 * 64 + 3 = 259), while 255 bytes with
        // a header give three.
        for (int j = 0; j < 4 && (j + 1) * 64 + index <= datas.length; j++) {   // 一组数据有64*4 = 256个字节数据，但是里面存在几段FF，一段FF有64个字节。且每一段都代表一个PLU信息
            // A record whose first byte is FF is an empty slot. It is skipped, and later records
            // are still read.
            if (datas[(j * 64) + index] == (byte) 0xFF) {
                continue;//如果第一个直接等于 FF，那么跳过，不解析 FF数据
            }

            byte[] temp_64 = new byte[64];
            for (int i = 0; i < temp_64.length; i++) {
                temp_64[i] = datas[(j * 64) + i + index];
            }
            PluInfoBean pl = parsePluInfo(temp_64);
            if (pl == null) {
                return pluInfoBeanList;
            } else {
                pluInfoBeanList.add(pl);
            }

        }
        return pluInfoBeanList;
    }

    /**
     * 解析一条PLU销售记录
     */
    public static PluSaleBean parseSaleReportOne(byte[] salereportBytes) {
        // Sale record layout, 128 bytes: ID/IP 0-2, LLF code 3-5, unit price 6-9, amount 10-14,
        // weight unit 15, weight 16-17, sale date 18-23, first-record flag 24, written date 25-30,
        // count 31. Bytes 32-95 hold a PLU record in the same layout parsePluInfo reads, shifted
        // by 32, and bytes 96-127 are not read.
        PluSaleBean pluSaleBean = new PluSaleBean();

        // The empty string turns the expression into string concatenation from the first term on,
        // so the three signed byte values are joined rather than added; bytes 1, 2 and 30 give
        // "1230".
        pluSaleBean.setUserID_IP((int) salereportBytes[0] + "" + (int) salereportBytes[1] + (int) salereportBytes[2]);//ID和IP
        byte[] bcd3 = new byte[3];
        bcd3[0] = salereportBytes[3];
        bcd3[1] = salereportBytes[4];
        bcd3[2] = salereportBytes[5];
        pluSaleBean.setLlfCode(TonyUtils.bcd2Str(bcd3)); //LLF

        byte[] bcd4 = new byte[4];
        bcd4[0] = salereportBytes[6];
        bcd4[1] = salereportBytes[7];
        bcd4[2] = salereportBytes[8];
        bcd4[3] = salereportBytes[9];
        pluSaleBean.setUnitPrice(TonyUtils.bcd2Str(bcd4));//单价

        byte[] bcd5 = new byte[5];
        bcd5[0] = salereportBytes[10];
        bcd5[1] = salereportBytes[11];
        bcd5[2] = salereportBytes[12];
        bcd5[3] = salereportBytes[13];
        bcd5[4] = salereportBytes[14];
        pluSaleBean.setSumPrice(TonyUtils.bcd2Str(bcd5));//销售金额

        pluSaleBean.setWeightUnitEnum(WeightUnitEnum.getEnumByValue(salereportBytes[15]));//重量单位
        byte[] temp_2byte = new byte[2]; //2  重量（重量单位：g）
        temp_2byte[0] = salereportBytes[16];
        temp_2byte[1] = salereportBytes[17];
        // The two bytes combine into the weight in grams, which reportsSales later divides by
        // 1000.
        pluSaleBean.setWeight(String.valueOf(TonyUtils.byteArrayTwoToIntHL(temp_2byte)));

        byte[] bcd6_date = new byte[6]; //6  销售日期 YYMMDDhhmmss
        for (int i = 0; i < bcd6_date.length; i++) {
            bcd6_date[i] = salereportBytes[18 + i];
        }
        pluSaleBean.setSaleDate(TonyUtils.bcd2Str(bcd6_date));

        byte isOnlyONE = salereportBytes[24];   //首笔标识

        byte[] bcd6_addedDate = new byte[6];//6  写入日期 YYMMDDhhmmss
        for (int i = 0; i < bcd6_addedDate.length; i++) {
            bcd6_addedDate[i] = salereportBytes[25 + i];
        }
        pluSaleBean.setAddedDate(TonyUtils.bcd2Str(bcd6_addedDate));
        // The count is the signed byte value, so any stored value above 127 reads as negative.
        pluSaleBean.setCount(String.valueOf(salereportBytes[31]));//计数

        byte[] name_byte = new byte[36];
        for (int i = 0; i < name_byte.length; i++) {
            name_byte[i] = salereportBytes[32 + i];//PLU的中文描述
        }
        try {
            pluSaleBean.setPluName(new String(name_byte, "GBK").trim());//PLU 名称
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] llfcodeData = new byte[3]; //BCD格式
        llfcodeData[0] = salereportBytes[68];
        llfcodeData[1] = salereportBytes[69];
        llfcodeData[2] = salereportBytes[70];
        pluSaleBean.setPluLlfcode(TonyUtils.bcd2Str(llfcodeData));
        pluSaleBean.setPluLabelIndexEnum(LabelIndexEnum.getEnumByValue(salereportBytes[71])); //标签格式
        pluSaleBean.setPluDiscount(String.valueOf(TonyUtils.byte2Int(salereportBytes[72]))); //是否打折
        pluSaleBean.setPluDepartment(TonyUtils.bcd2Str(new byte[]{salereportBytes[73]}));//部门
        pluSaleBean.setPluBarcodeType(String.valueOf(salereportBytes[74]));//条码类型
        byte[] bcd4_unitPrice = new byte[4]; //4  单价-需要处理  4
        for (int i = 0; i < bcd4_unitPrice.length; i++) {
            bcd4_unitPrice[i] = salereportBytes[75 + i];
        }
        pluSaleBean.setPluUnitPrice(TonyUtils.bcd2Str(bcd4_unitPrice));

        pluSaleBean.setPluWeightUnit(WeightUnitEnum.getEnumByValue(salereportBytes[79]));//重量单位

        byte[] twobyte = new byte[2]; //保质期(构成:2个字节)，虽然是hexH+hexL,结果不需要转16进制字符串
        twobyte[0] = salereportBytes[80];
        twobyte[1] = salereportBytes[81];
        pluSaleBean.setPluShelfDays(TonyUtils.byteArrayTwoToInt(twobyte));
        pluSaleBean.setPluMsg1(String.valueOf(salereportBytes[82]));
        pluSaleBean.setPluMsg2(String.valueOf(salereportBytes[83]));
        byte[] pluFpackageWeight_array = new byte[3];
        for (int i = 0; i < pluFpackageWeight_array.length; i++) {
            pluFpackageWeight_array[i] = salereportBytes[84 + i];
        }
        pluSaleBean.setPluFpackageWeight(TonyUtils.bcd2Str(pluFpackageWeight_array));
        PkgTypeEnum enum_pkgType = PkgTypeEnum.getEnumByValue(salereportBytes[87]);
        pluSaleBean.setPluPkgType(enum_pkgType); //包装方式
        //皮重
        byte[] pluTareWeight_array = new byte[3];
        for (int i = 0; i < pluTareWeight_array.length; i++) {
            pluTareWeight_array[i] = salereportBytes[88 + i];
        }
        pluSaleBean.setPluTareWeight(TonyUtils.bcd2Str(pluTareWeight_array));

        //货号（BCD5）
        byte[] pluItemNum_array = new byte[5]; //货号（BCD 格式）
        for (int i = 0; i < pluItemNum_array.length; i++) {
            pluItemNum_array[i] = salereportBytes[91 + i];
        }
        pluSaleBean.setPluItemNum(TonyUtils.bcd2Str(pluItemNum_array));
        return pluSaleBean;
    }


    /**
     * 销售报表 每个数据包含2条128字节的记录
     */
    public static ArrayList<PluSaleBean> parseSaleReports(byte[] salereportBytes) {
        ArrayList<PluSaleBean> salebeans = new ArrayList<>();
        // Only replies whose first byte is 0x88 are parsed, and anything else gives an empty list.
        // An empty array throws here, because byte 0 is read before the length check.
        if (FuncUtils.Byte2Hex(salereportBytes[0]).equals("88")) {
            // Exactly 259 bytes are required: 3 header bytes plus two 128-byte records.
            if (salereportBytes.length != 259) return salebeans;
            for (int i = 0; i < 2; i++) {
                byte[] temp_128 = new byte[128];
                for (int j = 0; j < 128; j++) {
                    // Record i starts at 3 + 128 * i, so the second record spans bytes 131-258.
                    temp_128[j] = salereportBytes[(i * 128) + 3 + j]; //截取对应的128数据
                }
                // Ten leading FF bytes mark the end of the data. The method then returns what it
                // has, so when the first record is empty the second is not read. The match works
                // only if ByteArrToHex writes uppercase pairs separated by single spaces.
                if (FuncUtils.ByteArrToHex(temp_128).startsWith("FF FF FF FF FF FF FF FF FF FF")) {
                    Log.e("Fuuu", "销售报表--无数据了");
                    return salebeans;
                } else {
                    PluSaleBean bean = parseSaleReportOne(temp_128);
                    salebeans.add(bean);
                    Log.e("Fuuu", bean.toString());
                }
            }


        } else {
            return salebeans;
        }

        return salebeans;
    }

    /**
     * 将同类型LLF 进行总金额+总重量化处理
     */
    public static ArrayList<PluSaleSumBean> reportsSales(ArrayList<PluSaleBean>list){
        // Sale beans are grouped by LLF code through a linear search of the totals built so far,
        // so groups keep the order in which each code is first seen.
        ArrayList<PluSaleSumBean>sumlist=new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            PluSaleBean bean=list.get(i);
            String llf=bean.getLlfCode();
            boolean flag=false;
            for (int j = 0; j < sumlist.size(); j++) {
                PluSaleSumBean temp=sumlist.get(j);
                if(llf.equals(temp.getLlfcode())){
                    //说明列表中有该数据了
                    float totalPirce=temp.getSumPrice()+ (Float.parseFloat(bean.getSumPrice())/100f);
                    // Amounts are in hundredths and weights in grams: an amount string "00000350"
                    // adds 3.5 and a weight "1500" adds 1.5. The weight sum is computed in double
                    // and cast to float when stored.
                    double totalWeight=temp.getSumWeight()+(Integer.parseInt(bean.getWeight()))* 1d/1000d;
                    temp.setSumPrice(totalPirce);
                    temp.setSumWeight((float) totalWeight);

                    sumlist.set(j,temp);
                    flag=true;
                    break;
                }
            }
            if(!flag){
                //列表中没有，不存在当前 LLF，所以新增数据进去
                PluSaleSumBean temp=new PluSaleSumBean();
                // The name and unit price come from the first sale seen for this code; later sales
                // with the same code only add to the totals. A non-numeric price or weight string
                // makes the parse calls throw NumberFormatException.
                temp.setLlfcode(bean.getLlfCode());
                temp.setName(bean.getPluName());
                temp.setUnitPrice( (Float.parseFloat(bean.getUnitPrice()) / 100f) );
                temp.setSumPrice( (Float.parseFloat(bean.getSumPrice())/100f) );
                temp.setSumWeight((float) ((Integer.parseInt(bean.getWeight()))* 1d/1000d) );
                sumlist.add(temp);
            }
        }
        return sumlist;
    }


}
