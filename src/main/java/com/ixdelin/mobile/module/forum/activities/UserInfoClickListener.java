/*
 * Opens the post author's profile in another module through an implicit intent, with the author's
 * fields passed as a JSON string extra. It acts only when the activity has a non-empty userId that
 * differs from the author's id. It also needs the im integer resource to be below 1000. If that
 * check fails, or if anything throws while building or starting the intent, a toast says there is
 * no user module.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

import org.json.JSONObject;

class UserInfoClickListener implements android.view.View.OnClickListener {

    final PostDetailActivity activity;

    UserInfoClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // If userId is empty or equals the author's id, nothing happens, not even a toast.
        if (!TextUtils.isEmpty(activity.userId) && !activity.userId.equals(activity.post.getAdminUser().getId()))
            if (activity.context.getResources().getInteger(R.integer.im) < 1000 ) {
                // Catches the JSONException that put can throw and the ActivityNotFoundException
                // thrown when no app handles the intent.
                try {
                    Intent intent = new Intent();
                    intent.setAction("ixdelin.action.goto");
                    // The target is "<app_id>://module.im.userinfo" with action
                    // ixdelin.action.goto. The author goes in the extra as a JSON string.
                    intent.setData(Uri.parse((new StringBuilder(String.valueOf(activity.getString(R.string.app_id)))).append("://module.im.userinfo").toString()));
                    JSONObject jsonobject = new JSONObject();
                    jsonobject.put("id", activity.post.getAdminUser().getId());
                    jsonobject.put("background", activity.post.getAdminUser().getBackground());
                    jsonobject.put("icon", activity.post.getAdminUser().getIcon());
                    jsonobject.put("nickName", activity.post.getAdminUser().getTrueNickName());
                    jsonobject.put("signature", activity.post.getAdminUser().getSignature());
                    jsonobject.put("remarkName", activity.post.getAdminUser().getRemarkname());
                    // The whole author object travels as one string extra rather than as separate
                    // extras.
                    intent.putExtra("member_gson", jsonobject.toString());
                    // The intent is started through the activity's stored context.
                    activity.context.startActivity(intent);
                } catch (Exception exception) {
                    ToastUtils.show(activity.context, R.string.search_user_toast_no_user_module);
                }
            } else {
                // Same toast as the exception path, so both cases look the same to the user.
                ToastUtils.show(activity.context, R.string.search_user_toast_no_user_module);
            }
    }
}
