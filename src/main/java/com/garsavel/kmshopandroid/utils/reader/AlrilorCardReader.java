/*
 * Reads a member card number from two data blocks of one configured sector through the BasicOper
 * native calls, or writes a card number and deposit there and then rewrites that sector's key
 * block. Each public operation reloads the sector and keys from configuration and loads the
 * starting key. It then finds a card and authenticates, retrying once with the other key, and the
 * shared cardFound flag decides whether the block access runs. Every native result is a
 * "code|message" string in which "0000" means success. A successful read is posted on the default
 * EventBus as an ICCardEvent, and failures are logged and mostly shown as toasts.
 */
package com.garsavel.kmshopandroid.utils.reader;

import android.content.Context;
import android.text.TextUtils;

import com.alrilor.NDKMethod.BasicOper;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.ICCardEvent;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import org.simple.eventbus.EventBus;

/**
 * 德卡d8读卡器处理
 */

public class AlrilorCardReader implements CardReader {
    /**
     * Created lazily by getInstance with double-checked locking, so the context passed on the
     * first call is the one kept for every later use.
     */
    private static AlrilorCardReader instance;

    private final Context context;
    /**
     * True only between a positive dc_open and the next close; writeCard and readCard reopen the
     * device when it is false and otherwise only reload configuration and key.
     */
    private boolean opened;
    /**
     * cardArea is the sector number from configuration: its data blocks are cardArea*4 and
     * cardArea*4+1 and its key block is cardArea*4+3, so "2" gives blocks 8, 9 and 11.
     * currentPassword switches between defaultPassword and the all-F key.
     */
    private String cardArea, initPassword, defaultPassword, currentPassword;
    /**
     * Set by writeCard and readCard before loadConfig runs, because loadConfig uses it to pick
     * which key is tried first.
     */
    private boolean isWrite;
    /**
     * Result of the last searchCard, which writeCard and readCard check before touching any block.
     */
    private boolean cardFound;

    public AlrilorCardReader(Context context) {
        this.context = context;
    }

    public static AlrilorCardReader getInstance(Context context) {
        if (null == instance) {
            synchronized (AlrilorCardReader.class) {
                if (null == instance) instance = new AlrilorCardReader(context);
            }
        }
        return instance;
    }

    private void log(String message) {
        if (!TextUtils.isEmpty(message)) {
            message = "DKD8Utils: " + message;
            Logger.logDebug(message);
        }
    }

    /**
     * Garsavel-product cards hold the card number in block one as space-padded text, so trimming
     * recovers it. Other cards hold a 20-char '*'-left-padded number split over block one (16
     * chars) and the first 4 chars of block two, so both parts are joined and the padding
     * stripped.
     */
    private void postCardEvent(String blockOneStr, String blockTwoStr) {
        String icCardNo;
        // Worked case for the other branch: card "12345" written with deposit 5.0 reads back as
        // block one fifteen '*' then "1" and block two starting "2345". Joining gives fifteen '*'
        // then "12345", and removing '*' leaves "12345".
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
        // The number reaches subscribers of ICCardEvent on the default bus; readCard itself
        // returns nothing.
        EventBus.getDefault().post(icCardEvent);
    }

    /**
     * 验证密码
     *
     * @param isSecond 是否为第二次验证
     */
    private boolean verifyPassword(boolean isSecond) {
        boolean verify = false;
        // Authentication receives the sector number itself, not a block number, and uses the key
        // that loadKey last loaded for that sector.
        int blockNo = Integer.parseInt(cardArea);
        // The limit -1 keeps empty trailing fields, so a result such as "code|" still yields a
        // second, empty message element.
        String[] resultArgs = BasicOper.dc_authentication(0, blockNo).split("\\|", -1);
        if (resultArgs[0].equals("0000")) {
            log("verify success");
            verify = true;
        } else {
            log((isSecond ? "Second_" : "First_") + "verify error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
            // Only the retry shows a toast, so a first failure that the second key recovers
            // appears only in the log.
            if (isSecond)
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "验证", resultArgs[1]));
        }
        return verify;
    }

    /**
     * 将会员卡号与储值编码为两个块的十六进制数据
     */
    private String[] encodeCardData(double deposit, String cardId) {
        String[] resultStr = new String[2];
        // Product cards store space-padded text of 16 chars per block: the card number cut to 16
        // chars, and the deposit's whole part, so 100.0 becomes "100" followed by 13 spaces.
        if (PosSettingsManager.getInstance().isIcCardGarsavelProduct()) {
            if (cardId.length() > 16) cardId = cardId.substring(0, 16);
            resultStr[0] = StringUtils.toHexString(StringUtils.padRight(cardId, 16, ' '));//卡号
            // Cutting at the last '.' of String.valueOf(deposit) drops the fraction without
            // rounding, so 12.9 is stored as "12".
            resultStr[1] = StringUtils.toHexString(StringUtils.padRight(String.valueOf(deposit).substring(0, String.valueOf(deposit).lastIndexOf(".")), 16, ' '));//进卡
        } else {
            // Other cards: the number is left-padded with '*' to 20 chars, and its first 16 chars
            // form block one. Block two holds the last 4 chars, then the deposit padded to at
            // least 3 digits, then spaces up to 16. "12345" with 5.0 gives fifteen '*' and "1",
            // then "2345005" and nine spaces.
            String leftCardId = StringUtils.padLeft(cardId, 20, '*');
            String strDeposit = StringUtils.padLeft(String.valueOf(deposit).substring(0, String.valueOf(deposit).lastIndexOf(".")), 3, '0');
            resultStr[0] = StringUtils.toHexString(leftCardId.substring(0, 16));
            resultStr[1] = StringUtils.toHexString(StringUtils.padRight(leftCardId.substring(16, leftCardId.length()) + strDeposit, 16, ' '));
        }
        log("writeCardId_after: cardStr1:" + resultStr[0] + "||cardStr2:" + resultStr[1] + "||cardId:" + cardId + "||deposit:" + deposit);
        return resultStr;
    }


    private boolean writeCardId(String cardId, double deposit) {
        boolean result = false;
        try {
            // A missing or non-numeric cardArea makes parseInt throw here; the catch below reports
            // it as a write exception and returns false.
            int blockNo1 = Integer.parseInt(cardArea) * 4, blockNo2 = Integer.parseInt(cardArea) * 4 + 1;
            String[] cardStr = encodeCardData(deposit, cardId);
            String[] resultArgs = BasicOper.dc_write_hex(blockNo1, cardStr[0]).split("\\|", -1);
            if (resultArgs[0].equals("0000")) {
                log("write success");
            } else {
                log("write error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "写入", resultArgs[1]));
                return result;
            }
            // Block two is written only after block one succeeded; the result then depends on
            // block two and the key change.
            resultArgs = BasicOper.dc_write_hex(blockNo2, cardStr[1]).split("\\|", -1);
            if (resultArgs[0].equals("0000")) {
                log("write success");
                //写入成功判断变更秘钥
                result = changeCardPassword();
                // The beep follows a successful block-two write whether or not the key change
                // succeeded.
                BasicOper.dc_beep(5);
            } else {
                log("write error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "写入", resultArgs[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastManager.getInstance().showToast(context, "写卡异常：" + e.getMessage());
            log("writeCardId_exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * 1、找卡：找到卡继续验证
     * 2、密码验证：使用此时密码验证，如果验证不成功，则使用另外一个密码再次尝试验证。如果依然不成功报错 成功进入下一步操作
     */

    private void searchCard() {
        // On success the message field carries the card serial, which is only logged.
        String[] resultArgs = BasicOper.dc_card_n_hex(0).split("\\|", -1);
        if (resultArgs[0].equals("0000")) {
            log("searchCard success 卡片序列号：" + resultArgs[1]);
            cardFound = verifyPassword(false);
            if (!cardFound) {
                // The retry uses the other key: the all-F key after defaultPassword, or
                // defaultPassword after the all-F key. The key must be loaded again before
                // authenticating. With no init password configured, both keys are the all-F key,
                // so the retry repeats the same key.
                currentPassword = "FFFFFFFFFFFF".equals(currentPassword) ? defaultPassword : "FFFFFFFFFFFF";
                loadKey();
                cardFound = verifyPassword(true);
            }
        } else {
            log("searchCard error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
        }
    }


    private void loadKey() {
        // Loads currentPassword as hex for sector cardArea. A failure is only logged, so a bad key
        // shows up later as an authentication failure.
        String[] resultArgs = BasicOper.dc_load_key_hex(0, Integer.parseInt(cardArea), currentPassword).split("\\|", -1);
        if (resultArgs[0].equals("0000")) {
            log("loadPwd success");
        } else {
            log("loadPwd error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
        }
    }

    /**
     * 从配置文件中读取读写块值。根据配置情况计算应该使用的密码值。
     */
    private void loadConfig() {
        // Read on every operation, so configuration changes take effect on the next read or write.
        cardArea = ConfigUtils.getValue("Vip_DischargeCard_Area");
        initPassword = ConfigUtils.getValue("Vip_ICCard_InitPassword");
        // The configured init password is decrypted with DesUtils; with none configured, the
        // default key is the all-F constant.
        defaultPassword = !TextUtils.isEmpty(initPassword) ? DesUtils.decryptDes(initPassword) : "FFFFFFFFFFFF";
        // Writes try the all-F key first and reads try defaultPassword first. A card written here
        // has key A set to defaultPassword, so reads of such a card pass on the first try.
        currentPassword = isWrite ? "FFFFFFFFFFFF" : defaultPassword;
        log("verifyPwd: " + "cardArea:" + cardArea + " | isWrite:" + isWrite);
    }


    @Override
    public boolean open() {
        // Cleared first so any failed open leaves the reader marked closed.
        opened = false;
        BasicOper.requestUsbDevice(context);
        int dc_open = BasicOper.dc_open("AUSB", context, "", 0);
        // A positive value is the device handle; -1 and -2 are logged as USB initialisation
        // failure and reader not found, and any other value as a generic open failure.
        if (dc_open > 0) {
            opened = true;
            log("dc_open success devHandle = " + dc_open);
            //初始化后 读取card块id 然后从密钥数据中读取密码
            loadConfig();
            //密钥装载
            loadKey();
        } else if (dc_open == -1) {
            log("init_fail: usb初始化错误");
        } else if (dc_open == -2) {
            log("init_fail: 未找到德卡D8读卡器");
            ToastManager.getInstance().showToast(context, "未找到德卡D8读卡器");
        } else {
            log("init_fail: 读卡器打开异常");
            ToastManager.getInstance().showToast(context, "读卡器打开异常");
        }
        return opened;
    }

    /**
     * 写卡
     *
     * @param cardId  会员卡号
     * @param deposit 储值进卡
     */
    @Override
    public boolean writeCard(String cardId, double deposit) {
        isWrite = true;
        // open() already loads configuration and key after a successful open, so only an
        // already-open device needs them reloaded here.
        if (!opened) open();
        else {
            loadConfig();
            loadKey();
        }
        searchCard();
        // Without an authenticated card nothing is written and false is returned.
        return cardFound ? writeCardId(cardId, deposit) : false;
    }

    /**
     * 读卡
     */
    @Override
    public void readCard() {
        try {
            isWrite = false;
            if (!opened) open();
            else {
                loadConfig();
                loadKey();
            }
            searchCard();
            if (!cardFound) return;
            // Same block numbering as writeCardId, so a read returns what a write stored for the
            // same configured sector.
            int blockNo1 = Integer.parseInt(cardArea) * 4, blockNo2 = Integer.parseInt(cardArea) * 4 + 1;
            String blockOne = "";
            String[] resultArgs = BasicOper.dc_read_hex(blockNo1).split("\\|", -1);
            if (resultArgs[0].equals("0000")) {
                // The hex data is turned into bytes and then into text using the platform default
                // charset.
                blockOne = new String(DesUtils.hexToBytes(resultArgs[1]));
                log("read success data : \n" + resultArgs[1]);
            } else {
                log("read error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "读取", resultArgs[1]));
                return;
            }
            resultArgs = BasicOper.dc_read_hex(blockNo2).split("\\|", -1);
            if (resultArgs[0].equals("0000")) {
                String blockTwo = new String(DesUtils.hexToBytes(resultArgs[1]));
                log("read success data : \n" + resultArgs[1]);
                // The beep sounds only after both blocks were read, just before the event is
                // posted.
                BasicOper.dc_beep(5);//蜂鸣
                postCardEvent(blockOne, blockTwo);
            } else {
                log("read error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
                ToastManager.getInstance().showToast(context, String.format(context.getString(R.string.card_error), "读取", resultArgs[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("readCard_exception: " + e.getMessage());
            ToastManager.getInstance().showToast(context, e.getMessage());
        } finally {
            // Runs on every path, including the early returns, so each readCard ends with the
            // device closed and the next one reopens it.
            close();
        }
    }

    /**
     * 写入成功后修改另一密码
     */
    public boolean changeCardPassword() {
        try {
            // The key block is the sector's fourth block, for example 11 for sector 2.
            int blockNo = Integer.parseInt(cardArea) * 4 + 3;
            //控制块：密钥A为默认密码，控制位FF078069，密钥B为FFFFFFFFFFFF
            String passwordHex = defaultPassword + "FF078069" + "FFFFFFFFFFFF";
            String[] resultArgs = BasicOper.dc_write_hex(blockNo, passwordHex).split("\\|", -1);
            if (resultArgs[0].equals("0000")) {
                // Success halts and exits the device; a failed write leaves it open with opened
                // still true.
                close();
                log("write success");
                return true;
            } else {
                log("write error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
                return false;
            }
        } catch (Exception e) {
            ToastManager.getInstance().showToast(context, e.getMessage());
            log("changeCardPsw_exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * opened is cleared before halting, so the next operation reopens even if dc_halt fails, and
     * dc_exit runs whatever the halt result.
     */
    public void close() {
        opened = false;
        String[] resultArgs = BasicOper.dc_halt().split("\\|", -1);
        if (resultArgs[0].equals("0000")) {
            log("close success");
        } else {
            log("close error code = " + resultArgs[0] + " error msg = " + resultArgs[1]);
        }
        BasicOper.dc_exit();
    }
}
