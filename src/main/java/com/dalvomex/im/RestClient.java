/*
 * Executes MLRequest objects and converts the replies into a JSONObject, a JSONArray, a String or
 * nothing, mapping failures to ParrotException. Each call creates a fresh HttpClient and runs
 * synchronously on the caller's thread. The object, string and void variants read an error body as
 * JSON carrying errorCode and errorMessage. An MLException from parsing keeps its code and
 * message. Request and response are logged only when ParrotLog.debugEnabled is set.
 */
package com.dalvomex.im;

import android.text.TextUtils;

import com.dalvomex.MLRequest;
import com.dalvomex.MLResponse;
import com.dalvomex.exception.MLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RestClient
{

    /**
     * Logs at most the first 400 characters: a 1000-character response logs characters 0 to 399,
     * and an empty or null one logs just the closing brace.
     */
    private void logResponse(String response)
    {
        if(ParrotLog.debugEnabled)
        {
            ParrotLog.d("[Parrot:IMRestClient]", "Receive Response {\n");
            if(TextUtils.isEmpty(response))
            {
                ParrotLog.d("[Parrot:IMRestClient]", "}");
            } else
            if(response.length() > 400)
            {
                ParrotLog.d("[Parrot:IMRestClient]", (new StringBuilder()).append("\n\tresponse=").append(response.substring(0, 400)).toString());
                ParrotLog.d("[Parrot:IMRestClient]", "\n}");
            } else
            {
                ParrotLog.d("[Parrot:IMRestClient]", (new StringBuilder()).append("\n\tresponse=").append(response).toString());
                ParrotLog.d("[Parrot:IMRestClient]", "\n}");
            }
        }
    }

    /**
     * This is only called after execute returns, so nothing is logged for a request whose execute
     * call throws.
     */
    private void logRequest(MLRequest request)
    {
        if(ParrotLog.debugEnabled)
        {
            ParrotLog.d("[Parrot:IMRestClient]", "Send Request {\n");
            ParrotLog.d("[Parrot:IMRestClient]", (new StringBuilder()).append("\turl=").append(request.getUrl().toString()).toString());
            ParrotLog.d("[Parrot:IMRestClient]", (new StringBuilder()).append("\n\tmethod=").append(request.getMethodAsString()).toString());
            ParrotLog.d("[Parrot:IMRestClient]", (new StringBuilder()).append("\n\tbody=").append(request.getBodyAsString()).toString());
            ParrotLog.d("[Parrot:IMRestClient]", "\n}");
        }
    }

    /**
     * On a non-success status, the body is parsed as JSON and its errorCode and errorMessage
     * become the exception; optInt and optString do not throw when a key is missing.
     */
    public JSONObject requestJsonObject(MLRequest imRequest)
        throws ParrotException
    {
        MLResponse response = null;
        try
        {
            response = HttpClient.create().execute(imRequest);
            if(!response.isSuccessful())
            {
                String responseBody = response.getResponseAsString();
                logRequest(imRequest);
                logResponse(responseBody);
                JSONObject jsonObject = new JSONObject(responseBody);
                throw new ParrotException(jsonObject.optInt("errorCode"), jsonObject.optString("errorMessage"));
            } else
            {
                JSONObject jsonObject = response.parseResponse(JSONObject.class);
                logRequest(imRequest);
                logResponse(jsonObject.toString());
                return jsonObject;
            }
        } catch(MLException e)
        {
            throw new ParrotException(e.getCode(), e.getMessage());
        } catch(JSONException e)
        {
            // response is already set here, because JSON errors arise only after execute returned.
            // For example, an error status with the body null makes new JSONObject("null") throw,
            // and the caller gets OBJECT_NOT_FOUND rather than a parse failure.
            logRequest(imRequest);
            logResponse(response.getResponseAsString());
            if("null".equals(response.getResponseAsString()))
            {
                throw new ParrotException(ParrotException.OBJECT_NOT_FOUND, "object not found.");
            } else
            {
                throw new ParrotException((new StringBuilder()).append("Unable to parse the response as JSONObject.\n").append(e.getMessage()).toString());
            }
        }
    }

    /**
     * On success, the body is never read and only the request is logged. A failure status always
     * ends in a ParrotException, taken from errorCode and errorMessage when the body is a JSON
     * object, or a parse-failure message otherwise.
     */
    public void requestVoid(MLRequest imRequest)
        throws ParrotException
    {
        MLResponse response = HttpClient.create().execute(imRequest);
        if(response.isSuccessful())
        {
            logRequest(imRequest);
        } else
        {
            String responseBody = response.getResponseAsString();
            try
            {
                JSONObject jsonObject = new JSONObject(responseBody);
                throw new ParrotException(jsonObject.optInt("errorCode"), jsonObject.optString("errorMessage"));
            } catch(JSONException e)
            {
                logRequest(imRequest);
                logResponse(response.getResponseAsString());
                throw new ParrotException((new StringBuilder()).append("Unable to parse the response as JSONObject.\n").append(e.getMessage()).toString());
            }
        }
    }

    /**
     * On success, the body is parsed as a String by parseResponse; failure statuses are handled as
     * in requestJsonObject, but with no special case for a body of "null".
     */
    public String requestString(MLRequest imRequest)
        throws ParrotException
    {
        MLResponse response = null;
        try
        {
            response = HttpClient.create().execute(imRequest);
            if(!response.isSuccessful())
            {
                String responseBody = response.getResponseAsString();
                logRequest(imRequest);
                logResponse(responseBody);
                JSONObject jsonObject = new JSONObject(responseBody);
                throw new ParrotException(jsonObject.optInt("errorCode"), jsonObject.optString("errorMessage"));
            }
            if(!response.isSuccessful())
            {
                throw new ParrotException("Unknown error occurs.");
            } else
            {
                logRequest(imRequest);
                logResponse(response.getResponseAsString());
                return response.parseResponse(String.class);
            }
        } catch(MLException e)
        {
            throw new ParrotException(e.getCode(), e.getMessage());
        } catch(JSONException e)
        {
            logRequest(imRequest);
            logResponse(response.getResponseAsString());
            throw new ParrotException((new StringBuilder()).append("Unable to parse the response as JSONObject.\n").append(e.getMessage()).toString());
        }
    }

    /**
     * A 404 returns null without logging; every other status, successful or not, goes to
     * parseResponse(JSONArray.class) with no errorCode handling.
     */
    public JSONArray requestJsonArray(MLRequest imRequest)
        throws ParrotException
    {
        MLResponse response = null;
        try
        {
            response = HttpClient.create().execute(imRequest);
            JSONArray jsonArray;
            if(response.getStatusCode() == 404)
            {
                jsonArray = null;
            } else
            {
                jsonArray = response.parseResponse(JSONArray.class);
                logRequest(imRequest);
                logResponse(jsonArray.toString());
            }
            return jsonArray;
        } catch(MLException e)
        {
            throw new ParrotException(e.getCode(), e.getMessage());
        } catch(JSONException e)
        {
            logRequest(imRequest);
            logResponse(response.getResponseAsString());
            throw new ParrotException((new StringBuilder()).append("Unable to parse the response as JSONArray.\n").append(e.getMessage()).toString());
        }
    }
}
