/*
 * Keeps one process-wide autobahn WebSocketConnection, created with an empty handler and default
 * options, and sends text messages through it. getInstance creates the single manager lazily under
 * a class lock.
 */
package com.garsavel.kmshopandroid.utils;

import com.garsavel.basemoudle.util.Logger;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
import de.tavendo.autobahn.WebSocketOptions;

import java.util.Timer;

public class WebSocketManager {

    private WebSocketConnection socket;
    private WebSocketConnectionHandler listener;
    private WebSocketOptions options;

    private boolean autoReconnect = true;
    private boolean connecting = false;
    private int reconnectIntervalSeconds = 20;
    private boolean closing = false;

    private Timer timer = new Timer();

    private WebSocketManager () {
        socket = new WebSocketConnection();
        listener = new ConnectionHandler();
        options = new WebSocketOptions();
    }

    private static WebSocketManager instance;

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Messages are silently dropped when the socket is missing or not connected. Any exception
     * from sending is only logged at debug level.
     */
    public void send(String message) {
        try {
            if (this.socket == null )
                return;
            if (this.socket.isConnected())
                this.socket.sendTextMessage(message);
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
        }
    }

    /**
     * This handler overrides nothing, so connection events get the base class behavior.
     */
    class ConnectionHandler extends WebSocketConnectionHandler {}
}
