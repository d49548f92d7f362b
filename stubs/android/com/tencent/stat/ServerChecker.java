// Stand-in for com.tencent.stat.ServerChecker of Tencent's MTA analytics SDK (not on Maven Central):
// the server check whose outcome CheckServerCallback logs. The callback only keeps a reference to
// it, so it has no members.
package com.tencent.stat;

public class ServerChecker {
}
