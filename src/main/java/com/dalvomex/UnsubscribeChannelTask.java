/*
 * Removes one channel from the current installation, then starts a background save whose result
 * goes to the callback.
 */
package com.dalvomex;

final class UnsubscribeChannelTask implements Runnable {

    final String channel;

    final SaveCallback callback;

    UnsubscribeChannelTask(String channel, SaveCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void run() {
        MLInstallation installation = MLInstallation.getCurrentInstallation();
        installation.removeChannel(channel);
        // Called after removeChannel so the saved installation no longer lists the channel.
        MLInstallationManager.saveInBackground(installation, callback);
    }
}
