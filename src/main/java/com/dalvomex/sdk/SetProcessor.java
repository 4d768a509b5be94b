/*
 * A Processor that stands for setting a field to one fixed value, whatever value the field held
 * before.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import org.json.JSONException;

public class SetProcessor implements Processor {

    private Object value;

    public SetProcessor(Object value) {
        this.value = value;
    }

    /**
     * next is dropped and the same processor is returned, so chaining onto a set leaves only the
     * set.
     */
    @Override
    public Processor then(Processor next) {
        return this;
    }

    @Override
    public Object getResult() {
        return value;
    }

    @Override
    public Object parse(ObjectEncoder encoder) throws JSONException {
        return ValueEncoder.encodeValue(value, encoder);
    }

    /**
     * The incoming value, root and key are ignored, and the stored value is returned, e.g. a
     * SetProcessor(5) gives 5 for any input.
     */
    @Override
    public Object process(Object value, MLObject root, String key) {
        return this.value;
    }
}
