package com.newland.pospp.openapi.model;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Locale;

/**
 * Maps numeric result codes to a Chinese and an English message. The table is filled once in the
 * static block.
 */
public class Reasons {
    private static final SparseArray<Pair<String, String>> reasons = new SparseArray<>();

    /**
     * A repeated code replaces the earlier entry, because SparseArray.put overwrites.
     */
    private static void addReason(int code, String zh, String en) {
        Pair<String, String> reason = new Pair<>(zh, en);
        reasons.put(code, reason);
    }

    private static Pair<String, String> getReason(int code) {
        Pair<String, String> reason = reasons.get(code);
        // An unknown code gives an empty message, not null, so callers can use the result
        // directly.
        return reason == null ? new Pair<>("", "") : reason;
    }

    public static String getReason(int code, Locale locale) {
        // Chinese text is returned only when the language is zh. Every other language gets the
        // English text, which is empty for some codes.
        return locale.getLanguage().equals(new Locale("zh").getLanguage()) ? getReason(code).first : getReason(code).second;
    }

    public static String getReason(int code, Context context) {
        Locale locale;
        // getLocales() exists only from API 24. Older versions use the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return getReason(code, locale);
    }

    static {
        /// <summary>
        /// 服务已断开。
        /// </summary>
        addReason(0x0100, "服务已断开", "service disconnected");

        /// <summary>
        /// 未找到服务。
        /// </summary>
        addReason(0x0101, "未找到服务", "service not found");

        /// <summary>
        /// 未找到方法。
        /// </summary>
        addReason(0x0102, "未找到方法", "method not found");

        /// <summary>
        /// 服务不可用。
        /// </summary>
        addReason(0x0103, "服务不可用", "unavailable");

        // Codes are grouped by their high byte. For example, 0x11xx are printer codes and 0x13xx
        // are payment codes.
        addReason(0x0104, "方法参数错误", "parameter error");

        /// <summary>
        /// 未找到配件
        /// </summary>
        addReason(0x012C, "未找到配件", "accessory not found");

        /// <summary>
        /// 设备连接失败
        /// </summary>
        addReason(0x0201, "设备连接失败", "device connect failed");

        /// <summary>
        /// 设备不支持
        /// </summary>
        addReason(0x0203, "设备不支持", "device unsupported");

        /// <summary>
        /// 取消读卡
        /// </summary>
        addReason(0x1004, "取消读卡", "canceled");

        /// <summary>
        /// 读卡失败
        /// </summary>
        addReason(0X1005, "读卡失败", "read failed");

        /// <summary>
        /// 写卡失败
        /// </summary>
        addReason(0X1006, "写卡失败", "write failed");

        /// <summary>
        /// 打印失败
        /// </summary>
        addReason(0x1101, "打印失败", "print failed");

        /// <summary>
        /// 打印机连接失败
        /// </summary>
        addReason(0x1102, "打印机连接失败", "printer connect failed");

        /// <summary>
        /// 打印数据解析失败
        /// </summary>
        addReason(0x1103, "打印数据解析失败", "");

        /// <summary>
        /// 缺纸
        /// </summary>
        addReason(0x1104, "缺纸", "out of paper");

        /// <summary>
        /// 打印机过热
        /// </summary>
        addReason(0x1105, "打印机过热", "");

        /// <summary>
        /// 打印机忙
        /// </summary>
        addReason(0x1106, "打印机忙", "busy");

        /// <summary>
        /// 取消打印
        /// </summary>
        addReason(0x1107, "取消打印", "canceled");

        /// <summary>
        /// 未找到打印机
        /// </summary>
        addReason(0x1108, "未找到打印机", "printer not found");

        /// <summary>
        /// 未匹配打印机
        /// </summary>
        addReason(0x1109, "未匹配打印机", "printer unconnected");

        /// <summary>
        /// 数据发送失败
        /// </summary>
        addReason(0x110A, "数据发送失败", "data send failed");

        /// <summary>
        /// 打印机未就绪
        /// </summary>
        addReason(0x110B, "打印机未就绪", "printer unready");

        /// <summary>
        /// 扫码失败
        /// </summary>
        addReason(0x1201, "扫码失败", "scan failed");

        /// <summary>
        /// 取消扫码
        /// </summary>
        addReason(0x1202, "取消扫码", "canceled");

        /// <summary>
        /// 扫码超时
        /// </summary>
        addReason(0x1203, "扫码超时", "timeout");

        /// <summary>
        /// 不支持
        /// </summary>
        addReason(0x1204, "不支持", "unsupported");

        /// <summary>
        /// 支付失败
        /// </summary>
        addReason(0x1301, "支付失败", "payment failed");

        /// <summary>
        /// 取消支付
        /// </summary>
        addReason(0x1302, "取消支付", "canceled");

        /// <summary>
        /// referenceId 重复
        /// </summary>
        addReason(0x1303, "referenceId 重复", "repeat referenceId");

        /// <summary>
        /// PaymentType 为空
        /// </summary>
        addReason(0x1304, "PaymentType 为空", "PaymentType must not null");

        /// <summary>
        /// refNo 为空
        /// </summary>
        addReason(0x1305, "refNo 为空", "refNo must not null");

        /// <summary>
        /// approvalCode 为空
        /// </summary>
        addReason(0x1306, "approvalCode 为空", "approvalCode must not null");

        /// <summary>
        /// 未找到原交易
        /// </summary>
        addReason(0x1307, "未找到原交易", "transaction not found");

        /// <summary>
        /// 查询交易详情失败
        /// </summary>
        addReason(0x1308, "查询交易详情失败", "query transaction failed");

        /// <summary>
        /// 交易忙
        /// </summary>
        addReason(0x1309, "交易忙", "busy");

        /// <summary>
        /// 付款码为空
        /// </summary>
        addReason(0x130A, "付款码为空", "payment code must not null");

        /// <summary>
        /// 卡片未放置
        /// </summary>
        addReason(0x1001, "卡片未放置", "card not presented");

        /// <summary>
        /// 读卡器异常
        /// </summary>
        addReason(0x1002, "读卡器异常", "card reader failed");

        /// <summary>
        /// 读卡超时
        /// </summary>
        addReason(0x1003, "读卡超时", "timeout");

        // 0x14xx codes cover card-reader and swipe failures.
        addReason(0x1401, "不支持读卡", "card reader unsupported");

        /// <summary>
        /// 无法开启读卡器
        /// </summary>
        addReason(0x1402, "无法开启读卡器", "can not open");

        /// <summary>
        /// 刷卡失败
        /// </summary>
        addReason(0x1403, "刷卡失败", "swipe error");

        /// <summary>
        /// 刷卡超时
        /// </summary>
        addReason(0x1404, "刷卡超时", "timeout");

        /// <summary>
        /// 取消读卡
        /// </summary>
        addReason(0x1405, "取消读卡", "canceled");

        /// <summary>
        /// 不支持银联卡
        /// </summary>
        addReason(0x1406, "不支持银联卡", "unionpay unsupported");

        /// <summary>
        /// token 获取失败
        /// </summary>
        addReason(0x1501, "token 获取失败", "token acquisition failed");

        /// <summary>
        /// 参数错误。
        /// </summary>
        addReason(0x1518, "参数错误", "parameter error");

        addReason(0x1519, "开启失败", "failed to open");
    }
}
