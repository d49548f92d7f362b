package com.garsavel.kmshopandroid.utils;

import com.garsavel.basemoudle.util.Logger;

import de.tavendo.autobahn.b;
import de.tavendo.autobahn.c;

import java.util.Timer;

public class WebSocketManager {

    private b socket;
    private c listener;
    private de.tavendo.autobahn.e options;

    private boolean autoReconnect = true;
    private boolean connecting = false;
    /**
     * Seconds between reconnect attempts when autoReconnect is on.
     */
    private int reconnectIntervalSeconds = 20;
    private boolean closing = false;

    private Timer timer = new Timer();

    private WebSocketManager () {
        socket = new b();
        listener = new ConnectionHandler();
        options = new de.tavendo.autobahn.e();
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
     * The message is sent only when the socket check passes; otherwise it is silently discarded.
     */
    public void send(String message) {
        try {
            if (this.socket == null )
                return;
            if (this.socket.a())
                this.socket.a(message);
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
        }
    }

    class ConnectionHandler extends c {}
}
