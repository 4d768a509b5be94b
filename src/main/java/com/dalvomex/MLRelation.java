/*
 * Tracks a named relation from one parent MLObject to other objects. add and remove record a
 * RelationOperation on the parent under the relation's key and mirror the change in a local set of
 * known objects. getQuery builds a query for the related objects of the target class. A relation
 * decoded from JSON starts with no parent or key; ensureParentAndKey binds them later and rejects
 * a second, different binding. Every method but the constructors and encode synchronizes on lock.
 */
package com.dalvomex;

import com.dalvomex.sdk.JsonDecoder;
import com.dalvomex.sdk.ObjectEncoder;
import com.dalvomex.sdk.RelationOperation;
import com.dalvomex.utils.Validator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLRelation<T extends MLObject> {

    /**
     * Private monitor for the fields below, so outside code that synchronizes on the relation
     * object itself cannot contend with these methods.
     */
    private final Object lock = new Object();

    private MLObject parent;
    private String key;
    private String targetClass;
    /**
     * Objects known locally to belong to the relation. Because this is a HashSet, adding the same
     * object twice keeps one entry, judged by the objects' equals and hashCode.
     */
    private Set<MLObject> objects = new HashSet<MLObject>();

    public MLRelation(MLObject parent, String key) {
        this.parent = parent;
        this.key = key;
        targetClass = null;
    }

    /**
     * Rebuilds a relation from the shape encode writes. className becomes the target class, or
     * null if absent, and each element of objects is decoded and cast to MLObject. Parent and key
     * stay null until ensureParentAndKey sets them.
     */
    public MLRelation(JSONObject jsonObject, JsonDecoder decoder) {
        parent = null;
        targetClass = jsonObject.optString("className", null);
        key = null;

        JSONArray jsonArray = jsonObject.optJSONArray("objects");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                objects.add((MLObject) decoder.decode(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getTargetClass() {
        synchronized (lock) {
            return targetClass;
        }
    }

    /**
     * Writes __type Relation, the target class and the encoded known objects. An object whose
     * encoding throws is left out of the array.
     */
    public JSONObject encode(ObjectEncoder objectEncoder) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("__type", "Relation");
        json.put("className", targetClass);

        JSONArray jsonArray = new JSONArray();
        for (MLObject object : objects) {
            try {
                jsonArray.put(objectEncoder.encode(object));
            } catch (Exception e) {
            }
        }
        json.put("objects", jsonArray);

        return json;
    }

    public void addKnownObject(MLObject object) {
        synchronized (lock) {
            objects.add(object);
        }
    }

    /**
     * The first call binds parent and key. Every later call must pass the same parent instance,
     * compared by identity, and an equal key, or it throws IllegalStateException.
     */
    void ensureParentAndKey(MLObject parent, String key) {
        synchronized (lock) {
            if (this.parent == null) {
                this.parent = parent;
            }
            if (this.key == null) {
                this.key = key;
            }
            if (this.parent != parent) {
                throw new IllegalStateException("Internal error. One MLRelation retrieved from two different MLObjects.");
            }
            if (!this.key.equals(key)) {
                throw new IllegalStateException("Internal error. One MLRelation retrieved from two different keys.");
            }
        }
    }

    public void add(T object) {
        synchronized (lock) {
            // Builds an add-only operation for this one object, and the operation's target class
            // replaces the relation's own. add and remove call into parent, so ensureParentAndKey
            // or the two-argument constructor must have set it first.
            RelationOperation<T> operation = new RelationOperation<T>(Collections.singleton(object), null);
            targetClass = operation.getTargetClass();
            parent.performOperation(key, operation);
            objects.add(object);
        }
    }

    public void removeKnownObject(MLObject object) {
        synchronized (lock) {
            objects.remove(object);
        }
    }

    public MLQuery<T> getQuery() {
        synchronized (lock) {
            if (targetClass == null) {
                throw new IllegalStateException("Target class can not be null.");
            }
            // Queries the target class for objects related to the parent under this key.
            MLQuery<T> query = MLQuery.getQuery(targetClass);
            query.whereRelatedTo(parent, key);
            return query;
        }
    }

    public void remove(T object) {
        synchronized (lock) {
            // Mirror of add: a remove-only operation whose target class also overwrites the
            // relation's own.
            RelationOperation<T> operation = new RelationOperation<T>(null, Collections.singleton(object));
            targetClass = operation.getTargetClass();
            parent.performOperation(key, operation);
            objects.remove(object);
        }
    }

    public void setTargetClass(String className) {
        // Null is rejected before the lock is taken.
        Validator.assertNotNull(className, "Target class");
        synchronized (lock) {
            this.targetClass = className;
        }
    }

}
