/*
 * Turns parsed org.json values into SDK objects and plain Java collections. decode dispatches on
 * the value. Arrays and untyped objects recurse through decodeArray and decodeObject back into
 * decode. Objects with an __op field go to Operations.decode, and objects with a __type tag are
 * built by decodeTyped. Integral numbers are narrowed to Integer or Long. createPointer is the
 * hook subclasses override to change how pointers resolve, and getInstance returns one shared
 * instance.
 */
package com.dalvomex.sdk;

import android.util.Base64;

import com.dalvomex.MLFile;
import com.dalvomex.MLGeoPoint;
import com.dalvomex.MLObject;
import com.dalvomex.MLRelation;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDecoder
{
    private static JsonDecoder instance = new JsonDecoder();

    public static JsonDecoder getInstance()
    {
        return instance;
    }

    /**
     * An unrecognised type name yields null, and a null type means an untyped object decoded into
     * a HashMap; the tagged shapes match those ValueEncoder writes.
     */
    @SuppressWarnings("rawtypes") private Object decodeTyped(JSONObject json, String typeString)
    {
        Object returnValue = null;
        if (typeString == null)
        {
            returnValue = decodeObject(json);
        } else if ("Date".equals(typeString))
        {
            returnValue = MLUtils.stringToDate(json.optString("iso"));
        } else if ("Bytes".equals(typeString))
        {
            returnValue = Base64.decode(json.optString("base64"), Base64.DEFAULT);
        } else if ("Pointer".equals(typeString))
        {
            // Goes through the overridable createPointer so that a subclass such as CachedDecoder
            // can return existing objects.
            returnValue = createPointer(json.optString("className"), json.optString("objectId"));
        } else if ("File".equals(typeString))
        {
            String name = json.optString("name");
            String url = json.optString("url");
            returnValue = new MLFile(name, url);
        } else if ("GeoPoint".equals(typeString))
        {
            double latitude, longitude;
            try
            {
                // Missing or non-numeric coordinates raise JSONException, which is rethrown
                // unchecked.
                latitude = json.getDouble("latitude");
                longitude = json.getDouble("longitude");
            } catch (JSONException e)
            {
                throw new RuntimeException(e);
            }
            returnValue = new MLGeoPoint(latitude, longitude);
        } else if ("Object".equals(typeString))
        {
            String className = json.optString("className", null);
            String objectId = json.optString("objectId", null);
            MLObject object = MLObject.create(className);
            object.setObjectId(objectId);
            // The whole JSON, including className and objectId, is merged into the new object.
            object.mergeFromJson(json);
            returnValue = object;
        } else if (typeString.equals("Relation"))
        {
            MLRelation relation = new MLRelation(json, this);
            returnValue = relation;
        }
        return returnValue;
    }

    public MLObject createPointer(String className, String objectId)
    {
        return MLObject.createWithoutData(className, objectId);
    }

    @SuppressWarnings("rawtypes") public Object decode(Object object)
    {
        if (object instanceof JSONArray)
        {
            object = decodeArray((JSONArray) object);
        } else if (object instanceof JSONObject)
        {
            JSONObject jsonObject = (JSONObject) object;

            // Checked before __type, so an object carrying both is decoded as an operation.
            if (jsonObject.optString("__op", null) != null)
            {
                try
                {
                    return Operations.decode((JSONObject) object, this);
                } catch (JSONException e)
                {
                    throw MLExceptionHandler.parseJsonError(e);
                }
            } else
            {
                object = decodeTyped((JSONObject) object, jsonObject.optString("__type", null));
            }
        } else if (object instanceof Number)
        {
            // Integral values become Integer if they fit, else Long. For example, 3.0 becomes 3;
            // 3000000000 fails the int test because intValue saturates, so it becomes a Long; 2.5
            // is returned unchanged.
            if (((Number) object).intValue() == ((Number) object).doubleValue())
            {
                object = ((Number) object).intValue();
            } else if (((Number) object).longValue() == ((Number) object).doubleValue())
            {
                object = ((Number) object).longValue();
            }
        }

        // Strings, booleans, JSONObject.NULL and other values pass through unchanged.
        return object;
    }

    public ArrayList<Object> decodeArray(JSONArray jsonArray)
    {
        ArrayList<Object> array = new ArrayList<Object>();

        for (int i = 0, len = jsonArray.length(); i < len; i++)
        {
            // opt returns the raw element, so every element, including JSONObject.NULL, goes
            // through decode.
            array.add(decode(jsonArray.opt(i)));
        }
        return array;
    }

    public Map<String, Object> decodeObject(JSONObject jsonObject)
    {
        // Key order is not kept because the result is a HashMap.
        Map<String, Object> value = new HashMap<String, Object>();
        for (Iterator<String> it = jsonObject.keys(); it.hasNext();)
        {
            String key = it.next();
            Object object = decode(jsonObject.opt(key));
            value.put(key, object);
        }
        return value;
    }
}
