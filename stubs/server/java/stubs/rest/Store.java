// Stand-in for the SDK's REST server, used by tests and the start command: the in-memory object
// store with its field operations ("__op") and the query matcher (where, order, limit/skip, keys,
// include, count).
package stubs.rest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Objects are kept per class in wire form (dates, pointers, files as the SDK encodes them) with
 * "objectId", "createdAt" and "updatedAt". A stored object is never changed in place: an update
 * stores a changed copy, so replies may share its parts.
 */
public class Store {
    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("objectId", "createdAt", "updatedAt"));

    /**
     * Every class's objects live only in this map inside one Store, so they are gone once the
     * server object is dropped or the process ends, and two servers never share data, unlike the
     * SDK's hosted service, which keeps objects between runs.
     */
    private final Map<String, Map<String, JSONObject>> classes = new LinkedHashMap<>();

    public synchronized JSONObject insert(String className, JSONObject fields) {
        JSONObject obj = new JSONObject();
        String now = now();
        put(obj, "objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        put(obj, "createdAt", now);
        apply(obj, fields);
        put(obj, "updatedAt", now);
        table(className).put(obj.optString("objectId"), obj);
        return copy(obj);
    }

    public synchronized JSONObject get(String className, String id) {
        JSONObject obj = table(className).get(id);
        return obj == null ? null : copy(obj);
    }

    public synchronized List<JSONObject> find(String className, JSONObject where) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject obj : matches(className, where)) {
            found.add(copy(obj));
        }
        return found;
    }

    /** Applies the changes (plain values or field operations); null when there is no such object. */
    public synchronized JSONObject update(String className, String id, JSONObject changes) {
        JSONObject obj = table(className).get(id);
        if (obj == null) {
            return null;
        }
        obj = copy(obj);
        apply(obj, changes);
        put(obj, "updatedAt", now());
        table(className).put(id, obj);
        return copy(obj);
    }

    public synchronized boolean delete(String className, String id) {
        return table(className).remove(id) != null;
    }

    /**
     * Runs a query given as the SDK's query body or the URL parameters of the GET form: where (a
     * JSON string or object), order, limit, skip, keys, include, count.
     */
    synchronized JSONObject query(String className, JSONObject q, boolean withCount) {
        JSONObject where = where(q.opt("where"));
        List<JSONObject> found = matches(className, where);
        String order = q.optString("order");
        if (!order.isEmpty()) {
            found.sort(order(order.split(",")));
        } else {
            sortByDistance(found, where);
        }
        int count = found.size();
        int skip = Math.min(Math.max(q.optInt("skip"), 0), count);
        int limit = q.optInt("limit");
        int end = limit > 0 ? Math.min(count, skip + limit) : count;
        Set<String> keys = null;
        if (!q.optString("keys").isEmpty()) {
            keys = new HashSet<>(RESERVED);
            for (String key : q.optString("keys").split(",")) {
                keys.add(key.split("\\.")[0]);
            }
        }
        String include = q.optString("include");
        JSONArray results = new JSONArray();
        for (JSONObject obj : found.subList(skip, end)) {
            results.put(output(className, obj, keys, include.isEmpty() ? new String[0] : include.split(",")));
        }
        JSONObject reply = new JSONObject();
        put(reply, "results", results);
        if (withCount || q.optInt("count") == 1) {
            put(reply, "count", count);
        }
        return reply;
    }

    /** The object as clients see it: no password, relations without their members, pointers included. */
    synchronized JSONObject output(String className, JSONObject obj, Set<String> keys, String[] include) {
        JSONObject out = new JSONObject();
        for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = obj.opt(key);
            if ((keys != null && !keys.contains(key)) || ("_User".equals(className) && "password".equals(key))) {
                continue;
            }
            if (isType(value, "Relation")) {
                value = typed("Relation", "className", ((JSONObject) value).opt("className"));
            }
            put(out, key, value);
        }
        for (String path : include) {
            include(out, path.split("\\."), 0);
        }
        return out;
    }

    private void include(JSONObject obj, String[] path, int i) {
        Object value = obj.opt(path[i]);
        if (value instanceof JSONArray) {
            JSONArray array = new JSONArray();
            for (int j = 0; j < ((JSONArray) value).length(); j++) {
                array.put(resolve(((JSONArray) value).opt(j), path, i));
            }
            value = array;
        } else if (value != null) {
            value = resolve(value, path, i);
        }
        if (value != null) {
            put(obj, path[i], value);
        }
    }

    private Object resolve(Object value, String[] path, int i) {
        if (isType(value, "Pointer")) {
            String className = ((JSONObject) value).optString("className");
            JSONObject target = table(className).get(((JSONObject) value).optString("objectId"));
            if (target == null) {
                return value;
            }
            value = output(className, target, null, new String[0]);
            put((JSONObject) value, "__type", "Object");
            put((JSONObject) value, "className", className);
        }
        if (isType(value, "Object") && i + 1 < path.length) {
            include((JSONObject) value, path, i + 1);
        }
        return value;
    }

    // ---- field operations

    private void apply(JSONObject obj, JSONObject changes) {
        changes = copy(changes);
        for (Iterator<String> it = changes.keys(); it.hasNext(); ) {
            String key = it.next();
            Object change = changes.opt(key);
            String op = change instanceof JSONObject ? ((JSONObject) change).optString("__op", null) : null;
            if (RESERVED.contains(key)) {
                continue;
            }
            if (op == null) {
                put(obj, key, change);
                continue;
            }
            Object current = obj.opt(key);
            JSONArray objects = ((JSONObject) change).optJSONArray("objects");
            switch (op) {
                case "Delete":
                    obj.remove(key);
                    break;
                case "Increment":
                    put(obj, key, add(current instanceof Number ? (Number) current : 0,
                            (Number) ((JSONObject) change).opt("amount")));
                    break;
                case "Add":
                case "AddUnique":
                    put(obj, key, with(current instanceof JSONArray ? (JSONArray) current : new JSONArray(),
                            objects, "AddUnique".equals(op)));
                    break;
                case "Remove":
                    put(obj, key, without(current instanceof JSONArray ? (JSONArray) current : new JSONArray(), objects));
                    break;
                case "AddRelation":
                case "RemoveRelation":
                    JSONObject relation = isType(current, "Relation") ? (JSONObject) current : typed("Relation");
                    JSONArray members = relation.optJSONArray("objects");
                    members = members == null ? new JSONArray() : members;
                    if (objects != null && objects.length() > 0) {
                        put(relation, "className", objects.optJSONObject(0).optString("className"));
                    }
                    put(relation, "objects", "AddRelation".equals(op) ? with(members, objects, true) : without(members, objects));
                    put(obj, key, relation);
                    break;
                default:
                    throw new RestError(107, "Unknown operation " + op + " on " + key);
            }
        }
    }

    private static Number add(Number a, Number b) {
        if (b == null) {
            throw new RestError(107, "Increment without an amount");
        }
        boolean whole = (a instanceof Integer || a instanceof Long) && (b instanceof Integer || b instanceof Long);
        return whole ? (Number) (a.longValue() + b.longValue()) : (Number) (a.doubleValue() + b.doubleValue());
    }

    private static JSONArray with(JSONArray list, JSONArray objects, boolean unique) {
        JSONArray out = copy(list);
        for (int i = 0; objects != null && i < objects.length(); i++) {
            if (!unique || !contains(out, objects.opt(i))) {
                out.put(objects.opt(i));
            }
        }
        return out;
    }

    private static JSONArray without(JSONArray list, JSONArray objects) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (objects == null || !contains(objects, list.opt(i))) {
                out.put(list.opt(i));
            }
        }
        return out;
    }

    // ---- the where matcher (the operators that the SDK's MLQuery builds)

    private Map<String, JSONObject> table(String className) {
        Map<String, JSONObject> table = classes.get(className);
        if (table == null) {
            table = new LinkedHashMap<>();
            classes.put(className, table);
        }
        return table;
    }

    private List<JSONObject> matches(String className, JSONObject where) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject obj : table(className).values()) {
            if (matches(obj, className, where)) {
                found.add(obj);
            }
        }
        return found;
    }

    private boolean matches(JSONObject obj, String className, JSONObject where) {
        for (Iterator<String> it = where.keys(); it.hasNext(); ) {
            String key = it.next();
            Object condition = where.opt(key);
            if ("$or".equals(key)) {
                JSONArray any = array(condition, key);
                boolean one = false;
                for (int i = 0; i < any.length() && !one; i++) {
                    one = matches(obj, className, where(any.opt(i)));
                }
                if (!one) {
                    return false;
                }
            } else if ("$relatedTo".equals(key)) {
                JSONObject parent = target(((JSONObject) condition).optJSONObject("object"));
                JSONObject relation = parent == null ? null : parent.optJSONObject(((JSONObject) condition).optString("key"));
                JSONArray members = relation == null ? null : relation.optJSONArray("objects");
                if (members == null || !contains(members, typed("Pointer", "className", className, "objectId", obj.opt("objectId")))) {
                    return false;
                }
            } else if (key.startsWith("$")) {
                throw new RestError(102, "Unknown operator " + key);
            } else if (!matchesField(obj.opt(key), condition)) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesField(Object value, Object condition) {
        if (!(condition instanceof JSONObject) || !isOperators((JSONObject) condition)) {
            return is(value, condition);
        }
        JSONObject ops = (JSONObject) condition;
        for (Iterator<String> it = ops.keys(); it.hasNext(); ) {
            String op = it.next();
            if (!matchesOperator(value, op, ops.opt(op), ops)) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesOperator(Object value, String op, Object arg, JSONObject ops) {
        Integer c;
        switch (op) {
            case "$ne":
                return !is(value, arg);
            case "$gt":
                return (c = compare(value, arg)) != null && c > 0;
            case "$gte":
                return (c = compare(value, arg)) != null && c >= 0;
            case "$lt":
                return (c = compare(value, arg)) != null && c < 0;
            case "$lte":
                return (c = compare(value, arg)) != null && c <= 0;
            case "$in":
            case "$nin":
                boolean in = false;
                for (int i = 0; i < array(arg, op).length() && !in; i++) {
                    in = is(value, array(arg, op).opt(i));
                }
                return in == "$in".equals(op);
            case "$all":
                for (int i = 0; i < array(arg, op).length(); i++) {
                    if (!(value instanceof JSONArray) || !contains((JSONArray) value, array(arg, op).opt(i))) {
                        return false;
                    }
                }
                return true;
            case "$exists":
                return (value != null) == Boolean.TRUE.equals(arg);
            case "$regular":
                return value instanceof String && regex(String.valueOf(arg)).matcher((String) value).find();
            case "$select":
            case "$dontSelect":
                return selected(value, (JSONObject) arg) == "$select".equals(op);
            case "$inQuery":
            case "$notInQuery":
                return inQuery(value, (JSONObject) arg) == "$inQuery".equals(op);
            case "$nearSphere":
                return isType(value, "GeoPoint")
                        && (!ops.has("$maxDistance") || distance(value, arg) <= ops.optDouble("$maxDistance"));
            case "$maxDistance":
                return true;
            case "$within":
                JSONArray box = ((JSONObject) arg).optJSONArray("$box");
                if (!isType(value, "GeoPoint") || box == null || box.length() != 2) {
                    return false;
                }
                double lat = ((JSONObject) value).optDouble("latitude"), lng = ((JSONObject) value).optDouble("longitude");
                return lat >= box.optJSONObject(0).optDouble("latitude") && lat <= box.optJSONObject(1).optDouble("latitude")
                        && lng >= box.optJSONObject(0).optDouble("longitude") && lng <= box.optJSONObject(1).optDouble("longitude");
            default:
                throw new RestError(102, "Unknown operator " + op);
        }
    }

    /** $select: the value equals the given key of some object (of any class) that the subquery matches. */
    private boolean selected(Object value, JSONObject select) {
        String key = select.optString("key");
        JSONObject query = select.optJSONObject("query");
        JSONObject where = where(query == null ? null : query.opt("where"));
        for (Map.Entry<String, Map<String, JSONObject>> table : classes.entrySet()) {
            for (JSONObject obj : table.getValue().values()) {
                if (obj.has(key) && matches(obj, table.getKey(), where) && is(value, obj.opt(key))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** $inQuery: the subquery names no class, so the pointer's own class is searched. */
    private boolean inQuery(Object value, JSONObject query) {
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                if (inQuery(((JSONArray) value).opt(i), query)) {
                    return true;
                }
            }
            return false;
        }
        JSONObject target = target(value);
        return target != null && matches(target, ((JSONObject) value).optString("className"), where(query.opt("where")));
    }

    private JSONObject target(Object pointer) {
        if (!isType(pointer, "Pointer") && !isType(pointer, "Object")) {
            return null;
        }
        return table(((JSONObject) pointer).optString("className")).get(((JSONObject) pointer).optString("objectId"));
    }

    private static Pattern regex(String regex) {
        int end = regex.lastIndexOf('/');
        int flags = 0;
        if (regex.startsWith("/") && end > 0) {
            for (char option : regex.substring(end + 1).toCharArray()) {
                flags |= option == 'i' ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE
                        : option == 'm' ? Pattern.MULTILINE : option == 's' ? Pattern.DOTALL : option == 'x' ? Pattern.COMMENTS : 0;
            }
            regex = regex.substring(1, end);
        }
        try {
            return Pattern.compile(regex, flags);
        } catch (PatternSyntaxException e) {
            throw new RestError(102, "Bad regular expression " + regex);
        }
    }

    /** With no order, results of a $nearSphere query come nearest first. */
    private static void sortByDistance(List<JSONObject> found, JSONObject where) {
        for (Iterator<String> it = where.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject ops = where.optJSONObject(key);
            if (ops != null && ops.has("$nearSphere")) {
                Object point = ops.opt("$nearSphere");
                found.sort(Comparator.comparingDouble(o -> distance(o.opt(key), point)));
                return;
            }
        }
    }

    /** Metres on a sphere of the earth's radius (6371 km, as the SDK's withinRadians takes it). */
    private static double distance(Object a, Object b) {
        if (!isType(a, "GeoPoint") || !isType(b, "GeoPoint")) {
            return Double.MAX_VALUE;
        }
        double lat1 = Math.toRadians(((JSONObject) a).optDouble("latitude")), lat2 = Math.toRadians(((JSONObject) b).optDouble("latitude"));
        double dLng = Math.toRadians(((JSONObject) b).optDouble("longitude") - ((JSONObject) a).optDouble("longitude"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static Comparator<JSONObject> order(String[] keys) {
        return (a, b) -> {
            for (String key : keys) {
                key = key.trim();
                boolean desc = key.startsWith("-");
                String name = desc ? key.substring(1) : key;
                int c = sortCompare(a.opt(name), b.opt(name));
                if (c != 0) {
                    return desc ? -c : c;
                }
            }
            return 0;
        };
    }

    private static int sortCompare(Object a, Object b) {
        boolean noA = a == null || a == JSONObject.NULL, noB = b == null || b == JSONObject.NULL;
        if (noA || noB) {
            return noA == noB ? 0 : noA ? -1 : 1;
        }
        Integer c = compare(a, b);
        return c != null ? c : String.valueOf(norm(a)).compareTo(String.valueOf(norm(b)));
    }

    // ---- values

    /** Equality, where a stored array matches any element equal to a plain value. */
    private static boolean is(Object value, Object condition) {
        if (value instanceof JSONArray && !(condition instanceof JSONArray)) {
            return contains((JSONArray) value, condition);
        }
        return equal(value, condition);
    }

    private static boolean contains(JSONArray array, Object value) {
        for (int i = 0; i < array.length(); i++) {
            if (equal(array.opt(i), value)) {
                return true;
            }
        }
        return false;
    }

    /** Dates by their ISO text, pointers and full objects by class and id, numbers by value, missing as null. */
    private static Object norm(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (isType(value, "Date")) {
            return ((JSONObject) value).optString("iso");
        }
        if (isType(value, "Pointer") || isType(value, "Object")) {
            return "Pointer:" + ((JSONObject) value).optString("className") + ":" + ((JSONObject) value).optString("objectId");
        }
        return value instanceof Number ? (Object) ((Number) value).doubleValue() : value;
    }

    static boolean equal(Object a, Object b) {
        a = norm(a);
        b = norm(b);
        if (a instanceof JSONObject && b instanceof JSONObject) {
            JSONObject x = (JSONObject) a, y = (JSONObject) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (Iterator<String> it = x.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!y.has(key) || !equal(x.opt(key), y.opt(key))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a, y = (JSONArray) b;
            boolean same = x.length() == y.length();
            for (int i = 0; same && i < x.length(); i++) {
                same = equal(x.opt(i), y.opt(i));
            }
            return same;
        }
        return a.equals(b);
    }

    /** Numbers with numbers, text (and dates) with text; null when the two do not compare. */
    private static Integer compare(Object a, Object b) {
        a = norm(a);
        b = norm(b);
        if (a instanceof Double && b instanceof Double) {
            return Double.compare((Double) a, (Double) b);
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return null;
    }

    private static boolean isOperators(JSONObject condition) {
        for (Iterator<String> it = condition.keys(); it.hasNext(); ) {
            if (!it.next().startsWith("$")) {
                return false;
            }
        }
        return condition.length() > 0;
    }

    static boolean isType(Object value, String type) {
        return value instanceof JSONObject && type.equals(((JSONObject) value).optString("__type"));
    }

    private static JSONArray array(Object value, String op) {
        if (!(value instanceof JSONArray)) {
            throw new RestError(102, op + " takes an array");
        }
        return (JSONArray) value;
    }

    /** A where clause given as a JSON object or as its text (the SDK sends text). */
    static JSONObject where(Object where) {
        try {
            if (where instanceof JSONObject) {
                return (JSONObject) where;
            }
            return where == null || String.valueOf(where).isEmpty() ? new JSONObject() : new JSONObject(String.valueOf(where));
        } catch (JSONException e) {
            throw new RestError(102, "Bad where: " + where);
        }
    }

    private static JSONObject typed(String type, Object... pairs) {
        JSONObject json = new JSONObject();
        put(json, "__type", type);
        for (int i = 0; i < pairs.length; i += 2) {
            put(json, (String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (JSONException e) {
            throw new RestError(107, e.getMessage());
        }
    }

    static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray copy(JSONArray json) {
        try {
            return new JSONArray(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK's date format (MLUtils.dateToString): ISO-8601 in UTC with milliseconds. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
