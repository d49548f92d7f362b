/*
 * Handles the asynchronous result of a server check by writing the error code and message, or the
 * returned result, to the info log.
 */
package com.tencent.stat;

import com.tencent.mid.api.RequestCallback;
import com.tencent.mid.util.MidUtil;

class CheckServerCallback
  implements RequestCallback
{
  final ServerChecker handler;

  CheckServerCallback(ServerChecker checker)
  {
    this.handler = checker;
  }

  @Override
  public void onFailure(int errCode, String msg)
  {
    MidUtil.logInfo("checkServer failed, errCode:" + errCode + ",msg:" + msg);
  }

  @Override
  public void onSuccess(Object result)
  {
    MidUtil.logInfo("checkServer success:" + result);
  }
}
