/*
 * Stand-in for the IM server's Socket.IO side (not the real service), part of ImServer: the /chat
 * namespace on netty-socketio. It answers "login" and "say" through acknowledgements, keeps the
 * sessions of each user, and emits message, yourself, sys, online/offline and online_x/offline_x.
 */
package stubs.im;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

class ImSocketServer {

    final int port;
    private final ImServer im;
    private final ObjectMapper mapper = new ObjectMapper();
    // Guarded by im, like all of ImServer's state.
    private final Map<String, Set<SocketIOClient>> sessions = new HashMap<>();
    private final Map<UUID, String> users = new HashMap<>();

    ImSocketServer(ImServer im) throws IOException {
        this.im = im;
        try (ServerSocket free = new ServerSocket(0, 1, ImServer.HOST)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname(ImServer.HOST.getHostAddress());
        config.setPort(port);
        SocketIOServer server = new SocketIOServer(config);
        SocketIONamespace chat = server.addNamespace("/chat");
        chat.addEventListener("login", Map.class, (client, data, ack) -> {
            JSONObject reply = im.login(new JSONObject(data));
            boolean first = false;
            if (reply.getBoolean("success")) {
                synchronized (im) {
                    users.put(client.getSessionId(), reply.getString("id"));
                    first = sessions.computeIfAbsent(reply.getString("id"), k -> new LinkedHashSet<>()).add(client)
                            && sessions.get(reply.getString("id")).size() == 1;
                }
            }
            ack.sendAckData(map(reply));
            if (first) {
                im.presence(reply.getString("id"), true);
            }
        });
        chat.addEventListener("say", Map.class, (client, data, ack) -> {
            String id;
            synchronized (im) {
                id = users.get(client.getSessionId());
            }
            if (id != null) {
                im.say(id, new JSONObject(data));
            }
            ack.sendAckData(id != null);
        });
        chat.addDisconnectListener(client -> {
            String id;
            boolean last;
            synchronized (im) {
                id = users.remove(client.getSessionId());
                last = id != null && sessions.get(id).remove(client) && sessions.get(id).isEmpty();
            }
            if (last) {
                im.presence(id, false);
            }
        });
        server.start();
    }

    boolean online(String id) {
        synchronized (im) {
            return !sessions.getOrDefault(id, new LinkedHashSet<SocketIOClient>()).isEmpty();
        }
    }

    List<String> sessions(String id) {
        List<String> list = new ArrayList<>();
        synchronized (im) {
            for (SocketIOClient client : sessions.getOrDefault(id, new LinkedHashSet<SocketIOClient>())) {
                list.add(client.getSessionId().toString());
            }
        }
        return list;
    }

    /** Sends the event to every session of the given users; a JSONObject goes as a JSON object. */
    void emit(Collection<String> ids, String event, Object data) {
        try {
            Object payload = data instanceof JSONObject ? map((JSONObject) data) : data;
            synchronized (im) {
                for (String id : ids) {
                    for (SocketIOClient client : sessions.getOrDefault(id, new LinkedHashSet<SocketIOClient>())) {
                        client.sendEvent(event, payload);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<?, ?> map(JSONObject json) throws IOException {
        return mapper.readValue(json.toString(), Map.class);
    }
}
