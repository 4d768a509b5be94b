/*
 * Renders the nested replies under one reply as single-line rich text: a nickname span, the
 * content, and a date span, plus a delete button on the current user's own entries. The list is
 * collapsed to two rows until setShowAll(true) expands it; the spans and the delete listener are
 * handed this adapter.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.listener.ReplyActionListener;
import com.ixdelin.mobile.module.forum.models.Reply.ReplyStorey;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReplyStoreyAdapter extends BaseAdapter {

    private List<ReplyStorey> storeys;
    Context context;
    ReplyActionListener callback;
    int replyRow;
    private boolean showAll;
    private SimpleDateFormat dateFormat;

    public ReplyStoreyAdapter(Context context, List<ReplyStorey> storeys, int replyRow, ReplyActionListener callback) {
        this.context = context;
        this.storeys = storeys;
        this.callback = callback;
        this.replyRow = replyRow;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * Notifies right away so the list re-queries getCount and grows or shrinks.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 5 storeys and showAll false the count is 2; with true it is 5; with 2 or fewer the
        // flag changes nothing.
        return storeys.size() > 2 && !showAll ? 2 : storeys.size();
    }

    @Override
    public Object getItem(int i) {
        return storeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mforum_item_post_reply_forward, viewGroup, false);
            holder = new ItemHolder();
            holder.text = (TextView) view.findViewById(R.id.forward_post_content);
            holder.button = (Button) view.findViewById(R.id.forward_post_delete);
            view.setTag(holder);
        }

        holder = (ItemHolder) view.getTag();
        ReplyStorey replyStorey = storeys.get(i);
        String nickname = replyStorey.getUser().getNickname();
        // An empty or null nickname falls back to the anonymous-user string.
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.activity_post_detail_anonymous_user);
        }

        SpannableString nickName = new SpannableString(nickname + ":  ");
        // The span covers the name only, not the colon and spaces that follow it.
        nickName.setSpan(new BlueLinkSpan(this), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString time = new SpannableString(dateFormat.format(MLUtils.stringToDate(replyStorey.getCreatedAt())));
        // The formatted time follows yyyy-MM-dd HH:mm, so indices 0 to 10 span exactly the
        // yyyy-MM-dd part and leave HH:mm unspanned.
        time.setSpan(new GrayLinkSpan(this), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText first replaces whatever a recycled row held; the appends then add content and
        // time after it.
        holder.text.setText(nickName);
        holder.text.append(replyStorey.getContent() + "  ");
        holder.text.append(time);
        // Needed for clickable spans in the text to receive taps.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        String currentUserId = UserManager.getInstance().getUserId(context);
        // Visibility is set in both branches because recycled rows may carry either state; only
        // the author's own entry gets a delete listener, bound to its position.
        if (!replyStorey.getUser().getId().equals(currentUserId)) {
            holder.button.setVisibility(View.GONE);
        } else {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setOnClickListener(new StoreyDeleteClickListener(this, i));
        }
        return view;
    }
}
