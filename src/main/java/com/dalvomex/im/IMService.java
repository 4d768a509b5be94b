/*
 * Entry point for the IM operations: each public method wraps its arguments, this instance and a
 * result handler in a task object and queues it. Every operation except the two file uploads goes
 * to one single-thread executor, so those operations run one after another in call order. The
 * uploads use a three-thread pool and may overlap with each other and with the queued work. Tasks
 * reach the four sub-services and the Android handler through this instance;
 * GroupMessageHistoryTask, for example, calls groupService and posts its result on handler. Once
 * shutdown is called, no further operations can be queued.
 */
package com.dalvomex.im;

import android.os.Handler;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 服务管理类
 */
class IMService
{

    /**
     * The sub-services are package-private so task classes can call them directly, as
     * GroupMessageHistoryTask does with groupService; all four are built from the same baseUrl.
     */
    IMPersonalService personalService;
    IMGroupService groupService;
    IMRoomService roomService;
    IMGuestService guestService;
    /**
     * With one worker thread, queued tasks run strictly one at a time in submission order, so a
     * later call never starts before an earlier one has returned.
     */
    private ExecutorService serialExecutor;
    /**
     * With three worker threads, up to three uploads run at once and may finish in any order.
     */
    private ExecutorService parallelExecutor;
    /**
     * Android handler that tasks pass to postResponse, so results are delivered through it rather
     * than on an executor thread.
     */
    Handler handler;

    /**
     * Both executors are created up front and hold their threads until shutdown is called.
     */
    public IMService(String baseUrl, Handler handler)
    {
        serialExecutor = Executors.newFixedThreadPool(1);
        parallelExecutor = Executors.newFixedThreadPool(3);
        personalService = new IMPersonalService(baseUrl);
        groupService = new IMGroupService(baseUrl);
        roomService = new IMRoomService(baseUrl);
        guestService = new IMGuestService(baseUrl);
        this.handler = handler;
    }

    /**
     * Stops both executors from accepting new work; tasks already queued still run, and any
     * operation called afterwards throws RejectedExecutionException from execute.
     */
    public void shutdown()
    {
        serialExecutor.shutdown();
        parallelExecutor.shutdown();
    }

    /**
     * Runs after anything queued earlier; for example, updateGroup followed by getGroup starts the
     * update task first.
     */
    public void updateGroup(Group group, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new UpdateGroupTask(this, group, dataHandler));
    }

    public void updateRoom(Room room, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new UpdateRoomTask(this, room, dataHandler));
    }

    /**
     * This goes to the parallel pool, so it is not ordered against serial operations: a
     * sendMessage queued after an upload may finish first.
     */
    public void uploadFile(File file, DataHandler<String> dataHandler)
    {
        parallelExecutor.execute(new UploadFileTask(this, dataHandler, file));
    }

    /**
     * Like uploadFile but also passes type; the task takes the handler before the file and type.
     */
    public void uploadFileNamed(File file, String type, DataHandler<String> dataHandler)
    {
        parallelExecutor.execute(new UploadNamedFileTask(this, dataHandler, file, type));
    }

    /**
     * userId, status and the handler reach SetStatusTask in the same order as this method's
     * parameters.
     */
    public void setStatus(String userId, int status, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SetStatusTask(this, userId, status, dataHandler));
    }

    /**
     * The task passes groupId, timestamp, count and cursor unchanged to
     * groupService.getRecentGroupMessages and posts the list or the ParrotException on handler.
     */
    public void getGroupMessageHistory(String groupId, long timestamp, int count, String cursor, DataListHandler<MessageHistory> dataListHandler)
    {
        serialExecutor.execute(new GroupMessageHistoryTask(this, dataListHandler, groupId, timestamp, count, cursor));
    }


    /**
     * The task constructors place the handler differently: here it comes second, before userId,
     * whereas SetStatusTask takes it last.
     */
    public void getUserInfo(String userId, DataHandler<UserInfo> dataHandler)
    {
        serialExecutor.execute(new GetUserInfoTask(this, dataHandler, userId));
    }

    /**
     * The result arrives as a list of Friend through dataListHandler rather than as a single
     * value.
     */
    public void getFriends(String userId, DataListHandler<Friend> dataListHandler)
    {
        serialExecutor.execute(new GetFriendsTask(this, dataListHandler, userId));
    }

    /**
     * Because this is queued serially, messages from successive calls reach their tasks in call
     * order.
     */
    public void sendMessage(String recipientId, Message message, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SendMessageTask(this, recipientId, message, dataHandler));
    }

    /**
     * userId, cursor, startTime and limit keep this method's order in RecentMessagesTask, after
     * the list handler.
     */
    public void getMessageHistory(String userId, String cursor, long startTime, int limit, DataListHandler<MessageHistory> dataListHandler)
    {
        serialExecutor.execute(new RecentMessagesTask(this, dataListHandler, userId, cursor, startTime, limit));
    }

    public void hideFriendMessages(String userId, String messageId, long timestamp, DataHandler<Void> dataHandler)
    {
        // The order here is userId, then messageId; hideGroupMessages takes them the other way round.
        serialExecutor.execute(new HideFriendMessagesTask(this, userId, messageId, timestamp, dataHandler));
    }

    /**
     * userId and friendId keep their order in AddFriendTask, as they do for removeFriend.
     */
    public void addFriend(String userId, String friendId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new AddFriendTask(this, userId, friendId, dataHandler));
    }

    /**
     * The handler comes second in CreateGroupTask, followed by ownerId, groupName and members; the
     * created Group is the result.
     */
    public void createGroup(String ownerId, String groupName, List<String> members, DataHandler<Group> dataHandler)
    {
        serialExecutor.execute(new CreateGroupTask(this, dataHandler, ownerId, groupName, members));
    }

    /**
     * roomId, userId and attributes come before the handler, matching this method's parameter
     * order.
     */
    public void setOrUpdateRoomUserExtras(String roomId, String userId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SetOrUpdateRoomUserExtrasTask(this, roomId, userId, attributes, dataHandler));
    }

    /**
     * The handler comes second in CreateRoomTask, followed by roomName and users; the created Room
     * is the result.
     */
    public void createRoom(String roomName, List<String> users, DataHandler<Room> dataHandler)
    {
        serialExecutor.execute(new CreateRoomTask(this, dataHandler, roomName, users));
    }

    /**
     * saveOrUpdateGroupExtras and saveGroupExtras take the same arguments but use separate task
     * classes.
     */
    public void saveOrUpdateGroupExtras(String groupId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SaveOrUpdateGroupExtrasTask(this, groupId, attributes, dataHandler));
    }

    public void searchRooms(Map<String, String> query, String sort, int skip, int limit, DataListHandler<Room> dataListHandler)
    {
        // skip and limit are passed ahead of query and sort, in a different order from
        // this method's parameters.
        serialExecutor.execute(new RoomSearchTask(this, dataListHandler, skip, limit, query, sort));
    }

    /**
     * Because the queue is serial, a delete issued after getGroup does not start until getGroup's
     * task has returned.
     */
    public void deleteGroup(String groupId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteGroupTask(this, groupId, dataHandler));
    }

    /**
     * This has the same shape as getFriends: a userId goes in, and a list of Stranger comes out
     * through the list handler.
     */
    public void getStrangers(String userId, DataListHandler<Stranger> dataListHandler)
    {
        serialExecutor.execute(new GetStrangersTask(this, dataListHandler, userId));
    }

    public void sendRoomMessage(String roomId, Message message, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SendRoomMessageTask(this, roomId, message, dataHandler));
    }

    /**
     * This uses RecentStrangerMessagesTask, not RecentMessagesTask, with the same argument order
     * as getMessageHistory.
     */
    public void getPersonalMessageHistory(String userId, String cursor, long startTime, int limit, DataListHandler<MessageHistory> dataListHandler)
    {
        serialExecutor.execute(new RecentStrangerMessagesTask(this, dataListHandler, userId, cursor, startTime, limit));
    }

    /**
     * userId and strangerId precede timestamp, with the handler last.
     */
    public void hideStrangerMessages(String userId, String strangerId, long timestamp, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new HideStrangerMessagesTask(this, userId, strangerId, timestamp, dataHandler));
    }

    public void removeFriend(String userId, String friendId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new RemoveFriendTask(this, userId, friendId, dataHandler));
    }

    /**
     * groupId and members go ahead of the handler; removeGroupMembers takes the same shape.
     */
    public void addGroupMembers(String groupId, List<String> members, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new AddGroupMembersTask(this, groupId, members, dataHandler));
    }

    /**
     * This is the room counterpart of saveOrUpdateGroupExtras, with roomId, attributes and then
     * the handler.
     */
    public void saveOrUpdateRoomExtras(String roomId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SaveOrUpdateRoomExtrasTask(this, roomId, attributes, dataHandler));
    }

    public void searchGroups(Map<String, String> query, String sort, int skip, int limit, DataListHandler<Group> dataListHandler)
    {
        // skip and limit are passed ahead of query and sort, in a different order from
        // this method's parameters.
        serialExecutor.execute(new GroupSearchTask(this, dataListHandler, skip, limit, query, sort));
    }

    /**
     * Like deleteGroup, this waits behind every task queued before it.
     */
    public void deleteRoom(String roomId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteRoomTask(this, roomId, dataHandler));
    }

    /**
     * The joined groups arrive as a list of Group through dataListHandler.
     */
    public void getJoinedGroups(String userId, DataListHandler<Group> dataListHandler)
    {
        serialExecutor.execute(new GetJoinedGroupsTask(this, dataListHandler, userId));
    }

    /**
     * This is the guest variant of getMessageHistory; RecentGuestMessagesTask receives the same
     * four values in the same order.
     */
    public void getGuestMessageHistory(String userId, String cursor, long startTime, int limit, DataListHandler<MessageHistory> dataListHandler)
    {
        serialExecutor.execute(new RecentGuestMessagesTask(this, dataListHandler, userId, cursor, startTime, limit));
    }

    public void hideGroupMessages(String messageId, String userId, long timestamp, DataHandler<Void> dataHandler)
    {
        // The order here is messageId, then userId, the reverse of hideFriendMessages.
        serialExecutor.execute(new HideGroupMessagesTask(this, messageId, userId, timestamp, dataHandler));
    }

    /**
     * The handler comes second, followed by userId and friendId; the result is a FriendInfo.
     */
    public void getFriendInfo(String userId, String friendId, DataHandler<FriendInfo> dataHandler)
    {
        serialExecutor.execute(new GetFriendInfoTask(this, dataHandler, userId, friendId));
    }

    public void addRoomMembers(String roomId, List<String> members, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new AddRoomMembersTask(this, roomId, members, dataHandler));
    }

    /**
     * saveRoomExtras and saveOrUpdateRoomExtras use separate task classes with identical
     * arguments.
     */
    public void saveRoomExtras(String roomId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SaveRoomExtrasTask(this, roomId, attributes, dataHandler));
    }

    /**
     * skip and take are passed ahead of parameters and alias, unlike this method's parameter
     * order.
     */
    public void getUsers(Map<String, String> parameters, String alias, int skip, int take, DataListHandler<User> dataListHandler)
    {
        serialExecutor.execute(new SearchUsersTask(this, dataListHandler, skip, take, parameters, alias));
    }

    /**
     * The handler comes second, followed by groupId; the Group is delivered as the result.
     */
    public void getGroup(String groupId, DataHandler<Group> dataHandler)
    {
        serialExecutor.execute(new GetGroupTask(this, dataHandler, groupId));
    }

    public void getJoinedRooms(String userId, DataListHandler<Room> dataListHandler)
    {
        serialExecutor.execute(new GetJoinedRoomsTask(this, dataListHandler, userId));
    }

    /**
     * The handler comes second, followed by userId and strangerId; the result is a StrangerInfo.
     */
    public void getStrangerInfo(String userId, String strangerId, DataHandler<StrangerInfo> dataHandler)
    {
        serialExecutor.execute(new GetStrangerInfoTask(this, dataHandler, userId, strangerId));
    }

    public void removeGroupMembers(String groupId, List<String> members, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new RemoveGroupMembersTask(this, groupId, members, dataHandler));
    }

    public void saveGroupExtras(String groupId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SaveGroupExtrasTask(this, groupId, attributes, dataHandler));
    }

    /**
     * The handler comes second, followed by roomId; the Room is delivered as the result.
     */
    public void getRoom(String roomId, DataHandler<Room> dataHandler)
    {
        serialExecutor.execute(new GetRoomTask(this, dataHandler, roomId));
    }

    /**
     * The result is a JSONObject; the handler comes second, followed by roomId and userId.
     */
    public void getRoomUserExtras(String roomId, String userId, DataHandler<JSONObject> dataHandler)
    {
        serialExecutor.execute(new GetRoomUserExtrasTask(this, dataHandler, roomId, userId));
    }

    public void removeRoomMembers(String roomId, List<String> members, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new RemoveRoomMembersTask(this, roomId, members, dataHandler));
    }

    /**
     * The result is a String; the handler comes second, followed by guestId and attributes.
     */
    public void createOrUpdateGuest(String guestId, JSONObject attributes, DataHandler<String> dataHandler)
    {
        serialExecutor.execute(new CreateOrUpdateGuestTask(this, dataHandler, guestId, attributes));
    }

    public void deleteGroupExtras(String groupId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteGroupExtrasTask(this, groupId, dataHandler));
    }

    /**
     * roomId and userId together name the extras to delete; the handler is last.
     */
    public void deleteRoomUserExtras(String roomId, String userId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteRoomUserExtrasTask(this, roomId, userId, dataHandler));
    }

    /**
     * userId and the installIds list go ahead of the handler.
     */
    public void deleteInstallIds(String userId, List<String> installIds, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteInstallIdsTask(this, userId, installIds, dataHandler));
    }

    /**
     * The user-level counterpart of the group and room saveOrUpdate calls, with the same argument
     * order.
     */
    public void saveOrUpdateUserExtras(String userId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SaveOrUpdateUserExtrasTask(this, userId, attributes, dataHandler));
    }

    /**
     * The result is a JSONObject; the handler comes second, followed by roomId.
     */
    public void getRoomExtras(String roomId, DataHandler<JSONObject> dataHandler)
    {
        serialExecutor.execute(new GetRoomExtrasTask(this, dataHandler, roomId));
    }

    public void deleteRoomExtras(String roomId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteRoomExtrasTask(this, roomId, dataHandler));
    }

    /**
     * Group extras are fetched through GetGroupAttributesTask; the result is a JSONObject.
     */
    public void getGroupAttributes(String groupId, DataHandler<JSONObject> dataHandler)
    {
        serialExecutor.execute(new GetGroupAttributesTask(this, dataHandler, groupId));
    }

    public void saveUserExtras(String userId, JSONObject attributes, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new SaveUserExtrasTask(this, userId, attributes, dataHandler));
    }

    /**
     * The result is a JSONObject; the handler comes second, followed by guestId.
     */
    public void getGuestInfo(String guestId, DataHandler<JSONObject> dataHandler)
    {
        serialExecutor.execute(new GetGuestInfoTask(this, dataHandler, guestId));
    }

    public void getUserExtras(String userId, DataHandler<JSONObject> dataHandler)
    {
        serialExecutor.execute(new GetUserExtrasTask(this, dataHandler, userId));
    }

    public void deleteUserExtras(String userId, DataHandler<Void> dataHandler)
    {
        serialExecutor.execute(new DeleteUserExtrasTask(this, userId, dataHandler));
    }

}
