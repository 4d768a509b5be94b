/*
 * Binds a post's replies into list rows: author avatar and name, storey number with creation time,
 * content, and a nested ListView showing the reply's quoted storeys through a ReplyStoreyAdapter
 * built on each bind. The row position goes to the reply button, the more-options button and the
 * storey adapter, which also receives the external ReplyActionListener. Taps on avatar or name go
 * to a ReplyUserClickListener that reads this adapter's context and currentUserId. Child views are
 * cached in a ReplyRowViews tag so recycled rows skip lookups.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 回复主列表adapter
 */
public class ReplyListAdapter extends BaseAdapter {

    Context context;
    private List<Reply> replies;
    /**
     * Captured once at construction and read by ReplyUserClickListener; getView instead asks
     * UserManager again on every bind.
     */
    String currentUserId;
    com.ixdelin.mobile.module.forum.listener.ReplyActionListener callback;
    private SimpleDateFormat dateFormat;
    public ReplyListAdapter(Context context, List<Reply> replies,com.ixdelin.mobile.module.forum.listener.ReplyActionListener callback) {
        this.context = context;
        this.replies = replies;
        this.callback = callback;
        // Minute-precision format in the default locale, used for the info line's timestamp.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        currentUserId = UserManager.getInstance().getUserId(this.context);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int i) {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ReplyRowViews rowViews;
        // There is only one row layout, so any recycled view already carries a ReplyRowViews tag.
        if (convertView==null){
            view = LayoutInflater.from(context).inflate(R.layout.mforum_item_post_reply,viewGroup,false);
            rowViews = new ReplyRowViews();
            rowViews.avatar = (ImageView)view.findViewById(R.id.reply_user_avatar);
            rowViews.userName = (TextView)view.findViewById(R.id.reply_user_name);
            rowViews.ownerTag = (TextView)view.findViewById(R.id.is_owner_tv);
            rowViews.replyButton = (Button)view.findViewById(R.id.reply_btn);
            rowViews.moreOptions = (Button)view.findViewById(R.id.more_options);
            rowViews.userInfo = (TextView)view.findViewById(R.id.reply_user_info);
            rowViews.content = (TextView)view.findViewById(R.id.reply_content);
            rowViews.forwardList = (ListView)view.findViewById(R.id.reply_list_view);
            rowViews.showMoreForward = (TextView)view.findViewById(R.id.show_more_forward);
            view.setTag(rowViews);
        }else {
            view = convertView;
            rowViews = (ReplyRowViews)view.getTag();
        }
        Reply reply = replies.get(i);
        // One listener shared by avatar and name for this reply.
        ReplyUserClickListener  replyUserClickListener = new ReplyUserClickListener(this, reply);
        com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(reply.getUser().getIcon())).transform(new com.ixdelin.mobile.module.common.utils.CircleImageTransform()).error(R.drawable.def_item).placeholder(R.drawable.def_item).into(rowViews.avatar);
        rowViews.avatar.setOnClickListener(replyUserClickListener);
        rowViews.content.setText(reply.getContent());
        rowViews.userName.setText(reply.getUser().getNickname());
        rowViews.userName.setOnClickListener(replyUserClickListener);
        // The info line combines the storey number with the formatted creation time.
        rowViews.userInfo.setText(String.format(context.getString(R.string.activity_post_detail_level_info),reply.getStorey(),dateFormat.format(MLUtils.stringToDate(reply.getCreatedAt()))));
        // More options is visible only on the current user's own replies; INVISIBLE keeps its
        // space on other rows.
        if (!UserManager.getInstance().getUserId(context).equals(reply.getUser().getId())){
            rowViews.moreOptions.setVisibility(View.INVISIBLE);
        }else {
            rowViews.moreOptions.setVisibility(View.VISIBLE);
        }
        // The owner tag appears when the reply-user id matches the reply author's id; an empty
        // reply-user id hides it.
        if (!TextUtils.isEmpty(reply.getReplyUserId())&&reply.getReplyUserId().equals(reply.getUser().getId())){
            rowViews.ownerTag.setVisibility(View.VISIBLE);
        }else {
            rowViews.ownerTag.setVisibility(View.GONE);
        }
        // Both button listeners receive the row position i rather than the Reply itself.
        ReplyButtonClickListener operationClickListener = new ReplyButtonClickListener(this, i);
        if (reply.getReplyStorey()!=null){
            // A new storey adapter is built on every bind with the row index, which
            // StoreyDeleteClickListener passes to the callback together with the storey position.
            ReplyStoreyAdapter replyStoreyAdapter = new ReplyStoreyAdapter(context,reply.getReplyStorey(),i,callback);
            // Past two storeys a tip shows how many more there are, e.g. 5 storeys read as 3 more;
            // its listener gets the row views and this storey adapter.
            if (reply.getReplyStorey().size()>2){
                rowViews.showMoreForward.setVisibility(View.VISIBLE);
                rowViews.showMoreForward.setText(String.format(context.getString(R.string.activity_post_detail_more_forward_reply),reply.getReplyStorey().size()-2));
                HideTipClickListener hideTipClickListener = new HideTipClickListener(this,rowViews,replyStoreyAdapter);
                rowViews.showMoreForward.setOnClickListener(hideTipClickListener);
            }else {
                rowViews.showMoreForward.setVisibility(View.GONE);
            }
            rowViews.forwardList.setAdapter(replyStoreyAdapter);
            rowViews.forwardList.setVisibility(View.VISIBLE);

        }else {
            // With no storeys the nested list is hidden but keeps its space.
            rowViews.forwardList.setVisibility(View.INVISIBLE);
        }
        rowViews.replyButton.setOnClickListener(operationClickListener);
        ReplyMoreClickListener moreOptionsClickListener = new ReplyMoreClickListener(this, i);
        rowViews.moreOptions.setOnClickListener(moreOptionsClickListener);
        return view;
    }
}
