/*
 * Click handler for the shang dialog's submit button. It reads the amount and checkbox, builds a
 * ShangPostBody for the current user, the post and the post's admin user, and sends it.
 * ShangResultCallback then updates the UI.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.ShangPostBody;

class ShangSubmitClickListener implements View.OnClickListener {
    final PostDetailActivity activity;
    final EditText text;
    final CheckBox box;
    final android.support.v7.app.AlertDialog dialog;
    final RelativeLayout layout;

    ShangSubmitClickListener(PostDetailActivity activity, EditText text, CheckBox  box, android.support.v7.app.AlertDialog dialog,RelativeLayout layout) {
        this.activity = activity;
        this.text = text;
        this.box = box;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        String countText = text.getText().toString();
        // Empty input returns at once, with no request and no message, and the dialog stays open.
        if (TextUtils.isEmpty(countText)) {
            return;
        }
        ShangPostBody postBody = new ShangPostBody();
        postBody.setPostId(activity.postId);
        postBody.setUserId(activity.userId);
        postBody.setToUserId(activity.post.getAdminUser().getId());
        // A checked box sends type 2; unchecked sends 1.
        postBody.setType(box.isChecked() ? 2 : 1);
        // The text is parsed as an int. For example, "50" sends an integral of 50.
        postBody.setIntegral(Integer.parseInt(countText));
        // countText is passed along so the success toast can show the same amount.
        ForumApi.getInstance().shangPost(postBody, new ShangResultCallback(this, countText));
    }
}
