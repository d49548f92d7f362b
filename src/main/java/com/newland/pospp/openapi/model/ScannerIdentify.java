/*
 * Identifies one scanning device by id, version, name and ScannerType. It is Parcelable with the
 * fields written and read in the order id, version, name, type. Two shared constants for the
 * device's back and front cameras set only the type and leave the other fields null.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerIdentify implements Parcelable {
    /**
     * 当前设备后置摄像头扫码器。
     */
    public static final ScannerIdentify POS_BACKWARD = new ScannerIdentify(ScannerType.POS_BACKWARD);
    /**
     * 当前设备前置摄像头扫码器。
     */
    public static final ScannerIdentify POS_FORWARD = new ScannerIdentify(ScannerType.POS_FORWARD);

    /**
     * 扫码设备 id。
     */
    private String id;
    /**
     * 扫码设备版本。
     */
    private String version;
    /**
     * 扫码设备名称。
     */
    private String name;
    /**
     * 扫码设备类型。
     */
    private ScannerType type;

    public ScannerIdentify() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; type is read through ScannerType's
     * CREATOR.
     */
    protected ScannerIdentify(Parcel in) {
        id = in.readString();
        version = in.readString();
        name = in.readString();
        type = in.readParcelable(ScannerType.class.getClassLoader());
    }

    /**
     * Private and used only to build the two constants, which set nothing but the type.
     */
    private ScannerIdentify(ScannerType type) {
        this.type = type;
    }

    public ScannerType getType() {
        return type;
    }

    public ScannerIdentify setType(ScannerType type) {
        this.type = type;
        return this;
    }

    public String getId() {
        return id;
    }

    public ScannerIdentify setId(String id) {
        this.id = id;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public ScannerIdentify setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getName() {
        return name;
    }

    public ScannerIdentify setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.version);
        dest.writeString(this.name);
        // writeParcelable sends the type through ScannerType.writeToParcel, which writes it as a
        // Serializable.
        dest.writeParcelable(this.type, flags);
    }

    public static final Creator<ScannerIdentify> CREATOR = new Creator<ScannerIdentify>() {
        @Override
        public ScannerIdentify createFromParcel(Parcel source) {
            return new ScannerIdentify(source);
        }

        @Override
        public ScannerIdentify[] newArray(int size) {
            return new ScannerIdentify[size];
        }
    };
}
