/*
 * Stand-in for the WUI service's app-to-app request parcelable (not on Maven Central).
 * Nothing in the tree builds one or reads its fields; it only travels through
 * IBizInvokeService.invoke, so it carries no field.
 */
package cn.zenvavan.service.bizInvoke;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestInvoke implements Parcelable {

    public RequestInvoke() {
    }

    protected RequestInvoke(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestInvoke> CREATOR = new Creator<RequestInvoke>() {
        @Override
        public RequestInvoke createFromParcel(Parcel in) {
            return new RequestInvoke(in);
        }

        @Override
        public RequestInvoke[] newArray(int size) {
            return new RequestInvoke[size];
        }
    };
}
