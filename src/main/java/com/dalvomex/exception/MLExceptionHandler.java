/*
 * Builds the SDK's exceptions and returns them without throwing, so a caller can throw one or pass
 * it to a callback. Setup and argument problems come back as IllegalStateException or
 * IllegalArgumentException. Request outcomes come back as MLException or its subclasses, each
 * carrying a code: OBJECT_NOT_FOUND for missing or unmatched targets, OTHER_CAUSE for batch
 * problems, and CONNECTION_FAILED for timeouts. apiError turns a server error body into an
 * MLServerException.
 */
package com.dalvomex.exception;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factories for the SDK's errors. Programming errors come back unchecked, failures of a request
 * as MLException for the callbacks.
 */
public class MLExceptionHandler {

    /**
     * A missing initialization is a state problem rather than a bad argument, hence
     * IllegalStateException.
     */
    public static RuntimeException contextNotInit() {
        return new IllegalStateException("DalvoMex is not initialized. Call DalvoMex.initialize first.");
    }

    public static RuntimeException appIdNotSetUp() {
        return new IllegalArgumentException("com.dalvomex.APPLICATION_ID is not set up in AndroidManifest.xml.");
    }

    public static RuntimeException clientKeyNotSetUp() {
        return new IllegalArgumentException("com.dalvomex.CLIENT_KEY is not set up in AndroidManifest.xml.");
    }

    public static RuntimeException channelNotSetUp() {
        return new IllegalArgumentException("ml_channel is not set up in AndroidManifest.xml.");
    }

    public static RuntimeException missingClassName() {
        return new IllegalArgumentException("Class name can not be empty.");
    }

    public static RuntimeException missingObjectId() {
        return new IllegalArgumentException("Object id can not be empty.");
    }

    public static RuntimeException notAuthenticated() {
        return new IllegalStateException("The user is not authenticated.");
    }

    public static RuntimeException batchOverflow() {
        return new IllegalArgumentException("A batch can hold at most 50 objects.");
    }

    public static RuntimeException removeUserName() {
        return new IllegalArgumentException("Can not remove username.");
    }

    /**
     * A reply that cannot be parsed is reported as bad state, while a value that cannot be encoded
     * is reported as a bad argument naming the field.
     */
    public static RuntimeException parseJsonError(JSONException e) {
        return new IllegalStateException("Unable to parse JSON.", e);
    }

    public static RuntimeException encodeJsonError(String field, JSONException e) {
        return new IllegalArgumentException("Unable to encode " + field + " as JSON.", e);
    }

    public static MLException notFound() {
        return new MLException(MLException.OBJECT_NOT_FOUND, "Object not found.");
    }

    public static MLException notFound(String what) {
        return new MLException(MLException.OBJECT_NOT_FOUND, what + " not found.");
    }

    /**
     * Both this and updateFailed share OBJECT_NOT_FOUND with notFound, so only the message tells
     * the three apart.
     */
    public static MLException deleteFailed() {
        return new MLException(MLException.OBJECT_NOT_FOUND, "Delete failed: nothing matched.");
    }

    public static MLException updateFailed() {
        return new MLException(MLException.OBJECT_NOT_FOUND, "Update failed: nothing matched.");
    }

    public static MLException batchFailed() {
        return new MLException(MLException.OTHER_CAUSE, "Some requests of the batch failed.");
    }

    /**
     * The message carries the errors as JSON, e.g. {"errors": [...]}.
     */
    public static MLException batchFailed(String errors) {
        return new MLException(MLException.OTHER_CAUSE, errors);
    }

    public static MLException batchResultSizeNotMatch() {
        return new MLException(MLException.OTHER_CAUSE, "The batch reply does not match the requests.");
    }

    /**
     * MLTimeoutException sets the code to CONNECTION_FAILED, so timeouts sort with failed
     * connections.
     */
    public static MLException timeoutError() {
        return new MLTimeoutException();
    }

    public static MLException unknownError() {
        return new MLUndefinedException();
    }

    /**
     * Keeps the timeout's CONNECTION_FAILED code but uses the caller's message.
     */
    public static MLException queryLocationTimeout(String message) {
        return new MLTimeoutException(message);
    }

    /**
     * Reads {"errorCode", "errorMessage"} from an error body; any other body becomes the message.
     */
    public static MLServerException apiError(String body) {
        // For example, {"errorCode":101,"errorMessage":"x"} gives code 101 with message "x", and
        // optString gives "" when errorMessage is absent.
        try {
            JSONObject json = new JSONObject(body);
            return new MLServerException(json.getInt("errorCode"), json.optString("errorMessage"));
        } catch (JSONException e) {
            // Reached when the body is not JSON or errorCode is missing or not numeric, e.g. "Bad
            // Gateway" becomes the message with code OTHER_CAUSE; httpStatusCode stays 0 until
            // set.
            return new MLServerException(body);
        }
    }
}
