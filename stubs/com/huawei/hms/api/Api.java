/*
 * Stand-in for Huawei HMS's Api (HMS is on no registry): names an HMS API a HuaweiApiClient asks for.
 */
package com.huawei.hms.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
