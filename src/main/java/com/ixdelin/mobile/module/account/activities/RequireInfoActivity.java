/*
 * Builds the attribute form from the server's list and collects the answers. Three lists run in
 * parallel, one entry per attribute in display order (customAttrs, values and valueViews), so an
 * attribute's index is the same in each. Pictures come from the camera or the gallery through
 * captureDialog and onActivityResult and are then uploaded. photoUri and uploadIndex survive the
 * activity being recreated while the camera is open.
 */
package com.ixdelin.mobile.module.account.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.common.utils.ImageUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop's profile attributes asked at registration: one row per attribute, filled by a choice
 * dialog, a text dialog or an uploaded picture. Submit returns {"<attrId>": [values]} as JSON text
 * in "intent_key_custom_attr".
 */
public class RequireInfoActivity extends BaseActivity {
    ViewGroup container;
    /**
     * Index-aligned with values and valueViews; showAttrs appends to all three together.
     */
    List<CustomAttr> customAttrs = new ArrayList<>();
    /**
     * One list of answers per attribute, started empty for each row.
     */
    List<List<String>> values = new ArrayList<>();
    /**
     * The image view for a type 4 attribute, the text view for the others, at the same index as
     * its attribute.
     */
    List<View> valueViews = new ArrayList<>();
    /**
     * Saved in onSaveInstanceState and restored in onCreate.
     */
    int uploadIndex;
    int inputIndex;
    AlertDialog inputDialog;
    EditText inputEdit;
    /**
     * Where the camera saves its photo; request 1 reads the picture from here rather than from the
     * result intent.
     */
    Uri photoUri;
    Dialog captureDialog;
    View uploadProgress;
    JSONObject resultJson;

    private void initViews() {
        initToolbar(R.string.activity_register_custom_attr, new RequireInfoCloseListener(this));
        container = (ViewGroup) findViewById(R.id.require_info_container);
        uploadProgress = findViewById(R.id.require_info_progress);
        findViewById(R.id.require_info_submit).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.require_info_cancel).setOnClickListener(new RequireInfoCancelListener(this));
        // Built once and reused for every picture attribute.
        captureDialog = new Dialog(this);
        captureDialog.setContentView(R.layout.maccount_dialog_pick_picture);
        captureDialog.findViewById(R.id.pick_camera).setOnClickListener(new CaptureImageListener(this));
        captureDialog.findViewById(R.id.pick_gallery).setOnClickListener(new GalleryPickListener(this, captureDialog));
        // The view option is hidden on this screen, leaving camera and gallery.
        captureDialog.findViewById(R.id.pick_view).setVisibility(View.GONE);
    }

    /**
     * One row per attribute; a picture attribute shows an image, the others a text.
     */
    final void showAttrs(List<CustomAttr> attrs) {
        for (CustomAttr attr : attrs) {
            // Inflated against container with attachToRoot false so it gets the container's layout
            // params; addView attaches it below.
            View row = LayoutInflater.from(this).inflate(R.layout.maccount_item_custom_attr, container, false);
            ((TextView) row.findViewById(R.id.attr_name)).setText(attr.getName());
            TextView text = (TextView) row.findViewById(R.id.attr_value);
            View image = row.findViewById(R.id.attr_image);
            // Type 4 gets the image view; every other type shows a text prompt built from the
            // attribute's name.
            if (attr.getType() == 4) {
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                valueViews.add(image);
            } else {
                text.setText(String.format(getString(R.string.activity_register_custom_attr_input), attr.getName()));
                valueViews.add(text);
            }
            row.setOnClickListener(new CustomAttrClickListener(this));
            container.addView(row);
            // Added together with an empty answer list, so the three lists keep the same length.
            customAttrs.add(attr);
            values.add(new ArrayList<String>());
        }
    }

    /**
     * The camera writes the photo here, in the app's own picture folder.
     */
    final File createImageFile() {
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Named by the current time in milliseconds, so each capture gets a new file.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * The picker offers the camera, which needs its permission first (request 3).
     */
    final void showImagePicker() {
        // Granted shows the picker at once. After an earlier refusal, a dialog first explains why
        // and its confirm goes to PermissionRequestListener with request 3. Otherwise the system
        // prompt is shown directly, and the answer arrives in onRequestPermissionsResult under
        // request 3.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            captureDialog.show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this).setMessage(R.string.activity_permission_camera)
                    .setPositiveButton(R.string.fragment_account_dialog_confirm, new PermissionRequestListener(this, Manifest.permission.CAMERA, 3))
                    .setNegativeButton(R.string.fragment_account_dialog_cancel, null).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, whose grant array may be empty, shows nothing.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureDialog.show();
        }
    }

    /**
     * Request 1 is the camera (the photo is at photoUri), request 2 the gallery; the picture is
     * uploaded for the attribute at uploadIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the attribute unchanged.
        if (resultCode != RESULT_OK || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        // The gallery's chosen image comes as the result's data Uri.
        Uri uri = requestCode == 1 ? photoUri : data.getData();
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            uploadProgress.setVisibility(View.VISIBLE);
            // ImageUtil.scaleBitmap gets the Uri, the decoded bitmap and 800, 800 as its limits;
            // its result is what AccountApi uploads, with an UploadCallback that holds this
            // activity.
            AccountApi.getInstance().uploadImage(ImageUtil.scaleBitmap(this, uri, bitmap, 800, 800), new UploadCallback(this));
        } catch (Exception e) {
            // Any failure while decoding, scaling or starting the upload hides the progress view
            // and shows the upload-failed toast; the picked image is dropped.
            e.printStackTrace();
            uploadProgress.setVisibility(View.GONE);
            ToastUtils.show(this, R.string.activity_require_info_toast_upload_fail);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The system may destroy this activity while the camera is open; saving these two lets the
        // result be matched to its photo file and its attribute after recreation.
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("uploadIndex", uploadIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views are set up, so a pending camera result finds photoUri and
        // uploadIndex again.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            uploadIndex = savedInstanceState.getInt("uploadIndex");
        }
        setContentView(R.layout.maccount_activity_require_info);

        initViews();
        // Requested after initViews because showAttrs adds rows to container, which must exist by
        // then.
        AccountApi.getInstance().getCustomAttrs(new RequireInfoAttrsCallback(this));
    }
}
