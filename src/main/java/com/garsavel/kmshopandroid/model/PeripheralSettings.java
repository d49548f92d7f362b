package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import android_serialport_api.SerialPort;
import android_serialport_api.SerialPortFinder;

/**
 * Peripheral settings (weighing scale, cash box, IC card reader, receipt template): each value is
 * a row of the local system settings, the template choice a POS setting row "PrintType".
 */
public class PeripheralSettings {
    //电子秤类型
    public static final String SCALE_TYPE = "Retail_WeighScale_Type";
    //电子秤串口
    public static final String SCALE_PORT = "Retail_WeighScale_Port";
    //电子秤波特率
    public static final String SCALE_BAUD_RATE = "Pos_Scale_BaudRate";
    //钱箱串口
    public static final String MONEY_BOX_PORT = "Retail_MoneyBox_Port";
    //钱箱波特率
    public static final String MONEY_BOX_BAUD_RATE = "Retail_MoneyBox_BaudRate";
    //钱箱指令
    public static final String MONEY_BOX_DICTATE = "Retail_MoneyBox_Dictate";
    //IC卡读卡方式
    public static final String IC_CARD_TYPE = "Retail_ICCard_Type";
    //打印模板
    public static final String PRINT_TYPE = "PrintType";

    private Context context;

    public PeripheralSettings() {
        this.context = MyApp.getInstance();
    }

    public PeripheralSettings(Context context) {
        this.context = context;
    }

    private SysSettingBean getSetting(String id) {
        SysSettingBean bean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq(id)).unique();
        MyApp.getInstance().getDaoSession().clear();
        return bean;
    }

    private void saveSetting(String id, String name, String value) {
        SysSettingBean bean = getSetting(id);
        if (bean == null) {
            bean = new SysSettingBean(id, name, value);
        } else {
            bean.setValue(value);
        }
        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insertOrReplace(bean);
        MyApp.getInstance().getDaoSession().clear();
    }

    public SysSettingBean getScaleType2() {
        return getSetting(SCALE_TYPE);
    }

    public void saveScaleType(String scaleType) {
        saveSetting(SCALE_TYPE, "电子秤类型", scaleType);
    }

    public SysSettingBean getWeighScalePort() {
        return getSetting(SCALE_PORT);
    }

    public void saveWeighScalePort(String port) {
        saveSetting(SCALE_PORT, "电子秤串口", port);
    }

    public SysSettingBean getScaleBaudRate() {
        return getSetting(SCALE_BAUD_RATE);
    }

    public void saveScaleBaudRate(String baudRate) {
        saveSetting(SCALE_BAUD_RATE, "电子秤波特率", baudRate);
    }

    public SysSettingBean getMoneyBoxPort() {
        return getSetting(MONEY_BOX_PORT);
    }

    public void saveMoneyBoxPort(String port) {
        saveSetting(MONEY_BOX_PORT, "钱箱串口", port);
    }

    public SysSettingBean getMoneyBoxBaudRate() {
        return getSetting(MONEY_BOX_BAUD_RATE);
    }

    public void saveMoneyBoxBaudRate(String baudRate) {
        saveSetting(MONEY_BOX_BAUD_RATE, "钱箱波特率", baudRate);
    }

    public SysSettingBean getMoneyBoxDictate() {
        return getSetting(MONEY_BOX_DICTATE);
    }

    public void saveMoneyBoxDictate(String dictate) {
        saveSetting(MONEY_BOX_DICTATE, "钱箱指令", dictate);
    }

    public SysSettingBean getIcCardType() {
        return getSetting(IC_CARD_TYPE);
    }

    /**
     * 保存IC卡读卡方式
     */
    public void saveLocalValue(String icCardType) {
        saveSetting(IC_CARD_TYPE, "IC卡读卡方式", icCardType);
    }

    public PosSettingBean getPrintType() {
        PosSettingBean bean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder()
                .where(PosSettingBeanDao.Properties.Id.eq(PRINT_TYPE)).unique();
        MyApp.getInstance().getDaoSession().clear();
        return bean;
    }

    /**
     * 保存打印模板，值为模板id
     */
    public void savePrintType(String templateId) {
        PosSettingBean bean = getPrintType();
        if (bean == null) {
            bean = new PosSettingBean();
            bean.setId(PRINT_TYPE);
            bean.setName("打印类型");
        }
        bean.setValue(templateId);
        MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insertOrReplace(bean);
        MyApp.getInstance().getDaoSession().clear();
    }

    public List<POSTemplateBean> loadPosTemplates() {
        List<POSTemplateBean> templates = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().loadAll();
        MyApp.getInstance().getDaoSession().clear();
        return templates;
    }

    private static String valueOf(SysSettingBean bean) {
        return (bean == null || bean.getValue() == null) ? "" : bean.getValue();
    }

    /**
     * 波特率列表，与当前值相同的一项选中
     */
    public List<SerialBaudRateBean> buildBaudRateItems(List<String> baudRates, SysSettingBean bean) {
        String current = valueOf(bean);
        List<SerialBaudRateBean> items = new ArrayList<>();
        for (String baudRate : baudRates) {
            SerialBaudRateBean item = new SerialBaudRateBean();
            item.setName(baudRate);
            item.setValue(baudRate);
            item.setCheck(baudRate.equals(current));
            items.add(item);
        }
        return items;
    }

    /**
     * 打印模板列表：名称为模板名，值为模板id
     */
    public List<SerialBaudRateBean> buildPrintTypeItems(List<POSTemplateBean> templates, PosSettingBean bean) {
        String current = (bean == null || bean.getValue() == null) ? "" : bean.getValue();
        List<SerialBaudRateBean> items = new ArrayList<>();
        if (templates != null) {
            for (POSTemplateBean template : templates) {
                SerialBaudRateBean item = new SerialBaudRateBean();
                item.setName(template.getName());
                item.setValue(String.valueOf(template.getId()));
                item.setCheck(item.getValue().equals(current));
                items.add(item);
            }
        }
        return items;
    }

    public List<ScaleTypeBean> buildScaleTypeItems(List<String> names, SysSettingBean bean) {
        String current = valueOf(bean);
        List<ScaleTypeBean> items = new ArrayList<>();
        for (String name : names) {
            ScaleTypeBean item = new ScaleTypeBean();
            item.setName(name);
            item.setCheck(name.equals(current));
            items.add(item);
        }
        return items;
    }

    /**
     * IC卡类型列表，与电子秤类型列表同样构建
     */
    public List<ScaleTypeBean> buildRetailScaleTypeItems(List<String> names, SysSettingBean bean) {
        return buildScaleTypeItems(names, bean);
    }

    /**
     * 串口列表：/dev/ttyS0 到 /dev/ttyS(portCount-1)，加上本机找到的其他串口，与当前值相同的一项选中
     */
    public List<ScalePortBean> listScalePorts(SysSettingBean bean, int portCount) {
        String current = valueOf(bean);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < portCount; i++) {
            paths.add("/dev/ttyS" + i);
        }
        for (String path : new SerialPortFinder().getAllDevicesPath()) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        }
        List<ScalePortBean> ports = new ArrayList<>();
        for (String path : paths) {
            ScalePortBean port = new ScalePortBean();
            port.setName(path);
            port.setCheck(path.equals(current));
            ports.add(port);
        }
        return ports;
    }

    /**
     * 自动识别电子秤串口：以当前波特率打开各个串口，第一个在一秒内送来数据的就是
     */
    public String findWeighScalePort(List<ScalePortBean> ports) {
        int baudRate = 9600;
        try {
            baudRate = Integer.parseInt(valueOf(getScaleBaudRate()));
        } catch (NumberFormatException e) {
            // 未设置时按9600
        }
        if (ports == null) {
            return "";
        }
        for (ScalePortBean port : ports) {
            SerialPort serialPort = null;
            try {
                serialPort = new SerialPort(new File(port.getName()), baudRate, 0);
                InputStream in = serialPort.getInputStream();
                long end = System.currentTimeMillis() + 1000;
                while (System.currentTimeMillis() < end) {
                    if (in.available() > 0) {
                        return port.getName();
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                // 打不开的串口跳过
            } finally {
                if (serialPort != null) {
                    serialPort.close();
                }
            }
        }
        return "";
    }
}
