// Stand-in for com.tencent.mid.storage.MidStorage of Tencent's MTA/MID analytics SDK (not on Maven
// Central): where the SDK keeps the device id it got from its server. Nothing in the app fetches or
// saves one, so there is none to load.
package com.tencent.mid.storage;

import android.content.Context;

import com.tencent.mid.api.MidEntity;

public class MidStorage {

    private static MidStorage instance;

    public static synchronized MidStorage getInstance(Context context) {
        if (instance == null) {
            instance = new MidStorage();
        }
        return instance;
    }

    /** The stored id record; null, as none is ever stored. */
    public MidEntity loadEntity() {
        return null;
    }
}
