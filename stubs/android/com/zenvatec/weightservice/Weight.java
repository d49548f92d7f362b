/*
 * Stand-in for Weight of the Posin scale service SDK (not on Maven Central): one reading of the
 * scale, the parcelable IWeight.getWeight returns. The SDK ships obfuscated and the tree calls
 * its getters by their obfuscated names a() to f(), so the stand-in keeps those names. It holds
 * the fourteen raw values of a reading and the reading's time, in the order
 * PosinWeightHelper.readWeight passes them; a() to f() return the first six values in that
 * order (the original getter-to-value mapping is not known).
 */
package com.zenvatec.weightservice;

import android.os.Parcel;
import android.os.Parcelable;

public class Weight implements Parcelable {
    private final int[] values;
    private final long time;

    public Weight() {
        this(new int[14], 0L);
    }

    public Weight(int v0, int v1, int v2, int v3, int v4, int v5, int v6, int v7, int v8, int v9,
                  int v10, int v11, int v12, int v13, long time) {
        this(new int[]{v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13}, time);
    }

    private Weight(int[] values, long time) {
        this.values = values;
        this.time = time;
    }

    public int a() {
        return values[0];
    }

    public int b() {
        return values[1];
    }

    public int c() {
        return values[2];
    }

    public int d() {
        return values[3];
    }

    public int e() {
        return values[4];
    }

    public int f() {
        return values[5];
    }

    public static final Creator<Weight> CREATOR = new Creator<Weight>() {
        @Override
        public Weight createFromParcel(Parcel in) {
            int[] values = in.createIntArray();
            long time = in.readLong();
            return new Weight(values, time);
        }

        @Override
        public Weight[] newArray(int size) {
            return new Weight[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(values);
        dest.writeLong(time);
    }
}
