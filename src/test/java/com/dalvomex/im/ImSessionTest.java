package com.dalvomex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.MessageBuilder;
import com.dalvomex.im.entity.MessageSource;
import com.dalvomex.im.entity.UserInfo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.ImStandIn;
import testsupport.ImStandIn.Got;

/** The socket jobs of MLParrot against the IM stand-in: log in, messages, system messages, presence, log out. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {

    private final String alice = ImStandIn.id("alice");
    private final String bob = ImStandIn.id("bob");

    @Before
    public void pointAtStandIn() throws Exception {
        // serverUrl is static, so it must be set before any test inits or logs in an MLParrot,
        // including the shared getInstance() one.
        MLParrot.serverUrl = ImStandIn.url();
    }

    @After
    public void close() {
        // @After runs even when a test fails, so connections from one test are closed before the
        // next test starts.
        ImStandIn.closeAll();
    }

    @Test
    public void loginGivesTheIdAndRefusesABadSignature() {
        MLParrot parrot = MLParrot.getInstance();
        parrot.initWithMLUser(ImStandIn.APP_ID, ImStandIn.APP_KEY, alice, "secret");
        // Initialisation alone has to mark the instance as inited, before any login happens.
        assertTrue(parrot.isInited());
        ImStandIn.login(parrot, alice);

        // A separate instance is used instead of getInstance(), so the wrong key never
        // re-initialises the singleton that alice is logged in with.
        MLParrot intruder = new MLParrot();
        intruder.initWithCustomAccount(ImStandIn.APP_ID, "wrong-key", bob, null);
        Got<String> refused = new Got<>();
        intruder.login(refused);
        // The refusal comes back through the callback's error, with the AUTH_ERROR code.
        assertEquals(ParrotException.AUTH_ERROR, refused.error().getCode());
        intruder.destroy();
    }

    @Test
    public void messageReachesTheFriendAndEchoesToTheSender() {
        MLParrot me = ImStandIn.login(alice);
        MLParrot friend = ImStandIn.login(bob);
        Got<Message> received = new Got<>();
        Got<Message> echo = new Got<>();
        // Both listeners are registered before the send, so neither the delivery nor the echo can
        // arrive before someone is listening.
        friend.onMessage(received);
        me.onSelfMessage(echo);

        Got<Void> sent = new Got<>();
        me.sendMessage(MessageBuilder.newBuilder().to(bob, true).text("hello"), sent);
        // The send acknowledgement is read before the delivered message.
        sent.next();

        Message message = received.next();
        assertEquals(alice, message.getFrom().getId());
        assertEquals(MessageSource.TYPE_FRIEND, message.getFrom().getType());
        assertEquals("hello", message.getContent().getBody());
        assertTrue(message.getTs() > 0);
        // The sender's echo carries the recipient, bob, as its target.
        assertEquals(bob, echo.next().getTo().getId());
    }

    @Test
    public void systemMessagesReachPeersAndRoomMembers() {
        MLParrot me = ImStandIn.login(alice);
        MLParrot peer = ImStandIn.login(bob);
        Got<Message> sys = new Got<>();
        peer.onSystemMessage(sys);

        Got<Void> done = new Got<>();
        me.sendSystemMessage(bob, MessageBuilder.newBuilder().to(bob, true).text("maintenance"), done);
        done.next();
        assertEquals("maintenance", sys.next().getContent().getBody());

        Got<com.dalvomex.im.entity.Room> room = new Got<>();
        me.createRoom("lobby", Arrays.asList(alice, bob), room);
        // The room id comes from the createRoom reply. The same done and sys holders are reused,
        // so the next values read are the room acknowledgement and the room system message.
        me.sendRoomSystemMessage(room.next().getId(), MessageBuilder.newBuilder().text("welcome"), done);
        done.next();
        assertEquals("welcome", sys.next().getContent().getBody());
    }

    @Test
    public void friendsComingAndGoingAreAnnounced() {
        MLParrot me = ImStandIn.login(alice);
        Got<Void> added = new Got<>();
        // Bob is made a friend before he logs in, so his login can be announced as a friend coming
        // online.
        me.addFriend(bob, added);
        added.next();
        Got<String> online = new Got<>();
        Got<String> offline = new Got<>();
        // Registration calls chain, so both listeners are set on the same client.
        me.onFriendOnline(online).onFriendOffline(offline);

        MLParrot friend = ImStandIn.login(bob);
        assertEquals(bob, online.next());
        // Destroying bob's client ends his session, and that is what the offline announcement is
        // expected from.
        friend.destroy();
        assertEquals(bob, offline.next());
    }

    @Test
    public void logOutDropsTheInstallAndDestroyEndsTheSession() {
        MLParrot parrot = MLParrot.getInstance();
        parrot.initWithCustomAccount(ImStandIn.APP_ID, ImStandIn.APP_KEY, alice, "install-1");
        ImStandIn.login(parrot, alice);
        Got<UserInfo> info = new Got<>();
        parrot.getUserInfo(info);
        UserInfo before = info.next();
        assertEquals(Arrays.asList("install-1"), before.getInstalls());
        // At this point the user has exactly one install ("install-1") and one session.
        assertEquals(1, before.getSessions().size());

        Got<Void> loggedOut = new Got<>();
        parrot.logOut("install-1", loggedOut);
        loggedOut.next();
        parrot.getUserInfo(info);
        // Logging out with the install id removes that install from the user's info.
        assertTrue(info.next().getInstalls().isEmpty());

        parrot.destroy();
        // After destroy(), getInstance() reports a client that is not inited.
        assertFalse(MLParrot.getInstance().isInited());
    }
}
