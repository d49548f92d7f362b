// Stand-in for com.tencent.mid.util.DeviceInfo of Tencent's MTA/MID analytics SDK (not on Maven
// Central): adds the SDK's device fields to a report. The analytics service is not part of this
// app, so it adds none.
package com.tencent.mid.util;

import android.content.Context;

import org.json.JSONObject;

public class DeviceInfo {

    public DeviceInfo(Context context) {
    }

    public void encode(JSONObject object) {
    }
}
