package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import org.json.JSONObject;

/**
 * Decides the JSON form that an MLObject takes inside another value, e.g. a pointer.
 */
public interface ObjectEncoder {
    JSONObject encode(MLObject object);
}
