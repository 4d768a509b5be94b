package com.dalvomex;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.JsonDecoder;
import com.dalvomex.sdk.ObjectEncoder;
import com.dalvomex.sdk.ObjectTraverser;
import com.dalvomex.sdk.Operations;
import com.dalvomex.sdk.PointerEncoder;
import com.dalvomex.sdk.Processor;
import com.dalvomex.sdk.SetProcessor;
import com.dalvomex.sdk.ValueEncoder;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.Validator;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data object of the cloud database: a class name, an object id once saved, and fields.
 * <p>
 * Changes are kept as Processors per field until a save sends them. operations queues the change
 * sets: the last one takes new changes, the ones before it are on their way to the server.
 */
public class MLObject {

    private static final Map<String, Class<? extends MLObject>> subclasses =
            new HashMap<String, Class<? extends MLObject>>();

    public final Object mutex = new Object();
    public final LinkedList<Map<String, Processor>> operations = new LinkedList<Map<String, Processor>>();

    /**
     * Fields as the server holds them, and as they look with the pending changes applied.
     */
    private final Map<String, Object> serverData = new HashMap<String, Object>();
    private final Map<String, Object> estimatedData = new HashMap<String, Object>();

    private final String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    private boolean dataAvailable = true;

    public MLObject() {
        this(null);
    }

    /**
     * A subclass takes its class name from its MLClassName annotation.
     */
    MLObject(String className) {
        this.className = className != null ? className : getClassNameOf(getClass());
        operations.add(new HashMap<String, Processor>());
    }

    static void init() {
        subclasses.put(getClassNameOf(MLUser.class), MLUser.class);
        subclasses.put(getClassNameOf(MLInstallation.class), MLInstallation.class);
    }

    public static String getClassNameOf(Class<? extends MLObject> subclass) {
        MLClassName name = subclass.getAnnotation(MLClassName.class);
        return name != null ? name.value() : subclass.getSimpleName();
    }

    /**
     * Objects of "_User" and "_Installation" are made as MLUser and MLInstallation.
     */
    public static MLObject create(String className) {
        Class<? extends MLObject> subclass = subclasses.get(className);
        return subclass == null ? new MLObject(className) : create(subclass);
    }

    public static <T extends MLObject> T create(Class<T> subclass) {
        try {
            return subclass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to create " + subclass.getName(), e);
        }
    }

    /**
     * A reference to a saved object whose fields are not loaded.
     */
    public static MLObject createWithoutData(String className, String objectId) {
        MLObject object = create(className);
        object.setObjectId(objectId);
        object.dataAvailable = false;
        return object;
    }

    /**
     * An object from a server reply; with fetchAll false (selected keys) it counts as partial.
     */
    public static MLObject createFromJson(JSONObject json, String className, boolean fetchAll) {
        MLObject object = createWithoutData(className, json.optString("objectId", null));
        object.mergeFromServer(json, JsonDecoder.getInstance(), fetchAll);
        return object;
    }

    /**
     * Reads an object written by saveToDisk, or null when there is none.
     */
    static MLObject loadFromDisk(String name) {
        FileHandle file = FileHandles.absolute(DalvoMex.getInternalDirectory(), name);
        JSONObject json = file.exist() ? file.tryReadJSONObject() : null;
        if (json == null || json.length() == 0) {
            return null;
        }
        MLObject object = createWithoutData(json.optString("className"), json.optString("objectId", null));
        object.mergeFromDisk(json);
        return object;
    }

    /**
     * Collects the root and the objects and files that it reaches, at any depth, that need a save.
     */
    static void collectDirtyChildren(Object root, final List<MLObject> children, final List<MLFile> files) {
        new ObjectTraverser() {
            @Override
            protected boolean accept(Object data) {
                if (data instanceof MLObject && ((MLObject) data).isDirty()) {
                    children.add((MLObject) data);
                } else if (data instanceof MLFile && ((MLFile) data).isDirty()) {
                    files.add((MLFile) data);
                }
                return true;
            }
        }.setRecursive(true).setCheckFilter(true).traverse(root);
    }

    /**
     * {"requests": [{"method", "path", "body"}]} with one request per object, in list order.
     */
    public static <T extends MLObject> JSONObject buildSaveBatch(List<T> objects, List<Map<String, Processor>> changes,
                                                               ObjectEncoder encoder) {
        JSONArray requests = new JSONArray();
        for (int i = 0; i < objects.size(); i++) {
            T object = objects.get(i);
            requests.put(batchRequest(object.isTransient() ? "POST" : "PUT", object,
                    object.toJSONObjectForSaving(changes.get(i), encoder)));
        }
        return batch(requests);
    }

    public static <T extends MLObject> JSONObject buildDeleteBatch(List<T> objects) {
        JSONArray requests = new JSONArray();
        for (T object : objects) {
            requests.put(batchRequest("DELETE", object, null));
        }
        return batch(requests);
    }

    /**
     * The path is absolute from the host, e.g. "/2.0/classes/Post/abc".
     */
    private static JSONObject batchRequest(String method, MLObject object, JSONObject body) {
        String path = URI.create(DalvoMex.restApiUrl).getPath() + "/classes/" + object.getClassName()
                + (object.isTransient() ? "" : "/" + object.getObjectId());
        try {
            JSONObject request = new JSONObject().put("method", method).put("path", path);
            return body == null ? request : request.put("body", body);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("requests", e);
        }
    }

    private static JSONObject batch(JSONArray requests) {
        try {
            return new JSONObject().put("requests", requests);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("requests", e);
        }
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        synchronized (mutex) {
            return objectId;
        }
    }

    public void setObjectId(String objectId) {
        synchronized (mutex) {
            this.objectId = objectId;
        }
    }

    public Date getCreatedAt() {
        synchronized (mutex) {
            return createdAt;
        }
    }

    /**
     * Not saved yet.
     */
    public boolean isTransient() {
        return getObjectId() == null;
    }

    public boolean isDataAvailable() {
        synchronized (mutex) {
            return dataAvailable;
        }
    }

    void setDataAvailable(boolean dataAvailable) {
        synchronized (mutex) {
            this.dataAvailable = dataAvailable;
        }
    }

    public boolean isDirty() {
        return hasPendingChanges(false);
    }

    /**
     * With ignoreIfPendingSave, changes already sent and not yet answered do not count.
     */
    boolean hasPendingChanges(boolean ignoreIfPendingSave) {
        synchronized (mutex) {
            if (isTransient() || !operations.getLast().isEmpty()) {
                return true;
            }
            return !ignoreIfPendingSave && operations.size() > 1;
        }
    }

    /**
     * The objects and files in the fields are all saved.
     */
    public boolean isReadyToSave() {
        final boolean[] ready = {true};
        List<Object> values;
        synchronized (mutex) {
            values = new ArrayList<Object>(estimatedData.values());
        }
        new ObjectTraverser() {
            @Override
            protected boolean accept(Object data) {
                if (data instanceof MLObject && ((MLObject) data).isTransient()
                        || data instanceof MLFile && ((MLFile) data).getUrl() == null) {
                    ready[0] = false;
                }
                return true;
            }
        }.traverse(values);
        return ready[0];
    }

    public Set<String> keySet() {
        synchronized (mutex) {
            return Collections.unmodifiableSet(new HashSet<String>(estimatedData.keySet()));
        }
    }

    public boolean has(String key) {
        synchronized (mutex) {
            return estimatedData.containsKey(key);
        }
    }

    public Object get(String key) {
        synchronized (mutex) {
            Object value = estimatedData.get(key);
            if (value instanceof MLRelation) {
                ((MLRelation<?>) value).ensureParentAndKey(this, key);
            }
            return value;
        }
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public <T extends MLObject> MLRelation<T> getRelation(String key) {
        synchronized (mutex) {
            Object value = get(key);
            if (value instanceof MLRelation) {
                return (MLRelation<T>) value;
            }
            MLRelation<T> relation = new MLRelation<T>(this, key);
            estimatedData.put(key, relation);
            return relation;
        }
    }

    /**
     * The SDK's own fields cannot be set.
     */
    boolean isProtectedKey(String key) {
        return "objectId".equals(key) || "createdAt".equals(key) || "updatedAt".equals(key);
    }

    boolean isKeyWritable(String key) {
        return !isProtectedKey(key);
    }

    public void put(String key, Object value) {
        Validator.assertNotNull(key, "key");
        if (!isKeyWritable(key)) {
            throw new IllegalArgumentException("Cannot set the key " + key + ".");
        }
        if (!DalvoMex.isValidValue(value)) {
            throw new IllegalArgumentException("Invalid type for value: " + (value == null ? null : value.getClass()));
        }
        performPut(key, value);
    }

    /**
     * Removes the field on the next save.
     */
    public void delete(String key) {
        if (!isKeyWritable(key)) {
            throw new IllegalArgumentException("Cannot delete the key " + key + ".");
        }
        performOperation(key, Operations.delete());
    }

    /**
     * Forgets the field here only, with its pending change; nothing is sent.
     */
    void clearKey(String key) {
        synchronized (mutex) {
            serverData.remove(key);
            estimatedData.remove(key);
            for (Map<String, Processor> changes : operations) {
                changes.remove(key);
            }
        }
    }

    void performPut(String key, Object value) {
        performOperation(key, value instanceof Processor ? (Processor) value : new SetProcessor(value));
    }

    void performOperation(String key, Processor operation) {
        synchronized (mutex) {
            Map<String, Processor> changes = operations.getLast();
            changes.put(key, operation.then(changes.get(key)));
            apply(estimatedData, key, operation);
        }
    }

    private void apply(Map<String, Object> data, String key, Processor operation) {
        Object value = operation.process(data.get(key), this, key);
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    /**
     * Hooks that check whether the object may be saved or deleted now; they throw if not.
     */
    public void validateSave() {
    }

    public void validateDelete() {
    }

    /**
     * Puts all unsent changes into the current change set before an operation sends them.
     */
    public void beginOperation() {
        synchronized (mutex) {
            Map<String, Processor> merged = new HashMap<String, Processor>();
            for (Map<String, Processor> changes : operations) {
                for (Map.Entry<String, Processor> entry : changes.entrySet()) {
                    merged.put(entry.getKey(), entry.getValue().then(merged.get(entry.getKey())));
                }
            }
            operations.clear();
            operations.add(merged);
        }
    }

    /**
     * Takes the current change set for sending; new changes go to a fresh set until the reply
     * comes (handleSaveResult).
     */
    public Map<String, Processor> collectChanges() {
        synchronized (mutex) {
            Map<String, Processor> changes = operations.getLast();
            operations.add(new HashMap<String, Processor>());
            return changes;
        }
    }

    /**
     * The body of a save: the encoded changes.
     */
    public JSONObject toJSONObjectForSaving(Map<String, Processor> changes, ObjectEncoder encoder) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Processor> entry : changes.entrySet()) {
            try {
                json.put(entry.getKey(), ValueEncoder.encodeValue(entry.getValue(), encoder));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(entry.getKey(), e);
            }
        }
        return json;
    }

    /**
     * A delete was processed: the object's data is no longer on the server.
     */
    public void markProcessed(boolean deleted) {
        if (deleted) {
            setDataAvailable(false);
        }
    }

    /**
     * Applies a successful save: the sent changes become server data, then the reply's fields
     * (objectId, createdAt, updatedAt...) are merged.
     */
    public void handleSaveResult(JSONObject result, Map<String, Processor> changes) {
        mergeFromJsonWithMap(result, changes);
        onSaveSuccess();
    }

    void mergeFromJsonWithMap(JSONObject json, Map<String, Processor> changes) {
        synchronized (mutex) {
            for (Iterator<Map<String, Processor>> it = operations.iterator(); it.hasNext(); ) {
                if (it.next() == changes) {
                    it.remove();
                }
            }
            if (operations.isEmpty()) {
                operations.add(new HashMap<String, Processor>());
            }
            if (changes != null) {
                for (Map.Entry<String, Processor> entry : changes.entrySet()) {
                    apply(serverData, entry.getKey(), entry.getValue());
                }
            }
        }
        mergeFromServer(json, JsonDecoder.getInstance(), false);
    }

    /**
     * Hook run after a save has been applied.
     */
    void onSaveSuccess() {
    }

    /**
     * Merges the fields of a server reply; complete data also marks the object as fetched.
     */
    void mergeFromServer(JSONObject json, JsonDecoder decoder, boolean complete) {
        synchronized (mutex) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.opt(key);
                if ("objectId".equals(key)) {
                    objectId = (String) value;
                } else if ("createdAt".equals(key)) {
                    createdAt = toDate(value, decoder);
                } else if ("updatedAt".equals(key)) {
                    updatedAt = toDate(value, decoder);
                } else if (!"className".equals(key) && !"__type".equals(key)) {
                    serverData.put(key, decoder.decode(value));
                }
            }
            if (complete) {
                dataAvailable = true;
            }
            rebuildEstimatedData();
        }
    }

    private static Date toDate(Object value, JsonDecoder decoder) {
        return value instanceof String ? MLUtils.stringToDate((String) value) : (Date) decoder.decode(value);
    }

    private void rebuildEstimatedData() {
        estimatedData.clear();
        estimatedData.putAll(serverData);
        for (Map<String, Processor> changes : operations) {
            for (Map.Entry<String, Processor> entry : changes.entrySet()) {
                apply(estimatedData, entry.getKey(), entry.getValue());
            }
        }
    }

    public void mergeFromJson(JSONObject json) {
        mergeFromServer(json, JsonDecoder.getInstance(), true);
    }

    void mergeFromDisk(JSONObject json) {
        mergeFromServer(json, JsonDecoder.getInstance(), true);
    }

    /**
     * Takes over another object's id, dates, server data and pending changes.
     */
    public void mergeFrom(MLObject other) {
        if (other == this) {
            return;
        }
        String otherId;
        Date otherCreatedAt;
        Date otherUpdatedAt;
        Map<String, Object> otherData;
        List<Map<String, Processor>> otherChanges;
        synchronized (other.mutex) {
            otherId = other.objectId;
            otherCreatedAt = other.createdAt;
            otherUpdatedAt = other.updatedAt;
            otherData = new HashMap<String, Object>(other.serverData);
            otherChanges = new ArrayList<Map<String, Processor>>(other.operations);
        }
        synchronized (mutex) {
            objectId = otherId != null ? otherId : objectId;
            createdAt = otherCreatedAt != null ? otherCreatedAt : createdAt;
            updatedAt = otherUpdatedAt != null ? otherUpdatedAt : updatedAt;
            serverData.putAll(otherData);
            rebuildEstimatedData();
            for (Map<String, Processor> changes : otherChanges) {
                for (Map.Entry<String, Processor> entry : changes.entrySet()) {
                    performOperation(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Brackets a merge between two objects: all unsent changes go into one set before, and the
     * fields are worked out again from server data and changes after.
     */
    public void prepareForMerge() {
        beginOperation();
    }

    public void finishMerge() {
        synchronized (mutex) {
            rebuildEstimatedData();
        }
    }

    /**
     * Hook run when an object has been loaded and is about to be used or saved.
     */
    public void onLoaded() {
    }

    /**
     * The object as saveToDisk writes it: class name, id, dates and the fields as they are now.
     */
    JSONObject toJSONObjectForDataFile(ObjectEncoder encoder) {
        JSONObject json = new JSONObject();
        synchronized (mutex) {
            try {
                json.put("className", className);
                json.put("objectId", objectId);
                if (createdAt != null) {
                    json.put("createdAt", MLUtils.dateToString(createdAt));
                }
                if (updatedAt != null) {
                    json.put("updatedAt", MLUtils.dateToString(updatedAt));
                }
                for (Map.Entry<String, Object> entry : estimatedData.entrySet()) {
                    json.put(entry.getKey(), ValueEncoder.encodeValue(entry.getValue(), encoder));
                }
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("data", e);
            }
        }
        return json;
    }

    void saveToDisk(String name) {
        JSONObject json = toJSONObjectForDataFile(PointerEncoder.getInstance());
        FileHandles.absolute(DalvoMex.getInternalDirectory(), name).tryWriteString(json.toString());
    }
}
