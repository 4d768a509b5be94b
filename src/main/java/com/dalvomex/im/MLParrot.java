/*
 * Process-wide entry point to the IM client. An init method picks how the user signs in, stores
 * the app credentials with RequestSigner, builds socket options against serverUrl plus "/chat",
 * and creates an IMSocketService and an IMService that share one Android Handler. After that,
 * nearly every method is a chainable one-line delegate: REST operations go to imService, often
 * with the stored clientId, while realtime events, login and sending go to socketService. Both
 * services are null until an init method runs, and initRestManager creates only imService, so
 * delegates whose service is missing throw NullPointerException.
 */
package com.dalvomex.im;

import android.os.Handler;
import android.os.Looper;

import com.dalvomex.im.entity.Friend;
import com.dalvomex.im.entity.FriendInfo;
import com.dalvomex.im.entity.Group;
import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.im.entity.Room;
import com.dalvomex.im.entity.Stranger;
import com.dalvomex.im.entity.StrangerInfo;
import com.dalvomex.im.entity.User;
import com.dalvomex.im.entity.UserInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MLParrot {

    /**
     * Created lazily under lock by either getInstance overload and cleared by destroy.
     */
    private static MLParrot instance;
    private static final Object lock = new Object();

    /**
     * Read each time an init method or getBaseOptions runs, so IMUtils.useUat must be called
     * before them to take effect.
     */
    static String serverUrl = "https://im-server.example";

    /**
     * Set by initWithCustomAccount, initWithCustomOptions and initWithMLUser. The other init paths
     * leave it unchanged, and the per-user delegates pass it through as it stands.
     */
    String clientId;
    /**
     * Comes from getInstance(Handler) or, failing that, is created on the main looper by the first
     * init. Both services receive this same handler.
     */
    private Handler handler;
    /**
     * Set at the end of any full init; once true, later init calls return without doing anything.
     */
    private boolean initialized;
    /**
     * Set only by initRestManager, and read only by isRestApiInited.
     */
    private boolean restReady;
    private IMSocketService socketService;
    private IMService imService;

    public static MLParrot getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MLParrot();
            }

            return instance;
        }
    }

    /**
     * The handler is applied only when this call creates the instance; if an instance already
     * exists, the argument is ignored.
     */
    public static MLParrot getInstance(Handler handler) {
        synchronized (lock) {
            if (instance == null) {
                instance = new MLParrot();
                instance.handler = handler;
            }

            return instance;
        }
    }

    /**
     * Adds friendId to the friends of the current clientId.
     */
    public MLParrot addFriend(String friendId, DataHandler<Void> handler) {
        imService.addFriend(clientId, friendId, handler);
        return this;
    }

    public MLParrot addGroupMembers(String groupId, List<String> users, DataHandler<Void> handler) {
        imService.addGroupMembers(groupId, users, handler);
        return this;
    }

    public MLParrot addRoomMembers(String id, List<String> users, DataHandler<Void> handler) {
        imService.addRoomMembers(id, users, handler);
        return this;
    }

    public MLParrot createGroup(String groupName, List<String> users, DataHandler<Group> handler) {
        imService.createGroup(clientId, groupName, users, handler);
        return this;
    }

    public MLParrot createOrUpdateGuest(String guestId, JSONObject guestAttributes, DataHandler<String> handler) {
        imService.createOrUpdateGuest(guestId, guestAttributes, handler);
        return this;
    }

    public MLParrot createRoom(String roomName, List<String> users, DataHandler<Room> handler) {
        imService.createRoom(roomName, users, handler);
        return this;
    }

    public MLParrot delRoomUserExtras(String id, String userId, DataHandler<Void> handler) {
        imService.deleteRoomUserExtras(id, userId, handler);
        return this;
    }

    public MLParrot deleteGroup(String groupId, DataHandler<Void> handler) {
        imService.deleteGroup(groupId, handler);
        return this;
    }

    public MLParrot deleteGroupExtras(String groupId, DataHandler<Void> handler) {
        imService.deleteGroupExtras(groupId, handler);
        return this;
    }

    public MLParrot deleteRoom(String id, DataHandler<Void> handler) {
        imService.deleteRoom(id, handler);
        return this;
    }

    public MLParrot deleteRoomExtras(String id, DataHandler<Void> handler) {
        imService.deleteRoomExtras(id, handler);
        return this;
    }

    public MLParrot deleteUserExtras(DataHandler<Void> handler) {
        imService.deleteUserExtras(clientId, handler);
        return this;
    }

    /**
     * Logs out the socket and shuts down the REST service where they exist, then drops the
     * singleton so that the next getInstance builds a fresh, uninitialized object. References that
     * callers still hold keep pointing at this shut-down instance.
     */
    public void destroy() {
        if (socketService != null) {
            socketService.logout();
        }

        if (imService != null) {
            imService.shutdown();
        }

        instance = null;
    }

    /**
     * Returns options already aimed at the chat endpoint. Fill in app, appkey and client before
     * passing them to initWithCustomOptions, which asserts all three.
     */
    public IMSocketService.Options getBaseOptions() {
        return IMSocketService.Options.newBuilder(serverUrl + "/chat");
    }

    public String getClientId() {
        return clientId;
    }

    public MLParrot getFriendInfo(String friendId, DataHandler<FriendInfo> handler) {
        imService.getFriendInfo(clientId, friendId, handler);
        return this;
    }

    public MLParrot getGroupExtras(String groupId, DataHandler<JSONObject> handler) {
        imService.getGroupAttributes(groupId, handler);
        return this;
    }

    public MLParrot getGroupInfo(String groupId, DataHandler<Group> handler) {
        imService.getGroup(groupId, handler);
        return this;
    }

    public MLParrot getGuestInfo(String guestId, DataHandler<JSONObject> handler) {
        imService.getGuestInfo(guestId, handler);
        return this;
    }

    public MLParrot getRoomExtras(String id, DataHandler<JSONObject> handler) {
        imService.getRoomExtras(id, handler);
        return this;
    }

    public MLParrot getRoomInfo(String roomId, DataHandler<Room> handler) {
        imService.getRoom(roomId, handler);
        return this;
    }

    public MLParrot getRoomUserExtras(String id, String userId, DataHandler<JSONObject> handler) {
        imService.getRoomUserExtras(id, userId, handler);
        return this;
    }

    public MLParrot getStrangerInfo(String strangerId, DataHandler<StrangerInfo> handler) {
        imService.getStrangerInfo(clientId, strangerId, handler);
        return this;
    }

    public MLParrot getUserExtras(DataHandler<JSONObject> handler) {
        imService.getUserExtras(clientId, handler);
        return this;
    }

    public MLParrot getUserInfo(DataHandler<UserInfo> handler) {
        imService.getUserInfo(clientId, handler);
        return this;
    }

    public MLParrot hiddenFriendMessages(String messageId, String chatId, long receivedTime, DataHandler<Void> handler) {
        imService.hideFriendMessages(messageId, chatId, receivedTime, handler);
        return this;
    }

    public MLParrot hiddenGroupMessages(String messageId, String chatId, long receivedTime, DataHandler<Void> handler) {
        imService.hideGroupMessages(messageId, chatId, receivedTime, handler);
        return this;
    }

    public MLParrot hiddenStrangeMessages(String messageId, String chatId, long receivedTime, DataHandler<Void> handler) {
        imService.hideStrangerMessages(messageId, chatId, receivedTime, handler);
        return this;
    }

    /**
     * REST-only setup. No socket is created and initialized stays false, so a later init method
     * still runs. This method has no guard: each call replaces the credentials and imService.
     * clientId is not set.
     */
    public void initRestManager(String appId, String appKey) {
        // Reuses a handler that is already set, so this method and a later full init share one
        // handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        RequestSigner.setCredentials(appId, appKey);
        imService = new IMService(serverUrl, handler);
        restReady = true;
    }

    /**
     * Socket login with an auth JSON object. appId and apiKey must be non-null and non-empty,
     * authData is checked only for null, and clientId is not set on this path.
     */
    public void initWithAuth(String appId, String apiKey, JSONObject authData) {
        if (initialized)
            return;

        IMUtils.assertNotNull(appId, "appId");
        IMUtils.assertNotNull(apiKey, "apiKey");
        IMUtils.assertNotNull(authData, "authData");

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // The signature is generated after the credentials are stored and is placed into the
        // options through sign.
        RequestSigner.setCredentials(appId, apiKey);
        String sign = RequestSigner.generateSignature();

        IMSocketService.Options options = IMSocketService.Options.newBuilder(serverUrl + "/chat")
                .app(appId)
                .sign(sign)
                .auth(authData);
        socketService = new IMSocketService(handler, options);

        imService = new IMService(serverUrl, handler);
        // Set last, so an assertion failure above leaves the object uninitialized and the call can
        // be repeated.
        initialized = true;
    }

    /**
     * Login by a custom client id. installId is not checked and goes into the options as given.
     */
    public void initWithCustomAccount(String appId, String apiKey, String userClientId, String installId) {
        if (initialized) {
            return;
        }

        IMUtils.assertNotNull(appId, "appId");
        IMUtils.assertNotNull(apiKey, "apiKey");
        IMUtils.assertNotNull(userClientId, "userClientId");

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        RequestSigner.setCredentials(appId, apiKey);
        String sign = RequestSigner.generateSignature();

        clientId = userClientId;
        IMSocketService.Options options = IMSocketService.Options.newBuilder(serverUrl + "/chat")
                .app(appId)
                .sign(sign)
                .client(userClientId)
                .install(installId);
        socketService = new IMSocketService(handler, options);

        imService = new IMService(serverUrl, handler);
        initialized = true;
    }

    /**
     * options must be non-null because its getters are called before any check. app, appkey and
     * client are then asserted non-empty.
     */
    public void initWithCustomOptions(IMSocketService.Options options) {
        if (initialized)
            return;

        IMUtils.assertNotNull(options.getApp(), "appId");
        IMUtils.assertNotNull(options.getAppkey(), "apiKey");
        IMUtils.assertNotNull(options.getClient(), "userClientId");

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        RequestSigner.setCredentials(options.getApp(), options.getAppkey());
        String sign = RequestSigner.generateSignature();
        // sign writes into the caller's options object, so that object now holds this signature.
        options.sign(sign);

        // clientId comes from the options rather than from a separate argument.
        clientId = options.getClient();
        socketService = new IMSocketService(handler, options);

        imService = new IMService(serverUrl, handler);
        initialized = true;
    }

    /**
     * Guest login. guestId is not asserted and may be null, and clientId is not set.
     */
    public void initWithGuest(String appId, String apiKey, String guestId, JSONObject extras) {
        if (initialized)
            return;

        IMUtils.assertNotNull(appId, "appId");
        IMUtils.assertNotNull(apiKey, "apiKey");

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // A null extras becomes an empty object, so the options always carry one.
        if (extras == null) {
            extras = new JSONObject();
        }

        RequestSigner.setCredentials(appId, apiKey);
        String sign = RequestSigner.generateSignature();

        IMSocketService.Options options = IMSocketService.Options.newBuilder(serverUrl + "/chat")
                .app(appId)
                .sign(sign)
                .client(guestId)
                .extras(extras);
        socketService = new IMSocketService(handler, options);

        imService = new IMService(serverUrl, handler);
        initialized = true;
    }

    /**
     * Login with username and password. All four arguments must be non-empty, and clientId becomes
     * the username.
     */
    public void initWithMLUser(String appId, String apiKey, String username, String password) {
        if (initialized)
            return;

        IMUtils.assertNotNull(appId, "appId");
        IMUtils.assertNotNull(apiKey, "apiKey");
        IMUtils.assertNotNull(username, "username");
        IMUtils.assertNotNull(password, "password");

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        RequestSigner.setCredentials(appId, apiKey);
        String sign = RequestSigner.generateSignature();

        clientId = username;
        IMSocketService.Options options = IMSocketService.Options.newBuilder(serverUrl + "/chat")
                .app(appId)
                .sign(sign)
                .account(username, password);
        socketService = new IMSocketService(handler, options);

        imService = new IMService(serverUrl, handler);
        initialized = true;
    }

    /**
     * Login by phone number and verification code. verifyCode is checked before phoneNumber, so
     * when both are missing the error names verifyCode; clientId is not set.
     */
    public void initWithPhoneNumber(String appId, String apiKey, String phoneNumber, String verifyCode) {
        if (initialized)
            return;

        IMUtils.assertNotNull(appId, "appId");
        IMUtils.assertNotNull(apiKey, "apiKey");
        IMUtils.assertNotNull(verifyCode, "verifyCode");
        IMUtils.assertNotNull(phoneNumber, "phoneNumber");

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        RequestSigner.setCredentials(appId, apiKey);
        String sign = RequestSigner.generateSignature();

        IMSocketService.Options options = IMSocketService.Options.newBuilder(serverUrl + "/chat")
                .app(appId)
                .sign(sign)
                .phone(phoneNumber, verifyCode);
        socketService = new IMSocketService(handler, options);

        imService = new IMService(serverUrl, handler);
        initialized = true;
    }

    /**
     * True only after a full init, not after initRestManager alone.
     */
    public boolean isInited() {
        return initialized;
    }

    /**
     * True whenever imService exists, whether it was created by a full init or by initRestManager.
     */
    public boolean isRestApiInited() {
        return initialized || restReady;
    }

    /**
     * The four list queries pass clientId as the user whose friends, groups, rooms or strangers
     * are fetched.
     */
    public MLParrot listFriends(DataListHandler<Friend> handler) {
        imService.getFriends(clientId, handler);
        return this;
    }

    public MLParrot listGroups(DataListHandler<Group> handler) {
        imService.getJoinedGroups(clientId, handler);
        return this;
    }

    public MLParrot listRooms(DataListHandler<Room> handler) {
        imService.getJoinedRooms(clientId, handler);
        return this;
    }

    public MLParrot listStrangers(DataListHandler<Stranger> handler) {
        imService.getStrangers(clientId, handler);
        return this;
    }

    /**
     * userId is wrapped in a one-element fixed-size list and sent with clientId to
     * deleteInstallIds; the socket is not touched.
     */
    public void logOut(String userId, DataHandler<Void> handler) {
        imService.deleteInstallIds(clientId, Arrays.asList(userId), handler);
    }

    /**
     * Needs socketService, so it fails after initRestManager alone. The caller's handler is
     * wrapped together with this instance in a StringResponseHandler.
     */
    public void login(DataHandler<String> handler) {
        socketService.login(new StringResponseHandler(this, handler));
    }

    /**
     * Removes the handler from both the connect and the connect_error events. The off methods pass
     * raw event names to socketService, while the on methods call dedicated registration methods.
     */
    public MLParrot offConnect(SimpleDataHandler<Void> handler) {
        socketService.off("connect", handler);
        socketService.off("connect_error", handler);

        return this;
    }

    public MLParrot offDisConnect(SimpleDataHandler<Void> handler) {
        socketService.off("disconnect", handler);
        return this;
    }

    public MLParrot offFriendOffline(DataHandler<String> handler) {
        socketService.off("offline", handler);
        return this;
    }

    public MLParrot offFriendOnline(DataHandler<String> handler) {
        socketService.off("online", handler);
        return this;
    }

    public MLParrot offMessage(SimpleDataHandler<Message> handler) {
        socketService.off("message", handler);
        return this;
    }

    public MLParrot offSelfMessage(SimpleDataHandler<Message> handler) {
        socketService.off("yourself", handler);
        return this;
    }

    /**
     * Stranger presence uses the _x event names, which are separate from the friend online and
     * offline events.
     */
    public MLParrot offStrangerOffline(DataHandler<String> handler) {
        socketService.off("offline_x", handler);
        return this;
    }

    public MLParrot offStrangerOnline(DataHandler<String> handler) {
        socketService.off("online_x", handler);
        return this;
    }

    public MLParrot offSystemMessage(SimpleDataHandler<Message> handler) {
        socketService.off("sys", handler);
        return this;
    }

    /**
     * Each on method returns this, so several registrations can be chained after init.
     */
    public MLParrot onConnect(SimpleDataHandler<Void> handler) {
        socketService.onConnect(handler);
        return this;
    }

    public MLParrot onDisConnect(SimpleDataHandler<Void> handler) {
        socketService.onDisConnect(handler);
        return this;
    }

    public MLParrot onFriendOffline(DataHandler<String> handler) {
        socketService.onFriendOffline(handler);
        return this;
    }

    public MLParrot onFriendOnline(DataHandler<String> handler) {
        socketService.onFriendOnline(handler);
        return this;
    }

    public MLParrot onMessage(SimpleDataHandler<Message> handler) {
        socketService.onMessage(handler);
        return this;
    }

    public MLParrot onSelfMessage(SimpleDataHandler<Message> handler) {
        socketService.onSelfMessage(handler);
        return this;
    }

    public MLParrot onStrangerOffline(DataHandler<String> handler) {
        socketService.onStrangerOffline(handler);
        return this;
    }

    public MLParrot onStrangerOnline(DataHandler<String> handler) {
        socketService.onStrangerOnline(handler);
        return this;
    }

    public MLParrot onSystemMessage(SimpleDataHandler<Message> handler) {
        socketService.onSystemMessage(handler);
        return this;
    }

    /**
     * Group history takes no clientId. messageId is the anchor and limit the count, and
     * messageType is passed through unchanged.
     */
    public MLParrot recentGroupMessages(String groupId, long messageId, int limit, String messageType, DataListHandler<MessageHistory> handler) {
        imService.getGroupMessageHistory(groupId, messageId, limit, messageType, handler);
        return this;
    }

    /**
     * The guest, personal and stranger histories pass clientId along with the other party's id,
     * and each calls a different IMService method.
     */
    public MLParrot recentGuestMessages(String guestId, long messageId, int limit, DataListHandler<MessageHistory> handler) {
        imService.getGuestMessageHistory(clientId, guestId, messageId, limit, handler);
        return this;
    }

    public MLParrot recentMessages(String chatId, long messageId, int limit, DataListHandler<MessageHistory> handler) {
        imService.getMessageHistory(clientId, chatId, messageId, limit, handler);
        return this;
    }

    public MLParrot recentStrangerMessages(String strangerId, long messageId, int limit, DataListHandler<MessageHistory> handler) {
        imService.getPersonalMessageHistory(clientId, strangerId, messageId, limit, handler);
        return this;
    }

    public MLParrot removeFriend(String friendId, DataHandler<Void> handler) {
        imService.removeFriend(clientId, friendId, handler);
        return this;
    }

    public MLParrot removeGroupMembers(String groupId, List<String> users, DataHandler<Void> handler) {
        imService.removeGroupMembers(groupId, users, handler);
        return this;
    }

    public MLParrot removeRoomMembers(String roomId, List<String> userIds, DataHandler<Void> handler) {
        imService.removeRoomMembers(roomId, userIds, handler);
        return this;
    }

    public MLParrot saveGroupExtras(String groupId, JSONObject groupAttributes, DataHandler<Void> handler) {
        imService.saveGroupExtras(groupId, groupAttributes, handler);
        return this;
    }

    /**
     * The save and saveOrUpdate variants call different IMService methods with the same arguments.
     */
    public MLParrot saveOrUpdateGroupExtras(String userId, JSONObject userAttributes, DataHandler<Void> handler) {
        imService.saveOrUpdateGroupExtras(userId, userAttributes, handler);
        return this;
    }

    public MLParrot saveOrUpdateRoomExtras(String userId, JSONObject userAttributes, DataHandler<Void> handler) {
        imService.saveOrUpdateRoomExtras(userId, userAttributes, handler);
        return this;
    }

    /**
     * User extras are always keyed by the stored clientId rather than by an argument.
     */
    public MLParrot saveOrUpdateUserExtras(JSONObject userAttributes, DataHandler<Void> handler) {
        imService.saveOrUpdateUserExtras(
                clientId,
                userAttributes,
                handler);
        return this;
    }

    public MLParrot saveRoomExtras(String id, JSONObject roomAttributes, DataHandler<Void> handler) {
        imService.saveRoomExtras(id, roomAttributes, handler);
        return this;
    }

    public MLParrot saveUserExtras(JSONObject userAttributes, DataHandler<Void> handler) {
        imService.saveUserExtras(clientId, userAttributes, handler);
        return this;
    }

    /**
     * The filter map, keyword, pageNumber and pageSize are passed on unchanged; searchUsers does
     * the same through getUsers.
     */
    public MLParrot searchGroups(Map<String, String> extras, String keyword, int pageNumber, int pageSize, DataListHandler<Group> handler) {
        imService.searchGroups(extras, keyword, pageNumber, pageSize, handler);
        return this;
    }

    public MLParrot searchRooms(Map<String, String> extras, String keyword, int pageNumber, int pageSize, DataListHandler<Room> handler) {
        imService.searchRooms(extras, keyword, pageNumber, pageSize, handler);
        return this;
    }

    public MLParrot searchUsers(Map<String, String> extras, String keyword, int pageNumber, int pageSize, DataListHandler<User> handler) {
        imService.getUsers(extras, keyword, pageNumber, pageSize, handler);
        return this;
    }

    /**
     * Sent over the socket and acknowledged through a SimpleDataHandler, unlike the two
     * system-message methods below, which go through the REST service.
     */
    public MLParrot sendMessage(Message message, SimpleDataHandler<Void> handler) {
        socketService.say(message, handler);
        return this;
    }

    public MLParrot sendRoomSystemMessage(String roomId, Message message, DataHandler<Void> handler) {
        imService.sendRoomMessage(roomId, message, handler);
        return this;
    }

    /**
     * Calls imService.sendMessage, not sendRoomMessage, with the same id and message.
     */
    public MLParrot sendSystemMessage(String roomId, Message message, DataHandler<Void> handler) {
        imService.sendMessage(roomId, message, handler);
        return this;
    }

    public MLParrot setOrUpdateRoomUserExtras(String roomId, String userId, JSONObject attributes, DataHandler<Void> handler) {
        imService.setOrUpdateRoomUserExtras(roomId, userId, attributes, handler);
        return this;
    }

    /**
     * A null group fails with NullPointerException from getId, and a null or empty id fails the
     * assertion before any request is made.
     */
    public MLParrot updateGroup(Group group, DataHandler<Void> handler) {
        IMUtils.assertNotNull(group.getId(), "group id");
        imService.updateGroup(group, handler);
        return this;
    }

    public MLParrot updateRoom(Room room, DataHandler<Void> handler) {
        IMUtils.assertNotNull(room.getId(), "room id");
        imService.updateRoom(room, handler);
        return this;
    }

    /**
     * Sets the status for clientId; the value is passed on unchecked.
     */
    public MLParrot updateUser(int status, DataHandler<Void> handler) {
        imService.setStatus(clientId, status, handler);
        return this;
    }

    public MLParrot uploadFile(File file, DataHandler<String> handler) {
        imService.uploadFile(file, handler);
        return this;
    }

    /**
     * Unlike the other overload, this one passes an explicit name to uploadFileNamed.
     */
    public MLParrot uploadFile(File file, String name, DataHandler<String> handler) {
        imService.uploadFileNamed(file, name, handler);
        return this;
    }
}
