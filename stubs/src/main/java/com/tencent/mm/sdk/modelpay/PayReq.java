package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's payment request (libammsdk.jar), which no registry serves: the
 * fields that the app sets.
 */
public class PayReq {

    public String appId;

    public String prepayId;
}
