/*
 * Stand-in for the WUI service's app-to-app result parcelable (not on Maven Central).
 * BizServiceInvokerImp builds it as new RequestResult(code, null, null) when no service
 * answers; the three values are what travels back through IBizInvokeService.invoke.
 */
package cn.zenvavan.service.bizInvoke;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestResult implements Parcelable {
    private int code;
    private String message;
    private byte[] data;

    public RequestResult(int code, String message, byte[] data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    protected RequestResult(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestResult> CREATOR = new Creator<RequestResult>() {
        @Override
        public RequestResult createFromParcel(Parcel in) {
            return new RequestResult(in);
        }

        @Override
        public RequestResult[] newArray(int size) {
            return new RequestResult[size];
        }
    };
}
