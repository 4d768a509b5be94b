package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalvomex.im.DataListHandler;
import com.dalvomex.im.MLParrot;
import com.dalvomex.im.ParrotException;
import com.dalvomex.im.SimpleDataHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import stubs.im.ImServer;

/**
 * The IM stand-in for tests: one server per test JVM, clients logged in to it, and handlers that
 * record what the IM client delivers on the main looper.
 */
public final class ImStandIn {

    public static final String APP_ID = "im-test-app";
    public static final String APP_KEY = "im-test-key";

    private static ImServer server;
    private static int serial;
    private static final List<MLParrot> clients = new ArrayList<>();

    private ImStandIn() {
    }

    /** The stand-in's base URL, for MLParrot.serverUrl. */
    public static synchronized String url() throws IOException {
        if (server == null) {
            server = ImServer.start(APP_ID, APP_KEY);
        }
        return server.url();
    }

    /** A fresh id, so that tests sharing the server do not meet. */
    public static synchronized String id(String name) {
        return name + "-" + (++serial);
    }

    /** A second client (besides MLParrot.getInstance()) initialised as userId and logged in. */
    public static MLParrot login(String userId) {
        MLParrot client = new MLParrot();
        client.initWithCustomAccount(APP_ID, APP_KEY, userId, null);
        return login(client, userId);
    }

    /** Logs the client in, checks the id it gets and keeps it for closeAll. */
    public static MLParrot login(MLParrot client, String expectedId) {
        Got<String> id = new Got<>();
        client.login(id);
        assertEquals(expectedId, id.next());
        clients.add(client);
        return client;
    }

    /** Destroys the clients that login made and the MLParrot singleton. */
    public static void closeAll() {
        for (MLParrot client : clients) {
            client.destroy();
        }
        clients.clear();
        MLParrot.getInstance().destroy();
    }

    private static Object take(LinkedBlockingQueue<Object> inbox) {
        Await.until(() -> !inbox.isEmpty());
        return inbox.poll();
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(Object item) {
        if (item instanceof ParrotException) {
            throw new AssertionError("onError: " + ((ParrotException) item).getMessage(), (ParrotException) item);
        }
        return (T) ((Object[]) item)[0];
    }

    private static ParrotException error(Object item) {
        if (!(item instanceof ParrotException)) {
            fail("expected onError, got onSuccess(" + ((Object[]) item)[0] + ")");
        }
        return (ParrotException) item;
    }

    /** Records each onSuccess or onError; serves single results and event streams alike. */
    public static class Got<T> extends SimpleDataHandler<T> {
        final LinkedBlockingQueue<Object> inbox = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess(T data) {
            inbox.add(new Object[]{data});
        }

        @Override
        public void onError(ParrotException error) {
            inbox.add(error);
        }

        /** The next delivered value; fails on an error. */
        public T next() {
            return value(take(inbox));
        }

        /** The next delivered error; fails on a value. */
        public ParrotException error() {
            return ImStandIn.error(take(inbox));
        }
    }

    /** Got for the list jobs. */
    public static class GotList<T> extends DataListHandler<T> {
        final LinkedBlockingQueue<Object> inbox = new LinkedBlockingQueue<>();

        @Override
        public void onSuccess(List<T> data) {
            inbox.add(new Object[]{data});
        }

        @Override
        public void onError(ParrotException error) {
            inbox.add(error);
        }

        public List<T> next() {
            return value(take(inbox));
        }
    }
}
