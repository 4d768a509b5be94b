/*
 * Finishes a save that merges an anonymous user into a signed-up account. On failure it puts the
 * saved username, password and anonymous data back on currentUser while holding its authLock. On
 * success it clears the password key from user, merges currentUser into it and saves it as the
 * current user. Either way the optional SignUpCallback gets the same exception and a null result.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

import org.json.JSONObject;

public final class AnonymousMergeSaveCallback extends SaveCallback {
    final MLUser currentUser;
    final String oldUsername;
    final String oldPassword;
    final JSONObject oldAnonymousData;
    final MLUser user;
    final SignUpCallback doneCallback;

    public AnonymousMergeSaveCallback(MLUser currentUser, String oldUsername, String oldPassword, JSONObject oldAnonymousData, MLUser user, SignUpCallback doneCallback) {
        this.currentUser = currentUser;
        this.oldUsername = oldUsername;
        this.oldPassword = oldPassword;
        this.oldAnonymousData = oldAnonymousData;
        this.user = user;
        this.doneCallback = doneCallback;
    }

    @Override
    public void done(MLException e) {
        if (e != null) {
            // Roll the current user back to its previous credentials
            synchronized (currentUser.authLock) {
                // A null old value means there is nothing to restore, so that field keeps its
                // current value; anonymous data is restored even when the old value is null.
                if (oldUsername != null)
                    currentUser.setUserName(oldUsername);
                if (oldPassword != null)
                    currentUser.setPassword(oldPassword);
                currentUser.setAnonymousData(oldAnonymousData);
            }
        } else {
            // The password key is cleared, then the merge runs, and only then is user saved, so
            // the saved state includes the merged data.
            user.clearKey("password");
            user.mergeFrom(currentUser);
            user.saveCurrentUser();
        }
        if (doneCallback != null)
            doneCallback.internalDone(null, e);
    }
}
