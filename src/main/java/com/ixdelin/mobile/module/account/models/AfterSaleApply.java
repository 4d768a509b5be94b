package com.ixdelin.mobile.module.account.models;

import java.io.Serializable;
import java.util.List;

/**
 * An after-sale application as it is filled in: the order item, the description and pictures on
 * the apply screen, then where the goods come back from on the return screen.
 */
public class AfterSaleApply implements Serializable {
    private int orderId;
    private String billNum;
    private Item productInfo;
    private String serviceDescribe;
    private List<String> applyPicture;
    private String receiverName;
    private String receiverPhone;
    private String receiverZoneCode;
    private String receiverStreet;

    public AfterSaleApply(int orderId, String billNum, Item productInfo) {
        this.orderId = orderId;
        this.billNum = billNum;
        this.productInfo = productInfo;
    }

    public void setServiceDescribe(String serviceDescribe) {
        this.serviceDescribe = serviceDescribe;
    }

    public void setApplyPicture(List<String> applyPicture) {
        this.applyPicture = applyPicture;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverZoneCode(String receiverZoneCode) {
        this.receiverZoneCode = receiverZoneCode;
    }

    public void setReceiverStreet(String receiverStreet) {
        this.receiverStreet = receiverStreet;
    }
}
