/*
 * Opens the IM user-profile screen for the user behind a MyZan row, by firing an implicit intent
 * with that user's profile as a JSON string extra. It does nothing when no user id is stored or
 * the tapped user is the current one, and shows a toast when the im integer resource is 1000 or
 * more or navigation fails.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.IntegerResources;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.MyZan;

import org.json.JSONObject;

class ZanUserClickListener implements View.OnClickListener {

    final MyZanAdapter adapter;
    final MyZan zan;

    ZanUserClickListener(MyZanAdapter adapter, MyZan zan) {
        this.adapter = adapter;
        this.zan = zan;
    }

    @Override
    public void onClick(View view) {

        if (TextUtils.isEmpty(adapter.currentUserId) || adapter.currentUserId.equals(zan.getUser().getId()))
            return;
        if (adapter.context.getResources().getInteger(IntegerResources.im) >= 1000) {
            ToastUtils.show(adapter.context, R.string.fragment_circle_no_im_module);
            return;
        }

        try {
            //goto IM module
            Intent intent = new Intent();
            // The action plus a URI built from the app_id string and a fixed path select the
            // target; no component is named.
            intent.setAction("ixdelin.action.goto");
            intent.setData(Uri.parse(adapter.context.getString(R.string.app_id).concat("://module.im.userinfo")));
            JSONObject object = new JSONObject();
            object.put("id", zan.getUser().getId());
            object.put("background", zan.getUser().getBackground());
            object.put("icon", zan.getUser().getIcon());
            object.put("nickName", zan.getUser().getTrueNickName());
            object.put("signature", zan.getUser().getSignature());
            object.put("remarkName", zan.getUser().getRemarkname());
            intent.putExtra("member_gson", object.toString());
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(adapter.context, R.string.fragment_circle_no_im_module);
        }
    }
}
