/*
 * Receives the push connection's lifecycle changes (open, close, reconnect), its errors as
 * MLException, heartbeat receipts, and messages delivered either singly while online or as an
 * offline batch together with a since-id.
 */
package com.dalvomex.internal.push;

import com.dalvomex.exception.MLException;

import java.util.List;

/**
 * Told what happens on the push connection.
 */
public interface PushListener {
    void onOpen();

    void onClose();

    void onError(MLException e);

    void onReceiveHeartbeatPackage();

    void onReceiveOfflineMessages(List<PushMessage> messages, long sinceMessageId);

    void onReceiveOnlineMessage(PushMessage message);

    void onReconnected();
}
