package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's API (libammsdk.jar), which no registry serves. See WXAPIFactory.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
