/*
 * Stand-in for CapabilityProvider of the Newland POS OpenAPI SDK (not on Maven Central): one
 * provider of a service, as the capability manager reports it (a parcelable). Only what
 * ServiceManagersHelper uses: the three binding getters, and equality, since the providers key
 * its connection cache.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CapabilityProvider implements IProvider, Parcelable {
    private String action;
    private String packageName;
    private String className;

    private CapabilityProvider(Parcel in) {
        action = in.readString();
        packageName = in.readString();
        className = in.readString();
    }

    public static final Creator<CapabilityProvider> CREATOR = new Creator<CapabilityProvider>() {
        @Override
        public CapabilityProvider createFromParcel(Parcel in) {
            return new CapabilityProvider(in);
        }

        @Override
        public CapabilityProvider[] newArray(int size) {
            return new CapabilityProvider[size];
        }
    };

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CapabilityProvider)) {
            return false;
        }
        CapabilityProvider other = (CapabilityProvider) o;
        return same(action, other.action) && same(packageName, other.packageName)
                && same(className, other.className);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = action == null ? 0 : action.hashCode();
        result = 31 * result + (packageName == null ? 0 : packageName.hashCode());
        return 31 * result + (className == null ? 0 : className.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(packageName);
        dest.writeString(className);
    }
}
