/*
 * Loads the stored user JSON into a User and shows its fields, then requests the shop's custom
 * attributes and builds one row for each attribute. Row clicks, dialogs and picked or captured
 * pictures change either the User or the lists customAttrs, attrValues and valueViews, which share
 * one index per attribute. submitUserInfo sends the User fields and refreshAttrs sends all
 * attribute values; each shows progressView and hands the reply to its callback. Picture results
 * arrive in onActivityResult, which uploads a scaled copy. isAvatar and pictureAttrIndex say where
 * the uploaded picture goes, and they and photoUri survive recreation through the saved state.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.account.models.User;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ImageUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profile: avatar, nickname, signature, addresses and the shop's profile
 * attributes. Each change is saved on the server at once.
 */
public class UserInfoActivity extends BaseActivity {
    User user;
    View progressView;
    boolean isAvatar;
    int pictureAttrIndex;
    /**
     * Index into customAttrs of the text attribute being edited; it is not part of the saved
     * state.
     */
    int inputAttrIndex;
    /**
     * For each attribute, the TextView or ImageView that shows its value, at the same index as in
     * customAttrs and attrValues.
     */
    List<View> valueViews = new ArrayList<>();
    /**
     * For each attribute, the values the user has given; an empty list means none, and
     * refreshAttrs leaves such attributes out.
     */
    List<List<String>> attrValues = new ArrayList<>();
    ViewGroup attrContainer;
    List<CustomAttr> customAttrs = new ArrayList<>();
    AlertDialog inputDialog;
    EditText inputEdit;
    /**
     * Where the camera picture for request 1 is read from; it is kept in the saved state so the
     * result can still be read if the activity is recreated in the meantime.
     */
    Uri photoUri;
    Dialog avatarDialog;
    TextView nicknameView;
    TextView signatureView;
    ImageView avatarView;

    private void initViews() {
        initToolbar(R.string.activity_user_info_title, new UserInfoCloseListener(this));
        progressView = findViewById(R.id.user_info_progress);
        attrContainer = (ViewGroup) findViewById(R.id.user_info_attrs);
        nicknameView = (TextView) findViewById(R.id.user_info_nickname);
        signatureView = (TextView) findViewById(R.id.user_info_signature);
        avatarView = (ImageView) findViewById(R.id.user_info_avatar);
        findViewById(R.id.user_info_avatar_row).setOnClickListener(new AvatarRowClickListener(this));
        findViewById(R.id.user_info_nickname_row).setOnClickListener(new NicknameEditListener(this));
        findViewById(R.id.user_info_signature_row).setOnClickListener(new SignatureEditListener(this));
        findViewById(R.id.user_info_address).setOnClickListener(new AddressOpenListener(this));
    }

    /**
     * Copies nickname and signature to their views and loads the avatar through Picasso; with no
     * icon the view keeps its current image, and a failed load shows the default portrait.
     */
    final void bindUserInfo() {
        nicknameView.setText(user.getNickname());
        signatureView.setText(user.getSignature());
        if (!TextUtils.isEmpty(user.getIcon())) {
            Picasso.with(this).load(ImageUrlUtil.getImageUrl(user.getIcon()))
                    .placeholder(DrawableIds.def_portrait).error(DrawableIds.def_portrait).into(avatarView);
        }
    }

    /**
     * One row per attribute with the values the user gave before (stored under "customAttr").
     */
    final void showAttrs(List<CustomAttr> attrs) {
        // Earlier answers sit in the stored user JSON as customAttr: {attrId: [values]}; when
        // customAttr is absent, no attribute has values.
        JSONObject given = UserManager.getInstance().getUserJson(this).optJSONObject("customAttr");
        for (CustomAttr attr : attrs) {
            List<String> values = new ArrayList<>();
            JSONArray array = given == null ? null : given.optJSONArray(attr.getId());
            // A missing or non-array entry gives an empty list, so the row shows the input prompt.
            for (int i = 0; array != null && i < array.length(); i++) {
                values.add(array.optString(i));
            }
            View row = LayoutInflater.from(this).inflate(R.layout.maccount_item_custom_attr, attrContainer, false);
            ((TextView) row.findViewById(R.id.attr_name)).setText(attr.getName());
            TextView text = (TextView) row.findViewById(R.id.attr_value);
            ImageView image = (ImageView) row.findViewById(R.id.attr_image);
            // Attributes of type 4 get the image view, loaded from the first value as a URL; other
            // types join their values with commas, so ["red","blue"] shows red,blue.
            if (attr.getType() == 4) {
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                if (!values.isEmpty()) {
                    Picasso.with(this).load(values.get(0)).placeholder(DrawableIds.def_item).error(DrawableIds.def_item).into(image);
                }
                // valueViews keeps the view that shows the value, so a later change can update it
                // by the attribute's index.
                valueViews.add(image);
            } else {
                text.setText(values.isEmpty() ? String.format(getString(R.string.activity_register_custom_attr_input), attr.getName())
                        : TextUtils.join(",", values));
                valueViews.add(text);
            }
            row.setOnClickListener(new CustomAttrItemClickListener(this));
            attrContainer.addView(row);
            // customAttrs, attrValues and valueViews grow together, so index i names the same
            // attribute in all three.
            customAttrs.add(attr);
            attrValues.add(values);
        }
    }

    /**
     * Sends the nickname, icon and signature of the in-memory User; progressView is shown here,
     * and the reply goes to UserInfoSaveCallback.
     */
    final void submitUserInfo() {
        progressView.setVisibility(View.VISIBLE);
        AccountApi.getInstance().saveUserInfo(user, new UserInfoSaveCallback(this));
    }

    /**
     * Saves all attribute values: {"<attrId>": [values]}, attributes without values left out.
     */
    final void refreshAttrs() {
        JSONObject params = new JSONObject();
        try {
            // Example: ids p, q, r with values [["a"], [], ["x","y"]] give
            // {"p":["a"],"r":["x","y"]}.
            for (int i = 0; i < customAttrs.size(); i++) {
                if (attrValues.get(i).size() > 0) {
                    params.put(customAttrs.get(i).getId(), new JSONArray(attrValues.get(i)));
                }
            }
        } catch (Exception e) {
            // A failure while building stops the loop, and the request still goes out with the
            // entries put so far.
            e.printStackTrace();
        }
        progressView.setVisibility(View.VISIBLE);
        // The same params object also goes to UserInfoUpdateCallback, so the callback sees exactly
        // what was sent.
        AccountApi.getInstance().updateCustomAttr(params, new UserInfoUpdateCallback(this, params));
    }

    final void showNicknameDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.maccount_dialog_input_name, null, false);
        EditText input = (EditText) view.findViewById(R.id.dialog_input_name);
        input.setText(user.getNickname());
        // NicknameConfirmListener gets the EditText so it can read the typed name; cancel passes
        // null, which just closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.activity_user_info_nickname).setView(view)
                .setPositiveButton(R.string.fragment_account_dialog_confirm, new NicknameConfirmListener(this, input))
                .setNegativeButton(R.string.fragment_account_dialog_cancel, null).show();
    }

    /**
     * Picks a picture from the gallery (request 2).
     */
    final void pickImage() {
        // avatarDialog is null until showAvatarDialog first builds it.
        if (avatarDialog != null) {
            avatarDialog.dismiss();
        }
        // The picked item's Uri comes back as data.getData() in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    final File createPhotoFile() {
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file sits in the app's own external pictures folder, which mkdirs creates if needed;
        // naming it by the current time in milliseconds gives each capture a new name.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Camera, gallery or a look at the avatar; the camera needs its permission first (request 3).
     */
    final void showAvatarDialog() {
        // Without camera permission the chooser is not shown. Either a rationale dialog asks again
        // through PermissionRationaleListener, or a direct request is made; either way the answer
        // returns to onRequestPermissionsResult as request 3.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this).setMessage(R.string.activity_permission_camera)
                        .setPositiveButton(R.string.fragment_account_dialog_confirm, new PermissionRationaleListener(this, Manifest.permission.CAMERA, 3))
                        .setNegativeButton(R.string.fragment_account_dialog_cancel, null).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
            }
            return;
        }
        // The look-at option gets a one-item list holding the full URL of the current icon.
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(ImageUrlUtil.getImageUrl(user.getIcon()));
        // A new Dialog is built each time and stored, so pickImage can dismiss it.
        avatarDialog = new Dialog(this);
        avatarDialog.setContentView(R.layout.maccount_dialog_pick_picture);
        avatarDialog.findViewById(R.id.pick_camera).setOnClickListener(new CameraCaptureListener(this));
        avatarDialog.findViewById(R.id.pick_gallery).setOnClickListener(new AvatarPickListener(this));
        avatarDialog.findViewById(R.id.pick_view).setOnClickListener(new ImageSlideClickListener(this, pictures));
        avatarDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 3 reopens the chooser, and a denial leaves the screen as it is;
        // grantResults can be empty when the request is interrupted, hence the length check.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showAvatarDialog();
        }
    }

    /**
     * Request 1 camera and 2 gallery upload a picture, for the avatar or a picture attribute as
     * isAvatar says; request 3 brings the new signature.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of any request are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 3 here is the signature editor's result; permission request codes are a separate
        // set, so it does not clash with the camera permission's 3.
        if (requestCode == 3) {
            user.setSignature(data.getStringExtra("INTENT_KEY_SIGNATURE"));
            submitUserInfo();
        } else if (requestCode == 1 || requestCode == 2) {
            // Request 1 reads the file at photoUri, and request 2 reads the Uri the gallery
            // returned.
            Uri uri = requestCode == 1 ? photoUri : data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                progressView.setVisibility(View.VISIBLE);
                // The full bitmap is decoded, and then ImageUtil.scaleBitmap is given the Uri and
                // the limits 800 and 800 before uploadImage compresses the result.
                AccountApi.getInstance().uploadImage(ImageUtil.scaleBitmap(this, uri, bitmap, 800, 800), new AvatarUploadCallback(this));
            } catch (Exception e) {
                // Any decode or scale error hides the progress view and shows the update-failed
                // toast; no upload is sent.
                e.printStackTrace();
                progressView.setVisibility(View.GONE);
                ToastUtils.show(this, R.string.fragment_account_update_failed);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onActivityResult needs these three values after the camera or gallery returns, so they
        // must outlive a recreation.
        outState.putParcelable("photoUri", photoUri);
        outState.putBoolean("isAvatar", isAvatar);
        outState.putInt("pictureAttrIndex", pictureAttrIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_user_info);
        // These are restored before the user and the views are set up, so a pending picture result
        // finds them.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            isAvatar = savedInstanceState.getBoolean("isAvatar");
            pictureAttrIndex = savedInstanceState.getInt("pictureAttrIndex");
        }

        // The User is built from UserManager's stored JSON; no server read happens here.
        user = User.jsonToUser(UserManager.getInstance().getUserJson(this));
        initViews();
        bindUserInfo();
        // Attribute rows appear only when this request succeeds, and they are added below the
        // fixed fields already bound.
        AccountApi.getInstance().getCustomAttrs(new UserInfoAttrsCallback(this));
    }
}
