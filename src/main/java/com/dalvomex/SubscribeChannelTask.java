/*
 * Adds one channel to the current installation and saves it in the background, with the callback
 * reporting the save.
 */
package com.dalvomex;

final class SubscribeChannelTask implements Runnable {

    final String channel;

    final SaveCallback callback;

    SubscribeChannelTask(String channel, SaveCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void run() {
        MLInstallation installation = MLInstallation.getCurrentInstallation();
        installation.addChannel(channel);
        // Called after addChannel so the saved installation carries the new channel.
        MLInstallationManager.saveInBackground(installation, callback);
    }
}
