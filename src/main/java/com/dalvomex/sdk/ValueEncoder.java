/*
 * Converts SDK values into JSON-ready values for requests, writing the tagged shapes that
 * JsonDecoder.decodeTyped reads back. Those shapes are __type Date with iso, Bytes with base64,
 * File with name and url, and GeoPoint with latitude and longitude. encodeValue dispatches on the
 * runtime type. It leaves MLObject encoding to the supplied ObjectEncoder and delegates queries,
 * relations, processors and related-to constraints to their own methods. The helper encoders can
 * also be called directly on single values.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.dalvomex.MLFile;
import com.dalvomex.MLGeoPoint;
import com.dalvomex.MLObject;
import com.dalvomex.MLQuery;
import com.dalvomex.MLRelation;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.MLUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValueEncoder
{

    /**
     * Recurses into maps, lists and JSON containers, so nested values are encoded at every depth.
     * Any other value must pass DalvoMex.isValidValue, or an IllegalArgumentException is thrown.
     * JSON errors are rethrown through MLExceptionHandler.
     */
    @SuppressWarnings("rawtypes") public static Object encodeValue(Object value, ObjectEncoder encoder)
    {
        try
        {
            // MLObject is tested first, so it always goes to the encoder even if it also matches a
            // later type.
            if (value instanceof MLObject)
            {
                // How an MLObject is written is left entirely to the encoder.
                value = encoder.encode((MLObject) value);
            } else if (value instanceof MLQuery)
            {
                value = ((MLQuery) value).toJson();
            } else if (value instanceof Date)
            {
                value = encodeDate((Date) value);
            } else if (value instanceof byte[])
            {
                value = encodeBytes((byte[]) value);
            } else if (value instanceof MLFile)
            {
                value = encodeFile((MLFile) value);
            } else if (value instanceof MLGeoPoint)
            {
                value = encodeGeoPoint((MLGeoPoint) value);
            } else if (value instanceof Map)
            {
                Map map = (Map) value;
                JSONObject json = new JSONObject();
                for (Object entryObj : map.entrySet())
                {
                    Map.Entry entry = (Map.Entry) entryObj;
                    // Keys are cast to String, so a map with other key types throws
                    // ClassCastException.
                    json.put((String) entry.getKey(), encodeValue(entry.getValue(), encoder));
                }
                value = json;
            } else if (value instanceof JSONObject)
            {
                JSONObject jsonObject = (JSONObject) value;
                // The input is copied into a new JSONObject with each value re-encoded, not
                // changed in place.
                JSONObject json = new JSONObject();
                for (Iterator<String> it = jsonObject.keys(); it.hasNext();)
                {
                    String key = it.next();
                    json.put(key, encodeValue(jsonObject.opt(key), encoder));
                }
                value = json;
            } else if (value instanceof List)
            {
                JSONArray array = new JSONArray();
                List list = (List) value;
                for (Object listItem : list)
                {
                    // Null elements become JSONObject.NULL through the null branch, which keeps
                    // list positions.
                    array.put(encodeValue(listItem, encoder));
                }
                value = array;
            } else if (value instanceof JSONArray)
            {
                JSONArray jsonArray = (JSONArray) value;
                JSONArray array = new JSONArray();
                for (int i = 0; i < jsonArray.length(); ++i)
                {
                    array.put(encodeValue(jsonArray.opt(i), encoder));
                }
                value = array;
            } else if (value instanceof MLRelation)
            {
                value = ((MLRelation) value).encode(encoder);
            } else if (value instanceof Processor)
            {
                value = ((Processor) value).parse(encoder);
            } else if (value instanceof MLQuery.RelatedToConstraint)
            {
                value = ((MLQuery.RelatedToConstraint) value).toJson(encoder);
            } else if (value == null)
            {
                // JSONObject.NULL keeps the null explicit in the output, since putting a Java null
                // into a JSONObject removes the key.
                value = JSONObject.NULL;
            } else
            {
                // Any other type is returned unchanged once isValidValue accepts it.
                if (!DalvoMex.isValidValue(value))
                {
                    throw new IllegalArgumentException("invalid type for MLObject: " + value.getClass().toString());
                }
            }
        } catch (JSONException e)
        {
            // JSONExceptions from nested puts are converted here; the IllegalArgumentException and
            // IllegalStateException raised in this class pass through.
            throw MLExceptionHandler.encodeJsonError("data", e);
        }
        return value;
    }

    public static JSONArray encodeObjects(Set<MLObject> objects, ObjectEncoder encoder) throws JSONException
    {
        JSONArray array = new JSONArray();
        // Elements follow the set's iteration order.
        for (MLObject o : objects)
        {
            array.put(encodeValue(o, encoder));
        }
        return array;
    }

    public static JSONObject encodeFile(MLFile file) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("__type", "File");
        json.put("name", file.getName());
        String url = file.getUrl();
        // An empty or null url is treated as an unsaved file, so encoding stops with
        // IllegalStateException.
        if (TextUtils.isEmpty(url))
        {
            throw new IllegalStateException("Unable to encode an unsaved MLFile.");
        }
        json.put("url", url);
        return json;
    }

    public static JSONObject encodeGeoPoint(MLGeoPoint point)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("__type", "GeoPoint");
            // org.json rejects NaN and infinite doubles with JSONException, which becomes an
            // encodeJsonError for GeoPoint.
            json.put("latitude", point.getLatitude());
            json.put("longitude", point.getLongitude());
        } catch (JSONException e)
        {
            throw MLExceptionHandler.encodeJsonError("GeoPoint", e);
        }
        return json;
    }

    public static JSONObject encodeDate(Date date)
    {
        JSONObject json = new JSONObject();
        // JsonDecoder reads this iso field back with MLUtils.stringToDate.
        String iso = MLUtils.dateToString(date);
        try
        {
            json.put("__type", "Date");
            json.put("iso", iso);
        } catch (JSONException exception)
        {
            throw new RuntimeException(exception);
        }
        return json;
    }

    public static JSONObject encodeBytes(byte[] bytes)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("__type", "Bytes");
            // NO_WRAP keeps the base64 on one line; JsonDecoder decodes it with Base64.DEFAULT.
            json.put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (JSONException e)
        {
            throw MLExceptionHandler.encodeJsonError("Bytes", e);
        }
        return json;
    }
}
