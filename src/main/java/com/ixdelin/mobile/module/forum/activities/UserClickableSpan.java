/*
 * Span that makes a user's name clickable in PostDetailActivity and opens that user's profile
 * through an implicit intent. It also draws the name in blue without an underline.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.User;

import org.json.JSONObject;

class UserClickableSpan extends ClickableSpan {

    final User user;
    final PostDetailActivity activity;

    UserClickableSpan(PostDetailActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no user id is stored or when the span names the current user.
        if (TextUtils.isEmpty(activity.userId)) {
            return;
        }

        if (activity.userId.equals(user.getId())) {
            return;
        }

        // When the im integer resource is 1000 or more, a toast is shown instead of launching
        // anything.
        if (activity.context.getResources().getInteger(R.integer.im) >= 1000) {
            ToastUtils.show(activity.context, R.string.search_user_toast_no_user_module);
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("ixdelin.action.goto");
                // The target is chosen only by the goto action and a URI built from the app_id
                // string plus "://module.im.userinfo".
                intent.setData(Uri.parse(activity.getString(R.string.app_id) + "://module.im.userinfo"));
                JSONObject json = new JSONObject();
                json.put("id", user.getId());
                json.put("background", user.getBackground());
                json.put("icon", user.getIcon());
                json.put("nickName", user.getTrueNickName());
                json.put("signature", user.getSignature());
                json.put("remarkName", user.getRemarkname());

                // The user's fields go as one JSON string under the member_gson extra, not as
                // separate extras.
                intent.putExtra("member_gson", json.toString());
                activity.context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(activity.context, R.string.search_user_toast_no_user_module);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first, so the color and underline settings below replace the default link
        // styling.
        super.updateDrawState(ds);
        ds.setColor(activity.context.getResources().getColor(R.color.text_color_blue));
        ds.setUnderlineText(false);
    }
}
