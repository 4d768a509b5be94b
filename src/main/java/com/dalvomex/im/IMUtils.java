/*
 * Static helpers used across the package: turning server error payloads into ParrotException,
 * argument checks that throw NullPointerException, reading JSON attributes appended to serialized
 * entities, copying between JSONArray and string lists, and an MD5 hex digest. encode relies on
 * toHex, which indexes the HEX_DIGITS table. useUat rewrites MLParrot's static server address,
 * which the MLParrot init methods read when they run.
 */
package com.dalvomex.im;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMUtils {

    /**
     * toHex masks every index to 0–15, so its output uses only the digits and lowercase a–f from
     * this table.
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            , 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * A JSONObject gives the code and message from errorCode and errorMessage, with optInt
     * yielding 0 when errorCode is absent. Anything else becomes a message-only exception built
     * from toString, so a null error throws NullPointerException here.
     */
    static ParrotException toParrotException(Object error) {
        if (!(error instanceof JSONObject)) {
            return new ParrotException(error.toString());
        } else {
            final JSONObject exception = (JSONObject) error;
            final int code = exception.optInt("errorCode");
            final String message = exception.optString("errorMessage");
            return new ParrotException(code, message);
        }
    }

    private static String toHex(byte[] bytes) {

        // Two chars per byte, so a 16-byte MD5 digest gives 32 chars.
        char chars[] = new char[bytes.length * 2];
        int k = 0;
        for (byte byt : bytes) {
            // The byte is sign-extended before the shift and the mask drops those bits. For 0xAB
            // (-85), -85 >> 4 is -6 and -6 & 0xf is 10, giving 'a'; the next line gives -85 & 0xf
            // = 11, giving 'b'.
            chars[k++] = HEX_DIGITS[byt >> 4 & 0xf];
            chars[k++] = HEX_DIGITS[byt & 0xf];
        }

        return new String(chars);
    }

    public static void assertNotNull(Object object, String name) {
        assertNotNull(object, name, false);
    }

    /**
     * Null fails with "<name> cannot be missing.". When allowEmpty is false, an empty String,
     * Collection or Map fails with "<name> cannot be empty". Other types get only the null check.
     * Example: assertNotNull("", "appId") throws NullPointerException("appId cannot be empty").
     */
    public static void assertNotNull(Object object, String name, boolean allowEmpty) {
        boolean assertFailed = false;
        String message = null;
        if (object == null) {
            assertFailed = true;
            message = "cannot be missing.";
        }

        // Skipped after a null failure so that the missing message is kept.
        if (!assertFailed && !allowEmpty) {
            if (object instanceof String) {
                assertFailed = "".equals((String) object);
                message = "cannot be empty";
            } else if (object instanceof Collection) {
                assertFailed = ((Collection) object).isEmpty();
                message = "cannot be empty";
            } else if (object instanceof Map) {
                assertFailed = ((Map) object).isEmpty();
                message = "cannot be empty";
            }
        }

        if (assertFailed) {
            throw new NullPointerException(name + " " + message);
        }
    }

    /**
     * Reads the attributes that an entity's writeObject puts after its fields as a JSON string;
     * a stream written before they were added has none and gives null.
     */
    public static JSONObject readAttributes(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String attrs;
        try {
            attrs = (String) in.readObject();
        } catch (OptionalDataException e) {
            return null;
        }
        if (null == attrs) {
            return null;
        }
        try {
            return new JSONObject(attrs);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    /**
     * Null in gives null out, and element order is kept. A getString failure propagates
     * JSONException and drops the partial list.
     */
    public static ArrayList<String> convertJSONArrayToStringList(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        } else {
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0, len = array.length(); i < len; i++) {
                result.add(array.getString(i));
            }

            return result;
        }
    }

    /**
     * Null in gives null out, and an empty list gives an empty array. Elements are put as they
     * are, in order.
     */
    public static JSONArray convertStringListToJSONArray(List<String> list) {
        if (list == null) {
            return null;
        } else {
            JSONArray array = new JSONArray();
            for (String elem : list) {
                array.put(elem);
            }

            return array;
        }
    }

    /**
     * Digests source.getBytes(), which uses the platform default charset, and returns 32 lowercase
     * hex chars. Any failure, including a null source, comes out as a RuntimeException wrapping
     * the cause.
     */
    public static String encode(String source) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = messageDigest.digest(source.getBytes());
            return toHex(md5Bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Affects only URLs built after this call; an MLParrot that is already initialized keeps the
     * services it made from the old value.
     */
    public static void useUat() {
        MLParrot.serverUrl = "http://uat.im-server.example";
    }

}
