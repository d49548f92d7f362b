// Stand-in for de.tavendo.autobahn.WebSocketConnectionHandler of AutobahnAndroid (not on Maven
// Central): the base of connection callbacks. WebSocketManager's handler overrides none of them
// and no connection is made (see WebSocketConnection), so it has no members.
package de.tavendo.autobahn;

public class WebSocketConnectionHandler {
}
