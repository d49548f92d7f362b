/*
 * Reads a member card number from two data blocks of a configured sector through the hcReader
 * Reader API over USB, or writes a card number and deposit there and then rewrites that sector's
 * key block. Each operation recreates the Reader, checks USB permission and calls openReader.
 * openReader runs request, anticollision, select and authentication as a chain in which each step
 * calls the next only on a non-negative status. Authentication reloads the sector and keys from
 * configuration and retries once with the other key. Its result, kept in the shared verified flag,
 * gates the block read or write. A read posts an ICCardEvent on the default EventBus, and failures
 * are logged and shown as toasts.
 */
package com.garsavel.kmshopandroid.utils.reader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.hcReader.AndroidUSB;
import com.hcReader.Reader;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.ICCardEvent;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import org.simple.eventbus.EventBus;

import java.util.Arrays;

/**
 * 浩瀚HY-CS130读卡器处理
 */

public class HyCardReader implements CardReader {
    /**
     * Created lazily with double-checked locking; the context from the first getInstance call is
     * kept for all later operations.
     */
    private static HyCardReader instance;
    private UsbDevice usbDevice;
    private UsbManager usbManager;
    private Reader reader;
    private Context context;
    /**
     * Statuses of the last request, anticollision and select calls; a negative value is an error
     * whose text comes from GetErrMessage.
     */
    private short requestResult;
    private short anticollResult;
    private short selectResult;
    /**
     * cardArea is the sector number: data blocks cardArea*4 and cardArea*4+1 and key block
     * cardArea*4+3, so "2" gives 8, 9 and 11. currentPassword switches between defaultPassword and
     * the all-F key.
     */
    private String cardArea, initPassword, defaultPassword, currentPassword;
    /**
     * Action of the broadcast PendingIntent that open passes when it asks for USB permission.
     */
    private String permissionAction = "com.android.example.USB";
    private byte requestMode = Byte.parseByte("0");//寻卡模式
    /**
     * Filled by rf_anticoll with the card serial and then passed to rf_select.
     */
    private byte[] uid = new byte[4];//卡片序列号
    /**
     * verified is cleared at the start of openReader and set only by a successful authentication;
     * writeCard and readCard check it after openReader returns.
     */
    private boolean isWrite, verified = false;
    /**
     * Outcome of the last open: true only when a USB device was found and permission was already
     * held.
     */
    private boolean ready;

    private HyCardReader(Context context) {
        this.context = context;
    }

    public static HyCardReader getInstance(Context context) {
        if (null == instance) {
            synchronized (HyCardReader.class) {
                if (null == instance) instance = new HyCardReader(context);
            }
        }
        return instance;
    }

    private void log(String message) {
        if (!TextUtils.isEmpty(message)) {
            message = "HY_CS130Utils: " + message;
            Logger.logDebug(message);
        }
    }

    private void postCardEvent(String blockOneStr, String blockTwoStr) {
        String icCardNo;
        if (PosSettingsManager.getInstance().isIcCardGarsavelProduct()) {
            //卡面：卡号
            icCardNo = blockOneStr.trim();
        } else {
            //第一块与第二块前四位拼接，去除*
            icCardNo = (blockOneStr + blockTwoStr.substring(0, 4)).replace("*", "");
        }
        ICCardEvent icCardEvent = new ICCardEvent();
        icCardEvent.icCarNo = icCardNo;
        log("readCard_blockOneStr:" + blockOneStr + "||blockTwoStr:" + blockTwoStr + "||icCardNo:" + icCardNo);
        EventBus.getDefault().post(icCardEvent);
    }

    /**
     * 验证密码
     */
    private boolean verifyPassword(String currentPassword, boolean isSecond) {
        boolean verify = true;
        //密钥转byte[]
        byte[] bt_pwd = reader.hexStringToBytes(currentPassword);
        log((isSecond ? "Second_" : "First_") + "verifyPwd: "
                + "cardArea:" + cardArea + " | isWrite:" + isWrite);
        // The sector number itself is passed as the authentication block; Byte.parseByte throws
        // above 127, and verifyCard's catch turns that into a toast.
        byte blockNo = Byte.parseByte(cardArea), keyType = Byte.parseByte("0");
        short st = reader.rf_authentication(keyType, blockNo, bt_pwd);
        if (st < 0) {
            log("verifyPwd_fail: " + reader.GetErrMessage(st));
            verify = false;
            // Only the retry shows a toast, so a failure that the second key recovers stays in the
            // log only.
            if (isSecond)
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "验证", reader.GetErrMessage(st)));
        }
        return verify;
    }

    /**
     * 将会员卡号与储值编码为两个块的十六进制数据
     */
    private String[] encodeCardData(double deposit, String cardId) {
        String[] resultStr = new String[2];
        // Product cards get the card number cut to 16 chars and the deposit's whole part, without
        // padding, so 100.0 is written as the three characters "100".
        if (PosSettingsManager.getInstance().isIcCardGarsavelProduct()) {
            if (cardId.length() > 16) cardId = cardId.substring(0, 16);
            resultStr[0] = StringUtils.toHexString(cardId);//卡号
            // Cutting at the last '.' drops the fraction without rounding, so 12.9 becomes "12".
            resultStr[1] = StringUtils.toHexString(String.valueOf(deposit).substring(0, String.valueOf(deposit).lastIndexOf(".")));//进卡
        } else {
            // Other cards use the same '*' layout as the other reader: "12345" with 5.0 gives
            // block one fifteen '*' and "1", and block two "2345005", with no space padding here.
            String leftCardId = StringUtils.padLeft(cardId, 20, '*');
            String strDeposit = StringUtils.padLeft(String.valueOf(deposit).substring(0, String.valueOf(deposit).lastIndexOf(".")), 3, '0');
            resultStr[0] = StringUtils.toHexString(leftCardId.substring(0, 16));
            resultStr[1] = StringUtils.toHexString(leftCardId.substring(16, leftCardId.length()) + strDeposit);
        }
        log("writeCardId_after: cardStr1:" + resultStr[0] + "||cardStr2:" + resultStr[1] + "||cardId:" + cardId + "||deposit:" + deposit);
        return resultStr;
    }


    private boolean writeCardId(String cardId, double deposit) {
        log("writeCardId_before: " + "cardId:" + cardId + "||deposit:" + deposit);
        try {
            // An empty card number is rejected before any block is written.
            if (TextUtils.isEmpty(cardId)) {
                ToastUtils.showLong("会员卡号不能为空");
                return false;
            }
            //去除卡号的空格
            cardId = cardId.trim();
            // Block numbers must fit a signed byte: sectors up to 31 work, since their key block
            // is at most 127. Larger sectors make parseByte throw, and the catch below reports
            // that as a write exception.
            byte blockNo1 = Byte.parseByte(String.valueOf(Integer.valueOf(cardArea) * 4));
            byte blockNo2 = Byte.parseByte(String.valueOf((Integer.valueOf(cardArea) * 4 + 1)));
            String[] cardStr = encodeCardData(deposit, cardId);
            short st = reader.rf_write(blockNo1, reader.hexStringToBytes(cardStr[0]));
            if (st < 0) {
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "写入", reader.GetErrMessage(st)));
                return false;
            }
            // Block two is written only after block one succeeded; if it fails, block one already
            // holds the new data.
            st = reader.rf_write(blockNo2, reader.hexStringToBytes(cardStr[1]));
            if (st < 0) {
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "写入", reader.GetErrMessage(st)));
                return false;
            }
            //写入成功判断变更秘钥
            return changeCardPassword();
        } catch (Exception e) {
            ToastManager.getInstance().showToast(context, "写卡异常：" + e.getMessage());
            log("writeCardId_exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * 1、找卡：找到卡继续验证
     * 2、密码验证：使用此时密码验证，如果验证不成功，则使用另外一个密码再次尝试验证。如果依然不成功报错 成功进入下一步操作
     */
    private void requestCard() {
        try {
            // A non-negative status means a card answered, and only then does the chain continue
            // to anticollision.
            requestResult = reader.rf_request(requestMode);
            if (requestResult >= 0) {
                anticollCard();
            } else {
                log("requestCard_fail: " + reader.GetErrMessage(requestResult));
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "验证", reader.GetErrMessage(requestResult)));
            }
        } catch (Exception e) {
            log("requestCard_Exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        }
    }

    /**
     * 防冲撞获取卡编号
     */
    private void anticollCard() {
        try {
            // Clears the previous card's serial before rf_anticoll fills the buffer.
            Arrays.fill(uid, (byte) 0);
            anticollResult = reader.rf_anticoll(uid);
            if (anticollResult >= 0) {
                selectCard();
            } else {
                log("anticoll_fail: " + reader.GetErrMessage(anticollResult));
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "验证", reader.GetErrMessage(anticollResult)));
            }
        } catch (Exception e) {
            log("anticoll_Exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        }
    }

    /**
     * 选卡
     */
    private void selectCard() {
        try {
            // Selects the card by the serial from anticollision so it can be authenticated.
            selectResult = reader.rf_select(uid);
            if (selectResult >= 0) {
                verifyCard();
            } else {
                log("selectCard_fail: " + reader.GetErrMessage(selectResult));
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "验证", reader.GetErrMessage(selectResult)));
            }
        } catch (Exception e) {
            log("selectCard_Exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        }
    }

    /**
     * 验证密码
     */
    private void verifyCard() {
        try {
            // Sector and keys are set only here, so writeCardId, readCardBlocks and
            // changeCardPassword depend on verifyCard having run in the same operation.
            cardArea = ConfigUtils.getValue("Vip_DischargeCard_Area");//获取读写块
            initPassword = ConfigUtils.getValue("Vip_ICCard_InitPassword");
            defaultPassword = !TextUtils.isEmpty(initPassword) ? DesUtils.decryptDes(initPassword) : "FFFFFFFFFFFF";
            // Writes try the all-F key first and reads try defaultPassword first. After
            // changeCardPassword sets key A to defaultPassword, reads of a written card pass on
            // the first try.
            currentPassword = isWrite ? "FFFFFFFFFFFF" : defaultPassword;
            verified = verifyPassword(currentPassword, false);
            if (!verified) {
                //第二次验证
                currentPassword = "FFFFFFFFFFFF".equals(currentPassword) ? defaultPassword : "FFFFFFFFFFFF";
                verified = verifyPassword(currentPassword, true);
            }
        } catch (Exception e) {
            log("verifyPwd_Exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        }
    }

    private void readCardBlocks() {
        try {
            // Each block is read into a 16-byte buffer, and the whole buffer becomes the string
            // passed to postCardEvent.
            byte[] blockOne = new byte[16];
            byte blockNo1 = Byte.parseByte(String.valueOf(Integer.valueOf(cardArea) * 4));
            short st = reader.rf_read(blockNo1, blockOne);
            log("blockOne" + reader.bytesToHexString(blockOne, 0, st));
            if (st >= 0) {
                // Bytes become text with the platform default charset; the product branch of
                // postCardEvent trims the space padding.
                String blockOneStr = new String(blockOne);
                byte[] blockTwo = new byte[16];
                byte blockNo2 = Byte.parseByte(String.valueOf((Integer.valueOf(cardArea) * 4 + 1)));
                st = reader.rf_read(blockNo2, blockTwo);
                log("blockTwo" + reader.bytesToHexString(blockTwo, 0, st));
                if (st >= 0) {
                    String blockTwoStr = new String(blockTwo);
                    postCardEvent(blockOneStr, blockTwoStr);
                } else {
                    log("readCard_fail_st2: " + reader.GetErrMessage(st));
                    ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "读取", reader.GetErrMessage(st)));
                }
            } else {
                log("readCard_fail_st1: " + reader.GetErrMessage(st));
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "读取", reader.GetErrMessage(st)));
            }
        } catch (Exception e) {
            log("readCard_exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        } finally {
            // Halts the card after every read attempt, whether it succeeded or not.
            haltCard();//停止卡片
        }
    }

    @Override
    public boolean open() {
        ready = false;
        //初始化
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        if (null == usbManager) return ready;
        // A new AndroidUSB reader replaces the previous one on every open, so later calls use the
        // freshly found device.
        reader = new AndroidUSB(this.context, usbManager);
        usbDevice = reader.GetUsbReader();
        if (null == usbDevice) {
            log("init_fail: 未找到读卡器");
            ToastManager.getInstance().showToast(context, "未找到浩瀚HY-CS130读卡器.");
        } else {
            // Without permission, a request is sent and open returns false. The system answers
            // asynchronously, so the current operation stops at the permission check, and a later
            // call can proceed once access is granted.
            if (!usbManager.hasPermission(usbDevice)) {
                PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), PendingIntent.FLAG_UPDATE_CURRENT);
                usbManager.requestPermission(usbDevice, permissionIntent);
            } else ready = true;
        }
        return ready;
    }

    @Override
    public boolean writeCard(String cardId, double deposit) {
        isWrite = true;
        open();
        // Permission is checked again here instead of using open's return value, which also covers
        // a null manager or device.
        if (null == usbManager || null == usbDevice || !usbManager.hasPermission(usbDevice)) {
            ToastManager.getInstance().showToast(context, "没有获取读卡器设备权限.");
            return false;
        }
        log("creatCard: " + "isFirst:" + isWrite);
        // Runs the card chain, which leaves verified true only after a successful authentication.
        openReader();
        return verified ? writeCardId(cardId, deposit) : false;
    }

    @Override
    public void readCard() {
        try {
            isWrite = false;
            open();
            if (!usbManager.hasPermission(usbDevice)) {
                log("read_fail： 没有获取读卡器设备权限");
                ToastManager.getInstance().showToast(context, "没有获取读卡器设备权限.");
                return;
            }
            log("readCard: " + "isFirst:" + isWrite);
            openReader();
            // Blocks are read only for an authenticated card; otherwise the chain has already
            // shown its error.
            if (verified) readCardBlocks();
        } catch (Exception e) {
            e.printStackTrace();
            log("read_Exception： " + e.getMessage());
        }
    }

    public void openReader() {
        try {
            // Reset first so a failed connection or chain step leaves verified false for the
            // caller.
            verified = false;
            if (reader.OpenReader(usbDevice) >= 0) {
                requestCard();
            } else {
                log("open_fail: 读卡器连接失败");
                ToastManager.getInstance().showToast(context, "读卡器连接失败!");
            }
        } catch (Exception e) {
            log("open_Exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        }
    }

    /**
     * 写入成功后修改另一密码
     */
    public boolean changeCardPassword() {
        try {
            // The key block uses the same signed-byte limit as the data blocks.
            byte blockNo = Byte.parseByte(String.valueOf(Integer.valueOf(cardArea) * 4 + 3));
            // Key A becomes defaultPassword, so cards written here pass authentication on the
            // first try when they are read later.
            byte[] data = reader.hexStringToBytes(defaultPassword + "FF078069" + "FFFFFFFFFFFF");
            short st = reader.rf_write(blockNo, data);
            log("writeCard_changeCardPsw: " + "blockNo:" + blockNo);
            if (st >= 0) {
                // The card is halted only on success; after a failure it stays selected.
                haltCard();
                return true;
            } else {
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "写入", reader.GetErrMessage(st)));
                log("changeCardPsw_fail: " + reader.GetErrMessage(st));
                return false;
            }
        } catch (Exception e) {
            ToastManager.getInstance().showToast(context, e.getMessage());
            log("changeCardPsw_exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Exceptions are only toasted and logged, so callers such as the finally block in
     * readCardBlocks never get an exception from halting.
     */
    public void haltCard() {
        try {
            reader.rf_halt();
        } catch (Exception e) {
            ToastManager.getInstance().showToast(context, e.getMessage());
            log("close_exception: " + e.getMessage());
        }
    }
}
