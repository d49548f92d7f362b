/*
 * Builds the JSON body of a statistics event. fillCommonInfo writes the event type, then
 * putCommonInfo adds the identifier, the start time and device details. Subclasses can override
 * getEventType to mark other event kinds.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import com.tencent.mid.api.MidEntity;
import com.tencent.mid.storage.MidStorage;
import com.tencent.mid.util.DeviceInfo;
import com.tencent.mid.util.MidUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StatEvent
{
  protected Context context = null;
  private int startTime = 0;

  public StatEvent(Context context)
  {
    this.context = context;
    // Seconds since the epoch, taken once at construction, so ts and si always carry the same
    // value.
    this.startTime = ((int)(System.currentTimeMillis() / 1000L));
  }

  public int getEventType()
  {
    return 2;
  }

  public JSONObject fillCommonInfo(JSONObject object)
    throws JSONException
  {
    JSONObject result = object;
    // A null argument gets a fresh object, so callers can start a payload from nothing.
    if (result == null)
      result = new JSONObject();
    result.put("et", getEventType());
    putCommonInfo(result);
    return result;
  }

  protected void putCommonInfo(JSONObject object)
  {
    try
    {
      // Defaults to "0" and is replaced only when a stored entity holds a mid that passes
      // isMidValid.
      object.put("mid", "0");
      object.put("ts", this.startTime);
      object.put("si", this.startTime);
      MidUtil.jsonPut(object, "ui", MidUtil.getDeviceId(this.context));
      MidUtil.jsonPut(object, "mc", MidUtil.getMacAddress(this.context));
      MidEntity entity = MidStorage.getInstance(this.context).loadEntity();
      if ((entity != null) && (MidUtil.isMidValid(entity.getMid())))
        object.put("mid", entity.getMid());
      new DeviceInfo(this.context).encode(object);
    }
    catch (Throwable e)
    {
      // Any failure is logged and swallowed, so the object may be left only partly filled.
      Log.e("MID", "encode error.", e);
    }
  }
}
