/*
 * Handles the reply to publishing a post. It hides the progress view and shows a toast. The
 * failure path leaves the writing screen open, while success picks the audit or plain success
 * message and then finishes the screen.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class SendPostCallback implements ApiCallback<ResponseBody> {

    final SendPostActivity activity;

    SendPostCallback(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.show(activity.context, R.string.forum_toast_post_fail);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        // 审核的 toast 不一样
        boolean audit = false;
        try {
            JSONObject jsonObject = new JSONObject(new String(body.bytes()));
            ToastUtils.show("postComment jsonObject : " + jsonObject);
            // optBoolean gives false when "audit" is absent. So a reply without it, or one that
            // can't be read or parsed, gets the plain success toast and still closes the screen.
            audit = jsonObject.optBoolean("audit");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        activity.progressView.setVisibility(View.GONE);
        if (audit) {
            ToastUtils.show(activity.context, R.string.forum_toast_post_success_audit);
        } else {
            ToastUtils.show(activity.context, R.string.forum_toast_post_success);
        }
        activity.finish();
    }
}
