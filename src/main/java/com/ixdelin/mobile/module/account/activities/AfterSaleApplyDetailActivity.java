/*
 * Collects the description and camera photos for one order item's after-sale application. Photos
 * are written to app picture files and listed in picturePaths, which the grid adapter reads. On
 * next, the photos are uploaded on a background thread whose callbacks count finished uploads, and
 * once all are done the filled AfterSaleApply goes on to AfterSaleReturnActivity. The camera
 * target path survives recreation through the saved instance state.
 */
package com.ixdelin.mobile.module.account.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.adapter.AfterSalePicAdapter;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.AfterSaleApply;
import com.ixdelin.mobile.module.account.models.Item;
import com.ixdelin.mobile.module.common.utils.ImageUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * First step of an after-sale application for one order item ("order_item", "order_bill_num",
 * "order_id"): what is wrong, and photos of it. Next uploads the photos, then
 * AfterSaleReturnActivity asks where the goods come from.
 */
public class AfterSaleApplyDetailActivity extends BaseActivity {
    Context context;
    AfterSaleApply applyInfo;
    /**
     * Counts uploads that have ended, whether they worked or not; checkUploadDone compares it with
     * the size of uploadedUrls.
     */
    int finishedCount;
    /**
     * Has one slot per picture; AfterSaleUploadCallback is given each upload's index.
     */
    String[] uploadedUrls;
    /**
     * The same list object is given to picAdapter, so additions here show after
     * notifyDataSetChanged.
     */
    List<String> picturePaths = new ArrayList<>();
    View progressView;
    private AfterSalePicAdapter picAdapter;
    /**
     * The file the camera is told to write; it must be known when the result comes back, even in a
     * new instance.
     */
    private String photoPath;

    /**
     * Takes a photo with the camera (request 1), which needs its permission first (request 4).
     * Photos are kept as ".ixdelin" files.
     */
    public void choosePic() {
        // Without permission, no photo is taken now; the request's result comes back to
        // onRequestPermissionsResult, which calls this method again when permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // After an earlier refusal, a dialog explains the need first, and its confirm button
            // makes the same request with code 4.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this).setMessage(R.string.activity_permission_camera)
                        .setPositiveButton(R.string.fragment_account_dialog_confirm, new AfterSalePermissionRequestListener(this, Manifest.permission.CAMERA, 4))
                        .setNegativeButton(R.string.fragment_account_dialog_cancel, null).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 4);
            }
            return;
        }
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // Makes sure the pictures folder exists before the camera writes into it.
        dir.mkdirs();
        // Naming the file with the current time in milliseconds gives each photo its own name,
        // such as "<millis>.ixdelin".
        photoPath = new File(dir, System.currentTimeMillis() + ".ixdelin").getAbsolutePath();
        try {
            // EXTRA_OUTPUT makes the camera write the full-size image to photoPath instead of
            // returning a thumbnail.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath))), 1);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed, only a stack trace is printed and nothing is added.
            e.printStackTrace();
        }
    }

    /**
     * Pictures larger than 1024 pixels on a side are scaled down first.
     */
    final Bitmap fitToUpload(Bitmap bitmap) {
        // Both bounds are 1024, so a 4000 by 3000 picture comes out no larger than 1024 pixels on
        // either side.
        return ImageUtil.scaleBitmap(this, null, bitmap, 1024, 1024);
    }

    final void uploadBitmap(Bitmap bitmap, int index) {
        // The index is passed along so each resulting URL lands in its own slot, whatever order
        // the uploads finish in.
        AccountApi.getInstance().uploadImage(bitmap, new AfterSaleUploadCallback(this, index));
    }

    /**
     * Goes on once every upload has finished, whether it worked or not.
     */
    final void checkUploadDone() {
        // It uses >= rather than ==, so a count that goes past the length still moves on.
        if (finishedCount >= uploadedUrls.length) {
            progressView.setVisibility(View.GONE);
            showReturn();
        }
    }

    final void next(String description) {
        // Whitespace counts as empty because of the trim.
        if (TextUtils.isEmpty(description.trim())) {
            ToastUtils.show(this, R.string.activity_after_sale_describe_empty);
        } else if (picturePaths.isEmpty()) {
            // With no photos, an empty list is set and uploading is skipped altogether.
            applyInfo.setApplyPicture(new ArrayList<String>());
            showReturn();
        } else {
            progressView.setVisibility(View.VISIBLE);
            // Uploading runs off the main thread while the progress view blocks the screen.
            new Thread(new AfterSaleUploadRunnable(this)).start();
        }
    }

    private void showReturn() {
        // applyInfo travels as an extra, so AfterSaleApply must be serializable or parcelable.
        startActivity(new Intent(this, AfterSaleReturnActivity.class).putExtra("after_sale_apply", applyInfo));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request (code 4) with a grant retries the photo; a refusal does nothing.
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file check drops a result when the camera wrote nothing there.
        if (requestCode == 1 && resultCode == RESULT_OK && new File(photoPath).exists()) {
            picturePaths.add(photoPath);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera activity can cause this one to be destroyed, and without this the path would
        // be lost.
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before anything else so that a pending camera result can find its file.
            photoPath = savedInstanceState.getString("photo_path");
        }
        setContentView(R.layout.maccount_activity_after_sale_apply_detail);

        context = this;
        Item item = (Item) getIntent().getSerializableExtra("order_item");
        // A missing "order_id" extra becomes 0.
        applyInfo = new AfterSaleApply(getIntent().getIntExtra("order_id", 0), getIntent().getStringExtra("order_bill_num"), item);
        initToolbar(R.string.activity_after_sale_apply_title, new AfterSaleBackToListListener(this));
        ((TextView) findViewById(R.id.after_sale_apply_product)).setText(item.getTitle());
        EditText describe = (EditText) findViewById(R.id.after_sale_apply_describe);
        // The watcher updates the text length count shown next to the description.
        describe.addTextChangedListener(new AfterSaleTextWatcher(this, (TextView) findViewById(R.id.after_sale_apply_count)));
        GridView gridView = (GridView) findViewById(R.id.after_sale_apply_pics);
        // The picture cache is given 4 MB (4 × 1024 × 1024 bytes).
        picAdapter = new AfterSalePicAdapter(this, picturePaths, new AfterSaleImageCache(this, 4 * 1024 * 1024), gridView);
        gridView.setAdapter(picAdapter);
        progressView = findViewById(R.id.after_sale_apply_progress);
        findViewById(R.id.after_sale_apply_next).setOnClickListener(new AfterSaleNextListener(this, describe));
    }
}
