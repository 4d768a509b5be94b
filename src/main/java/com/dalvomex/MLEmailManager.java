/*
 * Static-only entry point for sending template emails. The send is deferred to a queued
 * SendEmailTask, which keeps the MLEmail by reference rather than as a copy, so changes made to
 * the email before the task runs reach EmailSender.
 */
package com.dalvomex;

import com.dalvomex.sdk.EmailSender;

public final class MLEmailManager {

    private MLEmailManager() {
    }

    /**
     * Runs on DalvoMex.sessionManager. The email and callback are handed unchanged to
     * EmailSender.sendEmail.
     */
    public static void sendEmailByProviderInBackground(MLEmail mlEmail, SendEmailCallback callback) {
        DalvoMex.sessionManager.execute(new SendEmailTask(mlEmail, callback));
    }

    static final class SendEmailTask implements Runnable {
        final MLEmail mlEmail;
        final SendEmailCallback callback;

        SendEmailTask(MLEmail mlEmail, SendEmailCallback callback) {
            this.mlEmail = mlEmail;
            this.callback = callback;
        }

        @Override
        public void run() {
            EmailSender.sendEmail(this.mlEmail, this.callback).notifyDone();
        }
    }
}
