/*
 * Lists three search rules, NORMAL and two RF-card-first variants, and parcels a single rule by
 * writing the constant as a Serializable.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum SearchRule implements Parcelable {
    NORMAL,
    RFCARD_FIRST_QUICK,
    RFCARD_FIRST;

    public static final Creator<SearchRule> CREATOR = new Creator<SearchRule>() {
        @Override
        public SearchRule createFromParcel(Parcel in) {
            // A failed read is printed via printStackTrace and yields null instead of throwing, so
            // callers should check for null.
            SearchRule det = null;
            try {
                det = (SearchRule) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return det;
        }

        @Override
        public SearchRule[] newArray(int size) {
            return new SearchRule[size];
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
