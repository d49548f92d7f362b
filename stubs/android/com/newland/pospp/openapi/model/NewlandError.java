/*
 * Stand-in for NewlandError of the Newland POS OpenAPI SDK (not on Maven Central): the error
 * parcelable of every OpenAPI callback. Only what the tree uses: the two constructors,
 * getCode, getReason and setReason. A new error's reason is the message the tree's Reasons
 * table has for its code, in the default locale; when the table has none, the cause's text.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class NewlandError implements Parcelable {
    private int code;
    private String reason;

    public NewlandError(int code) {
        this.code = code;
        this.reason = Reasons.getReason(code, Locale.getDefault());
    }

    public NewlandError(int code, Throwable cause) {
        this(code);
        if ((reason == null || reason.length() == 0) && cause != null) {
            reason = cause.toString();
        }
    }

    private NewlandError(Parcel in) {
        code = in.readInt();
        reason = in.readString();
    }

    public static final Creator<NewlandError> CREATOR = new Creator<NewlandError>() {
        @Override
        public NewlandError createFromParcel(Parcel in) {
            return new NewlandError(in);
        }

        @Override
        public NewlandError[] newArray(int size) {
            return new NewlandError[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(reason);
    }
}
