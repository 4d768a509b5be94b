/*
 * Composes a forum post for the board passed in the intent. Picked gallery images are copied into
 * files in the cache directory and their paths kept in imagePaths, which the grid adapter
 * displays. Uploading fills imageUrls and counts finished images in uploadedCount; checkUploadDone
 * calls submitPost once every slot is counted, and submitPost sends the post with the non-null
 * urls and the board id. The send, cancel and theme listeners receive this activity and work on
 * its fields.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LruCache;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.SendPostImageAdapter;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.Board;
import com.ixdelin.mobile.module.forum.models.Post;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a post in a board: a title, a text, up to nine images from the gallery and, where the
 * board has themes, a theme. The images are uploaded first, then the post is sent with their urls.
 */
public class SendPostActivity extends ForumWrapperActivity {

    private static final int REQUEST_PICK = 1;

    Context context;
    EditText titleInput;
    EditText contentInput;
    /**
     * Shared with imageAdapter, which shows whatever paths are in this list; pickImage refuses to
     * add past nine.
     */
    List<String> imagePaths = new ArrayList<>();
    Board board;
    Post post = new Post();
    View progressView;
    /**
     * Counts finished uploads, failed ones included, and is compared against imageUrls.length.
     */
    int uploadedCount;
    /**
     * One slot per image; a slot left null is skipped by submitPost, so a failed image leaves the
     * post without it rather than blocking it.
     */
    String[] imageUrls;
    /**
     * -1 means no theme picked yet.
     */
    int selectedThemeIndex = -1;
    TextView themeText;
    private SendPostImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_send_post);
        context = this;
        board = (Board) getIntent().getSerializableExtra("board");
        titleInput = (EditText) findViewById(R.id.send_post_title);
        contentInput = (EditText) findViewById(R.id.send_post_content);
        progressView = findViewById(R.id.send_post_progress);
        themeText = (TextView) findViewById(R.id.send_post_theme);
        // The theme picker is wired only when the board has at least one theme; otherwise its row
        // is hidden.
        if (board.getThemes() != null && board.getThemes().size() > 0) {
            String[] themeNames = new String[board.getThemes().size()];
            for (int i = 0; i < themeNames.length; i++) {
                themeNames[i] = board.getThemes().get(i).getName();
            }
            themeText.setOnClickListener(new ThemePickerClickListener(this, themeNames));
        } else {
            themeText.setVisibility(View.GONE);
        }
        // The cache holds up to nine bitmaps, each counting as one entry, matching the nine-image
        // limit.
        imageAdapter = new SendPostImageAdapter(this, imagePaths, new LruCache<String, Bitmap>(9));
        ((GridView) findViewById(R.id.send_post_images)).setAdapter(imageAdapter);
        findViewById(R.id.send_post_cancel).setOnClickListener(new SendPostCancelClickListener(this));
        findViewById(R.id.send_post_send).setOnClickListener(new SendPostClickListener(this));
    }

    /**
     * Opens the gallery, once reading images is allowed; explains first if it was refused before.
     */
    public void pickImage() {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // The limit check comes first, so a full post never asks for permission.
        if (imagePaths.size() >= 9) {
            ToastUtils.show(this, R.string.forum_toast_post_most_nine);
        } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setMessage(R.string.app_permission_message)
                    .setPositiveButton(R.string.activity_post_detail_ok, new PermissionRequestListener(this, permission, REQUEST_PICK))
                    .show();
        } else {
            // After a grant, onRequestPermissionsResult calls pickImage again, which then opens
            // the gallery.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PICK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission re-enters pickImage; a refusal does nothing
        // further.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    /**
     * A picked image is copied into the app's own "<time>.ixdelin" file, which the upload reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The name joins the current milliseconds with the number of images already held, e.g.
            // <millis>_2.ixdelin for the third image.
            File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + imagePaths.size() + ".ixdelin");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1; the path is added only after the
                // whole copy, so a failed copy adds no image.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                imagePaths.add(file.getPath());
                imageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ToastUtils.show(this, R.string.forum_toast_upload_fail);
            }
        }
    }

    /**
     * Runs on the upload thread; an image that could not be read counts as a failed upload.
     */
    void uploadImage(final Bitmap bitmap, final int index) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap still counts as done, so checkUploadDone can reach the total and
                // the post goes out without that image.
                if (bitmap == null) {
                    ToastUtils.show(context, R.string.forum_toast_upload_fail);
                    uploadedCount++;
                    checkUploadDone();
                } else {
                    ForumApi.getInstance().uploadImage(bitmap, new PostImageUploadCallback(SendPostActivity.this, index, bitmap));
                }
            }
        });
    }

    void checkUploadDone() {
        // imageUrls must be allocated before the first upload finishes; the post is sent when the
        // count equals its length, e.g. 3 of 3.
        if (uploadedCount == imageUrls.length) {
            submitPost();
        }
    }

    void submitPost() {
        ArrayList<String> imgs = new ArrayList<>();
        // With no images imageUrls may be null and the post carries an empty list.
        if (imageUrls != null) {
            for (String url : imageUrls) {
                if (url != null) {
                    imgs.add(url);
                }
            }
        }
        post.setImgs(imgs);
        post.setBoardId(board.getId());
        // Only images and board id are set here; any other field must already be on post.
        ForumApi.getInstance().sendPost(post, new SendPostCallback(this));
    }
}
