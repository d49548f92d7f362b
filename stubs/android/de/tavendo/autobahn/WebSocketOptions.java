// Stand-in for de.tavendo.autobahn.WebSocketOptions of AutobahnAndroid (not on Maven Central):
// connection options. WebSocketManager only creates the default options and never connects, so it
// has no members.
package de.tavendo.autobahn;

public class WebSocketOptions {
}
