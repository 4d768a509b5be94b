/*
 * Shows one after-sale application read from the "service_progress" extra: number, state, product
 * title and icon, creation time, description, and a read-only picture grid. Everything is filled
 * once in onCreate, with nothing loaded later.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.ReadOnlyPicAdapter;
import com.ixdelin.mobile.module.account.models.SaleServiceProgress;
import com.ixdelin.mobile.module.common.utils.DateFormatUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One after-sale application ("service_progress"): number, state, product, time, description and
 * pictures.
 */
public class AfterSaleProgressDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_after_sale_progress);

        initToolbar(R.string.activity_after_sale_progress_title, new AfterSaleProgressCloseListener(this));
        // The extra must be present; every line below reads from it.
        SaleServiceProgress progress = (SaleServiceProgress) getIntent().getSerializableExtra("service_progress");
        ((TextView) findViewById(R.id.progress_apply_number)).setText(String.format(getString(R.string.ac_activity_after_sale_progress_apply_num), progress.getApplyNumber()));
        // applyProgress is taken as 1-based: 1 picks waiting, 2 not passed, 3 passed; any other
        // value falls outside this array.
        int[] states = {R.string.ac_activity_after_sale_progress_type_wait, R.string.ac_activity_after_sale_progress_type_unpass, R.string.ac_activity_after_sale_progress_type_pass};
        ((TextView) findViewById(R.id.progress_state)).setText(states[progress.getApplyProgress() - 1]);
        ((TextView) findViewById(R.id.progress_product)).setText(progress.getProductInfo().getTitle());
        // The def_item drawable shows until the cover image has loaded.
        Picasso.with(this).load(ImageUrlUtil.getImageUrl(progress.getProductInfo().getCoverIcon())).placeholder(DrawableIds.def_item)
                .into((ImageView) findViewById(R.id.progress_product_icon));
        ((TextView) findViewById(R.id.progress_time)).setText(String.format(getString(R.string.ac_activity_after_sale_progress_apply_time),
                DateFormatUtil.format(progress.getCreatedAt(), "yyyy-MM-dd HH:mm:ss")));
        ((TextView) findViewById(R.id.progress_describe)).setText(progress.getServiceDescribe());
        GridView pictures = (GridView) findViewById(R.id.progress_pictures);
        // With no pictures, the grid gets an empty list in place of null.
        pictures.setAdapter(new ReadOnlyPicAdapter(this, progress.getApplyPicture() == null ? new ArrayList<String>() : progress.getApplyPicture(), pictures));
    }
}
