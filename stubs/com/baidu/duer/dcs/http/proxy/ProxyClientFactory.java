/*
 * Stand-in for the Baidu DCS SDK's ProxyClientFactory (the SDK is on no registry): hands out the shared ProxyClient.
 */
package com.baidu.duer.dcs.http.proxy;

public class ProxyClientFactory {
    private static final ProxyClientFactory INSTANCE = new ProxyClientFactory();

    private final ProxyClient client = new ProxyClient();

    public static ProxyClientFactory instance() {
        return INSTANCE;
    }

    public ProxyClient getClient() {
        return client;
    }
}
