/*
 * Opens the profile of a message's author through an implicit intent aimed at the IM module.
 * Nothing happens when no user id is stored or when the author is the current user. A toast says
 * the IM module is missing when the im integer resource is 1000 or more, or when building or
 * starting the intent throws, for example because no activity answers it.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.IntegerResources;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.models.MyMessage;

import org.json.JSONObject;

class MessageUserClickListener implements View.OnClickListener {

    private final MyMessageAdapter owner;
    private final MyMessage message;

    MessageUserClickListener(MyMessageAdapter owner, MyMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(owner.userId) && !owner.userId.equals(message.getUser().getId())) {
            if (owner.context.getResources().getInteger(IntegerResources.im) >= 1000) {
                ToastUtils.show(owner.context, StringResources.fragment_circle_no_im_module);
                return;
            }

            try {
                Intent intent = new Intent();
                intent.setAction("ixdelin.action.goto");
                // The URI scheme is the app_id string, so together with the custom action above
                // the target is reached as <app_id>://module.im.userinfo.
                Uri uri = Uri.parse(owner.context.getString(StringResources.app_id)
                        + "://"
                        + "module.im.userinfo");
                intent.setData(uri);
                // The author's fields travel as one JSON string under "member_gson". org.json's
                // put drops a key whose value is null, so missing fields are simply absent.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", message.getUser().getId());
                jsonObject.put("background", message.getUser().getBackground());
                jsonObject.put("icon", message.getUser().getIcon());
                jsonObject.put("nickName", message.getUser().getTrueNickName());
                jsonObject.put("signature", message.getUser().getSignature());
                jsonObject.put("remarkName", message.getUser().getRemarkname());
                intent.putExtra("member_gson", jsonObject.toString());
                owner.context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(owner.context, StringResources.fragment_circle_no_im_module);
            }
        }
    }

}
