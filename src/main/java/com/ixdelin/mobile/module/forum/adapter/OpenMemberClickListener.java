/*
 * Opens a user profile through an implicit intent instead of a class reference. The member is
 * turned into JSON by Gson and sent as "member_gson". The target activity is matched by the
 * "ixdelin.action.goto" action and a URI made of the app_id string plus "://module.im.userinfo".
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Member;

class OpenMemberClickListener implements View.OnClickListener {
    final MemberSearchAdapter adapter;
    final Member member;

    OpenMemberClickListener(MemberSearchAdapter adapter, Member member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction("ixdelin.action.goto");
            intent.setData(Uri.parse(adapter.context.getString(R.string.app_id) + "://module.im.userinfo"));
            intent.putExtra("member_gson", new com.google.gson.Gson().toJson(this.member));
            adapter.context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.show(adapter.context, R.string.search_user_toast_no_user_module);
        }
    }
}
