/*
 * Checks and sends a new post. The post needs text or at least one image, and it needs a theme
 * when the board defines themes. The title and content are then copied into the post and a
 * progress view is shown. A post without images is submitted directly; otherwise its images are
 * uploaded on a background thread first.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

class SendPostClickListener implements android.view.View.OnClickListener {

    final SendPostActivity activity;

    SendPostClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.contentInput.getText().toString()) && activity.imagePaths.isEmpty()) {
            ToastUtils.show(activity.context, R.string.forum_toast_need_content);
        } else if (activity.board.getThemes() != null && activity.board.getThemes().size() > 0 && (activity.post.getThemeIds() == null || activity.post.getThemeIds().size() == 0)) {
            ToastUtils.show(activity.context, R.string.forum_toast_need_theme);
        } else {
            activity.post.setTitle(activity.titleInput.getText().toString());
            activity.post.setContent(activity.contentInput.getText().toString());
            activity.progressView.setVisibility(View.VISIBLE);
            // Decoding and uploading images would block the UI thread, so that work runs on a new
            // thread.
            if (activity.imagePaths.isEmpty())
                activity.submitPost();
            else
                (new Thread(new UploadImagesRunnable(this))).start();
        }
    }
}
