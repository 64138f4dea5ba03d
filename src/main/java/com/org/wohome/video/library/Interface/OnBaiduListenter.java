/*
 * Callback that hands over lists of Iptv entries, either to refresh or to deliver them.
 */
package com.org.wohome.video.library.Interface;

import com.baidu.duer.dcs.http.proxy.model.Iptv;

import java.util.List;

public interface OnBaiduListenter {
    public void RefreshIptvList(List<Iptv> iptvList);
    public void GetBaiduIptvList(List<Iptv> iptvList);
}
