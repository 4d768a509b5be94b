/*
 * Encodes a saved MLObject as a pointer in the same way as PointerEncoder, but refuses unsaved
 * objects. A single shared instance is used, reached through INSTANCE or getAssociationInstance().
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import org.json.JSONObject;

public class AssociationEncoder extends PointerEncoder {

    public static final AssociationEncoder INSTANCE = new AssociationEncoder();

    private AssociationEncoder() {
    }

    public static AssociationEncoder getAssociationInstance() {
        return INSTANCE;
    }

    @Override
    public JSONObject encode(MLObject object) {
        // The parent would return an empty JSON object for an unsaved object, so failing here
        // keeps that object from being sent.
        if (object.isTransient()) {
            throw new IllegalStateException("Unable to encode an association with an unsaved MLObject.");
        }
        return super.encode(object);
    }
}
