/*
 * Holds one payment order read from or written to JSON under the key constants below.
 * fromJSONObject reads each field with org.json opt getters, so a missing key becomes "" for
 * strings and 0 for numbers. It keeps extras only when they form a non-empty object. toJSONObject
 * writes the fields back through JSONBuilder, which drops null fields and empty extras.
 */
package com.dalvomex;

import com.dalvomex.utils.JSONBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLOrder {

  /**
   * These keys are shared by parsing and serialization, so renaming one changes both directions.
   */
  public static final String BILL_NUM = "billNum";

  public static final String CHANNEL = "channel";

  public static final String STATUS = "status";

  public static final String CREATED_TIME = "createdTime";

  public static final String END_TIME = "endTime";

  public static final String TOTAL_FEE = "totalFee";

  public static final String CURRENCY = "currency";

  public static final String ID = "id";

  public static final String MONEY = "money";

  public static final String EXTRAS = "extras";

  private String billNum;

  private String channel;

  private String status;

  private long createdTime;

  private long endTime;

  private int totalFee;

  private String currency;

  private String id;

  private String money;

  private Map<String, String> extras;

  public MLOrder() {
  }

  /**
   * getJSONObject throws JSONException for any element that is not an object, which aborts the
   * whole list.
   */
  public static List<MLOrder> fromJSONArray(JSONArray array) throws JSONException {
    int len = array.length();
    List<MLOrder> list = new ArrayList<MLOrder>();
    for (int i = 0; i < len; ++i) {
      list.add(MLOrder.fromJSONObject(array.getJSONObject(i)));
    }
    return list;
  }

  /**
   * For example, {"billNum":"A1","totalFee":"150"} gives billNum A1 and totalFee 150, because
   * optInt coerces numeric strings. Channel, status and the other strings become "", and the times
   * become 0.
   */
  public static MLOrder fromJSONObject(JSONObject jsonObject) {
    MLOrder order = new MLOrder();
    order.billNum = jsonObject.optString(BILL_NUM);
    order.channel = jsonObject.optString(CHANNEL);
    order.status = jsonObject.optString(STATUS);
    order.createdTime = jsonObject.optLong(CREATED_TIME);
    order.endTime = jsonObject.optLong(END_TIME);
    order.totalFee = jsonObject.optInt(TOTAL_FEE);
    order.currency = jsonObject.optString(CURRENCY);
    order.id = jsonObject.optString(ID);
    order.money = jsonObject.optString(MONEY);
    JSONObject extras = jsonObject.optJSONObject(EXTRAS);
    // A missing or empty extras object leaves the map null rather than empty. Non-string values
    // are stored as their string form by optString.
    if (extras != null && extras.length() > 0) {
      order.extras = new HashMap<String, String>();
      Iterator<String> iterator = extras.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        order.extras.put(key, extras.optString(key));
      }
    }
    return order;
  }

  /**
   * Returns null, not an empty array, for a null or empty list.
   */
  public static JSONArray toJSONArray(List<MLOrder> orders) {
    if (orders == null || orders.size() == 0) {
      return null;
    }
    JSONArray array = new JSONArray();
    for (MLOrder order : orders) {
      array.put(order.toJSONObject());
    }
    return array;
  }

  public String getBillNum() {
    return billNum;
  }

  public String getChannel() {
    return channel;
  }

  public long getCreatedTime() {
    return createdTime;
  }

  public String getCurrency() {
    return currency;
  }

  public long getEndTime() {
    return endTime;
  }

  /**
   * Null when the parsed JSON had no non-empty extras object, or when the order was built with the
   * default constructor.
   */
  public Map<String, String> getExtras() {
    return extras;
  }

  public String getId() {
    return id;
  }

  public String getMoney() {
    return money;
  }

  public String getStatus() {
    return status;
  }

  public int getTotalFee() {
    return totalFee;
  }

  /**
   * Strings left null by the default constructor are skipped, while fromJSONObject always fills
   * them, at least with "".
   */
  public JSONObject toJSONObject() {
    return new JSONBuilder()
      .putIfNotNull(BILL_NUM, billNum)
      .putIfNotNull(CHANNEL, channel)
      .putIfNotNull(STATUS, status)
      .putIfNotNull(CREATED_TIME, createdTime)
      .putIfNotNull(END_TIME, endTime)
      .putIfNotNull(TOTAL_FEE, totalFee)
      .putIfNotNull(CURRENCY, currency)
      .putIfNotNull(ID, id)
      .putIfNotNull(MONEY, money)
      .putIfNotEmpty(EXTRAS, JSONBuilder.wrap(extras).build())
      .build();
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("MLOrder{");
    sb.append("billNum='").append(billNum).append('\'');
    sb.append(", channel='").append(channel).append('\'');
    sb.append(", status='").append(status).append('\'');
    sb.append(", createdTime=").append(createdTime);
    sb.append(", endTime=").append(endTime);
    sb.append(", totalFee=").append(totalFee);
    sb.append(", currency='").append(currency).append('\'');
    sb.append(", id='").append(id).append('\'');
    sb.append(", money='").append(money).append('\'');
    sb.append(", extras=").append(extras);
    sb.append('}');
    return sb.toString();
  }
}
