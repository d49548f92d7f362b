/*
 * Receives printing and device serial settings. Most settings come as a list of choices plus a
 * bean that holds the stored choice, for example getCashBoxBaudRateList with getCashBoxBaudRate,
 * or getICCardReadTypeList with getICCardReadType. Despite the get prefix, every method returns
 * void and takes its value as its argument.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;

import java.util.List;

/**
 * 小票模板选择，串口小票打印设置View
 */
public interface PosSettingView {
    void getPOSTemplate(List<POSTemplateBean> posTemplateBeans);
    /**
     * Print types reuse the SerialBaudRateBean list type. The stored choice comes in a
     * PosSettingBean, not in a SysSettingBean like the scale and cash box choices.
     */
    void getPrintTypeList(List<SerialBaudRateBean> printTypeList);
    void getPrintType(PosSettingBean posSettingBean);
    void getSerialBaudRateList(List<SerialBaudRateBean> serialBaudRateList);
    void getScaleSerialBaudRate(SysSettingBean sysSettingBean);
    /**
     * The stored scale type is held in a SysSettingBean, while its choices arrive as ScaleTypeBean
     * through getScaleTypeList.
     */
    void getScaleSerialType(SysSettingBean sysSettingBean);
    void getScaleSerialPortList(List<ScalePortBean> scaleSerialPortList);
    void getScaleSerialPort(SysSettingBean sysSettingBean);
    void getCashBoxBaudRateList(List<SerialBaudRateBean> cashBoxBaudRateList);
    void getCashBoxBaudRate(SysSettingBean sysSettingBean);
    void getCashBoxPortList(List<ScalePortBean> cashBoxPortList);
    /**
     * The cash box command has only a stored value, with no list of choices.
     */
    void getCashBoxCommand(SysSettingBean sysSettingBean);
    void getCashBoxPort(SysSettingBean sysSettingBean);
    void getScaleTypeList(List<ScaleTypeBean> scaleTypeList);
    /**
     * Card read types reuse the ScaleTypeBean list type.
     */
    void getICCardReadTypeList(List<ScaleTypeBean> cardTypeList);
    void getICCardReadType(SysSettingBean sysSettingBean);
}
