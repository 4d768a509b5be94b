/*
 * Copies the given list once, encodes that copy for the server through parse, and replaces any
 * earlier operation on the field when merged.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Sets a list field to the given list, whatever it held before.
 */
public class ListFieldOperation implements Processor {

    private final List<Object> values;

    public ListFieldOperation(List<?> values) {
        // The copy keeps later edits to the caller's list out of the operation.
        this.values = new ArrayList<Object>(values);
    }

    @Override
    public Object parse(ObjectEncoder encoder) throws JSONException {
        return ValueEncoder.encodeValue(values, encoder);
    }

    @Override
    public Processor then(Processor previous) {
        return this;
    }

    @Override
    public Object process(Object json, MLObject object, String key) {
        // A fresh copy each time, so editing the field leaves values intact.
        return new ArrayList<Object>(values);
    }

    @Override
    public Object getResult() {
        return values;
    }
}
