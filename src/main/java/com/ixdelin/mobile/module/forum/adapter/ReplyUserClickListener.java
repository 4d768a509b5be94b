/*
 * Opens a user-info screen for a reply's author when the avatar or name is tapped, through an
 * implicit intent whose URI scheme comes from the app_id string and whose extra carries the
 * author's profile as a JSON string.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Reply;

import org.json.JSONObject;

class ReplyUserClickListener implements View.OnClickListener{

    final ReplyListAdapter adapter;
    final Reply reply;
    ReplyUserClickListener(ReplyListAdapter adapter, Reply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no signed-in user id or the tapped author is the current
        // user.
        if (TextUtils.isEmpty(adapter.currentUserId)||adapter.currentUserId.equals(reply.getUser().getId())){
            return;
        }
        // An im resource value of 1000 or more shows the unavailable toast instead of navigating.
        if (adapter.context.getResources().getInteger(R.integer.im)>=1000){
            ToastUtils.show(adapter.context, R.string.search_user_toast_no_user_module);
            return;
        }
        // Failures while building the JSON or starting the activity, such as no activity matching
        // the intent, show the same toast.
        try{
            Intent intent = new Intent();
            intent.setAction("ixdelin.action.goto");
            intent.setData(Uri.parse(adapter.context.getString(R.string.app_id).concat("://module.im.userinfo")));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",reply.getUser().getId());
            jsonObject.put("background",reply.getUser().getBackground());
            jsonObject.put("icon",reply.getUser().getIcon());
            jsonObject.put("nickName",reply.getUser().getTrueNickName());
            jsonObject.put("signature",reply.getUser().getSignature());
            jsonObject.put("remarkName",reply.getUser().getRemarkname());
            intent.putExtra("member_gson", jsonObject.toString());
            adapter.context.startActivity(intent);
        }catch (Exception e){
            ToastUtils.show(adapter.context, R.string.search_user_toast_no_user_module);
        }

    }
}
