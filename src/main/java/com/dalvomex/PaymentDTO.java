/*
 * Describes one in-app payment event and serializes it for upload. The four factories differ only
 * in the Status they fix: request start, OK, error or user cancel. All of them go through create,
 * which checks the required fields before copying the arguments. toJSON adds context when it is
 * called, such as current user, installation, channel, app version, language and a fresh uuid, so
 * its output depends on when it runs.
 */
package com.dalvomex;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.TimestampSource;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.JSONBuilder;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.Validator;

import java.util.Date;

import org.json.JSONObject;

/**
 * Inherits currentTimeSeconds and toSeconds, which toJSON uses.
 */
class PaymentDTO extends TimestampSource {

    private String productId;
    private String type;
    private String title;
    private String description;
    private long priceAmount;
    private String priceCurrency;
    private Status status;
    private String transactionId;

    private String sessionId;
    private String paySource;

    /**
     * When false, toJSON leaves out the flag, the virtual currency amount and the mission.
     */
    private boolean isVirtualCurrency;
    private long virtualCurrencyAmount;
    private String mission;

    public PaymentDTO() {
        super();
    }

    private static PaymentDTO create(String transactionId, String productId, String type, String title,
                                     String description, long priceAmount, String priceCurrency, Status status, String sessionId, String paySource,
                                     boolean isVirtualCurrency, long virtualCurrencyAmount, String mission) {

        // Currency, pay source, type and product id must be non-null and the amount must not be
        // negative. Title, description, session id, transaction id and mission are not checked.
        Validator.assertNotNull(priceCurrency, "Currency");
        Validator.assertNotNull(paySource, "PaySource");
        Validator.assertNotNull(type, "Type");
        Validator.assertNotNull(productId, "ProductId");
        Validator.assertIsPositiveNumberOrZero(priceAmount, "Amount");

        PaymentDTO paymentDTO = new PaymentDTO();

        paymentDTO.productId = productId;
        paymentDTO.type = type;
        paymentDTO.title = title;
        paymentDTO.description = description;
        paymentDTO.priceAmount = priceAmount;
        paymentDTO.priceCurrency = priceCurrency;
        paymentDTO.status = status;
        paymentDTO.sessionId = sessionId;
        paymentDTO.paySource = paySource;
        paymentDTO.isVirtualCurrency = isVirtualCurrency;
        paymentDTO.virtualCurrencyAmount = virtualCurrencyAmount;
        paymentDTO.mission = mission;
        paymentDTO.transactionId = transactionId;

        return paymentDTO;
    }

    /**
     * Fixes status code 0, for a billing request that has started.
     */
    static PaymentDTO createRequest(String transactionId, String productId, String type, String title,
                                    String description, long priceAmount, String priceCurrency, String sessionId, String paySource,
                                    boolean isVirtualCurrency, long virtualCurrencyAmount, String mission) {

        return create(transactionId, productId, type, title, description, priceAmount, priceCurrency,
                PaymentDTO.Status.BILLING_REQUEST_START, sessionId, paySource, isVirtualCurrency, virtualCurrencyAmount, mission);
    }

    static PaymentDTO createResultOk(String transactionId, String productId, String type, String title,
                                     String description, long priceAmount, String priceCurrency, String sessionId, String paySource,
                                     boolean isVirtualCurrency, long virtualCurrencyAmount, String mission) {

        return create(transactionId, productId, type, title, description, priceAmount, priceCurrency,
                PaymentDTO.Status.BILLING_RESPONSE_RESULT_OK, sessionId, paySource, isVirtualCurrency, virtualCurrencyAmount, mission);
    }

    static PaymentDTO createResultError(String transactionId, String productId, String type, String title,
                                        String description, long priceAmount, String priceCurrency, String sessionId, String paySource,
                                        boolean isVirtualCurrency, long virtualCurrencyAmount, String mission) {

        return create(transactionId, productId, type, title, description, priceAmount, priceCurrency,
                PaymentDTO.Status.BILLING_RESPONSE_RESULT_ERROR, sessionId, paySource, isVirtualCurrency, virtualCurrencyAmount, mission);
    }

    static PaymentDTO createUserCanceled(String transactionId, String productId, String type, String title,
                                         String description, long priceAmount, String priceCurrency, String sessionId, String paySource,
                                         boolean isVirtualCurrency, long virtualCurrencyAmount, String mission) {

        return create(transactionId, productId, type, title, description, priceAmount, priceCurrency,
                PaymentDTO.Status.BILLING_RESPONSE_RESULT_USER_CANCELED, sessionId, paySource, isVirtualCurrency, virtualCurrencyAmount, mission);
    }

    JSONObject toJSON() {

        // The user id and the installation creation date may be null. The channel may not, and a
        // missing channel throws before anything is built.
        String userId = MLUser.getCurrentUserObjectId();
        Date userCreateAt = MLInstallation.getCurrentInstallationCreatedAt();
        String channel = MLInstallation.getCurrentChannel();
        if (channel == null) {
            throw MLExceptionHandler.channelNotSetUp();
        }

        // Status is sent as its integer code, from 0 to 3, rather than as its name.
        JSONBuilder builder = new JSONBuilder()
                .putAlways("os", "android")
                .putAlways("productId", productId)
                .putAlways("type", type)
                .putAlways("priceAmount", priceAmount)
                .putAlways("priceCurrency", priceCurrency)
                .putAlways("title", title)
                .putAlways("description", description)
                .putAlways("status", status.get())
                .putAlways("installationId", MLInstallation.getCurrentInstallationId())
                .putAlways("appId", DalvoMex.getAppId())
                .putAlways("channel", channel)
                .putAlways("language", DeviceInfo.getLanguage())
                .putAlways("paySource", paySource)
                .putAlways("appVersion", ManifestInfo.getAppVersion(DalvoMex.getApplicationContext()))
                .putAlways("uuid", MLUtils.getUUID())
                .putAlways("userId", userId)
                .putAlways("national", DeviceInfo.getNational())
                .putAlways("transactionId", transactionId)
                .putAlways("timestamp", currentTimeSeconds())
                .putAlways("sessionId", sessionId);

        // Without a creation date, userCreateTime is 0 rather than left out; otherwise it is the
        // millisecond value from Date.getTime converted by toSeconds.
        if (userCreateAt != null) {
            builder.putAlways("userCreateTime", toSeconds(userCreateAt.getTime()));
        } else {
            builder.putAlways("userCreateTime", 0);
        }

        // The flag is sent as the string 1.
        if (isVirtualCurrency) {
            builder.putAlways("isVirtualCurrency", "1");
            builder.putAlways("virtualCurrencyAmount", virtualCurrencyAmount);
            builder.putAlways("mission", mission);
        }

        return builder.build();
    }

    /**
     * Codes sent in the status field: 0 request start, 1 user canceled, 2 error, 3 OK.
     */
    public enum Status {
        BILLING_REQUEST_START(0),
        BILLING_RESPONSE_RESULT_USER_CANCELED(1),
        BILLING_RESPONSE_RESULT_ERROR(2),
        BILLING_RESPONSE_RESULT_OK(3);

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }
    }
}
