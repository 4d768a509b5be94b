/*
 * Turns a saved MLObject into a pointer JSON object that holds __type, className and objectId, and
 * serves one shared instance through getInstance().
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;
import com.dalvomex.exception.MLExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PointerEncoder implements ObjectEncoder {

    private static final PointerEncoder INSTANCE = new PointerEncoder();

    PointerEncoder() {
    }

    public static PointerEncoder getInstance() {
        return INSTANCE;
    }

    @Override
    public JSONObject encode(MLObject object) {
        JSONObject json = new JSONObject();
        try {
            // An unsaved object yields an empty JSON object rather than an error.
            // AssociationEncoder overrides encode to throw in that case.
            if (!object.isTransient()) {
                json.put("__type", "Pointer");
                json.put("className", object.getClassName());
                json.put("objectId", object.getObjectId());
            }
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("Related Object", e);
        }

        return json;
    }
}
