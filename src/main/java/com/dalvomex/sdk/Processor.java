/*
 * Declares a chainable step that parses from an ObjectEncoder, processes a JSON value for an
 * MLObject key and then exposes its result.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import org.json.JSONException;

public interface Processor {
    public Object parse(ObjectEncoder encoder) throws JSONException;

    public Processor then(Processor processor);

    public Object process(Object json, MLObject object, String key);

    public Object getResult();
}
