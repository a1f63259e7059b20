// Stand-in for the Aliyun number-auth SDK's TokenResultListener: the JSON result of getLoginToken
// ({"code","msg","token"}).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
