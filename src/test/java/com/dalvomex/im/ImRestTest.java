/*
 * Exercises MLParrot's REST calls against the IM server at ImStandIn.url(): friends, strangers,
 * groups, rooms, user and guest data, message history and hiding, search and file upload. Before
 * each test the singleton is pointed at that URL and initialised as alice, and ImStandIn.closeAll
 * runs after each test. Each call takes a Got or GotList callback; next() waits for its result and
 * error() yields the failure, so every test runs as a straight sequence of call then wait. Tests
 * that send messages first log the users in through ImStandIn.login.
 */
package com.dalvomex.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvomex.im.entity.Friend;
import com.dalvomex.im.entity.FriendInfo;
import com.dalvomex.im.entity.Group;
import com.dalvomex.im.entity.MessageBuilder;
import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.im.entity.Room;
import com.dalvomex.im.entity.Stranger;
import com.dalvomex.im.entity.StrangerInfo;
import com.dalvomex.im.entity.User;
import com.dalvomex.im.entity.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ImStandIn;
import testsupport.ImStandIn.Got;
import testsupport.ImStandIn.GotList;

/** The REST jobs of MLParrot against the IM stand-in, for the user initialised on the singleton. */
@RunWith(RobolectricTestRunner.class)
public class ImRestTest {

    /**
     * Both ids come from ImStandIn.id and are reused in the assertions as the expected member,
     * speaker and owner values.
     */
    private final String alice = ImStandIn.id("alice");
    private final String bob = ImStandIn.id("bob");
    private MLParrot me;
    /**
     * Shared by every call that has no payload. Each such call is followed by done.next() before
     * the next one starts, so results never overlap.
     */
    private final Got<Void> done = new Got<>();

    @Before
    public void initAsAlice() throws Exception {
        // Assigned before init so the singleton's calls go to the URL from ImStandIn.url().
        MLParrot.serverUrl = ImStandIn.url();
        me = MLParrot.getInstance();
        me.initWithCustomAccount(ImStandIn.APP_ID, ImStandIn.APP_KEY, alice, null);
    }

    @After
    public void close() {
        // Runs after every test, including failed ones, to close what ImStandIn opened.
        ImStandIn.closeAll();
    }

    @Test
    public void friendsAddListInfoRemove() {
        me.addFriend(bob, done);
        done.next();
        GotList<Friend> friends = new GotList<>();
        me.listFriends(friends);
        // With one friend added, the list holds only bob, so index 0 is him.
        assertEquals(bob, friends.next().get(0).getId());
        Got<FriendInfo> info = new Got<>();
        me.getFriendInfo(bob, info);
        FriendInfo relation = info.next();
        // The relation reads from the caller, alice, to the friend, bob.
        assertEquals(alice, relation.getFrom());
        assertEquals(bob, relation.getTo());

        me.removeFriend(bob, done);
        done.next();
        // No friends left: the list call gives an empty list.
        me.listFriends(friends);
        assertTrue(friends.next().isEmpty());
    }

    @Test
    public void strangersListAndInfoAfterAStrangerMessage() {
        // Bob is logged in as well, and the stranger entry below is expected to show him online.
        ImStandIn.login(me, alice);
        ImStandIn.login(bob);
        Got<Void> sent = new Got<>();
        // The stranger tests send with the false flag; the friend history test sends with true.
        me.sendMessage(MessageBuilder.newBuilder().to(bob, false).text("hi there"), sent);
        sent.next();

        GotList<Stranger> strangers = new GotList<>();
        me.listStrangers(strangers);
        Stranger stranger = strangers.next().get(0);
        assertEquals(bob, stranger.getId());
        assertTrue(stranger.isOnline());
        assertEquals("hi there", stranger.getMessageHistory().getContent().getBody());
        Got<StrangerInfo> info = new Got<>();
        me.getStrangerInfo(bob, info);
        assertEquals(bob, info.next().getTo());
    }

    @Test
    public void groupsCreateInfoUpdateMembersListDelete() throws Exception {
        Got<Group> created = new Got<>();
        me.createGroup("team", Arrays.asList(bob), created);
        Group group = created.next();
        Got<Group> info = new Got<>();
        me.getGroupInfo(group.getId(), info);
        Group read = info.next();
        assertEquals("team", read.getName());
        assertEquals(alice, read.getOwner());
        // The member list reads as the invited members followed by the owner: [bob], then alice.
        assertEquals(Arrays.asList(bob, alice), read.getMembers());

        String carol = ImStandIn.id("carol");
        // Trace of the member changes: the update sets members to [alice, carol], adding bob gives
        // [alice, carol, bob], and removing carol leaves [alice, bob], as asserted below.
        group.setName("crew");
        group.setMembers(Arrays.asList(alice, carol));
        me.updateGroup(group, done);
        done.next();
        me.addGroupMembers(group.getId(), Arrays.asList(bob), done);
        done.next();
        me.removeGroupMembers(group.getId(), Arrays.asList(carol), done);
        done.next();
        me.getGroupInfo(group.getId(), info);
        assertEquals(Arrays.asList(alice, bob), info.next().getMembers());

        me.saveGroupExtras(group.getId(), new JSONObject("{\"topic\":\"a\"}"), done);
        done.next();
        me.saveOrUpdateGroupExtras(group.getId(), new JSONObject("{\"size\":2}"), done);
        done.next();
        Got<JSONObject> extras = new Got<>();
        me.getGroupExtras(group.getId(), extras);
        // saveOrUpdate merges into the saved extras, giving both topic and size. The check
        // compares the JSON text, so key order counts.
        assertEquals("{\"topic\":\"a\",\"size\":2}", extras.next().toString());
        me.deleteGroupExtras(group.getId(), done);
        done.next();
        me.getGroupExtras(group.getId(), extras);
        // After deleteGroupExtras the extras read back as an empty object of length 0, not as an
        // error.
        assertEquals(0, extras.next().length());

        GotList<Group> mine = new GotList<>();
        me.listGroups(mine);
        Group listed = mine.next().get(0);
        assertEquals(group.getId(), listed.getId());
        assertEquals("crew", listed.getName());
        me.deleteGroup(group.getId(), done);
        done.next();
        me.getGroupInfo(group.getId(), info);
        // A deleted group reports OBJECT_NOT_FOUND through the callback's error.
        assertEquals(ParrotException.OBJECT_NOT_FOUND, info.error().getCode());
    }

    @Test
    public void roomsCreateInfoMembersExtrasDelete() throws Exception {
        Got<Room> created = new Got<>();
        me.createRoom("lobby", Arrays.asList(alice), created);
        Room room = created.next();
        me.addRoomMembers(room.getId(), Arrays.asList(bob), done);
        done.next();
        Got<Room> info = new Got<>();
        me.getRoomInfo(room.getId(), info);
        Room read = info.next();
        assertEquals("lobby", read.getName());
        // The room was created with [alice] and then bob was added, so it reads [alice, bob].
        assertEquals(Arrays.asList(alice, bob), read.getMembers());
        me.removeRoomMembers(room.getId(), Arrays.asList(alice), done);
        done.next();
        // The local Room object carries the member list set here, and updateRoom sends it after
        // alice's removal.
        room.setMembers(Arrays.asList(bob, alice));
        me.updateRoom(room, done);
        done.next();
        GotList<Room> mine = new GotList<>();
        me.listRooms(mine);
        assertEquals(room.getId(), mine.next().get(0).getId());

        // Room extras are the room's own, not those of a group.
        me.saveRoomExtras(room.getId(), new JSONObject("{\"theme\":\"dark\"}"), done);
        done.next();
        me.saveOrUpdateRoomExtras(room.getId(), new JSONObject("{\"open\":true}"), done);
        done.next();
        Got<JSONObject> extras = new Got<>();
        me.getRoomExtras(room.getId(), extras);
        assertEquals("{\"theme\":\"dark\",\"open\":true}", extras.next().toString());
        me.deleteRoomExtras(room.getId(), done);
        done.next();
        me.getRoomExtras(room.getId(), extras);
        assertEquals(0, extras.next().length());

        // A member's own extras: deleting bob's leaves alice's.
        me.setOrUpdateRoomUserExtras(room.getId(), alice, new JSONObject("{\"seat\":1}"), done);
        done.next();
        me.setOrUpdateRoomUserExtras(room.getId(), bob, new JSONObject("{\"seat\":2}"), done);
        done.next();
        me.delRoomUserExtras(room.getId(), bob, done);
        done.next();
        me.getRoomUserExtras(room.getId(), bob, extras);
        assertEquals(0, extras.next().length());
        me.getRoomUserExtras(room.getId(), alice, extras);
        assertEquals(1, extras.next().getInt("seat"));

        me.deleteRoom(room.getId(), done);
        done.next();
        me.getRoomInfo(room.getId(), info);
        assertEquals(ParrotException.OBJECT_NOT_FOUND, info.error().getCode());
    }

    @Test
    public void userInfoStatusAndExtras() throws Exception {
        // Sets the user type to 3, which getUserInfo reads back through getType.
        me.updateUser(3, done);
        done.next();
        Got<UserInfo> info = new Got<>();
        me.getUserInfo(info);
        UserInfo user = info.next();
        assertEquals(alice, user.getId());
        assertEquals(3, user.getType());

        me.saveUserExtras(new JSONObject("{\"city\":\"Oslo\"}"), done);
        done.next();
        me.saveOrUpdateUserExtras(new JSONObject("{\"age\":30}"), done);
        done.next();
        Got<JSONObject> extras = new Got<>();
        me.getUserExtras(extras);
        assertEquals("{\"city\":\"Oslo\",\"age\":30}", extras.next().toString());
        // Unlike saveOrUpdateUserExtras, which merged age into city, saveUserExtras replaces the
        // whole object, so only age 31 remains.
        me.saveUserExtras(new JSONObject("{\"age\":31}"), done);
        done.next();
        me.getUserExtras(extras);
        assertEquals("{\"age\":31}", extras.next().toString());
        me.deleteUserExtras(done);
        done.next();
        me.getUserExtras(extras);
        assertEquals(0, extras.next().length());
    }

    @Test
    public void friendAndStrangerHistoryAndHiding() throws Exception {
        ImStandIn.login(me, alice);
        ImStandIn.login(bob);
        Got<Void> sent = new Got<>();
        // Two messages are sent to bob with the true flag, each waited for before the next, so
        // their order is fixed.
        for (String text : new String[]{"one", "two"}) {
            me.sendMessage(MessageBuilder.newBuilder().to(bob, true).text(text), sent);
            sent.next();
        }
        GotList<MessageHistory> history = new GotList<>();
        me.recentMessages(bob, 0, 10, history);
        List<MessageHistory> chat = history.next();
        assertEquals(2, chat.size());
        assertEquals(alice, chat.get(0).getSpeaker());
        // Writes the entry with Java serialization. A non-serializable MessageHistory or field
        // throws NotSerializableException and fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(chat.get(0));
        // The second query starts from the timestamp of the second entry in the first result.
        me.recentMessages(bob, chat.get(1).getTs(), 10, history);
        assertEquals("one", history.next().get(0).getContent().getBody());
        me.hiddenFriendMessages(alice, bob, chat.get(0).getTs(), done);
        done.next();
        me.recentMessages(bob, 0, 10, history);
        assertEquals("two", history.next().get(0).getContent().getBody());

        me.sendMessage(MessageBuilder.newBuilder().to(bob, false).text("psst"), sent);
        sent.next();
        me.recentStrangerMessages(bob, 0, 10, history);
        MessageHistory whisper = history.next().get(0);
        assertEquals("psst", whisper.getContent().getBody());
        // Hiding up to the whisper's timestamp empties alice's stranger history with bob.
        me.hiddenStrangeMessages(alice, bob, whisper.getTs(), done);
        done.next();
        me.recentStrangerMessages(bob, 0, 10, history);
        assertTrue(history.next().isEmpty());
    }

    @Test
    public void groupAndGuestHistory() throws Exception {
        ImStandIn.login(me, alice);
        Got<Group> created = new Got<>();
        me.createGroup("team", Arrays.asList(bob), created);
        String group = created.next().getId();
        Got<Void> sent = new Got<>();
        me.sendMessage(MessageBuilder.newBuilder().toGroup(group).text("standup"), sent);
        sent.next();
        GotList<MessageHistory> history = new GotList<>();
        me.recentGroupMessages(group, 0, 10, alice, history);
        MessageHistory said = history.next().get(0);
        assertEquals("standup", said.getContent().getBody());
        // The message is hidden for alice only: her view of the group is empty, while bob's still
        // shows the one message.
        me.hiddenGroupMessages(group, alice, said.getTs(), done);
        done.next();
        me.recentGroupMessages(group, 0, 10, alice, history);
        assertTrue(history.next().isEmpty());
        me.recentGroupMessages(group, 0, 10, bob, history);
        assertEquals(1, history.next().size());

        String guestId = ImStandIn.id("guest");
        // A separate MLParrot instance, not the singleton, initialised as a guest with the extras
        // {"from":"web"}.
        MLParrot guest = new MLParrot();
        guest.initWithGuest(ImStandIn.APP_ID, ImStandIn.APP_KEY, guestId, new JSONObject("{\"from\":\"web\"}"));
        ImStandIn.login(guest, guestId);
        guest.sendMessage(MessageBuilder.newBuilder().to(alice, true).text("any help?"), sent);
        sent.next();
        me.recentGuestMessages(guestId, 0, 10, history);
        assertEquals(guestId, history.next().get(0).getSpeaker());

        Got<String> saved = new Got<>();
        // The call reports the guest id it saved. Reading the guest back gives both the extras
        // from init and the name saved here.
        me.createOrUpdateGuest(guestId, new JSONObject("{\"name\":\"Ann\"}"), saved);
        assertEquals(guestId, saved.next());
        Got<JSONObject> guestInfo = new Got<>();
        me.getGuestInfo(guestId, guestInfo);
        JSONObject read = guestInfo.next();
        assertEquals("web", read.getString("from"));
        assertEquals("Ann", read.getString("name"));
    }

    @Test
    public void searchUsersGroupsAndRooms() throws Exception {
        // One value serves as alice's city extra and as the group and room names, so each search
        // below filters on it.
        String city = ImStandIn.id("city");
        me.saveUserExtras(new JSONObject().put("city", city), done);
        done.next();
        MLParrot other = new MLParrot();
        // Initialised with the app id and key only, with no user. It creates the group and room
        // that the searches should find, and destroy() is called on it at the end.
        other.initRestManager(ImStandIn.APP_ID, ImStandIn.APP_KEY);
        other.createGroup(city, Collections.<String>emptyList(), new Got<Group>());
        Got<Room> room = new Got<>();
        other.createRoom(city, Arrays.asList(bob), room);
        String roomId = room.next().getId();

        GotList<User> users = new GotList<>();
        // The user search matches on the city extra saved above and returns alice first.
        me.searchUsers(Collections.singletonMap("city", city), "id", 0, 10, users);
        assertEquals(alice, users.next().get(0).getId());
        GotList<Group> groups = new GotList<>();
        me.searchGroups(Collections.singletonMap("name", city), null, 0, 10, groups);
        assertEquals(1, groups.next().size());
        GotList<Room> rooms = new GotList<>();
        me.searchRooms(Collections.singletonMap("name", city), null, 0, 10, rooms);
        assertEquals(roomId, rooms.next().get(0).getId());
        other.destroy();
    }

    @Test
    public void uploadedAttachmentIsServedAtTheReturnedUrl() throws Exception {
        File file = File.createTempFile("note", ".txt");
        Files.write(file.toPath(), "attached".getBytes("UTF-8"));
        Got<String> url = new Got<>();
        me.uploadFile(file, "text/plain", url);
        String link = url.next();
        // The returned link ends with the uploaded file's name.
        assertTrue(link.endsWith(file.getName()));
        // Fetches the link with a plain OkHttp client and compares the served bytes with what was
        // written.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().body().bytes();
        assertArrayEquals("attached".getBytes("UTF-8"), served);

        // The overload without a content type uploads the same file again and must return a
        // different link.
        me.uploadFile(file, url);
        assertFalse(url.next().equals(link));
        // Removes the temporary file once both uploads are checked.
        file.delete();
    }
}
