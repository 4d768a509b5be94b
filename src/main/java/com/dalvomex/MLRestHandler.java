/*
 * Runs each MLRequest through a new MLClient and converts the MLResponse into a JSONArray, a
 * JSONObject, a String or nothing. Error bodies are read as JSON objects and passed to
 * Validator.validate, and a non-null result is thrown. JSON parse failures become an MLException
 * carrying the JSONException message. Request and response are logged only when the configured log
 * level is below Log.DEBUG, that is, verbose.
 */
package com.dalvomex;

import android.text.TextUtils;
import android.util.Log;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLUndefinedException;
import com.dalvomex.utils.Validator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLRestHandler {

    private void logRequest(MLRequest request) {
        if (DalvoMex.getLogLevel() < Log.DEBUG) {
            MLLog.d("ML[MLRestHandler]", "Send Request {\n");
            MLLog.d("ML[MLRestHandler]", "\turl=" + request.getUrl().toString());
            MLLog.d("ML[MLRestHandler]", "\n\tmethod=" + request.getMethodAsString());
            MLLog.d("ML[MLRestHandler]", "\n\tbody=" + request.getBodyAsString());
            MLLog.d("ML[MLRestHandler]", "\n}");
        }
    }

    private void logResponse(String response) {
        if (DalvoMex.getLogLevel() < Log.DEBUG) {
            MLLog.d("ML[MLRestHandler]", "Receive Response {\n");
            if (TextUtils.isEmpty(response)) {
                MLLog.d("ML[MLRestHandler]", "}");
            } else {
                // Logs at most the first 400 characters. Callers often pass getResponseAsString,
                // which is already capped at 200 bytes.
                if (response.length() > 400) {
                    MLLog.d("ML[MLRestHandler]", "\n\tresponse=" + response.substring(0, 400));
                    MLLog.d("ML[MLRestHandler]", "\n}");
                } else {
                    MLLog.d("ML[MLRestHandler]", "\n\tresponse=" + response);
                    MLLog.d("ML[MLRestHandler]", "\n}");
                }
            }
        }
    }

    /**
     * Returns null on 404 without parsing. Apart from that, status is not checked: any body that
     * parses as an array is returned. An MLException taken from an error object passes through
     * unlogged, while a JSONException is logged and rewrapped.
     */
    public JSONArray requestJSONArray(MLRequest request) throws MLException {
        MLClient client = MLClient.newClient();
        MLResponse response = client.execute(request);

        JSONArray result = null;
        try {
            if (response.getStatusCode() == 404) {
                return null;
            }

            result = response.parseResponse(JSONArray.class);

            logRequest(request);
            logResponse(result.toString());
        } catch (JSONException e) {
            logRequest(request);
            logResponse(response.getResponseAsString());
            throw new MLException("Unable to parse the response as JSONArray.\n" + e.getMessage());
        }

        return result;
    }

    public JSONObject requestJSONObject(MLRequest request) throws MLException {
        MLResponse response = null;
        JSONObject json = null;
        MLException exception = null;
        try {
            MLClient client = MLClient.newClient();
            response = client.execute(request);

            // On 2xx or 304 the body must be a JSON object, and Validator.validate may still find
            // an error inside it and throw.
            if (response.isSuccessful()) {
                json = response.parseResponse(JSONObject.class);

                exception = Validator.validate(json);

                if (null != exception) {
                    throw exception;
                }
            } else {
                String str = response.getResponseAsString();
                logRequest(request);
                logResponse(str);
                try {
                    // The first 200 bytes of the error body are tried as an integer code: a body
                    // of 101 gives MLException(101, "error occurs"). Any non-numeric body falls to
                    // the message form, with the text appended.
                    throw new MLException(Integer.valueOf(str), "error occurs");
                } catch (NumberFormatException e) {
                    throw new MLException("error occurs\n" + str);
                }

            }

            // Logging comes after validation, so a successful response that validation rejects is
            // not logged here.
            logRequest(request);
            logResponse(json.toString());

        } catch (JSONException e) {
            logRequest(request);
            logResponse(response.getResponseAsString());
            throw new MLException("Unable to parse the response as JSONObject.\n" + e.getMessage());
        }
        return json;
    }

    /**
     * On success it returns the full decoded body, though only its first 200 bytes are logged. A
     * failure body must be a JSON object; if validation finds no error in it, MLUndefinedException
     * is thrown.
     */
    public String requestString(MLRequest request) throws MLException {
        MLClient client = MLClient.newClient();
        MLResponse response = client.execute(request);

        String result;
        try {
            if (response.isSuccessful()) {
                logRequest(request);
                logResponse(response.getResponseAsString());

                result = response.parseResponse(String.class);
            } else {
                JSONObject json = response.parseResponse(JSONObject.class);

                MLException exception = Validator.validate(json);
                if (null != exception) {
                    throw exception;
                } else {
                    throw new MLUndefinedException();
                }
            }
        } catch (JSONException e) {
            logRequest(request);
            logResponse(response.getResponseAsString());
            throw new MLException("Unable to parse the response as JSONObject.\n" + e.getMessage());
        }

        return result;
    }

    /**
     * On success the body is ignored and only the request is logged. Failures take the same path
     * as the error branch of requestString.
     */
    public void requestVoid(MLRequest request) throws MLException {
        MLClient client = MLClient.newClient();
        MLResponse response = client.execute(request);

        MLException error;
        if (response.isSuccessful()) {
            logRequest(request);
        } else {
            try {
                JSONObject json = response.parseResponse(JSONObject.class);

                error = Validator.validate(json);
                if (null != error) throw error;
                throw new MLUndefinedException();
            } catch (JSONException e) {
                logRequest(request);
                logResponse(response.getResponseAsString());
                throw new MLException("Unable to parse the response as JSONObject.\n" + e.getMessage());
            }
        }
    }

}
