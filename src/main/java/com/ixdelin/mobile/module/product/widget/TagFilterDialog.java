/*
 * Wraps a CustomizeDialog that lists product tags for the user to toggle, with a side bar tied to
 * the list and with reset, OK and back controls. The constructor builds every view at once.
 * setupList uses the caller's list, or when that is null or empty, starts a fetch whose
 * TagFetchCallback fills that same list. The helper listener classes work directly on the
 * package-visible fields rather than being handed data. show() and dismiss() play slide animations
 * on the inner layout, and the dialog itself is hidden only when the exit animation ends.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.CustomizeDialog;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.adapter.ProductTagAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.ProductTag;

import java.util.ArrayList;

public class TagFilterDialog {

    private Context context;

    private LinearLayout dialogLayout;

    private CustomizeDialog dialog;

    ListView listView;

    SideBar sideBar;

    private TextView dialogText;

    private View emptyView;

    ProductTagAdapter adapter;

    ArrayList<ProductTag> tags;

    /**
     * May be null; TagOkListener checks it before calling.
     */
    TagFilterConfirmListener listener;

    /**
     * Nothing sets this before the first fetch, so that request passes 0; TagFetchCallback later
     * sets it to the size of the loaded list.
     */
    int tagCount;

    /**
     * tagList is kept as given, not copied, so toggled selections and any fetched items land in
     * the caller's own list.
     */
    public TagFilterDialog(Context context, ArrayList<ProductTag> tagList, TagFilterConfirmListener listener) {
        this.context = context;
        this.tags = tagList;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        dialog = new CustomizeDialog(context, R.style.TagFilterDialog);
        dialog.setContentView(R.layout.mproduct_dialog_tag_filter);
        dialogLayout = (LinearLayout) dialog.findViewById(R.id.tag_dialog_layout);
        View leftSide = dialog.findViewById(R.id.tag_leftside);
        ImageView backImg = (ImageView) dialog.findViewById(R.id.product_toolbar_back);
        TextView titleView = (TextView) dialog.findViewById(R.id.product_toolbar_title);
        titleView.setText(R.string.dialog_product_toolbar);

        listView = (ListView) dialog.findViewById(R.id.tag_listview);
        sideBar = (SideBar) dialog.findViewById(R.id.tag_sideBar);
        Button resetBtn = (Button) dialog.findViewById(R.id.tag_reset);
        Button okBtn = (Button) dialog.findViewById(R.id.tag_ok);
        dialogText = (TextView) dialog.findViewById(R.id.tag_dialogtext);
        emptyView = dialog.findViewById(R.id.tag_empty);

        resetBtn.setOnClickListener(new TagResetListener(this));

        okBtn.setOnClickListener(new TagOkListener(this));

        backImg.setOnClickListener(new TagCloseListener(this));

        // Touching the area beside the content closes the dialog with the same animation as the
        // back button.
        leftSide.setOnTouchListener(new TagSideTouchListener(this));

        dialog.setCanceledOnTouchOutside(true);

        setupList();
    }

    private void setupList() {

        if (tags == null) {
            tags = new ArrayList<>();
        }
        // An empty list, whether passed in or created just above, triggers a fetch that fills this
        // same list object.
        if (tags.isEmpty()) {
            loadTags();
        }
        sideBar.setListView(listView);
        sideBar.setTextView(dialogText);
        // The side bar stays hidden unless a fetch returns tags, because only TagFetchCallback
        // makes it visible. A caller-supplied non-empty list therefore never shows it.
        sideBar.setVisibility(View.GONE);

        adapter = new ProductTagAdapter(context, tags);

        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);
        // The blank header shifts every item position by one, which is why TagItemClickListener
        // subtracts the header count before indexing tags.
        View headerView = new View(context);
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new TagItemClickListener(this));

    }

    /**
     * Plays the exit animation on its layout, then hides the dialog. OK, back and side touch all
     * close through here.
     */
    final void dismiss() {
        Animation dialogAlphaOut = AnimationUtils.loadAnimation(context, R.anim.dialog_right_out);
        dialogAlphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        dialogLayout.startAnimation(dialogAlphaOut);
    }

    public void show() {
        // The dialog is shown first so that its layout is attached before the entry animation
        // starts on it.
        dialog.show();
        Animation dialogAlphaIn = AnimationUtils.loadAnimation(context, R.anim.dialog_right_in);
        dialogLayout.startAnimation(dialogAlphaIn);
    }

    private void loadTags() {
        ProductApi.getInstance().getProductTags(tagCount, 10000, new TagFetchCallback(this));
    }
}
