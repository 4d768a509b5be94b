/*
 * Holds one Socket.IO client, created in the constructor, and maps the service's calls onto socket
 * events and acknowledgements. login attaches one-shot connect-error and connect-timeout
 * listeners, queues the "login" emit with an acknowledgement that detaches them, and only then
 * connects. Subscriptions go through on(), which records each listener in listeners by event and
 * DataHandler so off() can later find and detach it. The callback objects receive this service
 * together with the caller's handler, and results leave through postResponse with the Android
 * Handler given at construction.
 */
package com.dalvomex.im;

import android.os.Handler;

import com.dalvomex.im.entity.Message;
import com.dalvomex.utils.JSONBuilder;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

/**
 * The Socket.IO connection to the /chat namespace. login connects and sends the options as a
 * "login" event; "login" and "say" are answered through acknowledgements. Results and events are
 * posted through handler.
 */
public class IMSocketService {

    /**
     * Passed to every postResponse, so results arrive on the thread this Android Handler is bound
     * to.
     */
    final Handler handler;
    private final Options options;
    /**
     * Created once; logout and a later login disconnect and reconnect this same socket.
     */
    private final Socket socket;
    /**
     * The listener made for each event and handler, so off can remove it from the socket.
     */
    private final Map<String, Map<DataHandler<?>, Emitter.Listener>> listeners = new HashMap<>();

    IMSocketService(Handler handler, Options options) {
        this.handler = handler;
        this.options = options;
        IO.Options ioOptions = new IO.Options();
        // Each service opens its own connection rather than sharing one per URL.
        ioOptions.forceNew = true;
        try {
            // A malformed options.url surfaces from the constructor as an unchecked
            // IllegalArgumentException instead of the checked URISyntaxException.
            socket = IO.socket(options.url, ioOptions);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        // Attached straight to the socket rather than through on(), so off() cannot remove it and
        // it stays for the socket's lifetime.
        socket.on(Socket.EVENT_CONNECT, new ConnectLogCallback(this));
    }

    static void dispatchMessage(IMSocketService service, Object received, DataHandler handler) {
        // Static bridge so callback classes can forward to the instance method of the service they
        // hold.
        service.dispatchMessage(received, handler);
    }

    static void dispatchString(IMSocketService service, String value, DataHandler handler) {
        // The string is posted unchanged, with no parsing and a null error.
        handler.postResponse(service.handler, value, null);
    }

    /**
     * args[0] of a message event is the message JSON.
     */
    void dispatchMessage(Object received, DataHandler handler) {
        // An argument that is not a JSONObject throws ClassCastException here instead of posting
        // an error.
        handler.postResponse(this.handler, Message.fromJSONObject((JSONObject) received), null);
    }

    /**
     * Connects, then logs in. A connection error or timeout before the reply is reported to the
     * same handler.
     */
    void login(DataHandler<String> handler) {
        final Emitter.Listener reply = new LoginCallback(this, handler);
        final Emitter.Listener failure = new ConnectFailureCallback(this, handler);
        final Emitter.Listener timeout = new ConnectTimeoutCallback(this, handler);
        // once means the socket drops each listener after its first call, so a login leaves at
        // most one pending failure and one pending timeout listener.
        socket.once(Socket.EVENT_CONNECT_ERROR, failure);
        socket.once(Socket.EVENT_CONNECT_TIMEOUT, timeout);
        // Sent once the connection is up: the socket buffers it until then.
        socket.emit("login", new Object[]{options.toJSONObject()}, args -> {
            // Detaching these on the acknowledgement stops a later connect error or timeout from
            // reaching this login's handler as well.
            socket.off(Socket.EVENT_CONNECT_ERROR, failure);
            socket.off(Socket.EVENT_CONNECT_TIMEOUT, timeout);
            reply.call(args);
        });
        // The listeners and the queued emit are in place before connect, so an immediate error or
        // timeout is still caught.
        socket.connect();
    }

    void logout() {
        // Only disconnects; listeners added through on() stay attached to the socket.
        socket.disconnect();
    }

    void off(String event, DataHandler<?> handler) {
        Map<DataHandler<?>, Emitter.Listener> byHandler = listeners.get(event);
        // An unknown event or handler makes this a no-op.
        Emitter.Listener listener = null == byHandler ? null : byHandler.remove(handler);
        if (null != listener) {
            socket.off(event, listener);
        }
    }

    void onConnect(SimpleDataHandler<Void> handler) {
        // One handler is stored under two events, so detaching it fully needs off for both
        // EVENT_CONNECT and EVENT_CONNECT_ERROR.
        on(Socket.EVENT_CONNECT, handler, new ConnectSuccessCallback(this, handler));
        on(Socket.EVENT_CONNECT_ERROR, handler, new ConnectErrorCallback(this, handler));
    }

    void onDisConnect(SimpleDataHandler<Void> handler) {
        on(Socket.EVENT_DISCONNECT, handler, new DisconnectCallback(this, handler));
    }

    void onFriendOffline(DataHandler<String> handler) {
        on("offline", handler, new FriendOfflineCallback(this, handler));
    }

    void onFriendOnline(DataHandler<String> handler) {
        on("online", handler, new FriendOnlineCallback(this, handler));
    }

    void onMessage(SimpleDataHandler<Message> handler) {
        on("message", handler, new OnMessageCallback(this, handler));
    }

    void onSelfMessage(SimpleDataHandler<Message> handler) {
        on("yourself", handler, new SelfMessageCallback(this, handler));
    }

    void onStrangerOffline(DataHandler<String> handler) {
        // Friends use the plain "online" and "offline" events; strangers use the "_x" variants.
        on("offline_x", handler, new StrangerOfflineCallback(this, handler));
    }

    void onStrangerOnline(DataHandler<String> handler) {
        on("online_x", handler, new StrangerOnlineCallback(this, handler));
    }

    void onSystemMessage(SimpleDataHandler<Message> handler) {
        on("sys", handler, new SystemMessageCallback(this, handler));
    }

    /**
     * Any acknowledgement counts as sent.
     */
    void say(Message message, SimpleDataHandler<Void> handler) {
        // The method reference adapts the callback object to the acknowledgement the emit expects.
        socket.emit("say", new Object[]{message.toJSONObject()}, new SendMessageCallback(this, handler)::call);
    }

    private void on(String event, DataHandler<?> handler, Emitter.Listener listener) {
        Map<DataHandler<?>, Emitter.Listener> byHandler = listeners.get(event);
        if (null == byHandler) {
            byHandler = new HashMap<>();
            listeners.put(event, byHandler);
        }
        // The HashMap key is the handler object itself, which is how off later finds this listener
        // when given the same handler.
        byHandler.put(handler, listener);
        socket.on(event, listener);
    }

    /**
     * The connection settings, built fluently. The app key stays on the device: only the
     * signature made from it is sent.
     */
    public static class Options {
        private final String url;
        private String app;
        private String appkey;
        private String sign;
        private String client;
        private String install;
        private String username;
        private String password;
        private String phone;
        private String verifyCode;
        private JSONObject auth;
        private JSONObject extras;

        private Options(String url) {
            this.url = url;
        }

        public static Options newBuilder(String url) {
            return new Options(url);
        }

        /**
         * account and phone each set a pair; both may be set, and both pairs then go into the
         * login payload.
         */
        public Options account(String username, String password) {
            this.username = username;
            this.password = password;
            return this;
        }

        public Options app(String app) {
            this.app = app;
            return this;
        }

        public Options appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options auth(JSONObject auth) {
            this.auth = auth;
            return this;
        }

        public Options client(String client) {
            this.client = client;
            return this;
        }

        public Options extras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public String getApp() {
            return app;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getClient() {
            return client;
        }

        public Options install(String install) {
            this.install = install;
            return this;
        }

        public Options phone(String phone, String verifyCode) {
            this.phone = phone;
            this.verifyCode = verifyCode;
            return this;
        }

        public Options sign(String sign) {
            this.sign = sign;
            return this;
        }

        JSONObject toJSONObject() {
            // Only these fields go into the login payload; url and appkey are never added.
            return new JSONBuilder()
                    .putIfNotNull("app", app)
                    .putIfNotNull("sign", sign)
                    .putIfNotNull("client", client)
                    .putIfNotNull("install", install)
                    .putIfNotNull("username", username)
                    .putIfNotNull("password", password)
                    .putIfNotNull("phone", phone)
                    .putIfNotNull("verifyCode", verifyCode)
                    .putIfNotNull("auth", auth)
                    .putIfNotNull("extras", extras)
                    .build();
        }
    }
}
