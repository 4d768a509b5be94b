package com.dalvomex;

import java.util.Map;

/**
 * Mutable payment request read by MLPayManager.doPayInBackground, which requires a positive total
 * fee and a non-null bill number. The channel defaults to AUTOMATIC.
 */
public class MLPayParam {

  private String subject;

  private Channel channel = Channel.AUTOMATIC;

  private int totalFee;

  private String billNum;

  private String currency;

  private Integer billTimeout;

  private Map<String, String> extras;

  public String getBillNum() {
    return billNum;
  }

  public Integer getBillTimeout() {
    return billTimeout;
  }

  public Channel getChannel() {
    return channel;
  }

  public String getCurrency() {
    return currency;
  }

  public Map<String, String> getExtras() {
    return extras;
  }

  public String getSubject() {
    return subject;
  }

  public int getTotalFee() {
    return totalFee;
  }

  public void setBillNum(String aBillNum) {
    billNum = aBillNum;
  }

  public void setBillTimeout(Integer aBillTimeout) {
    billTimeout = aBillTimeout;
  }

  public void setChannel(Channel aChannel) {
    channel = aChannel;
  }

  public void setCurrency(String aCurrency) {
    currency = aCurrency;
  }

  public void setExtras(Map<String, String> aExtras) {
    extras = aExtras;
  }

  public void setSubject(String aSubject) {
    subject = aSubject;
  }

  public void setTotalFee(int aTotalFee) {
    totalFee = aTotalFee;
  }

  /**
   * Each provider channel carries the source name of the matching MLIapTransaction.PaySource.
   * AUTOMATIC carries no PaySource name, and get passes the stored name to order queries.
   */
  public enum Channel {
    ALIPAY_APP(MLIapTransaction.PaySource.ALIPAY_APP.get()),
    WECHAT_APP(MLIapTransaction.PaySource.WECHAT_APP.get()),
    UNION_APP(MLIapTransaction.PaySource.UNIPAY_APP.get()),
    AUTOMATIC("");

    private String sourceName;

    Channel(String sourceName) {
      this.sourceName = sourceName;
    }

    public String get() {
      return sourceName;
    }
  }
}
