/*
 * Feeds a forum post list to a ListView: each post becomes a card with author avatar, name,
 * relative time, title, reply count and badges, plus up to three vote options, up to three images,
 * or no content area. When a non-empty top-post list is set, position 0 becomes a single header
 * row listing every top post, and card positions shift down by one in getCount, getItem and
 * getView alike. Relative times and vote states are measured against one stored timestamp that
 * notifyDataSetChanged refreshes. Click handling goes to listener objects that receive this
 * adapter and the bound post.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.common.utils.SpannableUtils;
import com.ixdelin.mobile.module.common.utils.TimeUtil;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Option;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;
import java.util.Date;

/**
 * 帖子列表Adapter
 */
public class PostListAdapter extends BaseAdapter {

    /**
     * Used for inflation, strings, colors and image loading throughout getView.
     */
    Context context;
    /**
     * Held by reference, not copied; changes to it show once notifyDataSetChanged runs.
     */
    ArrayList<Post> posts;
    /**
     * Posts shown together in the header row; null or empty means no header and no index shift.
     */
    private ArrayList<Post> topPosts;
    /**
     * When true, each card also shows the post's board title and a delete action.
     */
    private boolean showBoard;
    /**
     * The instant against which every row's relative time and vote expiry are judged; set here and
     * in notifyDataSetChanged, so one refresh pass uses one shared clock.
     */
    private long referenceTime;
    public PostListAdapter(Context context, ArrayList<Post> posts, boolean showBoard) {
        this.context = context;
        this.posts = posts;
        this.showBoard = showBoard;
        referenceTime = System.currentTimeMillis();
    }

    /**
     * Only stores the list; the header appears or disappears once notifyDataSetChanged makes the
     * ListView query getCount and getView again.
     */
    public void setTopPosts(ArrayList<Post> topPosts) {
        this.topPosts = topPosts;
    }

    @Override
    public int getCount() {
        // The whole top-post list takes one extra row, e.g. 10 posts and 3 top posts give 11 rows;
        // an empty list adds none.
        if (topPosts!=null&&topPosts.size()>0){
            return posts.size()+1;
        }
        return posts.size();
    }

    @Override
    public Object getItem(int i) {
        // Position 0 returns the top-post list itself rather than a Post, so a caller must check
        // the type before casting; later positions map to posts.get(i - 1).
        if (topPosts!=null&&topPosts.size()>0){
            if (i==0){
                return topPosts;
            }else {
                return posts.get(i-1);
            }
        }
        return posts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not stay with a post when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;

        // Header branch: the container is inflated anew on every call and convertView is ignored,
        // so top-post rows never pile up in a recycled container.
        if (i==0&&topPosts!=null&&topPosts.size()>0){
            view = LayoutInflater.from(context).inflate(R.layout.mforum_item_all_post_head_contain,viewGroup,false);
            for (int j=0; j<topPosts.size(); j++){
                Post post = topPosts.get(j);
                // Inflated with a null parent, so the row's root layout attributes are dropped and
                // the LinearLayout's default layout params apply when it is added.
                View headView = LayoutInflater.from(context).inflate(R.layout.mforum_item_all_post_head,null);
                // Each badge is set both ways and independently, so one post can show top, essence
                // and recommend together.
                if (post.isTop()){
                    headView.findViewById(R.id.item_board_top).setVisibility(View.VISIBLE);
                }else {
                    headView.findViewById(R.id.item_board_top).setVisibility(View.GONE);
                }
                if (post.isEssence()){
                    headView.findViewById(R.id.item_board_essence).setVisibility(View.VISIBLE);
                }else {
                    headView.findViewById(R.id.item_board_essence).setVisibility(View.GONE);
                }

                if (post.isRecommended()){
                    headView.findViewById(R.id.item_board_recommend).setVisibility(View.VISIBLE);
                }else {
                    headView.findViewById(R.id.item_board_recommend).setVisibility(View.GONE);
                }
                ((TextView)headView.findViewById(R.id.item_post_title)).setText(post.getTitle());
                // Each header row gets its own listener bound to its own post.
                headView.setOnClickListener(new OpenPostFromListClickListener(this, post));
                ((LinearLayout)view).addView(headView);
            }

        }else{
            PostCardViewHolder postCardViewHolder;

            // The header container never gets a holder tag, so a recycled view is reused only when
            // it holds the card's user icon view; anything else leads to a fresh card.
            if(convertView!=null&&convertView.findViewById(R.id.board_post_user_icon)!=null){
                postCardViewHolder = (PostCardViewHolder) convertView.getTag();
                view = convertView;
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.mforum_item_board_post, viewGroup, false);
                // Every child view is looked up once here and kept in the tag, so rebinding a
                // recycled card skips findViewById.
                postCardViewHolder = new PostCardViewHolder();
                postCardViewHolder.userIcon = (ImageView) view.findViewById(R.id.board_post_user_icon);
                postCardViewHolder.userName = (TextView) view.findViewById(R.id.board_post_user_name);
                postCardViewHolder.time = (TextView) view.findViewById(R.id.board_post_time);
                postCardViewHolder.comment = (TextView) view.findViewById(R.id.board_post_comment);
                postCardViewHolder.essence = (TextView) view.findViewById(R.id.board_post_essence);
                postCardViewHolder.recommend = (TextView) view.findViewById(R.id.board_post_recommend);
                postCardViewHolder.top = (TextView) view.findViewById(R.id.board_post_top);
                postCardViewHolder.title = (TextView) view.findViewById(R.id.board_post_title);
                postCardViewHolder.content = (TextView) view.findViewById(R.id.board_post_content);
                postCardViewHolder.contentArea = (View) view.findViewById(R.id.board_post_content_area);
                postCardViewHolder.imageArea = (View) view.findViewById(R.id.board_post_image_area);
                postCardViewHolder.image1Area = (View) view.findViewById(R.id.board_post_image1_area);
                postCardViewHolder.image1 = (ImageView) view.findViewById(R.id.board_post_image1);
                postCardViewHolder.image1VoteTag = (View) view.findViewById(R.id.board_post_image1_vote_tag);
                postCardViewHolder.image1No = (TextView) view.findViewById(R.id.board_post_image1_no);
                postCardViewHolder.image2Area = (View) view.findViewById(R.id.board_post_image2_area);
                postCardViewHolder.image2 = (ImageView) view.findViewById(R.id.board_post_image2);
                postCardViewHolder.image2VoteTag = (View) view.findViewById(R.id.board_post_image2_vote_tag);
                postCardViewHolder.image2No = (TextView) view.findViewById(R.id.board_post_image2_no);
                postCardViewHolder.image3Area = (View) view.findViewById(R.id.board_post_image3_area);
                postCardViewHolder.image3 = (ImageView) view.findViewById(R.id.board_post_image3);
                postCardViewHolder.image3VoteTag = (View) view.findViewById(R.id.board_post_image3_vote_tag);
                postCardViewHolder.image3No = (TextView) view.findViewById(R.id.board_post_image3_no);
                postCardViewHolder.voteTextArea = (View) view.findViewById(R.id.board_post_vote_text_area);
                postCardViewHolder.voteText1 = (TextView) view.findViewById(R.id.board_post_vote_text1);
                postCardViewHolder.voteText2 = (TextView) view.findViewById(R.id.board_post_vote_text2);
                postCardViewHolder.voteText3 = (TextView) view.findViewById(R.id.board_post_vote_text3);
                postCardViewHolder.voteInfo = (TextView) view.findViewById(R.id.board_post_vote_info);
                postCardViewHolder.line = view.findViewById(R.id.board_post_line);
                postCardViewHolder.boardTitleText = (TextView) view.findViewById(R.id.board_post_board_title);
                postCardViewHolder.delText = (TextView) view.findViewById(R.id.board_post_del);
                view.setTag(postCardViewHolder);
            }
            Post post;
            // Same index shift as getItem: with a header, card position 1 shows posts.get(0).
            if (topPosts!=null&&topPosts.size()>0){
                post = posts.get(i-1);
            }else {
                post = posts.get(i);
            }
            // The avatar is cropped to a circle, showing the default head image while loading or
            // on failure; Picasso cancels any earlier load into this recycled view.
            com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(post.getAdminUser().getIcon())).placeholder(R.drawable.ic_timeline_head).error(R.drawable.ic_timeline_head).transform(new com.ixdelin.mobile.module.common.utils.CircleImageTransform()).into(postCardViewHolder.userIcon);
            String name = post.getAdminUser().getNickname();
            // A blank nickname falls back to a placeholder string rather than an empty label.
            postCardViewHolder.userName.setText(TextUtils.isEmpty(name)?context.getString(R.string.activity_board_no_name):name);
            Date date = MLUtils.stringToDate(post.getCreatedAt());
            // Relative time uses the shared referenceTime, not the current clock, so rows bound in
            // one pass agree.
            postCardViewHolder.time.setText(TimeUtil.getRelativeTime(context,referenceTime,date.getTime()));


            // The else branch hides the line, board title and delete views so a recycled card does
            // not keep them from a previous post.
            if (showBoard){
                postCardViewHolder.line.setVisibility(View.VISIBLE);
                postCardViewHolder.boardTitleText.setVisibility(View.VISIBLE);
                postCardViewHolder.boardTitleText.setText(post.getBoardtitle());
                postCardViewHolder.delText.setVisibility(View.VISIBLE);
                postCardViewHolder.delText.setOnClickListener(new ConfirmDeletePostClickListener(this, post));
            }else {
                postCardViewHolder.line.setVisibility(View.GONE);
                postCardViewHolder.boardTitleText.setVisibility(View.GONE);
                postCardViewHolder.delText.setVisibility(View.GONE);
            }
            // Type 2 takes the vote path: the title gets the vote prefix string, and characters 0
            // to 4 of the joined text are colored blue.
            if (post.getType()==2){
                String title = context.getString(R.string.activity_board_info_post_vote)+post.getTitle();
                SpannableString spannableString = SpannableUtils.createColorSpan(context, title, R.color.color_forum_blue,0,4);
                postCardViewHolder.title.setText(spannableString);
            }else {
                // Other types show the title, or a placeholder string when it is empty.
                postCardViewHolder.title.setText(TextUtils.isEmpty(post.getTitle())?context.getString(R.string.activity_board_info_post_title_placeholder):post.getTitle());
            }

            // Reply count is shown as plain decimal text.
            postCardViewHolder.comment.setText(String.valueOf(post.getReplyCount()));
            // Each badge, color and visibility below is set in both branches because the card may
            // be recycled from a different post.
            if (post.isEssence()){
                postCardViewHolder.essence.setVisibility(View.VISIBLE);
            }else {
                postCardViewHolder.essence.setVisibility(View.GONE);
            }
            if (post.isRecommended()){
                postCardViewHolder.recommend.setVisibility(View.VISIBLE);
            }else {
                postCardViewHolder.recommend.setVisibility(View.GONE);
            }
            // Bright posts get the highlight title color, all others the normal font color.
            if (post.isBright()){
                postCardViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_color_high_light));
            }else {
                postCardViewHolder.title.setTextColor(context.getResources().getColor(R.color.normal_font_color));
            }
            if (post.isTop()){
                postCardViewHolder.top.setVisibility(View.VISIBLE);
            }else {
                postCardViewHolder.top.setVisibility(View.GONE);
            }
            // Turns each literal backslash-n pair into the platform line separator, e.g. the four
            // characters a, backslash, n, b become a, a line break, b; null content goes to
            // setText unchanged.
            String content = post.getContent();
            if (content!=null){
                content = content.replace("\\n",System.getProperty("line.separator"));
            }
            postCardViewHolder.content.setText(content);
            // Vote posts show the content area and vote summary, then lay out options as text rows
            // for vote type 1 or image tiles for vote type 2.
            if (post.getType()==2){
                postCardViewHolder.contentArea.setVisibility(View.VISIBLE);
                postCardViewHolder.voteInfo.setVisibility(View.VISIBLE);
                String state;
                // Voting counts as ended once referenceTime is at or past getVoteExpirationTime;
                // equal values already count as ended.
                if (referenceTime>=post.getVoteExpirationTime()){
                    state = context.getString(R.string.activity_board_voted);
                }else {
                    state = context.getString(R.string.activity_board_voting);
                }
                // The summary formats the full option count, not the capped three, and appends the
                // state label, e.g. five options give the formatted text for 5 followed by the
                // ended or ongoing label.
                postCardViewHolder.voteInfo.setText(String.format(context.getString(R.string.activity_board_vote_info),post.getOptions().size())+state);
                if (post.getVoteType()==1){
                    postCardViewHolder.imageArea.setVisibility(View.GONE);
                    postCardViewHolder.voteTextArea.setVisibility(View.VISIBLE);
                    // At most three options are shown: 5 options fill 3 rows, 2 options fill 2 and
                    // the third row is hidden.
                    int voteNums = post.getOptions().size()>=3?3:post.getOptions().size();
                    if (voteNums>=1){
                        postCardViewHolder.voteText1.setVisibility(View.VISIBLE);
                        Option option = post.getOptions().get(0);
                        // An option reads as its content followed by its vote count in
                        // parentheses, e.g. content Yes with count 12 gives Yes(12); an empty
                        // count adds nothing.
                        String voteInfo = option.getContent()+(TextUtils.isEmpty(option.getVoteCount())?"":("("+option.getVoteCount()+")"));
                        postCardViewHolder.voteText1.setText(voteInfo);
                    }else {
                        postCardViewHolder.voteText1.setVisibility(View.GONE);
                    }
                    if (voteNums>=2){
                        postCardViewHolder.voteText2.setVisibility(View.VISIBLE);
                        Option option = post.getOptions().get(1);
                        String voteInfo = option.getContent()+(TextUtils.isEmpty(option.getVoteCount())?"":("("+option.getVoteCount()+")"));
                        postCardViewHolder.voteText2.setText(voteInfo);
                    }else {
                        postCardViewHolder.voteText2.setVisibility(View.GONE);
                    }
                    if (voteNums>=3){
                        postCardViewHolder.voteText3.setVisibility(View.VISIBLE);
                        Option option = post.getOptions().get(2);
                        String voteInfo = option.getContent()+(TextUtils.isEmpty(option.getVoteCount())?"":("("+option.getVoteCount()+")"));
                        postCardViewHolder.voteText3.setText(voteInfo);
                    }else {
                        postCardViewHolder.voteText3.setVisibility(View.GONE);
                    }
                }else if (post.getVoteType()==2){
                    // Image votes: preview listeners that an image post may have left on these
                    // recycled views are removed, so tapping an option image does nothing here.
                    postCardViewHolder.imageArea.setVisibility(View.VISIBLE);
                    postCardViewHolder.voteTextArea.setVisibility(View.GONE);
                    postCardViewHolder.image1.setOnClickListener(null);
                    postCardViewHolder.image1.setClickable(false);
                    postCardViewHolder.image2.setOnClickListener(null);
                    postCardViewHolder.image2.setClickable(false);
                    postCardViewHolder.image3.setOnClickListener(null);
                    postCardViewHolder.image3.setClickable(false);
                    // Same cap of three as the text options; unused tiles become INVISIBLE rather
                    // than GONE, so they still take up space.
                    int voteNums = post.getOptions().size()>=3?3:post.getOptions().size();
                    if (voteNums>=1){
                        postCardViewHolder.image1Area.setVisibility(View.VISIBLE);
                        Option option = post.getOptions().get(0);
                        postCardViewHolder.image1VoteTag.setVisibility(View.VISIBLE);
                        // For a filled tile the vote tag is always shown, but the count badge only
                        // when the option has a non-empty vote count.
                        if (!TextUtils.isEmpty(option.getVoteCount())){
                            postCardViewHolder.image1No.setVisibility(View.VISIBLE);
                            postCardViewHolder.image1No.setText(option.getVoteCount());
                        }else {
                            postCardViewHolder.image1No.setVisibility(View.GONE);
                        }

                        // Option image load with def_item as both placeholder and error image.
                        com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(option.getImg())).placeholder(R.drawable.def_item).error(R.drawable.def_item).into(postCardViewHolder.image1);
                    }else {
                        postCardViewHolder.image1Area.setVisibility(View.INVISIBLE);
                    }
                    if (voteNums>=2){
                        postCardViewHolder.image2Area.setVisibility(View.VISIBLE);
                        Option option = post.getOptions().get(1);
                        postCardViewHolder.image2VoteTag.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(option.getVoteCount())){
                            postCardViewHolder.image2No.setVisibility(View.VISIBLE);
                            postCardViewHolder.image2No.setText(option.getVoteCount());
                        }else {
                            postCardViewHolder.image2No.setVisibility(View.GONE);
                        }

                        com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(option.getImg())).placeholder(R.drawable.def_item).error(R.drawable.def_item).into(postCardViewHolder.image2);
                    }else {
                        postCardViewHolder.image2Area.setVisibility(View.INVISIBLE);
                    }
                    if (voteNums>=3){
                        postCardViewHolder.image3Area.setVisibility(View.VISIBLE);
                        Option option = post.getOptions().get(2);
                        postCardViewHolder.image3VoteTag.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(option.getVoteCount())){
                            postCardViewHolder.image3No.setVisibility(View.VISIBLE);
                            postCardViewHolder.image3No.setText(option.getVoteCount());
                        }else {
                            postCardViewHolder.image3No.setVisibility(View.GONE);
                        }

                        com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(option.getImg())).placeholder(R.drawable.def_item).error(R.drawable.def_item).into(postCardViewHolder.image3);
                    }else {
                        postCardViewHolder.image3Area.setVisibility(View.INVISIBLE);
                    }
                }
            }else if (post.getImgs()!=null&&post.getImgs().size()>0){
                // Plain image post: vote summary and text options are hidden, and each tile drops
                // the vote tag and count a vote card may have left.
                postCardViewHolder.contentArea.setVisibility(View.VISIBLE);
                postCardViewHolder.voteInfo.setVisibility(View.GONE);
                postCardViewHolder.imageArea.setVisibility(View.VISIBLE);
                postCardViewHolder.voteTextArea.setVisibility(View.GONE);
                // Up to three images: e.g. 4 images fill 3 tiles, while 1 image fills the first
                // tile and leaves two invisible.
                int imageNums = post.getImgs().size()>=3?3:post.getImgs().size();
                if (imageNums>=1){
                    postCardViewHolder.image1Area.setVisibility(View.VISIBLE);
                    postCardViewHolder.image1VoteTag.setVisibility(View.GONE);
                    postCardViewHolder.image1No.setVisibility(View.GONE);
                    com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(post.getImgs().get(0))).placeholder(R.drawable.def_item).error(R.drawable.def_item).into(postCardViewHolder.image1);
                    // Each tile gets the preview listener class for its own slot, bound to the
                    // post.
                    postCardViewHolder.image1.setOnClickListener(new ImagePreviewFirstClickListener(this, post));
                }else {
                    postCardViewHolder.image1Area.setVisibility(View.INVISIBLE);
                }
                if (imageNums>=2){
                    postCardViewHolder.image2Area.setVisibility(View.VISIBLE);
                    postCardViewHolder.image2VoteTag.setVisibility(View.GONE);
                    postCardViewHolder.image2No.setVisibility(View.GONE);
                    com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(post.getImgs().get(1))).placeholder(R.drawable.def_item).error(R.drawable.def_item).into(postCardViewHolder.image2);
                    postCardViewHolder.image2.setOnClickListener(new ImagePreviewSecondClickListener(this, post));
                }else {
                    postCardViewHolder.image2Area.setVisibility(View.INVISIBLE);
                }
                if (imageNums>=3){
                    postCardViewHolder.image3Area.setVisibility(View.VISIBLE);
                    postCardViewHolder.image3VoteTag.setVisibility(View.GONE);
                    postCardViewHolder.image3No.setVisibility(View.GONE);
                    com.squareup.picasso.Picasso.with(context).load(com.ixdelin.mobile.module.common.utils.ImageUrlUtil.getImageUrl(post.getImgs().get(2))).placeholder(R.drawable.def_item).error(R.drawable.def_item).into(postCardViewHolder.image3);
                    postCardViewHolder.image3.setOnClickListener(new ImagePreviewThirdClickListener(this, post));
                }else {
                    postCardViewHolder.image3Area.setVisibility(View.INVISIBLE);
                }
            }else {
                // A post with neither a vote nor images hides its content area and vote summary.
                postCardViewHolder.contentArea.setVisibility(View.GONE);
                postCardViewHolder.voteInfo.setVisibility(View.GONE);
            }


        }
        return view;
    }


    @Override
    public void notifyDataSetChanged() {
        // The timestamp is refreshed before the base call so the redrawn rows measure relative
        // times and vote expiry from this refresh.
        referenceTime = System.currentTimeMillis();
        super.notifyDataSetChanged();
    }
}
