/*
 * Holds the fields of one in-app purchase that MLGameAnalytics copies into payment and reward
 * events. These are the product, type, price, currency, title, description, order id, payment
 * source, and a virtual-currency amount and flag. Every constructor sets the payment source to
 * GOOGLE_PLAY, and the setters can change any field afterwards.
 */
package com.dalvomex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MLIapTransaction {

    /**
     * Values meant for the type field, though the constructors accept any string.
     */
    public static final String TYPE_SUBS = "subs";
    public static final String TYPE_IN_APP = "inapp";
    public static final String DEFAULT_CURRENCY = "USD";

    /**
     * A source-only marker on the type parameters; it is discarded at compile time and lists no
     * allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Each source maps to the label string that getPaySource returns and that the events send.
     */
    public enum PaySource {
        ALIPAY("ali"),
        ALIPAY_APP("ali_app"),
        ALIPAY_WEB("ali_web"),
        WECHAT("wx"),
        WECHAT_APP("wx_app"),
        WECHAT_WEB("wx_jsapi"),
        PAYPAL("paypal"),
        GOOGLE_PLAY("google play"),
        AMAZON_STORE("amazon"),
        UNIPAY("unipay"),
        UNIPAY_APP("unipay_app"),
        UNIPAY_WEB("unipay_web");


        private String label;

        PaySource(String label) {
            this.label = label;
        }

        public String get() {
            return label;
        }

    }

    public MLIapTransaction(String productId, @Type String type) {
        // Defaults to a price of 0 in USD, with a null title and description.
        this(productId, type, 0, DEFAULT_CURRENCY, null, null);
    }

    public MLIapTransaction(String productId, @Type String type, long priceAmount, String priceCurrency) {
        this(productId, type, priceAmount, priceCurrency, null, null);
    }

    public MLIapTransaction(String productId, @Type String type, long priceAmount, String priceCurrency,
                            String title, String description) {
        this.productId = productId;
        this.type = type;
        this.priceAmount = priceAmount;
        this.priceCurrency = priceCurrency;
        this.title = title;
        this.description = description;
        // The payment source is not a constructor argument; call setPaySource to change it from
        // GOOGLE_PLAY.
        this.paySource = PaySource.GOOGLE_PLAY;
    }


    /**
     * Null until setOrderId is called, and passed as is into the payment and reward records.
     */
    private String orderId;
    private String productId;
    private String type;
    private String title;
    private String description;
    private long priceAmount;
    private String priceCurrency;
    private PaySource paySource;

    /**
     * Its setter is package-private: MLGameAnalytics sets it to true on cancel and failure events,
     * while public code can only read it.
     */
    private boolean virtualCurrency;
    /**
     * Stays 0 until setVirtualCurrencyAmount is called.
     */
    private long virtualCurrencyAmount;

    void setVirtualCurrency(boolean virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaySource() {
        // Returns the label, not the enum. After setPaySource(null), this call throws
        // NullPointerException.
        return paySource.get();
    }

    public long getPriceAmount() {
        return priceAmount;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public long getVirtualCurrencyAmount() {
        return virtualCurrencyAmount;
    }

    public boolean isVirtualCurrency() {
        return virtualCurrency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaySource(PaySource paySource) {
        this.paySource = paySource;
    }

    public void setPriceAmount(long priceAmount) {
        this.priceAmount = priceAmount;
    }

    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVirtualCurrencyAmount(long virtualCurrencyAmount) {
        this.virtualCurrencyAmount = virtualCurrencyAmount;
    }
}
