/*
 * Names three IC card slots and sends a single one through a Parcel as a Serializable, with
 * CREATOR casting it back.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum ICCardSlot implements Parcelable {
    IC1,
    IC2,
    IC3;

    public static final Creator<ICCardSlot> CREATOR = new Creator<ICCardSlot>() {
        @Override
        public ICCardSlot createFromParcel(Parcel in) {
            // Null is returned when readSerializable throws, after the stack trace is printed, so
            // callers must handle a null slot.
            ICCardSlot icCardSlot = null;
            try {
                icCardSlot = (ICCardSlot) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return icCardSlot;
        }

        @Override
        public ICCardSlot[] newArray(int size) {
            return new ICCardSlot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
