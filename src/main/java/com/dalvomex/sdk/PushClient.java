/*
 * Keeps a live push connection: connect asks the push server over HTTP for a comet node address,
 * then startSession opens a TCP socket to it, performs the subscribe handshake, fetches messages
 * for a given id, and only then starts the heartbeat and a reader thread. Errors from connect go
 * to the PushListener instead of being thrown. The socket, writer, cometNode and retryCount are
 * shared by these steps and the background threads; writeLock guards heartbeat writes, and a
 * failed heartbeat starts a fresh session on the executor thread.
 */
package com.dalvomex.sdk;

import android.content.Context;

import com.dalvomex.MLClient;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLHeartBeatReceiver;
import com.dalvomex.MLLog;
import com.dalvomex.MLRequest;
import com.dalvomex.MLResponse;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLTimeoutException;
import com.dalvomex.internal.push.CometNode;
import com.dalvomex.internal.push.PushListener;
import com.dalvomex.internal.push.PushMessage;
import com.dalvomex.internal.push.PushResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

class PushClient {

	private static final String TAG = "ML[PushClient]";

	private String cometAddress;
	/**
	 * Counts consecutive failed node lookups; it is reset to 0 on success and after giving up.
	 */
	private int retryCount;
	private String serverUrl;
	private String appKey;
	private int clientId;
	private int serverType;
	private Socket socket;
	private ExecutorService executor;
	BufferedWriter writer;

	CometNode cometNode;
	final Object writeLock;

	PushListener listener;

	PushClient(String serverUrl, String appKey, int clientId, PushListener listener) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
		this.clientId = clientId;
		this.serverType = 2;
		this.listener = listener;
		// A single thread, so heartbeat tasks and the reconnects they trigger run one at a time in
		// submission order.
		this.executor = Executors.newSingleThreadExecutor();
		this.writeLock = new Object();
	}

	private String readLine(Socket socket) {
		String response = null;
		try {
			// Read byte by byte so no bytes after this line are taken from the stream.
			InputStream in = socket.getInputStream();
			StringBuilder line = new StringBuilder();
			int c;
			// Stops at a newline or end of stream; one trailing carriage return is then dropped,
			// so "+h\r\n" yields "+h".
			while ((c = in.read()) != -1 && c != '\n') {
				line.append((char) c);
			}
			// Null is returned only when the stream ended before any byte was read or reading
			// failed, and throwHeartbeatError turns null into INTERNAL_ERROR.
			if (c != -1 || line.length() > 0) {
				int end = line.length();
				if (end > 0 && line.charAt(end - 1) == '\r') {
					end--;
				}
				response = line.substring(0, end);
			}
		} catch (IOException e) {
			listener.onError(new MLException(e));
		}
		return response;
	}

	private void subscribe() throws Exception {
		String subId = "" + clientId;
		// Multi-bulk command: sub <appKey> <clientId>
		StringBuilder cmd = new StringBuilder();
		// For appKey "abc" and clientId 42 this builds
		// "*3\r\n$3\r\nsub\r\n$3\r\nabc\r\n$2\r\n42\r\n".
		cmd.append("*3\r\n");
		cmd.append("$3\r\n").append("sub").append("\r\n");
		cmd.append('$').append(appKey.length()).append("\r\n").append(appKey)
				.append("\r\n");
		cmd.append('$').append(subId.length()).append("\r\n").append(subId)
				.append("\r\n");
		MLLog.d(TAG, "Send cmd:\n" + cmd.toString());

		if (writeCommand(socket, cmd.toString())) {
			String heartbeat = readLine(socket);
			MLLog.d(TAG, "Response of cmd is\n" + heartbeat);
			// The server must answer the subscription with the line "+h"; anything else, including
			// null from a failed read, becomes an MLException.
			if ("+h".equals(heartbeat)) {
				listener.onReceiveHeartbeatPackage();
			} else {
				throwHeartbeatError(heartbeat);
			}
		} else {
			throw new MLException(PushResponse.INTERNAL_ERROR, "Unable to make handshake.");
		}
	}

	private void fetchOfflineMessages(long messageId) throws MLException, JSONException {
		String url = String.format("%s/msg/get?k=%s&m=%s", serverUrl, appKey, messageId);
		MLRequest request = new MLRequest.Builder().url(url)
				.headers(MLHeaders.getHeaders(false)).method(MLRequest.Method.GET)
				.build();
		MLResponse response = MLClient.newClient().execute(request);
		PushResponse pushResponse = PushResponse.fromJSONObject(response.parseResponse(JSONObject.class));
		// An empty message list is only logged, while a non-success response is thrown so that
		// startSession closes the socket.
		if (pushResponse.isSuccess()) {
			List<PushMessage> messages = pushResponse.parseMessages();
			if(messages.size() > 0){
				listener.onReceiveOfflineMessages(messages, messageId);
			}else {
				MLLog.d(TAG, "4. Offline Message not found.");
			}
		} else {
			throw new MLException(pushResponse.getCode(), "Unable to get the offline messages.");
		}
	}

	private void throwHeartbeatError(String heartbeat) throws MLException {
		// Always throws: "-p", "-a" and "-c" map to their own codes, and null or any other text
		// maps to INTERNAL_ERROR.
		if (heartbeat == null) {
			throw new MLException(PushResponse.INTERNAL_ERROR, "Unable to get heartbeat package.");
		} else if ("-p".equals(heartbeat)) {
			throw new MLException(PushResponse.ILLEGAL_ARGUMENTS, "Unable to get heartbeat package.");
		} else if ("-a".equals(heartbeat)) {
			throw new MLException(PushResponse.ILLEGAL_TOKEN, "Unable to get heartbeat package.");
		} else if ("-c".equals(heartbeat)) {
			throw new MLException(PushResponse.CHANNEL_NOT_FOUND, "Unable to get heartbeat package.");
		} else {
			throw new MLException(PushResponse.INTERNAL_ERROR, "Unable to get heartbeat package.");
		}
	}

	private boolean writeCommand(Socket socket, String command) {
		boolean success = false;
		try {
			// Writes straight to the socket stream, bypassing the buffered writer; on IOException
			// the error goes to the listener and false is returned.
			socket.getOutputStream().write(command.getBytes());
			success = true;
		} catch (IOException e) {
			listener.onError(new MLException(e));
		}
		return success;
	}

	private String fetchCometNode(Context context) {
		try {
			String url = String.format("%s/server/get?k=%s&p=%s", serverUrl, appKey, serverType);
			MLRequest request = new MLRequest.Builder().url(url)
					.headers(MLHeaders.getHeaders(false)).method(MLRequest.Method.GET)
					.build();
			MLResponse response = MLClient.newClient().execute(request);
			PushResponse pushResponse = PushResponse.fromJSONObject(response.parseResponse(JSONObject.class));
			if (pushResponse.isSuccess()) {
				MLLog.d(TAG, "1. Get a comet node address.");
				// Success cancels any pending delayed lookup and resets the retry count before
				// taking the first address in the server array.
				MLHeartBeatReceiver.cancelRequestCommet(context);
				retryCount = 0;
				return pushResponse.getData().getJSONArray("server").getString(0);
			} else {
				throw new MLException(pushResponse.getCode(), "Unable to get a comet node address.");
			}
		} catch (MLException e) {
			listener.onError(e);
			// Retries recurse at once: starting from 0, failures at counts 0 to 3 retry, so up to
			// five lookups run back to back; after the fifth the count resets, MLHeartBeatReceiver
			// is asked to request again later and null is returned. A JSON error returns null with
			// no retry.
			if (retryCount < 4) {
				retryCount++;
				return fetchCometNode(context);
			} else {
				retryCount = 0;
				MLHeartBeatReceiver.requestCommet(context);
			}
		} catch (JSONException e) {
			listener.onError(new MLException(e));
		}
		return null;
	}

	public void scheduleHeartbeat(final Context context) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					synchronized (writeLock) {
						// Before a session has created the writer, a heartbeat does nothing.
						if (writer == null) {
							return;
						}
						writer.write('h');
						writer.flush();
					}
					MLLog.d(TAG, "5. Finish send heart beat.");
				} catch (IOException e) {
					listener.onError(new MLException(e));
					// A failed heartbeat write reconnects on this executor thread with a new
					// message id from PushService; startSession reuses the existing cometNode
					// instead of looking up a new address.
					long messageId =PushService.nextMessageId();
					MLLog.d(TAG, "Try to reconnect with message id is "+messageId);
					try {
						startSession(context, messageId);
					} catch (Exception e1) {
						listener.onError(new MLException(e1));
					}
				}
			}
		});
	}

	public void connect(Context context, long messageId) {
		try {
			cometAddress = fetchCometNode(context);
			// A null address means the lookup already reported its error, so no session is
			// started.
			if (cometAddress != null) {
				cometNode = new CometNode(cometAddress);
				cometNode.setPreMaxPrivateMsgId(messageId);
				startSession(context, messageId);
			}
		} catch (MLException e) {
			listener.onError(e);
		} catch (SocketTimeoutException e) {
			listener.onError(new MLTimeoutException());
		} catch (Exception e) {
			listener.onError(new MLException(e));
		}
	}

	public void startSession(final Context context, long messageId) throws Exception {
		// Closing an old socket makes a reader thread blocked on it fail, and that failure reaches
		// the listener as an error.
		if (socket != null && !socket.isClosed()) {
			socket.close();
			socket = null;
		}

		socket = new Socket();
		// Any failure from connecting through the offline fetch closes the socket and is rethrown,
		// so heartbeats and the reader start only after every step has succeeded.
		try {
		socket.setKeepAlive(true);
		socket.setTcpNoDelay(true);
		// A zero timeout makes reads block indefinitely, so the reader thread waits until data
		// arrives or the socket closes.
		socket.setSoTimeout(0);
		// cometNode must already have been set by connect, since its host and port are read here.
		socket.connect(new InetSocketAddress(cometNode.getHost(), cometNode.getPort()));
		writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		MLLog.d(TAG, "2. Connect to comet node: " + cometAddress);

		subscribe();
		MLLog.d(TAG, "3. Finish initialize heartbeat.");
		listener.onOpen();

		fetchOfflineMessages(messageId);
		} catch (Exception e) {
			socket.close();
			throw e;
		}
		scheduleHeartbeat(context);
		MLHeartBeatReceiver.restartHeartbeat(context);

		new MessageReader(this, socket).start();
	}

	class MessageReader extends Thread {

		private Socket socket;
		final PushClient owner;

		public MessageReader(PushClient owner, Socket socket) {
			this.owner = owner;
			this.socket = socket;
		}

		@Override
		public void run() {
			BufferedReader reader;
			try {
				reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					MLLog.d(TAG, "6. Read line " + line);
					// A line starting with "$" is a header whose next line holds the JSON message;
					// the message reaches the listener only when the node's public or private
					// setter, chosen by the message, returns true.
					if (line.startsWith("$")) {
						String payload = reader.readLine();
						PushMessage pushMsg = PushMessage.fromJSONObject(new JSONObject(payload));
						boolean success;
						if(pushMsg.isPublic()){
							success = owner.cometNode.setPreMaxPublicMsgId(pushMsg.getMessageId());
						}else {
							success = owner.cometNode.setPreMaxPrivateMsgId(pushMsg.getMessageId());
						}
						if (success) {
							owner.listener.onReceiveOnlineMessage(pushMsg);
						}
					} else if (line.startsWith("-")) {
						owner.throwHeartbeatError(line);
					}
				}
			} catch (Exception e) {
				// End of stream leaves the loop with no report; only exceptions reach the
				// listener.
				owner.listener.onError(new MLException(e));

			}
		}
	}
}
