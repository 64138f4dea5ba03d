/*
 * Stand-in for the Baidu DCS SDK's Iptv model (the SDK is on no registry): one box bound to the phone user, as
 * the stand-in server lists it. description is the JSON text given at bind time ({"provinceid":..,"isv3":..}).
 */
package com.baidu.duer.dcs.http.proxy.model;

public class Iptv {
    private String iptvId;
    private boolean online;
    private String description;

    public String getIptvId() {
        return iptvId;
    }

    public boolean isOnline() {
        return online;
    }

    public String getDescription() {
        return description;
    }
}
