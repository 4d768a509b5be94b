/*
 * Keeps a push connection as a service and forwards received messages to the app as broadcasts.
 * The constructor derives a tenant id and a heartbeat interval, then builds a PushClient that
 * reports back through the PushListener methods here. onCreate records the last stored message id
 * and starts a thread whose run connects the client from the next id. Offline and online messages
 * are broadcast to this package, and their ids are saved so a later connect resumes after them.
 * Reads and writes of the stored id share one static lock.
 */
package com.dalvomex.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvomex.MLHeartBeatReceiver;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLLog;
import com.dalvomex.MLPushBroadcastReceiver;
import com.dalvomex.MLPushService;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLException;
import com.dalvomex.internal.push.PushListener;
import com.dalvomex.internal.push.PushMessage;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.Md5;
import com.dalvomex.utils.PreferencesUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends BaseService implements PushListener, Runnable
{

    private static final Object lock = new Object();

    private PushClient connection;

    /**
     * Static and shared by all instances; each constructor overwrites it when the manifest gives a
     * positive heartbeat.
     */
    public static long heartbeatInterval = 300000;

    public PushService(Context context) {
        super(context);

        String appId = DalvoMex.getAppId();
        String eableId = MLInstallation.getCurrentInstallationId();
        // The tenant id is the MD5 of the app id followed by the installation id, so it is the
        // same for every run of one install.
        String tenantId = Md5.encode(appId + eableId);
        long heartbeat = ManifestInfo.getPushHeartBeat(context);
        if (heartbeat > 0)
        {
            heartbeatInterval = heartbeat;
        }

        String pushUrl = String.format("%s/%s", DalvoMex.restApiUrl, "gopush");
        // The listener is this service, so connection events arrive in the callback methods below.
        connection = new PushClient(pushUrl, tenantId, 1800, this);
    }


    private void broadcastMessage(PushMessage msg)
    {
        Intent broadcastIntent = new Intent(MLPushBroadcastReceiver.PUSH_INTENT_RECEIVE);
        JSONObject json;
        try
        {
            // A message that isn't JSON is still broadcast, with empty extras.
            json = new JSONObject(msg.getMessage());
        } catch (JSONException e)
        {
            json = new JSONObject();
            MLLog.e("ML[LPNSPushJob]", "Unable to parse message as JSON.\n" + msg.getMessage());
        }
        Bundle bundle = MLUtils.toBundle(json);
        // setPackage limits the broadcast's receivers to this app's package.
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtras(bundle);
        context.sendBroadcast(broadcastIntent);
    }

    public static long nextMessageId()
    {
        synchronized (PushService.lock)
        {
            long preMaxMsgId = PreferencesUtils.getLong(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "preMaxPrivateMsgId", 0L);
            // 0 means no id has been stored yet and is returned as is; otherwise the result is the
            // next id after the stored maximum, so a stored 41 gives 42.
            return 0 == preMaxMsgId ? 0 : preMaxMsgId + 1;
        }
    }

    private long lastMessageId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; then neither branch runs and the service
        // just stays sticky.
        String action = intent == null ? null : intent.getAction();
        if (MLPushService.ACTION_RESTART.equals(action) || MLHeartBeatReceiver.PUSH_INTENT_RECONNECT.equals(action))
        {
            // Restart and reconnect rerun onCreate, which starts another connecting thread.
            onCreate();
        } else if (MLPushBroadcastReceiver.PUSH_INTENT_HEARTBEAT.equals(action))
        {
            if (connection != null) connection.scheduleHeartbeat(context);
        }
        return Service.START_STICKY;
    }

    @Override
    public void onCreate()
    {
        // Initialised here; saveLastMessageId compares against this value, not against the
        // stored preference, and raises it on each save.
        lastMessageId = nextMessageId();

        new Thread(this).start();
    }

    public void saveLastMessageId(long maxId)
    {
        synchronized (PushService.lock)
        {
            // The stored id only ever rises, so duplicate or older ids leave it unchanged.
            if (maxId > lastMessageId)
            {
                PreferencesUtils.putLong(DalvoMex.getApplicationContext(), DalvoMex.getConfigName(), "preMaxPrivateMsgId", maxId);
                lastMessageId = maxId;
            }
        }
    }

    @Override
    public void onDestroy() {
        MLLog.d("ML[LPNSPushJob]", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onClose()
    {
        MLLog.d("ML[LPNSPushJob]", "Push Service is closed.");
    }

    @Override
    public void onError(MLException decodeFailure)
    {
        MLLog.e("ML[LPNSPushJob]", "Receive error: " + decodeFailure.getCode() + " : " + decodeFailure.getMessage());
        decodeFailure.printStackTrace();
    }

    @Override
    public void onOpen()
    {
        MLLog.d("ML[LPNSPushJob]", "Socket is opened.");
    }

    @Override
    public void onReceiveHeartbeatPackage()
    {
        MLLog.d("ML[LPNSPushJob]", "Receive heartbeat package.");
    }

    @Override
    public void onReceiveOfflineMessages(List<PushMessage> offlineMessages, long sinceMessageId)
    {
        long newMaxId = 0L;
        for (PushMessage msg : offlineMessages)
        {
            // Only messages newer than sinceMessageId are broadcast, in list order; newMaxId ends
            // as the id of the last one, and saveLastMessageId ignores it unless it exceeds
            // lastMessageId.
            if (msg.getMessageId() > sinceMessageId)
            {
                MLLog.d("ML[LPNSPushJob]", "Receive offline message." + msg + "-" + Thread.currentThread().getName());
                newMaxId = msg.getMessageId();
                broadcastMessage(msg);
            }
        }
        // If no message passed the filter, nothing is saved.
        if(0L != newMaxId){
            saveLastMessageId(newMaxId);
        }
    }

    @Override
    public void onReceiveOnlineMessage(PushMessage msg)
    {
        MLLog.d("ML[LPNSPushJob]", "Receive online message." + msg + "-" + Thread.currentThread().getName());
        // The id is saved before the broadcast; an id at or below lastMessageId is not stored, but
        // the message is still broadcast.
        saveLastMessageId(msg.getMessageId());
        broadcastMessage(msg);
    }

    @Override
    public void onReconnected()
    {
        MLLog.d("ML[LPNSPushJob]", "Reconnect socket.");
    }

    @Override
    public void run()
    {
        // Runs on the thread started by onCreate; reading nextMessageId here picks up any id saved
        // since then.
        connection.connect(context, nextMessageId());
    }
}
