/*
 * Dialog button listener that does nothing, so pressing its button only closes the dialog.
 */
package com.ixdelin.mobile.module.forum.login;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
