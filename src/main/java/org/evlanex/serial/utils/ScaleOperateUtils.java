/*
 * Reads the weighing scale's serial settings from a PeripheralSettings model: scale type, port
 * path and baud rate. The port falls back to "/dev/ttyS1" and the baud rate to "9600" when their
 * settings are missing. The IC card read mode comes straight from the app config.
 */
package org.evlanex.serial.utils;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.model.PeripheralSettings;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

public class ScaleOperateUtils {

	// 串口设置的模型
	PeripheralSettings scaleSerialSettingModel = new PeripheralSettings();

	// 电脑秤类型
	public String getScaleType() {
		// Returns null when no scale type setting exists; no default is applied here.
		String ScaleType = null;
		SysSettingBean scaleType2 = new SysSettingBean();
		scaleType2 = scaleSerialSettingModel.getScaleType2();
		if (scaleType2 != null) {
			ScaleType = scaleType2.getValue();
		}
		return ScaleType;
	}

	// 电脑秤的串口号
	public  String getSerialPortName() {
		String serialPortName = null;
		SysSettingBean Scaleport = new SysSettingBean();
		Scaleport = scaleSerialSettingModel.getWeighScalePort();
		if (Scaleport != null) {
			serialPortName = Scaleport.getValue();
		} else {
			serialPortName = "/dev/ttyS1";
		}
		return serialPortName;
	}

	// 电脑秤的波特率
	public  String getSerialBaudRate() {
		String getSerialBaudRate = null;
		SysSettingBean Scalebaudrate = new SysSettingBean();
		Scalebaudrate = scaleSerialSettingModel.getScaleBaudRate();
		if (Scalebaudrate != null) {
			getSerialBaudRate = Scalebaudrate.getValue();
		} else {
			// The default baud rate is returned as text, like the stored value, so callers must
			// parse it.
			getSerialBaudRate = "9600";
		}
		return getSerialBaudRate;
	}
	
	// IC卡的读取方式
	public  String getICCardReadType(){
		// Returns the config value as stored, with no default.
		return ConfigUtils.getConfigValue("Retail_ICCard_Type");
	}
}
