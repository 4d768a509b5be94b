package com.dalvomex;

import android.text.TextUtils;

import com.dalvomex.sdk.DiskCache;
import com.dalvomex.sdk.ObjectEncoder;
import com.dalvomex.sdk.PointerEncoder;
import com.dalvomex.sdk.ValueEncoder;
import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可以用于获取应用在云端数据库中的{@link MLObject MLObject}对象。
 * Represents a query for {@link MLObject MLObject}s.
 * 可以使用{@link #getQuery(String)}方法，根据存放{@link MLObject MLObject}对象的类名获得一个MLQuery对象。
 * 可以在{@link #setCachePolicy(MLQuery.CachePolicy)}方法中确定获取数据的缓存方式。
 * <p>
 * An instance of this class can then be used to fetch {@link MLObject}'s matching the query.
 * The query can be set to skip the first so many objects, by using the {@link #setSkip(int)} method.
 * One can limit how many objects to return by using the {@link #setLimit(int)} method.
 * Queries are run through {@link MLQueryManager}.
 * <p>
 * You can use the {@link #selectKeys(java.util.Collection)} method to make sure that extra data is not retrieved
 * by the query.
 *
 * @param <T> The type of item contained by this query.
 */
public class MLQuery<T extends MLObject> {

    /**
     * Cache策略，主要确定如何从缓存与网络请求结果中获取数据。
     * Specifies the behavior of a {@link MLQuery} when getting results from the cache as well as the
     * network.
     */
    public static enum CachePolicy {
        /**
         * 忽略缓存数据，该值为默认选项。
         * Query does not load from the cache or save results to the cache. {@link #IGNORE_CACHE} is the default
         * cache policy.
         */
        IGNORE_CACHE,

        /**
         * Query only loads from the cache, ignoring the network.
         */
        CACHE_ONLY,

        /**
         * Query only loads from the network.
         */
        NETWORK_ONLY,

        /**
         * Query first tries to load from the cache, but if that fails, it loads results from the
         * network.
         */
        CACHE_ELSE_NETWORK,

        /**
         * Query first tries to load from the network, but if that fails, it loads results from the
         * cache.
         */
        NETWORK_ELSE_CACHE,

        /**
         * Query first loads from the cache, then loads from the network.
         */
        CACHE_THEN_NETWORK
    }

    /**
     * WhereMap holds the top-level "where" conditions, keyed by field name or by "$or" /
     * "$relatedTo".
     */
    static class WhereMap extends HashMap<String, Object> {


        private static final long serialVersionUID = 3869593792063392549L;
    }

    /**
     * ConditionMap holds the operator conditions for one key, for example "$gt" -> 5 and "$lt" ->
     * 10. A ConditionMap is how addCondition tells operator maps apart from plain equality values.
     */
    static class ConditionMap extends HashMap<String, Object> {

        private static final long serialVersionUID = 1335482851171864584L;
    }

    public static class RelatedToConstraint {

        private MLObject object;
        private String key;

        public RelatedToConstraint(String key, MLObject object) {
            // Both arguments are required; a null in either throws.
            if (key == null || object == null) {
                throw new IllegalArgumentException("Arguments must not be null.");
            }

            this.key = key;
            this.object = object;
        }

        public MLRelation<MLObject> getRelation() {
            return object.getRelation(key);
        }

        public JSONObject toJson(ObjectEncoder objectEncoder) {
            JSONObject result = new JSONObject();
            try {
                result.put("key", key);
                result.put("object", objectEncoder.encode(object));
            } catch (JSONException e) {
                //impossible
                throw new RuntimeException(e);
            }
            return result;
        }

    }


    /**
     * Guards the read of outstanding in checkNotOutstanding.
     */
    private Object lock = new Object();

    private String className;
    private WhereMap conditions;

    /**
     * -1 means no limit; setLimit only accepts 0 to 1000.
     */
    private int limit;
    private int skip;
    private String order;
    private List<String> includes;
    private List<String> selectedKeys;
    /**
     * While true, every mutator throws through checkNotOutstanding. beginRequest sets it and
     * finishRequest clears it.
     */
    private boolean outstanding;
    private CachePolicy cachePolicy;
    private long maxCacheAge;

    private boolean cacheDisabled;

    private DiskCache queryCache;

    private long requestStartTime;
    private long cacheStartTime;
    private long networkStartTime;

    /**
     * Constructs a query for {@link MLObject} with the specified MLObject subclass.
     *
     * @param cls The class to query for.
     * @return a new MLQuery
     */
    public static <T extends MLObject> MLQuery<T> getQuery(Class<T> cls) {
        return new MLQuery<T>(cls);
    }

    public static <T extends MLObject> MLQuery<T> getQuery(String className) {
        return new MLQuery<T>(className);
    }

    /**
     * Constructs a query for MLObject subclass. Only use this for subclasses. For generic MLObjects, use
     * {@link MLQuery(String)} instead.
     *
     * @param subclass The subclass to query for
     */
    public MLQuery(Class<T> subclass) {
        this(MLObject.getClassNameOf(subclass));
    }

    /**
     * Constructs a query. A default query with no further parameters will retrieve all results
     * with default limit.
     */
    public MLQuery(String theClassName) {
        className = theClassName;
        limit = -1; // No limit
        skip = 0; // No skip
        cachePolicy = CachePolicy.IGNORE_CACHE;
        conditions = new WhereMap();
        includes = new ArrayList<String>();
        maxCacheAge = Long.MAX_VALUE;
        cacheDisabled = false;

        // Every query opens the same "QueryCache" file, so entries written by one query can be
        // read or cleared through another.
        queryCache = new DiskCache(DalvoMex.getCacheFile("QueryCache"), 2097152, 1000);
    }

    /**
     * 创建一个请求来获取所有子类查询的所有符合在一个列表内的对象。
     * Constructs a query that is the or of the given queries.
     *
     * All the queries must be on the same class, the subqueries cannot have a limit, skip, order,
     * include or selected keys, and the list of subqueries cannot be empty.
     *
     * @param queries The list of MLQueries to 'or' together.
     * @return A query that is the or of the passed in queries.
     */
    public static <T extends MLObject> MLQuery<T> or(List<MLQuery<T>> queries) {
        // The copy taken here is what gets built into the "$or" clause and checked for emptiness.
        List<MLQuery<? extends T>> queryCopies = new ArrayList<MLQuery<? extends T>>(queries);
        String className = null;
        for (MLQuery<? extends T> q : queries) {
            // The first query sets className. Any later query on a different class throws.
            if (className != null && !q.className.equals(className)) {
                throw new IllegalArgumentException(
                        "All of the queries in an or query must be on the same class ");
            }
            className = q.getClassName();
        }
        // The empty check comes after the loop. With an empty list className stays null, and it
        // must not reach the constructor.
        if (queryCopies.size() == 0) {
            throw new IllegalArgumentException("Can't take an or of an empty list of queries");
        }
        MLQuery<T> result = new MLQuery<T>(className);
        result.buildOrClause(queryCopies);
        return result;
    }


    /**
     * Puts the conditions of the given subqueries under "$or" in this query.
     *
     * @param queries The list of MLQueries to 'or' together.
     * @return This query.
     */
    private MLQuery<T> buildOrClause(List<MLQuery<? extends T>> queries) {
        // Each subquery contributes its whole WhereMap as one element of the "$or" list. The map
        // is referenced, not copied.
        List<WhereMap> orValue = new ArrayList<WhereMap>();
        for (MLQuery<? extends T> q : queries) {
            // The default limit is -1, so any explicit setLimit, even setLimit(0), makes the query
            // unusable as a subquery.
            if (q.limit >= 0) {
                throw new IllegalArgumentException("Cannot have limits in sub queries of an 'OR' query");
            }
            if (q.skip > 0) {
                throw new IllegalArgumentException("Cannot have skips in sub queries of an 'OR' query");
            }
            if (q.order != null) {
                throw new IllegalArgumentException("Cannot have an order in sub queries of an 'OR' query");
            }
            if (q.includes.size() > 0) {
                throw new IllegalArgumentException("Cannot have an include in sub queries of an 'OR' query");
            }
            // A non-null list is rejected even when empty. selectKeys with an empty collection
            // therefore still blocks use in or().
            if (q.selectedKeys != null) {
                throw new IllegalArgumentException(
                        "Cannot have an selectKeys in sub queries of an 'OR' query");
            }
            orValue.add(q.getConditions());
        }
        this.conditions.put("$or", orValue);
        return this;
    }

    private String getCachedDataByAge(long maxAgeInMilliseconds) {
        IMLCache.Entry e = createCacheEntry();
        // maxAgeInMilliseconds is passed straight to the cache read, so older entries are not
        // returned.
        return queryCache.read(e, maxAgeInMilliseconds).data;
    }

    private void checkRegex(String regex) {
        // Regexes must be non-empty and wrapped in slashes, for example "/abc/". Anything else
        // throws.
        if (TextUtils.isEmpty(regex)) throw new IllegalArgumentException("Regex is illegal.");

        if (!regex.startsWith("/") || !regex.endsWith("/")) throw new IllegalArgumentException("Regex is illegal.");
    }

    /**
     * Merges an operator condition into the key's ConditionMap, so several operators can constrain
     * one key.
     */
    private void addCondition(String key, String condition, Object value) {
        checkNotOutstanding();

        // Check if we already have some condition for this key.
        ConditionMap equalToMap = null;
        if (conditions.containsKey(key)) {
            Object existingCondition = conditions.get(key);
            // A plain equality value set by whereEqualTo is not a ConditionMap. In that case it is
            // discarded and replaced by a new operator map.
            if (existingCondition instanceof ConditionMap) {
                equalToMap = (ConditionMap) existingCondition;
            }
        }
        if (equalToMap == null) {
            equalToMap = new ConditionMap();
        }

        // Add the condition to the map of this key.
        equalToMap.put(condition, value);

        // Throw it back into the query.
        conditions.put(key, equalToMap);
    }

    // The query may not change while a network request for it is outstanding.
    private void checkNotOutstanding() {
        synchronized (lock) {
            if (outstanding) {
                throw new RuntimeException("This query has an outstanding network connection. You have to wait until it's done.");
            }
        }
    }

    private IMLCache.Entry createCacheEntry() {
        try {
            // The entry key is built from the full query JSON and the current user id. Changing
            // any query parameter, or switching user, addresses a different cache entry.
            return IMLCache.Entry.createEntry("QueryCommend", "2.0", toJson().toString(), MLUser.getCurrentUserObjectId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    WhereMap getConditions() {
        return conditions;
    }

    MLQuery<T> whereRelatedTo(MLObject parent, String key) {
        checkNotOutstanding();
        // Only one relatedTo constraint is kept; a second call replaces the first.
        conditions.put("$relatedTo", new RelatedToConstraint(key, parent));
        return this;
    }

    /**
     * Clears the outstanding flag before caching, so mutators work again once a response arrives.
     * A null response is not cached.
     */
    public void finishRequest(JSONObject response) {
        // Mark the query as non-outstanding again.
        outstanding = false;

        //Cache the result
        if (response != null) {
            cacheResult(response);
        }
    }

    /**
     * 在查询返回的结果中增加增序排列。可以在一个查询中多次调用这个方法去达到多个独立排列属性的目地了。
     * <p/>
     * Adds a key to be sorted ascendingly in addition to the current sort keys.
     *
     * You can add more than one key to sort by in a query by calling this multiple times.
     *
     * @param key  The key to order by.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> addAscendingOrder(String key) {
        checkNotOutstanding();

        if (order == null) {
            order = key;
        } else {
            // Sort keys accumulate in call order. For example, ascending "a" then descending "b"
            // gives "a" and "-b" joined by the comma separator.
            order = order + MLUtils.Separator.COMMA.value() + key;
        }

        return this;
    }

    /**
     * 在查询返回的结果中增加递降排列。可以在一个查询中多次调用这个方法去达到多个独立排列属性的目地了。
     * <p/>
     * Adds a key to be sorted descendingly, in addition to the current sort keys.
     *
     * @param key
     *          The key to order by
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> addDescendingOrder(String key) {
        checkNotOutstanding();

        if (order == null) {
            // A leading "-" marks a descending key.
            order = "-" + key;
        } else {
            order = order + MLUtils.Separator.COMMA.value() + "-" + key;
        }

        return this;
    }

    /**
     * Return a list of selected keys. If none, return null.
     *
     * @return List of keys.
     */
    public List<String> getSelectedKeys() {
        if (selectedKeys == null) {
            return null;
        } else {
            // Callers get a read-only view; only selectKeys can change the list.
            return Collections.unmodifiableList(selectedKeys);
        }
    }


    void cacheResult(JSONObject result) {
        CachePolicy policy = getCachePolicy();
        // Every policy except IGNORE_CACHE writes the result, including NETWORK_ONLY.
        if (policy == CachePolicy.IGNORE_CACHE) {
            return;
        }

        IMLCache.Entry entry = createCacheEntry();
        // The entry is recreated from the query's current state, so it matches what
        // clearCachedResult and getCachedResult look up.
        entry.data = result.toString();
        queryCache.write(entry);
    }


    /**
     * Marks the query as having an outstanding network request. Until
     * {@link #finishRequest(JSONObject)} is called, changing the query throws.
     */
    public void beginRequest() {
        // The start time is recorded before the flag is raised.
        requestStartTime = System.nanoTime();
        outstanding = true;
    }


    /**
     * 清除掉所有的具有{@link MLQuery}的缓存结果。
     * Drop any cached results for all MLQuerys.
     *
     * This does NOT require a network connection.
     */
    public void clearAllCachedResults() {
        // This clears the whole shared "QueryCache" store, not just this query's entry.
        queryCache.clear();
    }


    /**
     * Drop any cached results for the current MLQuery.
     *
     * This does NOT require a network connection.
     */
    public void clearCachedResult() {
        IMLCache.Entry entry = createCacheEntry();
        queryCache.remove(entry);
    }


    /**
     * Notifies the query of when it started running from cache.
     */
    public void markCacheStart() {
        cacheStartTime = System.nanoTime();
    }

    /**
     * Notifies the query of when it started running from network.
     */
    public void markNetworkStart() {
        networkStartTime = System.nanoTime();
    }


    /**
     * Returns the relatedTo constraint of this query, or {@code null} if this query does not
     * have one.
     */
    public RelatedToConstraint getRelatedTo() {
        return (RelatedToConstraint) conditions.get("$relatedTo");
    }



    public JSONObject toJson() throws JSONException {
        JSONObject params = new JSONObject();

        // "where" is left out when there are no conditions.
        if (!conditions.isEmpty()) {
            // Values are encoded with PointerEncoder, so MLObject values and nested queries
            // are turned into their JSON forms.
            params.put("where", ValueEncoder.encodeValue(conditions, PointerEncoder.getInstance()));
        }
        // A limit of 0 is left out just like the default -1.
        if (limit > 0) {
            params.put("limit", limit);
        }
        // Skip is not validated on set, so negative values end up left out here too.
        if (skip > 0) {
            params.put("skip", skip);
        }
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }

        if (!includes.isEmpty()) {
            String include = MLUtils.joinCollection(includes);
            params.put("include", include);
        }

        // An empty selected-keys list is left out, the same as when selectKeys was never called.
        if (selectedKeys != null && !selectedKeys.isEmpty()) {
            String keys = MLUtils.joinCollection(selectedKeys);
            params.put("keys", keys);
        }

        return params;
    }

    /**
     * 返回缓存策略
     * Returns the CachePolicy that determines how a MLQuery loads its results.
     *
     * @return The CachePolicy that determines how a MLQuery loads its results
     */
    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    /**
     * The name of the class we are querying for.
     *
     * @return The name of the class we are querying for.
     */
    public String getClassName() {
        return className;
    }

    /**
     * Returns the maximum number of results that should be returned for this query.
     *
     * @return The maximum number of results that should be returned for this query.
     */
    public int getLimit() {
        return limit;
    }

    /**
     * 该方法返回缓存结果可以使用的最长时间，默认为 {@code Long.MAX_VALUE}
     * Returns the maximum age in milliseconds of results that can get returned from the cache when
     * the query’s cache policy is used.
     *
     * @see #getCachePolicy()
     */
    public long getMaxCacheAge() {
        return maxCacheAge;
    }

    /**
     * Returns the number of results that should be skipped for this query.
     *
     * @return The number of results that should be skipped for this query.
     */
    public int getSkip() {
        return skip;
    }

    public String getCachedResult() {
        // This goes through getCachedDataByAge with the query's maxCacheAge, so stale entries
        // count as absent.
        return getCachedDataByAge(getMaxCacheAge());
    }

    /**
     * 检查是否有缓存数据存在
     * Checks if there is a cached result for this query.
     *
     * @return true if there is a cached result for this query.
     *
     * @see #clearCachedResult()
     */

    public boolean hasCachedResult() {
        String result = getCachedResult();
        return (result != null);
    }


    public void include(String key) {
        checkNotOutstanding();
        // A key already included is not added twice.
        if (!includes.contains(key))
            includes.add(key);
    }

    /**
     * 根据增序排列排序获取结果
     * <p/>
     * Sorts the results in ascending (increasing) order for the given key. This replaces any
     * previous order.
     *
     * @param key   The key to order by.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> orderByAscending(String key) {
        checkNotOutstanding();
        // This drops any keys added by addAscendingOrder or addDescendingOrder.
        order = key;
        return this;
    }

    /**
     * 根据递降重新按照某一特定关键字进行排序。
     * <p/>
     * Sorts the results in descending (decreasing) order for the
     * given key. This replaces any previous order.
     *
     * @param key   The key to order by.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> orderByDescending(String key) {
        checkNotOutstanding();
        order = "-" + key;
        return this;
    }

    /**
     * Restricts the keys that are retrieved for the matched objects to the given ones.
     *
     * @param keys List of keys to include in the GET request.
     */
    public void selectKeys(Collection<String> keys) {
        checkNotOutstanding();
        // Keys accumulate across calls, and duplicates are kept.
        if (selectedKeys == null) {
            selectedKeys = new ArrayList<String>();
        }
        selectedKeys.addAll(keys);
    }

    /**
     * 设置查询时使用的Cache策略。
     *
     * Sets the CachePolicy to use for this query.
     *
     * @param policy The CachePolicy to use for this query.
     */
    public void setCachePolicy(CachePolicy policy) {
        checkNotOutstanding();
        cachePolicy = policy;
    }

    /**
     * 设置查询应该返回的结果最大个数
     * <p/>
     * Sets the query to return at most this many results, with a maximum of 1000.
     *
     * @param max The maximum number of results to return, in [0, 1000].
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> setLimit(int max) {
        checkNotOutstanding();

        // 0 and 1000 are both accepted.
        if (max < 0 || max > 1000) {
            throw new IllegalArgumentException("limit is out of range.");
        }

        limit = max;
        return this;
    }

    /**
     * Sets the maximum age in milliseconds of a cached result for this query. The default is
     * {@code Long.MAX_VALUE}.
     *
     * @param maxAgeInMilliseconds The TTL for the caching for this query in milliseconds.
     *
     * @see #getCachePolicy()
     */
    public void setMaxCacheAge(long maxAgeInMilliseconds) {
        checkNotOutstanding();
        maxCacheAge = maxAgeInMilliseconds;
    }


    /**
     * Sets the number of results to skip before returning any results. This is useful for pagination.
     *
     * @param n The number of results to skip.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> setSkip(int n) {
        checkNotOutstanding();
        skip = n;
        return this;
    }

    /**
     * Make the query restrict the results to those where the value of the given key is any of the
     * given values.
     *
     * @param key    The key to be constrained.
     * @param values The values the key has to be constrained to.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereContainedIn(String key, Collection<?> values) {
        // The values are copied, so later changes to the caller's collection do not affect the
        // query.
        addCondition(key, "$in", new ArrayList<Object>(values));
        return this;
    }

    /**
     * 确保一个字符串可以匹配到指定的子串
     * <p/>
     * Make the query restrict the results to those where the value of the given key contains the
     * given substring.
     *
     * @param key       The key to be constrained.
     * @param substring The substring that must be present.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereContains(String key, String substring) {
        String regex = "/.*" + Pattern.quote(substring) + ".*/";
        whereMatches(key, regex);
        return this;
    }

    /**
     * Make the query restrict the results to those where the value of the given key contains all of
     * the given values.
     *
     * @param key    The key to be constrained.
     * @param values The values that the key must contain.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereContainsAll(String key, Collection<?> values) {
        // The values are copied here as well.
        addCondition(key, "$all", new ArrayList<Object>(values));
        return this;
    }


    public MLQuery<T> whereDoesNotExist(String key) {
        addCondition(key, "$exists", false);
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's corresponding string
     * value does not match any string values returned by the given subquery.
     *
     * @param key      the key to check
     * @param queryKey the key in the objects of the subquery that holds the string value to match
     * @param query    the subquery to run
     *
     * @return this instance of MLQuery
     */
    public MLQuery<T> whereDoesNotMatchKeyInQuery(String key, String queryKey, MLQuery<?> query) {
        JSONObject value = new JSONObject();
        try {
            value.put("key", queryKey);
            // The subquery object itself is stored, not its JSON. It is encoded later by toJson.
            value.put("query", query);
        } catch (JSONException e) {
            throw new RuntimeException(e); // Impossible
        }
        // This replaces any earlier "$dontSelect" for this key.
        addCondition(key, "$dontSelect", value);
        return this;
    }


    /**
     * Add a constraint to the query that requires a particular key's value does not match any
     * value for a key in the results of another {@link MLQuery}
     *
     * @param key   The key to check for a relation to the subquery
     * @param query The query to run a subquery for to use to filter the outer query
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereDoesNotMatchQuery(String key, MLQuery<?> query) {
        addCondition(key, "$notInQuery", query);
        return this;
    }


    /**
     * Make the query restrict the results to those in whose value of the given key ends with the
     * given suffix.
     *
     * @param key      The key to be constrained
     * @param endsWith The suffix that value of the key must match.
     *
     * @return Returns the query so you can chain this call.
     */

    public MLQuery<T> whereEndsWith(String key, String endsWith) {
        // For example, "abc" becomes "/\Qabc\E$/".
        String regex = Pattern.quote(endsWith) + "$";
        regex = "/" + regex + "/";
        whereMatches(key, regex);
        return this;
    }

    /**
     * Make the query restrict the results to those with a key value matching the given value.
     *
     * @param key   The key whose value is being checked for equality.
     * @param value The object that must be equaled.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereEqualTo(String key, Object value) {
        checkNotOutstanding();
        // This replaces any operator conditions already added for this key, and a later operator
        // call replaces this value.
        conditions.put(key, value);
        return this;
    }

    /**
     * 在查询中为指定名字的键增加一个存在约束
     * <p/>
     * Add a constraint to the query that requires a particular key's value exists.
     *
     * @param key The key whose value is being checked for existence.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereExists(String key) {
        addCondition(key, "$exists", true);
        return this;
    }

    /**
     * Make the query restrict the results to those with a value for the given greater than the given value.
     *
     * @param key   The key be constrained to be greater than the given value.
     * @param value The value that provides an exclusive lower bound.
     *
     * @return Returns the query so you can chain this call.
     */

    public MLQuery<T> whereGreaterThan(String key, Object value) {
        addCondition(key, "$gt", value);
        return this;
    }

    /**
     * Make the query restrict the results to those with a value for the given greater than the given value.
     *
     * @param key   The key be constrained to be greater than the given value.
     * @param value The value that provides an inclusive lower bound.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        addCondition(key, "$gte", value);
        return this;
    }


    /**
     * Make the query restrict the results to those with a value for the given less than the given value.
     *
     * @param key   The key be constrained to be less than the given value.
     * @param value The EXCLUSIVE upper bound.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereLessThan(String key, Object value) {
        addCondition(key, "$lt", value);
        return this;
    }

    /**
     * Make the query restrict the results to those with a value for the given less than the given value.
     *
     * @param key   The key be constrained to be less than the given value.
     * @param value The INCLUSIVE upper bound.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        addCondition(key, "$lte", value);
        return this;
    }

    /**
     * Make the query restrict the results to those where the value of the given key matches the
     * given regex.
     *
     * @param key   The key to be constrained
     * @param regex The regex that value of the key must match.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereMatches(String key, String regex) {
        checkRegex(regex);
        // A second call for the same key replaces the earlier regex.
        addCondition(key, "$regular", regex);
        return this;
    }

    /**
     * Make the query restrict the results to those where the value of the given key matches the
     * given regex.
     *
     * @param key     The key to be constrained
     * @param regex   The regex that value of the key must match.
     * @param options The optional regular expression options, appended to the regex.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereMatches(String key, String regex, String options) {
        checkRegex(regex);
        // When options are given, the next put overwrites this value under the same "$regular"
        // key. The stored value is then regex + options, for example "/abc/" + "i" gives "/abc/i".
        addCondition(key, "$regular", regex);
        if (!TextUtils.isEmpty(options)) {
            addCondition(key, "$regular", regex + options);
        }
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's corresponding string
     * value matches any string values returned by the given subquery.
     *
     * @param key      the key to check
     * @param queryKey the key in the objects of the subquery that holds the string value to match
     * @param query    the subquery to run
     *
     * @return this instance of MLQuery
     */
    public MLQuery<T> whereMatchesKeyInQuery(String key, String queryKey, MLQuery<?> query) {
        JSONObject value = new JSONObject();
        try {
            value.put("key", queryKey);
            // The subquery object itself is stored and encoded later by toJson.
            value.put("query", query);
        } catch (JSONException e) {
            throw new RuntimeException(e); // Impossible
        }
        addCondition(key, "$select", value);
        return this;
    }


    /**
     * Add a constraint to the query that requires a particular key's value matches a value for
     * a key in the results of another {@link MLQuery}
     *
     * @param key   The key whose value is being checked for equality.
     * @param query The query to run.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereMatchesQuery(String key, MLQuery<?> query) {
        addCondition(key, "$inQuery", query);
        return this;
    }

    /**
     * Make the query restrict the results to those within a given area
     *
     * @param key  The key to be constrained
     * @param southwest The lower-left inclusive corner of the box.
     * @param northeast The upper-right inclusive corner of the box.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereWithinGeoBox(String key, MLGeoPoint southwest, MLGeoPoint northeast) {
        List<MLGeoPoint> array = new ArrayList<MLGeoPoint>();
        // The order matters: southwest first, then northeast.
        array.add(southwest);
        array.add(northeast);
        Map<String, List<MLGeoPoint>> box = new HashMap<String, List<MLGeoPoint>>();
        box.put("$box", array);
        addCondition(key, "$within", box);
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's coordinates be near
     * the reference point given.
     *
     * @param key   The key to be constrained.
     * @param point The reference point.
     *
     * @return The query so you can chain this call.
     */
    public MLQuery<T> whereNear(String key, MLGeoPoint point) {
        addCondition(key, "$nearSphere", point);
        return this;
    }

    /**
     * Make the query restrict the results to those where the value of the given key is not
     * contained in the given values.
     *
     * @param key    The key to be constrained.
     * @param values The values that may not match
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereNotContainedIn(String key, Collection<?> values) {
        addCondition(key, "$nin", new ArrayList<Object>(values));
        return this;
    }

    /**
     * Make the query restrict the results to those with a value for the given not equal to the given value.
     *
     * @param key   The key to be constrained.
     * @param value The value that must not match.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereNotEqualTo(String key, Object value) {
        addCondition(key, "$ne", value);
        return this;
    }

    /**
     * Make the query restrict the results to those in whose value of the given key starts with the
     * given prefix.
     *
     * @param key         The key to be constrained
     * @param startsWith  The prefix that value of the key must match.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereStartsWith(String key, String startsWith) {
        String regex = "^" + Pattern.quote(startsWith);
        regex = "/" + regex + "/";
        whereMatches(key, regex);
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's coordinates that contains a
     * {@link MLGeoPoint} is near a reference point within some kilometers.
     *
     * @param key         The key to be constrained.
     * @param point       The reference point as a MLGeoPoint.
     * @param maxDistance Maximum distance to search in kilometers.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereWithinKilometers(String key, MLGeoPoint point, double maxDistance) {
        // Both operators sit in the same ConditionMap for the key.
        addCondition(key, "$nearSphere", point);
        // The distance is stored in meters. For example, 2 km gives 2000.
        addCondition(key, "$maxDistance", maxDistance * 1000);
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's coordinates that contains a
     * {@link MLGeoPoint} is near a reference point within some miles.
     *
     * @param key         The key to be constrained.
     * @param point       The reference point as a MLGeoPoint.
     * @param maxDistance Maximum distance to search in miles.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereWithinMiles(String key, MLGeoPoint point, double maxDistance) {
        // 1.609344 km per mile. For example, 10 miles gives 16.09344 km, stored as 16093.44.
        whereWithinKilometers(key, point, 1.609344 * maxDistance);
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's coordinates that contains a
     * {@link MLGeoPoint MLGeoPoint} is near a reference point within some meters.
     *
     * @param key         The key to be constrained.
     * @param point       The reference point as a MLGeoPoint.
     * @param maxDistance Maximum distance to search in meters.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereWithinMeters(String key, MLGeoPoint point, double maxDistance) {
        addCondition(key, "$nearSphere", point);
        // Meters are stored unconverted, the same unit whereWithinKilometers produces.
        addCondition(key, "$maxDistance", maxDistance);
        return this;
    }

    /**
     * Add a constraint to the query that requires a particular key's coordinates that contains a
     * {@link MLGeoPoint MLGeoPoint} is near a reference point within a number of radians.
     *
     * @param key         The key to be constrained.
     * @param point       The reference point as a MLGeoPoint.
     * @param maxDistance Maximum distance in radians to search.
     *
     * @return Returns the query so you can chain this call.
     */
    public MLQuery<T> whereWithinRadians(String key, MLGeoPoint point, double maxDistance) {
        // Radians are multiplied by 6371 km, the mean Earth radius. For example, 0.001 rad gives
        // 6.371 km, stored as 6371 m.
        return whereWithinKilometers(key, point, maxDistance * 6371.0);
    }

}
