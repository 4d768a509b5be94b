/*
 * Holds the objects to add to and remove from one relation field, sends them as one op or as a
 * "Batch" of both, and folds them into the field's MLRelation when applied locally. then merges it
 * with an earlier RelationOperation so each object ends on the side of its latest change.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;
import com.dalvomex.MLRelation;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds objects to and removes objects from a relation field ("AddRelation" / "RemoveRelation").
 */
public class RelationOperation<T extends MLObject> implements Processor {

    /**
     * Sets, so an object listed twice counts once; membership follows MLObject's equals and
     * hashCode.
     */
    private final Set<MLObject> adds = new HashSet<MLObject>();
    private final Set<MLObject> removes = new HashSet<MLObject>();
    /**
     * Null when both sets are empty; otherwise the class name of the checked objects.
     */
    private String targetClass;

    /**
     * Either set may be null. All objects must be of one class, which becomes the target class.
     */
    public RelationOperation(Set<T> adds, Set<T> removes) {
        if (adds != null) {
            this.adds.addAll(adds);
        }
        if (removes != null) {
            this.removes.addAll(removes);
        }
        // Only the add set is checked when it has objects, otherwise the remove set; the class of
        // the objects walked becomes the target.
        for (MLObject object : this.adds.isEmpty() ? this.removes : this.adds) {
            if (targetClass != null && !targetClass.equals(object.getClassName())) {
                throw new IllegalArgumentException("All objects in a relation must be of the same class.");
            }
            targetClass = object.getClassName();
        }
    }

    public String getTargetClass() {
        return targetClass;
    }

    @Override
    public Object parse(ObjectEncoder encoder) throws JSONException {
        JSONObject add = encodeOp("AddRelation", adds, encoder);
        JSONObject remove = encodeOp("RemoveRelation", removes, encoder);
        // With one side empty its op is sent alone; both sides empty gives null.
        if (add == null || remove == null) {
            return add == null ? remove : add;
        }
        JSONObject batch = new JSONObject();
        batch.put("__op", "Batch");
        batch.put("ops", new JSONArray().put(add).put(remove));
        return batch;
    }

    private static JSONObject encodeOp(String op, Set<MLObject> objects, ObjectEncoder encoder) throws JSONException {
        if (objects.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("__op", op);
        json.put("objects", ValueEncoder.encodeObjects(objects, encoder));
        return json;
    }

    /**
     * Merges with an earlier relation change of the same field; the later one wins per object.
     */
    @Override
    public Processor then(Processor previous) {
        if (!(previous instanceof RelationOperation)) {
            return this;
        }
        // Built empty so the constructor's class check does not rerun; the sets and target class
        // are filled directly.
        RelationOperation<T> merged = new RelationOperation<T>(null, null);
        merged.adds.addAll(((RelationOperation<?>) previous).adds);
        merged.removes.addAll(((RelationOperation<?>) previous).removes);
        // Example: earlier adds {A, B}, this one removes {B} and adds {C}: B leaves the adds and C
        // leaves the earlier removes, giving adds {A, C} and removes {B}.
        merged.adds.removeAll(removes);
        merged.removes.removeAll(adds);
        merged.adds.addAll(adds);
        merged.removes.addAll(removes);
        // The later target class wins, unless it is null.
        merged.targetClass = targetClass != null ? targetClass : ((RelationOperation<?>) previous).targetClass;
        return merged;
    }

    @Override
    public Object process(Object json, MLObject object, String key) {
        // An existing MLRelation value is updated in place; otherwise a new one is created for
        // this object and key.
        MLRelation<MLObject> relation = json instanceof MLRelation ? (MLRelation<MLObject>) json : new MLRelation<MLObject>(object, key);
        if (targetClass != null) {
            relation.setTargetClass(targetClass);
        }
        for (MLObject added : adds) {
            relation.addKnownObject(added);
        }
        for (MLObject removed : removes) {
            relation.removeKnownObject(removed);
        }
        return relation;
    }

    @Override
    public Object getResult() {
        return null;
    }
}
