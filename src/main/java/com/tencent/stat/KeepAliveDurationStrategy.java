package com.tencent.stat;

import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.o;

final class KeepAliveDurationStrategy implements ConnectionKeepAliveStrategy
{
  public long getKeepAliveDuration(o response, org.apache.http.a.d context)
  {
    if (response == null)
      throw new IllegalArgumentException("HTTP response may not be null");
    // Walks the parameters of every Keep-Alive header.
    org.apache.http.e iterator = new org.apache.http.message.c(response.c("Keep-Alive"));
    while (iterator.hasNext())
    {
      org.apache.http.d element = iterator.a();
      String name = element.a();
      String value = element.b();
      if ((value != null) && (name.equalsIgnoreCase("timeout")))
      try
      {
        // Example: timeout=30 keeps 20 s; any value of 11 or less, including zero or negative,
        // keeps 10 s.
        long seconds = Long.parseLong(value);
        if (seconds > 11L)
          seconds -= 10L;
        else
          seconds = 10L;
        return seconds * 1000L;
      }
      catch (NumberFormatException e)
      {
        // An unparsable timeout is skipped so a later one can still apply.
        continue;
      }
    }
    // Falls back to 180 seconds when no usable timeout is given.
    return 180000L;
  }
}
