package com.dalvomex;

/**
 * Static entry points for channel subscription. The installation change and its save both happen
 * on a task queued to DalvoMex.sessionManager, not on the caller's thread.
 */
public final class MLPushManager {

    private MLPushManager() {
    }

    /**
     * Adds a channel for the current installation and asynchronously saves it.
     */
    public static void subscribeInBackground(String channel, SaveCallback callback) {
        // The callback is handed to the save, so it runs after the save finishes.
        DalvoMex.sessionManager.submit(new SubscribeChannelTask(channel, callback));
    }

    /**
     * Removes a channel from this installation and asynchronously saves it.
     */
    public static void unsubscribeInBackground(String channel, SaveCallback callback) {
        DalvoMex.sessionManager.submit(new UnsubscribeChannelTask(channel, callback));
   }
}
