/*
 * Holds setting key strings, the standard size codes and a list of two-digit payment code
 * prefixes. Alias fields copy these values under other names when the class is initialised.
 * getPayChannelCode maps a payment name to a channel code by searching the name for fixed words.
 * All fields are public and non-final, so an assignment at run time changes only the field
 * assigned, not any alias already copied from it.
 */
package com.garsavel.kmshopandroid.info;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 【系统设置】配置项的key
 */

public class SettingKeys {

    /**
     * 是否是开启培训模式
     */
    public static String trainingModeKey = "SP_isOpen_training_mode";
    public static String operateItemsKey = "operateItems";
    /**
     * 是否存在申请单
     */
    public static String salesOrderKey = "sales_order";
    public static String photoRoundKey = "photo_round";
    /**
     * 是否直接取消返回POS首页
     */
    public static String cancelAtyKey = "cancel_aty";
    /**
     * 配送单妥投操作
     */
    public static String deliverReceiveKey = "DELIEVER_RECEIVEKEY";
    /**
     * 配送单拒收操作
     */
    public static String deliverReceiveKey1 = "DELIEVER_RECEIVEKEY1";
    /**
     * 再退货状态restore
     */
    public static String returnSubsStateKey = "key_return_subs";
    /**
     * 再退货状态value
     */
    public static String returnSubsValueKey = "return_subs";
    /**
     * 仓库调拨收货状态
     */
    public static String receiveReStateKey = "key_receive_re";
    /**
     * 仓库调入调拨收货value
     */
    public static String receiveReValueKey = "receive_re";
    /**
     * 仓库调拨配送状态
     */
    public static String deliveryDeStateKey = "key_delivery_de";
    /**
     * 仓库调入调拨配送value
     */
    public static String deliveryDeValueKey = "delivery_de";

    /**
     * 商品的标准尺码Code
     */
    public static String sizeCodeA = "A";
    /**
     * These are single-letter size codes, and only C and Z are also reachable through the gradeC
     * and gradeZ aliases below.
     */
    public static String sizeCodeB = "B";
    public static String sizeCodeC = "C";
    public static String sizeCodeD = "D";
    public static String sizeCodeE = "E";
    public static String sizeCodeZ = "Z";

    /**
     * 条包码类型
     */
    public static String barScaleWeightcodeTypeKey = "BarScale_Weightcode_Type";
    /**
     * 条包码表示
     */
    public static String barScaleIdentificationKey = "BarScale_Identification";
    /**
     * 条包码金额精度
     */
    public static String barScaleMoneyAccuracyKey = "BarScale_Money_Accuracy";
    /**
     * 条包码重量精度
     */
    public static String barScaleWeightAccuracyKey = "BarScale_Weight_Accuracy";

    /**
     * 小微付发卡
     */
    public static String posXddFastPayKey = "PosXddFastPay";

    public static String vipReaderCardFlagKey = "Retail_Vip_ReaderCardFlag";     // 本店的IC卡是否是码卡合一，  1:是/非1：不是（存码卡）

    public static String payAccountFlagKey = "Retail_PayAccount_Flag";

    public static String posVipOpenOrDepositKey = "Retail_PosVipOpenOrDesposit";//POS机并开和开预存参数开关 1并开预存  2 门店打印机并开  3先开后储

    public static String retailByVipCostRemindKey = "Retail_RetailByVipCostRemind";//存储消耗查询提示框，为1则显示

    public static String decimalDigitsKey = "DECIMAL_DIGITS";//金额保留小数位

    public static String barScaleIpAddressKey = "BarScale_IpAddress";//条码秤IP地址

    public static String returnOrderPayBeanKey = "Return_Order_Pay_Bean";

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so set works but add or remove
     * throws UnsupportedOperationException. validPayCodes below holds this same list, so a set
     * made through either name shows in both.
     */
    public static List<String> presetCodeList = Arrays.asList(new String[]{"25","26","27","28","29","30",
            "10","11","12","13","14","15","51", "91","18","62"});


    // Other names the callers use for the keys above.
    public static String PRACTICE_MODE = trainingModeKey;
    /**
     * Each alias copies its key when the class is initialised and must stay below the key it
     * names. SALES_MODE_CLEAR, for instance, holds the cancel_aty string.
     */
    public static String SALES_MODE_CLEAR = cancelAtyKey;
    public static String keyReturnSubs = returnSubsStateKey;
    public static String returnSubs = returnSubsValueKey;
    public static String keyReceiveRe = receiveReStateKey;
    public static String receiveRe = receiveReValueKey;
    public static String keyDeliveryDe = deliveryDeStateKey;
    public static String deliveryDe = deliveryDeValueKey;
    public static String gradeC = sizeCodeC;
    public static String gradeZ = sizeCodeZ;
    public static String barScaleWeightcodeType = barScaleWeightcodeTypeKey;
    public static String barScaleIdentification = barScaleIdentificationKey;
    public static String barScaleMoneyAccuracy = barScaleMoneyAccuracyKey;
    public static String payAccountFlag = payAccountFlagKey;
    public static String BALANCE_RECHARGE_PROMPT = retailByVipCostRemindKey;
    /**
     * The double-screen photo list: saved by SysSettingModel and read back as photoRoundKey.
     */
    public static String stringListKey = photoRoundKey;
    /**
     * Leading two digits of the payment codes that a scan may start a payment with.
     */
    public static List<String> validPayCodes = presetCodeList;
    /**
     * Sheet modes in which no retail sheet id is taken.
     */
    public static String sheetKeyWithoutId = "sheet_without_id";
    /**
     * The two sheet keys are distinct strings, so a setting stored under one of them is not found
     * under the other.
     */
    public static String altSheetKeyWithoutId = "sheet_without_id_alt";

    /**
     * Returns a channel code for a payment display name by running substring tests in a fixed
     * order. A null, empty or unmatched name gets an empty string. The first matching test wins,
     * so a name that holds both 支付宝 and 银联 returns X1.
     */
    public static String getPayChannelCode(String thisPayName) {
        String code = "";
        if (!TextUtils.isEmpty(thisPayName)) {
            if (thisPayName.contains("支付宝")) {
                // Within the Alipay and WeChat branches, a name that also holds 刷脸 gets its own
                // code. For example, 支付宝刷脸 gives XF, plain 支付宝 gives X1, and 微信刷脸 gives XW.
                if (thisPayName.contains("刷脸")) {
                    code = "XF";
                } else {
                    code = "X1";
                }
            } else if (thisPayName.contains("微信")) {
                if (thisPayName.contains("刷脸")) {
                    code = "XW";
                } else {
                    code = "X2";
                }
            } else if (thisPayName.contains("大众")) {
                code = "X3";
            } else if (thisPayName.contains("京东")) {
                code = "X4";
            } else if (thisPayName.contains("百度")) {
                code = "X8";
            } else if (thisPayName.contains("翼")) {
                code = "XA";
            } else if (thisPayName.contains("盒子")) {
                code = "XB";
            } else if (thisPayName.contains("银联")) {
                code = "XN";
            } else if (thisPayName.contains("电子卡")) {
                code = "XO";
            } else if (thisPayName.contains("数字人民币")) {
                // A name that matches none of the words, such as 现金, leaves code empty, which is
                // the same result an empty name gives.
                code = "XV";
            }
        }

        return code;
    }
}
