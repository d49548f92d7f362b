/*
 * Tells the HTTP client how long a pooled connection may stay idle, based on the timeout given in
 * the response's Keep-Alive header.
 */
package com.tencent.stat;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;

final class KeepAliveDurationStrategy implements ConnectionKeepAliveStrategy
{
  public long getKeepAliveDuration(HttpResponse response, HttpContext context)
  {
    if (response == null)
      throw new IllegalArgumentException("HTTP response may not be null");
    HeaderElementIterator iterator = new BasicHeaderElementIterator(response.headerIterator("Keep-Alive"));
    while (iterator.hasNext())
    {
      HeaderElement element = iterator.nextElement();
      String name = element.getName();
      String value = element.getValue();
      // Only a timeout parameter with a value counts; a non-numeric value falls to the catch and
      // the next element is tried.
      if ((value != null) && (name.equalsIgnoreCase("timeout")))
      try
      {
        long seconds = Long.parseLong(value);
        // Ten seconds are taken off as a margin, with ten seconds as the floor: timeout=60 gives
        // 50000 ms, and timeout=8 gives 10000 ms.
        if (seconds > 11L)
          seconds -= 10L;
        else
          seconds = 10L;
        return seconds * 1000L;
      }
      catch (NumberFormatException e)
      {
        continue;
      }
    }
    // With no usable timeout, connections are kept for 180000 ms, three minutes.
    return 180000L;
  }
}
