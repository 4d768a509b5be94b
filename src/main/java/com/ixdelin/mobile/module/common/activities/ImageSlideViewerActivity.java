package com.ixdelin.mobile.module.common.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.R;

import java.util.ArrayList;

/**
 * Full-screen pictures to swipe through: "pics" (server paths or URLs) from "position" on, with
 * "n/total" above. A tap on a picture closes the screen.
 */
public class ImageSlideViewerActivity extends AppCompatActivity {
    ArrayList<String> pics;
    TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_image_slide);

        pics = getIntent().getStringArrayListExtra("pics");
        indexText = (TextView) findViewById(R.id.image_slide_index);
        ViewPager pager = (ViewPager) findViewById(R.id.image_slide_pager);
        pager.setAdapter(new ImageSlideAdapter(this));
        pager.addOnPageChangeListener(new ImageSlidePageListener(this));
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        showIndex(position);
    }

    void showIndex(int position) {
        indexText.setText((position + 1) + "/" + pics.size());
    }
}
