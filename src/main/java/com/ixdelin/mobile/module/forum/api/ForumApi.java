/*
 * A single ForumApi builds one Retrofit Service through CommonApiManager, and each public method
 * queues exactly one asynchronous request whose result reaches the caller's ApiCallback through a
 * CommonCallback wrapper. Reads of stored classes send JSON where-clauses built as strings with
 * JSONObject.quote, paged by PAGE_SIZE and an item offset. Server functions post either a map
 * built by params() or a model object as the body. Functions with no typed result hand back the
 * raw ResponseBody, which the caller must read and parse itself.
 */
package com.ixdelin.mobile.module.forum.api;

import android.graphics.Bitmap;

import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.api.CommonCallback;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.models.Banner;
import com.ixdelin.mobile.module.forum.models.Board;
import com.ixdelin.mobile.module.forum.models.Member;
import com.ixdelin.mobile.module.forum.models.MyMessage;
import com.ixdelin.mobile.module.forum.models.MyReply;
import com.ixdelin.mobile.module.forum.models.MyVote;
import com.ixdelin.mobile.module.forum.models.MyZan;
import com.ixdelin.mobile.module.forum.models.Post;
import com.ixdelin.mobile.module.forum.models.Reply;
import com.ixdelin.mobile.module.forum.models.ReplyPostBody;
import com.ixdelin.mobile.module.forum.models.ReplyResponse;
import com.ixdelin.mobile.module.forum.models.ShangPostBody;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Forum requests. Boards, banners, posts and replies are read as data classes; everything that
 * needs the signed-in user or changes data runs as a server function.
 */
public class ForumApi {

    /**
     * Replies and posts per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Retrofit turns each annotated method into an HTTP request whose relative path is resolved
     * against the base URL of the Retrofit instance that CommonApiManager provides; callers pass 1
     * for every count parameter.
     */
    interface Service {
        @GET("classes/ForumBanner")
        Call<MaxResponse<Banner>> banners(@Query("count") int count);

        @GET("classes/ForumBoard")
        Call<MaxResponse<Board>> boards(@Query("order") String order, @Query("count") int count);

        @GET("classes/ForumBoard/{id}")
        Call<Board> board(@Path("id") String id);

        @GET("classes/ForumPost")
        Call<MaxResponse<Post>> posts(@Query("where") String where, @Query("order") String order,
                                      @Query("skip") int skip, @Query("limit") int limit, @Query("count") int count);

        @GET("classes/ForumReply")
        Call<MaxResponse<Reply>> replies(@Query("where") String where, @Query("order") String order,
                                         @Query("skip") int skip, @Query("limit") int limit, @Query("count") int count);

        /**
         * PUT with the file name in the path and the image bytes as the raw request body.
         */
        @PUT("files/{name}")
        Call<ResponseBody> upload(@Path("name") String name, @Body RequestBody file);

        /**
         * Generic function endpoint: the name picks the server function, the params object is
         * converted into the body, and the reply stays untyped.
         */
        @POST("functions/{name}")
        Call<ResponseBody> call(@Path("name") String name, @Body Object params);

        /**
         * Same functions route as call, but the fixed name lets the reply convert straight into a
         * Post.
         */
        @POST("functions/forumGetPost")
        Call<Post> post(@Body Object params);

        @POST("functions/forumReply")
        Call<ReplyResponse> reply(@Body ReplyPostBody body);

        /**
         * Function endpoint whose reply is read as a board list; getMyFollows, getRecommendBoards
         * and searchBoards share it by passing different names.
         */
        @POST("functions/{name}")
        Call<MaxResponse<Board>> boardList(@Path("name") String name, @Body Object params);

        @POST("functions/forumSearchPosts")
        Call<MaxResponse<Post>> searchPosts(@Body Object params);

        @POST("functions/forumSearchMembers")
        Call<MaxResponse<Member>> searchMembers(@Body Object params);

        @POST("functions/forumMyReplies")
        Call<MaxResponse<MyReply>> myReplies(@Body Object params);

        @POST("functions/forumMyVotes")
        Call<MaxResponse<MyVote>> myVotes(@Body Object params);

        @POST("functions/forumMyZans")
        Call<MaxResponse<MyZan>> myZans(@Body Object params);

        @POST("functions/forumMyMessages")
        Call<MaxResponse<MyMessage>> myMessages(@Body Object params);
    }

    /**
     * Created on the first getInstance call and reused after that, so Service is built only once.
     */
    private static ForumApi instance;
    private Service service;

    private ForumApi() {
        // The Service proxy is made once here and shared by every request method below.
        service = CommonApiManager.getInstance().create(Service.class);
    }

    public static ForumApi getInstance() {
        if (instance == null) {
            instance = new ForumApi();
        }
        return instance;
    }

    /**
     * Reads alternating key and value arguments. Keys must be Strings or the cast throws, and an
     * odd count throws on i + 1. For example, params("postId", id, "options", ids) gives a
     * two-entry map, a repeated key keeps its last value, and no arguments give an empty map.
     */
    private static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Shared path for every function whose reply stays a raw ResponseBody.
     */
    private void call(String function, Object params, ApiCallback<ResponseBody> callback) {
        service.call(function, params).enqueue(new CommonCallback<>(callback));
    }

    public void getBanners(ApiCallback<MaxResponse<Banner>> callback) {
        // The banner read passes no where, order or paging, only count 1.
        service.banners(1).enqueue(new CommonCallback<>(callback));
    }

    public void getBoards(ApiCallback<MaxResponse<Board>> callback) {
        service.boards("-followNum", 1).enqueue(new CommonCallback<>(callback));
    }

    public void getBoard(String boardId, ApiCallback<Board> callback) {
        service.board(boardId).enqueue(new CommonCallback<>(callback));
    }

    /**
     * {"isAttentionBoard": true} when the signed-in user follows the board.
     */
    public void getBoardAttention(String boardId, ApiCallback<ResponseBody> callback) {
        // Posts {"boardId": id}. Callers such as BoardEnterAttentionCallback parse the body for
        // isAttentionBoard.
        call("forumBoardAttention", params("boardId", boardId), callback);
    }

    /**
     * {"attention": "success"} once followed.
     */
    public void followBoard(String boardId, ApiCallback<ResponseBody> callback) {
        call("forumFollowBoard", params("boardId", boardId), callback);
    }

    /**
     * Follows the board from its info page; answers as followBoard.
     */
    public void followBoardFromInfo(String boardId, ApiCallback<ResponseBody> callback) {
        // Delegates, so both entry points call the same forumFollowBoard function with the same
        // body.
        followBoard(boardId, callback);
    }

    /**
     * {"unAttention": "success"} once no longer followed.
     */
    public void unfollowBoard(String boardId, ApiCallback<ResponseBody> callback) {
        call("forumUnfollowBoard", params("boardId", boardId), callback);
    }

    public void getMyFollows(ApiCallback<MaxResponse<Board>> callback) {
        service.boardList("forumMyFollows", params()).enqueue(new CommonCallback<>(callback));
    }

    /**
     * Boards the signed-in user does not follow yet.
     */
    public void getRecommendBoards(ApiCallback<MaxResponse<Board>> callback) {
        service.boardList("forumRecommendBoards", params()).enqueue(new CommonCallback<>(callback));
    }

    /**
     * A page of a board's published posts; order is a sort key such as "-createdAt".
     */
    public void getBoardPosts(String boardId, String order, int skip, ApiCallback<MaxResponse<Post>> callback) {
        // For boardId b1 this gives {"boardId":"b1","audit":{"$ne":true}}, which leaves out posts
        // whose audit field is true. quote escapes quotes and backslashes in the id so they cannot
        // break the JSON.
        String where = "{\"boardId\":" + JSONObject.quote(boardId) + ",\"audit\":{\"$ne\":true}}";
        // skip is an item offset passed through unchanged, unlike getReplies, which multiplies a
        // page number. The limit is always PAGE_SIZE.
        service.posts(where, order, skip, PAGE_SIZE, 1).enqueue(new CommonCallback<>(callback));
    }

    /**
     * The board's posts marked top, essence or recommended.
     */
    public void getTopPosts(String boardId, ApiCallback<MaxResponse<Post>> callback) {
        // The $or keeps a post if any one of the three flags is true. Only the first PAGE_SIZE
        // results, newest first by the createdAt key, are ever asked for.
        String where = "{\"boardId\":" + JSONObject.quote(boardId)
                + ",\"audit\":{\"$ne\":true},\"$or\":[{\"top\":true},{\"essence\":true},{\"recommended\":true}]}";
        service.posts(where, "-createdAt", 0, PAGE_SIZE, 1).enqueue(new CommonCallback<>(callback));
    }

    public void getMyPosts(String userId, int skip, ApiCallback<MaxResponse<Post>> callback) {
        // Matches on adminUserId alone, with no audit filter, so the user's own posts held for
        // audit are included.
        String where = "{\"adminUserId\":" + JSONObject.quote(userId) + "}";
        service.posts(where, "-createdAt", skip, PAGE_SIZE, 1).enqueue(new CommonCallback<>(callback));
    }

    /**
     * The post as the signed-in user sees it (isZan, isVote), with its likes and vote options.
     */
    public void getPost(String postId, ApiCallback<Post> callback) {
        // The post id travels in the body as {"postId": id}, not in the path.
        service.post(params("postId", postId)).enqueue(new CommonCallback<>(callback));
    }

    /**
     * Sends a post, or a vote post when it has options. Answers {"audit": true} when the post
     * waits for a moderator.
     */
    public void sendPost(Post post, ApiCallback<ResponseBody> callback) {
        // The Post object itself is converted into the body, so its fields decide whether the
        // server treats it as a vote post.
        call("forumSendPost", post, callback);
    }

    public void deletePost(String postId, ApiCallback<ResponseBody> callback) {
        call("forumDeletePost", params("postId", postId), callback);
    }

    /**
     * Uploads a JPEG as a public file of the backend; the answer carries its "url".
     */
    public void uploadImage(Bitmap bitmap, ApiCallback<ResponseBody> callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 into memory, and the whole byte array becomes the request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
        // The file name is the current time in milliseconds plus ".jpg".
        service.upload(System.currentTimeMillis() + ".jpg", file).enqueue(new CommonCallback<>(callback));
    }

    /**
     * A page (0 first) of the post's published replies, floor by floor.
     */
    public void getReplies(String postId, int page, ApiCallback<MaxResponse<Reply>> callback) {
        // Same audit filter as getBoardPosts, keyed on postId instead of boardId.
        String where = "{\"postId\":" + JSONObject.quote(postId) + ",\"audit\":{\"$ne\":true}}";
        // Page 2 gives skip 40 and limit 20, and the "storey" order key sorts replies by floor.
        service.replies(where, "storey", page * PAGE_SIZE, PAGE_SIZE, 1).enqueue(new CommonCallback<>(callback));
    }

    public void getReply(String replyId, ApiCallback<MaxResponse<Reply>> callback) {
        String where = "{\"objectId\":" + JSONObject.quote(replyId) + "}";
        // Looks up one reply by objectId with limit 1, but the reply still arrives as a list
        // wrapper holding at most one item.
        service.replies(where, "storey", 0, 1, 1).enqueue(new CommonCallback<>(callback));
    }

    public void replyPost(ReplyPostBody body, ApiCallback<ReplyResponse> callback) {
        service.reply(body).enqueue(new CommonCallback<>(callback));
    }

    /**
     * Deletes a reply of the signed-in user, or a reply to a reply.
     */
    public void deleteReply(String replyId, ApiCallback<ResponseBody> callback) {
        // Posts {"replyId": id}. The same function serves top-level replies and replies to
        // replies.
        call("forumDeleteReply", params("replyId", replyId), callback);
    }

    public void addZan(String postId, ApiCallback<ResponseBody> callback) {
        call("forumAddZan", params("postId", postId), callback);
    }

    public void deleteZan(String postId, ApiCallback<ResponseBody> callback) {
        call("forumDeleteZan", params("postId", postId), callback);
    }

    public void vote(String postId, List<String> optionIds, ApiCallback<ResponseBody> callback) {
        // Puts the chosen option ids under "options" next to the post id.
        call("forumVote", params("postId", postId, "options", optionIds), callback);
    }

    public void shangPost(ShangPostBody body, ApiCallback<ResponseBody> callback) {
        // The body object is sent as built by the caller, with no params() map.
        call("forumShang", body, callback);
    }

    public void reportPost(String postId, String content, ApiCallback<ResponseBody> callback) {
        call("forumReport", params("postId", postId, "content", content), callback);
    }

    /**
     * {"zanPostCount", "replyPostCount", "replyMyReplyCount"}: the unread likes and replies.
     */
    public void getMyForumCount(ApiCallback<ResponseBody> callback) {
        // An empty map is sent, so the server works out the user from the session. The counts come
        // back in the raw body for the caller to parse.
        call("forumMyCount", params(), callback);
    }

    public void getMyReplies(ApiCallback<MaxResponse<MyReply>> callback) {
        // The function gets an empty map, so the server selects the signed-in user's replies
        // itself.
        service.myReplies(params()).enqueue(new CommonCallback<>(callback));
    }

    public void getMyVotes(ApiCallback<MaxResponse<MyVote>> callback) {
        service.myVotes(params()).enqueue(new CommonCallback<>(callback));
    }

    /**
     * Likes on my posts; they count as read from then on.
     */
    public void getMyZans(ApiCallback<MaxResponse<MyZan>> callback) {
        service.myZans(params()).enqueue(new CommonCallback<>(callback));
    }

    /**
     * Replies to my posts and replies; they count as read from then on.
     */
    public void getMyMessages(ApiCallback<MaxResponse<MyMessage>> callback) {
        service.myMessages(params()).enqueue(new CommonCallback<>(callback));
    }

    public void deleteMessage(String messageId, ApiCallback<ResponseBody> callback) {
        call("forumDeleteMessage", params("messageId", messageId), callback);
    }

    public void searchBoards(String keyword, ApiCallback<MaxResponse<Board>> callback) {
        // The keyword is passed unchanged to the server search. Posts and members below use the
        // same {"keyword": ...} body on their own endpoints.
        service.boardList("forumSearchBoards", params("keyword", keyword)).enqueue(new CommonCallback<>(callback));
    }

    public void searchPosts(String keyword, ApiCallback<MaxResponse<Post>> callback) {
        service.searchPosts(params("keyword", keyword)).enqueue(new CommonCallback<>(callback));
    }

    public void searchMembers(String keyword, ApiCallback<MaxResponse<Member>> callback) {
        service.searchMembers(params("keyword", keyword)).enqueue(new CommonCallback<>(callback));
    }
}
