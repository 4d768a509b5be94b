/*
 * Holds the app id and secret in static fields shared by the whole process, and produces signed
 * headers or a bare signature from them; setCredentials must run first, or the values used are
 * still null.
 */
package com.dalvomex.im;

import java.util.HashMap;
import java.util.Map;

class RequestSigner
{

 private static String appId;
 private static String secret;

 static Map<String, String> buildHeaders()
 {
     HashMap<String, String> hashmap = new HashMap<String, String>();
     putSignedHeaders(hashmap, appId, secret);
     return hashmap;
 }

 static void setCredentials(String appId, String secret)
 {
     RequestSigner.appId = appId;
     RequestSigner.secret = secret;
 }

 private static void putSignedHeaders(Map<String, String> map, String appId, String secret)
 {
     // The sign is encode(timestamp + secret) followed by a comma and the same timestamp; for
     // example, timestamp 1000 gives encode("1000" + secret) + ",1000". It is computed on each
     // call, so headers must be built fresh for each request.
     long timestamp = System.currentTimeMillis();
     String sign = IMUtils.encode((new StringBuilder()).append(timestamp).append(secret).toString());
     sign = (new StringBuilder()).append(sign).append(",").append(timestamp).toString();
     map.put("X-ML-AppId", appId);
     map.put("X-ML-Request-Sign", sign);
 }

 static String getAppId()
 {
     return appId;
 }

 /**
  * Returns the same format as the X-ML-Request-Sign header, as a bare string.
  */
 static String generateSignature()
 {
     long timestamp = System.currentTimeMillis();
     String sign = IMUtils.encode((new StringBuilder()).append(timestamp).append(secret).toString());
     return (new StringBuilder()).append(sign).append(",").append(timestamp).toString();
 }
}
