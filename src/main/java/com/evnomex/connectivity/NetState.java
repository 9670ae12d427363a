package com.evnomex.connectivity;

/**
 * The network in use. netType: "none" without a connected network, the access point name of a
 * mobile link that has one ("cmwap", "cmnet", ...), else "net" (a direct link: wifi, ethernet).
 */
public class NetState {
    private final String netType;

    public NetState(String netType) {
        this.netType = netType;
    }

    public String getNetType() {
        return netType;
    }
}
