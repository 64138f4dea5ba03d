/*
 * Stand-in for Huawei HMS's TokenResult (HMS is on no registry): outcome of a push token request; retCode 0 means
 * the token is on its way.
 */
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final TokenRes tokenRes;

    TokenResult(int retCode) {
        tokenRes = new TokenRes(retCode);
    }

    public TokenRes getTokenRes() {
        return tokenRes;
    }

    public static class TokenRes {
        private final int retCode;

        TokenRes(int retCode) {
            this.retCode = retCode;
        }

        public int getRetCode() {
            return retCode;
        }
    }
}
