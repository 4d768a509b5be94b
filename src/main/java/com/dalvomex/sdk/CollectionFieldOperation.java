package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds values to a list field, each only if the list does not hold it yet ("AddUnique").
 */
public class CollectionFieldOperation implements Processor {

    private final List<Object> values;

    public CollectionFieldOperation(Collection<?> values) {
        this.values = new ArrayList<Object>(values);
    }

    @Override
    public Object parse(ObjectEncoder encoder) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("__op", "AddUnique");
        json.put("objects", ValueEncoder.encodeValue(values, encoder));
        return json;
    }

    /**
     * After another AddUnique the values are added together; after a set or a delete the result
     * is a set of the list that both give.
     */
    @Override
    public Processor then(Processor previous) {
        if (previous == null) {
            return this;
        }
        if (previous instanceof CollectionFieldOperation) {
            List<Object> merged = new ArrayList<Object>(((CollectionFieldOperation) previous).values);
            return new CollectionFieldOperation((List<?>) process(merged, null, null));
        }
        return new ListFieldOperation((List<?>) process(previous.getResult(), null, null));
    }

    @Override
    public Object process(Object json, MLObject object, String key) {
        List<Object> result = json instanceof List ? new ArrayList<Object>((List<?>) json) : new ArrayList<Object>();
        for (Object value : values) {
            if (!result.contains(value)) {
                result.add(value);
            }
        }
        return result;
    }

    @Override
    public Object getResult() {
        return values;
    }
}
