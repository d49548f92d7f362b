/*
 * Stand-in for CapabilityProviderFilter of the Newland POS OpenAPI SDK (not on Maven Central):
 * the parcelable query ServiceManagersHelper sends to the capability manager, naming the kind
 * of service wanted. Only the constructor it calls.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CapabilityProviderFilter implements Parcelable {
    private CapabilityType capability;

    public CapabilityProviderFilter(CapabilityType capability) {
        this.capability = capability;
    }

    private CapabilityProviderFilter(Parcel in) {
        String name = in.readString();
        capability = name == null ? null : CapabilityType.valueOf(name);
    }

    public static final Creator<CapabilityProviderFilter> CREATOR = new Creator<CapabilityProviderFilter>() {
        @Override
        public CapabilityProviderFilter createFromParcel(Parcel in) {
            return new CapabilityProviderFilter(in);
        }

        @Override
        public CapabilityProviderFilter[] newArray(int size) {
            return new CapabilityProviderFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(capability == null ? null : capability.name());
    }
}
