/*
 * Static argument checks that throw unchecked exceptions naming the failing parameter. Helpers
 * that read a JSON response for a success flag or for an error code and message. Two instance
 * tests that sort an MLException by its subtype. No method keeps state, so they can be called in
 * any order, and a JSON field that cannot be read is rethrown as the exception built by
 * MLExceptionHandler.
 */
package com.dalvomex.utils;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.exception.MLTimeoutException;

import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Validator {

	/**
	 * Throws IllegalArgumentException with the given message when condition is false; a true
	 * condition passes silently.
	 */
	public static void assertFalse(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Compares the value as a double, so any Number subtype works; zero fails as well as
	 * negatives, e.g. both 0 and -0.5 throw.
	 */
	public static void assertIsPositiveNumber(Number number, String pname) {
		if (number.doubleValue() <= 0d) {
			throw new RuntimeException(pname
					+ " can not be less than or equal to 0.");
		}
	}

	public static void assertIsPositiveNumberOrZero(Number number, String pname) {
		if (number.doubleValue() < 0d) {
			throw new RuntimeException(pname + " can not be negative number.");
		}
	}

	/**
	 * Equal lengths pass: curLen 10 with maxLen 10 is accepted, while 11 throws.
	 */
	public static void assertNotLargerThan(int curLen, int maxLen, String pname) {
		if (curLen > maxLen) {
			throw new IllegalArgumentException(pname
					+ " can not be larger than " + maxLen);
		}
	}

	public static void assertNotNull(Object obj, String pname) {
		assertNotNull(obj, pname, false);
	}

	/**
	 * Null always fails with "cannot be missing.". Unless allowEmpty is true, an empty String,
	 * Collection or Map fails too. Both cases throw NullPointerException prefixed with pname, and
	 * other object types are never checked for emptiness.
	 */
	public static void assertNotNull(Object obj, String pname,
			boolean allowEmpty) {
		boolean exception = false;
		String message = null;
		if (obj == null) {
			exception = true;
			message = "cannot be missing.";
		}
		if (!exception && !allowEmpty) {
			if (obj instanceof String) {
				exception = "".equals((String) obj);
				message = "cannot be empty";
			} else if (obj instanceof Collection) {
				exception = ((Collection<?>) obj).isEmpty();
				message = "cannot be empty";
			} else if (obj instanceof Map) {
				exception = ((Map<?, ?>) obj).isEmpty();
				message = "cannot be empty";
			}
		}
		if (exception) {
			throw new NullPointerException(pname + " " + message);
		}
	}

	/**
	 * Checks that the response carries a true "success" flag.
	 * 
	 * @throws MLException
	 */
	public static void assertSuccess(JSONObject ret) throws MLException {
		// A missing key and a value that optBoolean cannot read as true are treated alike and both
		// throw.
		if (!ret.has("success") || !ret.optBoolean("success")) {
			throw MLExceptionHandler.unknownError();
		}
	}

	/**
	 * Validate a JSONObject; returns the error it describes, or null.
	 */
	public static MLException validate(JSONObject object) {
		try {
			// Both keys must be present and errorCode must be nonzero; a zero code, or only one of
			// the two keys, returns null. A value that cannot be read with getInt or getString is
			// rethrown through parseJsonError.
			if (object.has("errorMessage") && object.has("errorCode")) {
				if (object.optInt("errorCode") != 0) {
					return new MLException(object.getInt("errorCode"),
							object.getString("errorMessage"));
				}
			}
		} catch (JSONException jsonException) {
			throw MLExceptionHandler.parseJsonError(jsonException);
		}

		return null;
	}

	/**
	 * True only for an MLServerException whose code is 100; any other subtype or code gives false.
	 */
	public boolean isConnectException(MLException e) {
		if (e instanceof MLServerException && 100 == e.getCode()) {
			return true;
		}

		return false;
	}

	public boolean isTimeoutException(MLException e) {
		if (e instanceof MLTimeoutException) {
			return true;
		}

		return false;
	}
}
