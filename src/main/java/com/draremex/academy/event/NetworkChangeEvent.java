package com.draremex.academy.event;

/**
 * The network changed: netType 1 is Wi-Fi, 2 a mobile network.
 */
public class NetworkChangeEvent {

    private final int netType;

    public NetworkChangeEvent(int netType) {
        this.netType = netType;
    }

    public int getNetType() {
        return netType;
    }
}
