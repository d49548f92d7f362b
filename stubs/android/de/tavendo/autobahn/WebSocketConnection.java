// Stand-in for de.tavendo.autobahn.WebSocketConnection of AutobahnAndroid (not on Maven Central).
// Its only caller, WebSocketManager, never calls connect, so no connection is ever open:
// isConnected() is false and the manager drops its messages.
package de.tavendo.autobahn;

public class WebSocketConnection {

    public boolean isConnected() {
        return false;
    }

    public void sendTextMessage(String payload) {
        throw new IllegalStateException("WebSocket not connected");
    }
}
