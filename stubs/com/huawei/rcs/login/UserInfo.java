/*
 * Stand-in for the Huawei RCS SDK's login UserInfo (the SDK is on no registry): the account a login is for.
 */
package com.huawei.rcs.login;

public class UserInfo {
    public String username;
}
