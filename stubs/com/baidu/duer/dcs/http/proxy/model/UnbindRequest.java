/*
 * Stand-in for the Baidu DCS SDK's UnbindRequest (the SDK is on no registry): the box ids to unbind.
 */
package com.baidu.duer.dcs.http.proxy.model;

import java.util.List;

public class UnbindRequest {
    private final List<String> iptvIds;

    public UnbindRequest(List<String> iptvIds) {
        this.iptvIds = iptvIds;
    }
}
