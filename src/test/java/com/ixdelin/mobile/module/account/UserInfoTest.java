/*
 * Edits a signed-in user's profile through UserInfoActivity against a local REST server: nickname,
 * signature, avatar and shop-defined attributes. Each edit takes its own route: text input
 * dialogs, a SignatureActivity started for a result, an image returned by the picker, and
 * attribute rows built from the server. Every change is confirmed by polling the stored "_User"
 * record until the new value appears.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.activities.SignatureActivity;
import com.ixdelin.mobile.module.account.activities.UserInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Types into the input field of the dialog shown most recently, then confirms it.
     */
    private static void input(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_name)).setText(text);
        Accounts.confirm();
    }

    @Test
    public void editsAvatarNicknameSignatureAndAttributes() throws Exception {
        RestServer server = Accounts.start();
        // Two modifiable attributes: "Hobby", filled in through a text dialog, and "Sports", with
        // the options "Run" and "Swim".
        JSONObject attr = server.store().insert("CustomAttr", new JSONObject().put("name", "Hobby").put("type", 3).put("modifiable", true));
        JSONObject sports = server.store().insert("CustomAttr", new JSONObject().put("name", "Sports").put("type", 2)
                .put("options", new JSONArray().put("Run").put("Swim")).put("modifiable", true));
        Accounts.signUp(server);
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        ViewGroup attrs = info.findViewById(R.id.user_info_attrs);
        // The attribute rows load asynchronously.
        Await.until(() -> attrs.getChildCount() > 0);

        Accounts.click(info, R.id.user_info_nickname_row);
        input("Jade");
        Await.until(() -> "Jade".equals(Accounts.stored(server).optString("nickName")));

        Accounts.click(info, R.id.user_info_signature_row);
        // The signature editor is started for a result; its result intent is handed back by hand
        // so that the profile saves "Shine on".
        Intent edit = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, edit).setup().get();
        Accounts.type(signature, R.id.signature_input, "Shine on");
        Accounts.click(signature, R.id.signature_save);
        Shadows.shadowOf(info).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(signature).getResultIntent());
        Await.until(() -> "Shine on".equals(Accounts.stored(server).optString("signature")));

        // CAMERA is granted before the avatar row opens the picker dialog, and the gallery option
        // starts the pick intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Accounts.click(info, R.id.user_info_avatar_row);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.pick_gallery).performClick();
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        // A 40×40 PNG is written to the cache directory and returned as the picked file Uri.
        File file = new File(info.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The avatar is uploaded, and the stored icon must then contain "/2.0/files/" and, as
        // checked below, start with "http".
        Await.until(() -> Accounts.stored(server).optString("icon").contains("/2.0/files/"));

        Accounts.attrRow(attrs, "Sports").performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking "Run" and then pressing the negative button cancels the choice, so no value is
        // stored for Sports.
        choices.getListView().performItemClick(null, 0, 0);
        choices.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Accounts.attrRow(attrs, "Hobby").performClick();
        input("Diving");
        String attrId = attr.getString("objectId");
        // The Hobby text is stored as a one-element array keyed by the attribute's objectId.
        Await.until(() -> "[\"Diving\"]".equals(String.valueOf(Accounts.stored(server).optJSONObject("customAttr").opt(attrId))));
        assertFalse(Accounts.stored(server).optJSONObject("customAttr").has(sports.getString("objectId")));
        assertTrue(Accounts.stored(server).optString("icon").startsWith("http"));
        // The nickname label on screen shows the edited name.
        assertEquals("Jade", ((android.widget.TextView) info.findViewById(R.id.user_info_nickname)).getText().toString());
    }
}
