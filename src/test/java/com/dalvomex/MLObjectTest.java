/*
 * Tests object persistence against a local RestServer. Posts are saved, fetched into an object
 * that starts with only an id, updated with a field removed, and deleted. Lists are saved and
 * deleted in one call. The tests also check that an unsaved child object is saved along with its
 * parent, that relation changes are saved and queried, and that error codes are reported for an
 * unknown id, a second delete and two unsaved objects that point at each other.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dalvomex.exception.MLException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubs.rest.RestServer;
import testsupport.StandIn;

/** Saving, reading, updating and deleting objects, one and several at a time, and relations. */
@RunWith(RobolectricTestRunner.class)
public class MLObjectTest {
    private RestServer server;

    @Before
    public void setUp() {
        server = StandIn.start();
        DalvoMex.anonymousLoginEnabled = false;
        DalvoMex.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits for the save to finish and returns the same object, so a call can be wrapped around a
     * freshly built post.
     */
    private static MLObject save(MLObject object) {
        Result saved = new Result();
        MLDataManager.saveInBackground(object, saved.saved());
        saved.get();
        return object;
    }

    private static MLObject post(String title) {
        MLObject post = MLObject.create("Post");
        post.put("title", title);
        return post;
    }

    @Test
    public void savedObjectReadsBack() {
        MLObject post = post("Hello");
        post.put("tags", Arrays.asList("a", "b"));
        save(post);
        // A finished save fills in createdAt and clears the dirty state.
        assertNotNull(post.getCreatedAt());
        assertFalse(post.isDirty());

        Result fetched = new Result();
        // The copy holds only class and id, so each field checked below must come from the fetch.
        MLObject copy = MLObject.createWithoutData("Post", post.getObjectId());
        MLDataManager.fetchInBackground(copy, fetched.got());
        // The callback is expected to return the same instance that was passed in, filled with the
        // stored fields.
        assertEquals(copy, fetched.get());
        assertEquals("Hello", copy.getString("title"));
        assertEquals(Arrays.asList("a", "b"), copy.get("tags"));
        assertEquals(post.getCreatedAt(), copy.getCreatedAt());
    }

    @Test
    public void updateChangesTheStoredObject() {
        MLObject post = post("Draft");
        post.put("tags", Arrays.asList("a"));
        save(post);
        post.put("title", "Final");
        // Removing a field on the client has to remove it from the stored record too, not just
        // leave it unchanged.
        post.delete("tags");
        save(post);
        JSONObject stored = server.store().get("Post", post.getObjectId());
        assertEquals("Final", stored.optString("title"));
        assertFalse(stored.has("tags"));

        // Saving an object with an id the server does not know is treated as an update and fails
        // with OBJECT_NOT_FOUND.
        MLObject gone = MLObject.createWithoutData("Post", "no-such-id");
        gone.put("title", "x");
        Result update = new Result();
        MLDataManager.saveInBackground(gone, update.saved());
        assertEquals(MLException.OBJECT_NOT_FOUND, update.error());
    }

    @Test
    public void deleteRemovesTheObject() {
        MLObject post = save(post("Old"));
        Result deleted = new Result();
        MLDataManager.deleteInBackground(post, deleted.deleted());
        deleted.get();
        assertNull(server.store().get("Post", post.getObjectId()));

        Result again = new Result();
        // The object is already gone, so a second delete has to fail with OBJECT_NOT_FOUND.
        MLDataManager.deleteInBackground(post, again.deleted());
        assertEquals(MLException.OBJECT_NOT_FOUND, again.error());
    }

    @Test
    public void listsAreSavedAndDeletedInOneBatch() {
        List<MLObject> posts = Arrays.asList(post("1"), post("2"), post("3"));
        Result saved = new Result();
        // One call saves all three posts, and each post must get its own objectId that finds its
        // stored title.
        MLDataManager.saveAllInBackground(posts, saved.saved());
        saved.get();
        for (MLObject post : posts) {
            assertEquals(post.getString("title"), server.store().get("Post", post.getObjectId()).optString("title"));
        }

        Result deleted = new Result();
        MLDataManager.deleteAllInBackground(posts, deleted.deleted());
        deleted.get();
        for (MLObject post : posts) {
            assertNull(server.store().get("Post", post.getObjectId()));
        }
    }

    @Test
    public void childObjectsAreSavedFirstAndRelationsQueried() {
        MLObject tag = MLObject.create("Tag");
        tag.put("name", "news");
        MLObject post = post("With tag");
        post.put("mainTag", tag);
        // The tag has never been saved. Saving the post has to save the tag as well, which is why
        // the tag then has an id.
        save(post);
        assertNotNull(tag.getObjectId());

        MLObject other = save(MLObject.create("Tag"));
        MLRelation<MLObject> tags = post.getRelation("tags");
        tags.add(tag);
        tags.add(other);
        // Two tags are added and saved, then one is removed and saved again, so the relation query
        // must return only the "news" tag.
        save(post);
        tags.remove(other);
        save(post);

        Result found = new Result();
        MLQueryManager.findAllInBackground(tags.getQuery(), found.found());
        List<MLObject> related = found.get();
        assertEquals(1, related.size());
        assertEquals("news", related.get(0).getString("name"));

        MLObject reply = post("Reply");
        MLObject question = post("Question");
        reply.put("to", question);
        // Two unsaved posts point at each other, so neither can be saved before the other. The
        // save has to fail with OTHER_CAUSE.
        question.put("answer", reply);
        Result cycle = new Result();
        MLDataManager.saveInBackground(reply, cycle.saved());
        assertEquals(MLException.OTHER_CAUSE, cycle.error());
    }
}
