/*
 * Carries one connection-state flag, taken from the only constructor's argument.
 */
package com.garsavel.kmshopandroid.events;

public class ConnectServiceEvent {

    public boolean isConnect;

    public ConnectServiceEvent(boolean isConnectService) {
        this.isConnect = isConnectService;
    }
}
