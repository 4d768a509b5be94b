/*
 * Supplies the rows for the storeys under one reply. Each row shows the author name, the text and
 * the time in a single TextView built from spans. The signed-in user's own storeys get a delete
 * button that reaches the activity's delete dialog through ReplyDeleteClickListener. Rows are
 * recycled, with a ReplyViewHolder kept as each row's tag.
 */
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

class ReplyListAdapter extends BaseAdapter {
    final PostReplyActivity activity;
    Context context;
    /**
     * The list passed in is kept as is, not copied. A null list gives a count of zero.
     */
    private List<Reply.ReplyStorey> replies;
    private SimpleDateFormat dateFormat;

    public ReplyListAdapter(PostReplyActivity activity, Context context, List replies) {
        this.activity = activity;
        this.context = context;
        this.replies = replies;
        // Minute-precision pattern. Its first ten characters, yyyy-MM-dd, are the part that
        // DateClickableSpan colors.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public int getCount() {
        return replies == null ? 0 : replies.size();
    }


    public Object getItem(int position) {
        return replies.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, because the adapter keeps no separate ids.
        return (long) position;
    }


    public View getView(int position, View view, ViewGroup parent) {
        ReplyViewHolder holder;
        View row;
        // A new row is inflated only when no view is offered for reuse. A reused view already
        // carries its holder as its tag.
        if (view == null) {
            row = LayoutInflater.from(context).inflate(R.layout.mforum_item_post_reply_forward, parent ,false);
            holder = new ReplyViewHolder(this);
            holder.contentView = (TextView) row.findViewById(R.id.forward_post_content);
            holder.deleteButton = (Button) row.findViewById(R.id.forward_post_delete);
            row.setTag(holder);
        } else {
            holder = (ReplyViewHolder) view.getTag();
            row = view;
        }
        Reply.ReplyStorey storey = replies.get(position);
        String nickname = storey.getUser().getNickname();
        String shownName;
        SpannableString nameText;
        SpannableString dateText;
        // An empty or null nickname is shown as the anonymous user label.
        if (TextUtils.isEmpty(nickname))
            shownName = context.getString(R.string.activity_post_detail_anonymous_user);
        else
            shownName = nickname;
        // For example, the name Ann gives "Ann:  ". The span below covers only the 3 name
        // characters, not the colon or the spaces.
        nameText = new SpannableString((new StringBuilder(String.valueOf(shownName))).append(":").append("  ").toString());
        nameText.setSpan(new NicknameClickableSpan(this), 0, shownName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The stored creation time is parsed and then reformatted to the yyyy-MM-dd HH:mm pattern.
        dateText = new SpannableString(dateFormat.format(MLUtils.stringToDate(storey.getCreatedAt())));
        // The span covers characters 0 to 10, which is exactly the yyyy-MM-dd part.
        dateText.setSpan(new DateClickableSpan(this), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces any text left from the row's previous use before the appends below.
        holder.contentView.setText(nameText);
        holder.contentView.append((new StringBuilder(String.valueOf(storey.getContent()))).append("  ").toString());
        holder.contentView.append(dateText);
        // Without this movement method the clickable spans would not receive taps.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Compares the storey author's id with the signed-in user's id. A reused row needs its
        // button visibility set in both branches.
        if (!storey.getUser().getId().equals(UserManager.getInstance().getUserId(context))) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A new listener is made on each bind so it captures this row's current position.
            holder.deleteButton.setOnClickListener(new ReplyDeleteClickListener(this, position));
        }
        return row;
    }
}
