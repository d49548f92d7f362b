/*
 * Bundles serial port settings into a Parcelable that can cross a Binder call. Fields are boxed,
 * so a setting that was never set stays null and is written and restored as null. The parcel
 * layout is a fixed sequence shared by writeToParcel and the Parcel constructor, with parity
 * nested as its own Parcelable.
 */
package com.newland.pospp.openapi.model.serialport;

import android.os.Parcel;
import android.os.Parcelable;

public class Config implements Parcelable{
    /**
     * 波特率
     */
    private Integer baudRate;

    /**
     * 数据位
     */
    private Integer dataBits;

    /**
     * 校验位
     */
    private Parity parityBit;

    /**
     * 停止位
     */
    private Integer stopBits;

    /**
     * 红外
     */
    private Boolean isIrEnable;

    /**
     * 阻塞
     */
    private Boolean isBlockEnable;


    /**
     * Sets only the baud rate; the other five settings remain null until their setters are called.
     */
    public Config(int baudRate){
        this.baudRate = baudRate;
    }

    public Config(){
    }

    /**
     * Reads in the same order writeToParcel writes: baud rate, data bits, parity, stop bits, then
     * the two flags. Parity is restored through readParcelable with Parity's class loader, which
     * finds Parity.CREATOR.
     */
    protected Config(Parcel in) {
        baudRate = (Integer) in.readSerializable();
        dataBits = (Integer) in.readSerializable();
        parityBit = in.readParcelable(Parity.class.getClassLoader());
        stopBits = (Integer) in.readSerializable();
        isIrEnable = (Boolean) in.readSerializable();
        isBlockEnable = (Boolean) in.readSerializable();
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getBaudRate() {
        return baudRate;
    }

    public Boolean getBlockEnable() {
        return isBlockEnable;
    }

    public Integer getDataBits() {
        return dataBits;
    }

    public Boolean getIrEnable() {
        return isIrEnable;
    }

    public Parity getParityBit() {
        return parityBit;
    }

    public Integer getStopBits() {
        return stopBits;
    }

    public void setBaudRate(Integer baudRate) {
        this.baudRate = baudRate;
    }

    /**
     * These setters return void, unlike the printer models, so calls cannot be chained.
     */
    public void setBlockEnable(Boolean blockEnable) {
        isBlockEnable = blockEnable;
    }

    public void setDataBits(Integer dataBits) {
        this.dataBits = dataBits;
    }

    public void setIrEnable(Boolean irEnable) {
        isIrEnable = irEnable;
    }

    public void setParityBit(Parity parityBit) {
        this.parityBit = parityBit;
    }

    public void setStopBits(Integer stopBits) {
        this.stopBits = stopBits;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(baudRate);
        dest.writeSerializable(dataBits);
        // writeParcelable records the Parity class name before the value, which is what lets
        // readParcelable on the other side locate Parity.CREATOR; a null parity is recorded as
        // null.
        dest.writeParcelable(parityBit,flags);
        dest.writeSerializable(stopBits);
        dest.writeSerializable(isIrEnable);
        dest.writeSerializable(isBlockEnable);
    }
}
