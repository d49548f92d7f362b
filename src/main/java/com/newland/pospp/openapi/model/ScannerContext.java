/*
 * Carries scan settings between processes as a Parcelable. hasView, focusLight and cameraLight are
 * tri-state: null means not set and is sent as byte -1, true as 1 and false as 0. isMultiple is a
 * plain boolean sent as 1 or 0. The Parcel constructor reads the five values in the order
 * writeToParcel writes them, and guards the last two reads with try blocks.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerContext implements Parcelable {
    private ScannerType type;
    /**
     * null means unset; setHasView takes a primitive, so once set it cannot go back to null
     * through the setter.
     */
    private Boolean hasView = null;
    private Boolean focusLight = null;
    private Boolean cameraLight = null;
    /**
     * 控制是否能够处理多个结果
     */
    private boolean isMultiple = false;

    public ScannerContext() {
    }

    /**
     * Package-private, so instances are rebuilt from a parcel only through CREATOR.
     */
    ScannerContext(Parcel parcel) {
        type = parcel.readParcelable(ScannerType.class.getClassLoader());

        byte hasViewByte = parcel.readByte();
        // Decodes the tri-state byte: -1 gives null, 0 gives false, any other value gives true.
        hasView = hasViewByte == -1 ? null : (hasViewByte != 0);

        byte focusLightByte = parcel.readByte();
        focusLight = focusLightByte == -1 ? null : (focusLightByte != 0);

        // If the cameraLight or isMultiple read throws, the stack trace is printed and the field
        // keeps null or false.
        try {
            byte cameraLightByte = parcel.readByte();
            cameraLight = cameraLightByte == -1 ? null : (cameraLightByte != 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte multipleByte = parcel.readByte();
            isMultiple = multipleByte != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码器类型。
     */
    @Deprecated
    public ScannerType getType() {
        return type;
    }

    @Deprecated
    public ScannerContext setType(ScannerType type) {
        this.type = type;
        return this;
    }

    /**
     * 是否展示扫描视图。
     */
    public Boolean isHasView() {
        return hasView;
    }

    public ScannerContext setHasView(boolean hasView) {
        this.hasView = hasView;
        return this;
    }

    /**
     * 是否开启对焦闪光灯。
     */
    public Boolean isFocusLight() {
        return focusLight;
    }

    /**
     * Unlike setHasView and setCameraLight, this accepts a Boolean, so focusLight can be reset to
     * null.
     */
    public ScannerContext setFocusLight(Boolean focusLight) {
        this.focusLight = focusLight;
        return this;
    }

    public Boolean isCameraLight() {
        return cameraLight;
    }

    public ScannerContext setCameraLight(boolean cameraLight) {
        this.cameraLight = cameraLight;
        return this;
    }


    public boolean isMultiple() {
        return isMultiple;
    }

    public ScannerContext setMultiple(boolean multiple) {
        isMultiple = multiple;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        // Nested ternary: null becomes -1, true becomes 1, false becomes 0. The constructor
        // reverses this.
        dest.writeByte((byte) (hasView == null ? -1 : hasView ? 1 : 0));
        dest.writeByte((byte) (focusLight == null ? -1 : focusLight ? 1 : 0));
        dest.writeByte((byte) (cameraLight == null ? -1 : cameraLight ? 1 : 0));
        // isMultiple has no null state, so only 1 or 0 is written.
        dest.writeByte((byte) (isMultiple ? 1 : 0));
    }

    public static final Creator<ScannerContext> CREATOR = new Creator<ScannerContext>() {
        public ScannerContext createScannerContext(Parcel in) {
            return new ScannerContext(in);
        }

        public ScannerContext[] createScannerContextArray(int size) {
            return new ScannerContext[size];
        }

        @Override
        public ScannerContext createFromParcel(Parcel source) {
            return createScannerContext(source);
        }

        @Override
        public ScannerContext[] newArray(int size) {
            return createScannerContextArray(size);
        }
    };
}
