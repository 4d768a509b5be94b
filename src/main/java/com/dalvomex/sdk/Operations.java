/*
 * Registers decoders, keyed by name, that turn a JSON operation {"__op": name, ...} back into a
 * Processor, and keeps the single Delete operation. init must run before decode, since the map
 * starts empty and decode throws for any name not registered. AddUnique yields a
 * CollectionFieldOperation; AddRelation and RemoveRelation yield a RelationOperation with the
 * decoded objects on the add or the remove side.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The field operations that travel as {"__op": name, ...}: their decoders, and the delete
 * operation.
 */
public class Operations {

    interface Decoder {
        Processor decode(JSONObject op, JsonDecoder decoder) throws JSONException;
    }

    /**
     * Filled only by init; calling init again puts the same names and replaces the earlier
     * decoders.
     */
    private static final Map<String, Decoder> decoders = new HashMap<String, Decoder>();

    /**
     * One shared instance: it keeps no state, so every delete can reuse it.
     */
    private static final Processor DELETE = new Processor() {
        @Override
        public Object parse(ObjectEncoder encoder) throws JSONException {
            return new JSONObject().put("__op", "Delete");
        }

        @Override
        public Processor then(Processor previous) {
            // A delete overrides whatever earlier change the field had.
            return this;
        }

        @Override
        public Object process(Object json, MLObject object, String key) {
            // The field ends up with no value.
            return null;
        }

        @Override
        public Object getResult() {
            return null;
        }
    };

    /**
     * Removes the field.
     */
    public static Processor delete() {
        return DELETE;
    }

    public static void init() {
        decoders.put("Delete", new Decoder() {
            @Override
            public Processor decode(JSONObject op, JsonDecoder decoder) {
                return DELETE;
            }
        });
        decoders.put("AddUnique", new Decoder() {
            @Override
            public Processor decode(JSONObject op, JsonDecoder decoder) throws JSONException {
                return new CollectionFieldOperation(decoder.decodeArray(op.getJSONArray("objects")));
            }
        });
        decoders.put("AddRelation", new Decoder() {
            @Override
            public Processor decode(JSONObject op, JsonDecoder decoder) throws JSONException {
                return new RelationOperation<MLObject>(decodeObjects(op, decoder), null);
            }
        });
        decoders.put("RemoveRelation", new Decoder() {
            @Override
            public Processor decode(JSONObject op, JsonDecoder decoder) throws JSONException {
                return new RelationOperation<MLObject>(null, decodeObjects(op, decoder));
            }
        });
    }

    private static Set<MLObject> decodeObjects(JSONObject op, JsonDecoder decoder) throws JSONException {
        Set<MLObject> objects = new HashSet<MLObject>();
        // The decoded array is cast to a list, and each element must decode to an MLObject or the
        // cast throws ClassCastException; duplicates collapse in the set.
        for (Object object : (List<?>) decoder.decodeArray(op.getJSONArray("objects"))) {
            objects.add((MLObject) object);
        }
        return objects;
    }

    /**
     * Throws for an operation that init has not registered.
     */
    public static Object decode(JSONObject op, JsonDecoder decoder) throws JSONException {
        // op.getString throws JSONException when "__op" is missing.
        Decoder opDecoder = decoders.get(op.getString("__op"));
        if (opDecoder == null) {
            throw new JSONException("Unknown operation " + op.getString("__op"));
        }
        return opDecoder.decode(op, decoder);
    }
}
