/*
 * Binds a list of Member models to user search-result rows. Each row shows the nickname and an
 * avatar cropped to a circle by CircleImageTransform, with ic_timeline_head as the placeholder. A
 * tap hands the member to OpenMemberClickListener.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.CircleImageTransform;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Member;

import java.util.ArrayList;

public class MemberSearchAdapter extends RecyclerView.Adapter<MemberViewHolder> {

    /**
     * Package-visible so OpenMemberClickListener can start activities and show toasts with it.
     */
    Context context;
    private ArrayList<Member> members;

    public MemberSearchAdapter(Context context, ArrayList<Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mforum_item_search_user, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        Member member = members.get(position);
        holder.userName.setText(member.getNickName());
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(member.getIcon())).placeholder(R.drawable.ic_timeline_head).transform(new CircleImageTransform()).into(holder.avatar);
        // A new listener is set on each bind, so a recycled row opens the member it now shows.
        holder.rootView.setOnClickListener(new OpenMemberClickListener(this,member));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
