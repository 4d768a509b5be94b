/*
 * Checks query conditions, ordering, paging, counts, single fetches and the network-else-cache
 * policy against the server from StandIn.start(). Each test first saves five objects with n = 1..5
 * into a class it alone uses, so its expected values are exact. values pulls n out of the results
 * so they can be compared as a list.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;

import com.dalvomex.exception.MLException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.StandIn;

/** Queries: where, order, limit/skip, count, first, by id. */
@RunWith(RobolectricTestRunner.class)
public class MLQueryTest {

    @Before
    public void setUp() {
        StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /** Scores n = 1..5 in a class of their own. */
    private static List<MLObject> scores(String className) {
        List<MLObject> scores = new ArrayList<>();
        for (int n = 1; n <= 5; n++) {
            MLObject score = MLObject.create(className);
            score.put("n", n);
            // Odd n (1, 3, 5) get "odd", so the count below expects 3.
            score.put("player", n % 2 == 0 ? "even" : "odd");
            scores.add(score);
        }
        Result saved = new Result();
        // Saved in one batch; the returned objects carry their objectIds, which firstAndById uses.
        MLDataManager.saveAllInBackground(scores, saved.saved());
        saved.get();
        return scores;
    }

    private static List<Object> values(List<MLObject> objects) {
        List<Object> values = new ArrayList<>();
        for (MLObject object : objects) {
            values.add(object.get("n"));
        }
        return values;
    }

    @Test
    public void findOrdersLimitsSkipsAndCounts() {
        scores("Score");
        MLQuery<MLObject> query = MLQuery.getQuery("Score");
        // Trace: n > 1 gives 2,3,4,5; n != 5 gives 2,3,4; descending gives 4,3,2; skip 1 gives
        // 3,2; limit 2 keeps 3,2.
        query.whereGreaterThan("n", 1).whereNotEqualTo("n", 5).orderByDescending("n").setSkip(1).setLimit(2);
        Result found = new Result();
        MLQueryManager.findAllInBackground(query, found.found());
        assertEquals(Arrays.<Object>asList(3, 2), values(found.<List<MLObject>>get()));

        MLQuery<MLObject> odd = MLQuery.getQuery("Score");
        odd.whereEqualTo("player", "odd");
        Result counted = new Result();
        MLQueryManager.countInBackground(odd, counted.counted());
        assertEquals(3, (int) counted.<Integer>get());

        MLQuery<MLObject> none = MLQuery.getQuery("Score");
        none.whereGreaterThan("n", 9);
        Result nothing = new Result();
        MLQueryManager.findAllInBackground(none, nothing.found());
        // An empty result comes back as the error OBJECT_NOT_FOUND, not as an empty list.
        assertEquals(MLException.OBJECT_NOT_FOUND, nothing.error());
    }

    @Test
    public void firstAndById() {
        List<MLObject> scores = scores("Best");
        MLQuery<MLObject> query = MLQuery.getQuery("Best");
        query.orderByAscending("n");
        Result first = new Result();
        MLQueryManager.getFirstInBackground(query, first.got());
        assertEquals(1, first.<MLObject>get().get("n"));

        Result byId = new Result();
        // Index 3 is the object with n = 4.
        MLQueryManager.getInBackground(MLQuery.getQuery("Best"), scores.get(3).getObjectId(), byId.got());
        MLObject fourth = byId.get();
        assertEquals(scores.get(3).getObjectId(), fourth.getObjectId());
        assertEquals(4, fourth.get("n"));
    }

    @Test
    public void networkElseCacheFallsBackToTheCacheWhenOffline() {
        scores("Cached");
        MLQuery<MLObject> online = MLQuery.getQuery("Cached");
        online.setCachePolicy(MLQuery.CachePolicy.NETWORK_ELSE_CACHE);
        Result fresh = new Result();
        // This successful network answer is what the offline query below falls back to.
        MLQueryManager.findAllInBackground(online, fresh.found());
        assertEquals(5, fresh.<List<MLObject>>get().size());

        // Port 1 on localhost does not accept connections, so the network attempt fails and the
        // same query must answer from the cache with all 5 objects.
        TestUtils.useRestServer("http://127.0.0.1:1/2.0");
        MLQuery<MLObject> offline = MLQuery.getQuery("Cached");
        offline.setCachePolicy(MLQuery.CachePolicy.NETWORK_ELSE_CACHE);
        Result cached = new Result();
        MLQueryManager.findAllInBackground(offline, cached.found());
        assertEquals(5, cached.<List<MLObject>>get().size());
    }
}
