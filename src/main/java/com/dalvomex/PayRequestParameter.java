/*
 * Holds a payment request's title, total fee, bill number and optional string map, and turns them
 * into a JSON body keyed by the public constants.
 */
package com.dalvomex;

import com.dalvomex.utils.JSONBuilder;

import java.util.Map;

import org.json.JSONObject;

public class PayRequestParameter {

    /**
     * The title of the item you are buying.
     */
    public static final String TITLE = "title";

    /**
     * The total fee for the buying.
     */
    public static final String TOTAL_FEE = "total_fee";

    /**
     * The bill number.
     */
    public static final String BILL_NUM = "bill_no";

    /**
     * Optional parameters
     */
    public static final String OPTIONAL = "optional";

    private String title;
    private int totalFee;
    private String billNo;
    private Map<String, String> optional;

    /**
     * Converts the optional map into a nested JSONObject; a null map is passed to putIfNotNull as
     * null, like the other fields.
     */
    public JSONObject toJSON() {

        JSONBuilder jsonBuilder = new JSONBuilder();
        JSONObject json = jsonBuilder
                .putIfNotNull(TITLE, title)
                .putIfNotNull(TOTAL_FEE, totalFee)
                .putIfNotNull(BILL_NUM, billNo)
                .putIfNotNull(OPTIONAL, (optional != null ? new JSONObject(optional) : null))
                .build();

        return json;
    }
}
