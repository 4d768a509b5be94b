package com.ixdelin.mobile.module.forum.activities;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.ixdelin.mobile.module.forum.models.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shows each storey under a reply as "nickname:  content  date" in one TextView. Only storeys
 * written by the current user get a delete button.
 */
class ReplyListAdapter extends BaseAdapter {
    final PostReplyActivity activity;
    Context context;
    private List<Reply.ReplyStorey> replies;
    private SimpleDateFormat dateFormat;

    public ReplyListAdapter(PostReplyActivity activity, Context context, List replies) {
        this.activity = activity;
        this.context = context;
        this.replies = replies;
        // The first 10 characters of this pattern are the date part. The date span below covers
        // exactly those.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public int getCount() {
        int i;
        // A null list counts as empty.
        if (replies == null)
            i = 0;
        else
            i = replies.size();
        return i;
    }


    public Object getItem(int i) {
        return replies.get(i);
    }

    public long getItemId(int i) {
        // Ids are plain positions, so they shift when items are removed.
        return (long) i;
    }


    public View getView(int i, View view, ViewGroup viewgroup) {
        ReplyViewHolder replyviewholder;
        View view1;
        // Recycled rows reuse the holder kept in the row's tag.
        if (view == null) {
            view1 = LayoutInflater.from(context).inflate(R.layout.mforum_item_post_reply_forward, viewgroup ,false);
            replyviewholder = new ReplyViewHolder(this);
            replyviewholder.contentView = (TextView) view1.findViewById(R.id.forward_post_content);
            replyviewholder.deleteButton = (Button) view1.findViewById(R.id.forward_post_delete);
            view1.setTag(replyviewholder);
        } else {
            replyviewholder = (ReplyViewHolder) view.getTag();
            view1 = view;
        }
        Reply.ReplyStorey replystorey = (Reply.ReplyStorey) replies.get(i);
        String s = replystorey.getUser().getNickname();
        String s1;
        SpannableString spannablestring;
        SpannableString spannablestring1;
        // An empty nickname falls back to the anonymous-user label.
        if (TextUtils.isEmpty(s))
            s1 = context.getString(R.string.activity_post_detail_anonymous_user);
        else
            s1 = s;
        spannablestring = new SpannableString((new StringBuilder(String.valueOf(s1))).append(":").append("  ").toString());
        // The span covers only the name, not the colon and two spaces after it.
        spannablestring.setSpan(new NicknameClickableSpan(this), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestring1 = new SpannableString(dateFormat.format(MLUtils.stringToDate(replystorey.getCreatedAt())));
        // Indices 0–10 cover the "yyyy-MM-dd" part. The formatted string is 16 characters for
        // four-digit years, so 10 is in range.
        spannablestring1.setSpan(new DateClickableSpan(this), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replyviewholder.contentView.setText(spannablestring);
        replyviewholder.contentView.append((new StringBuilder(String.valueOf(replystorey.getContent()))).append("  ").toString());
        replyviewholder.contentView.append(spannablestring1);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        replyviewholder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The delete button shows only when the storey's user id equals the current user's id.
        if (!replystorey.getUser().getId().equals(UserManager.getInstance().getUserId(context))) {
            replyviewholder.deleteButton.setVisibility(View.GONE);
        } else {
            replyviewholder.deleteButton.setVisibility(View.VISIBLE);
            // The listener is rebuilt on every bind so a recycled row never keeps another row's
            // position.
            replyviewholder.deleteButton.setOnClickListener(new ReplyDeleteClickListener(this, i));
        }
        return view1;
    }
}
