/*
 * Runs the after-sale flow for a newly signed-up user with two seeded orders. It searches the list
 * and confirms receipt on B200, which moves that order from status 3 to 4. It then describes the
 * fault with a camera photo, fills in the return address and area, and submits. Finally it checks
 * the stored SaleService record and the progress tab and its detail.
 */
package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.activities.AfterSaleActivity;
import com.ixdelin.mobile.module.account.activities.AfterSaleApplyDetailActivity;
import com.ixdelin.mobile.module.account.activities.AfterSaleProgressDetailActivity;
import com.ixdelin.mobile.module.account.activities.AfterSaleReturnActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.rest.RestServer;
import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /**
     * Inserts one Order for the owner with a single item (count 1) and the status as given.
     */
    private static void order(RestServer server, String owner, String billNum, int status, int productId, String title) throws Exception {
        JSONObject item = new JSONObject().put("productId", productId).put("title", title).put("count", 1);
        server.store().insert("Order", new JSONObject().put("userId", owner).put("billNum", billNum).put("status", status)
                .put("items", new JSONArray().put(item)));
    }

    /** Search, confirm the receipt, describe with a photo, pick the area, submit; then the progress. */
    @Test
    public void appliesForAnItemAndFollowsTheProgress() throws Exception {
        RestServer server = Accounts.start();
        String owner = Accounts.signUp(server).getString("objectId");
        order(server, owner, "B100", 4, 7, "Ring");
        order(server, owner, "B200", 3, 8, "Chain");
        AfterSaleActivity afterSale = Robolectric.setupActivity(AfterSaleActivity.class);
        RecyclerView orders = afterSale.findViewById(R.id.after_sale_apply_list);
        // With the two seeded orders the list is expected to report three items. After searching
        // "Chain", which matches only B200, it is expected to report two.
        Await.until(() -> orders.getAdapter().getItemCount() == 3);
        EditText search = afterSale.findViewById(R.id.search_content);
        search.setText("Chain");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> orders.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its rows, so sale_btn can be found in the
        // activity's view tree.
        orders.measure(0, 0);
        orders.layout(0, 0, 480, 1600);
        afterSale.findViewById(R.id.sale_btn).performClick();
        Accounts.confirm();
        Await.until(() -> shadowOf(afterSale).peekNextStartedActivity() != null);
        // B200 was seeded with status 3, and confirming its receipt must store status 4.
        assertEquals(4, server.store().find("Order", new JSONObject().put("billNum", "B200")).get(0).getInt("status"));

        AfterSaleApplyDetailActivity apply = Accounts.next(afterSale, AfterSaleApplyDetailActivity.class);
        Accounts.type(apply, R.id.after_sale_apply_describe, "The clasp is broken");
        // The camera permission is granted before choosePic(), so that call goes straight to the
        // camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        apply.choosePic();
        Intent camera = shadowOf(apply).getNextStartedActivityForResult().intent;
        // startActivityForResult also records the camera intent in the plain started queue. Taking
        // it here keeps it from being read by Accounts.next(apply, ...) below.
        shadowOf(apply).getNextStartedActivity();
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a 40x40 PNG to the camera's EXTRA_OUTPUT path, so the result points at a real
        // image file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the photo is only in the file written above.
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK, null);
        Accounts.click(apply, R.id.after_sale_apply_next);
        Await.until(() -> shadowOf(apply).peekNextStartedActivity() != null);

        AfterSaleReturnActivity back = Accounts.next(apply, AfterSaleReturnActivity.class);
        Accounts.type(back, R.id.after_sale_return_name, "Jade");
        Accounts.type(back, R.id.after_sale_return_phone, "13900000000");
        Accounts.type(back, R.id.after_sale_return_street, "1 Jade Road");
        Accounts.click(back, R.id.after_sale_return_area);
        // Confirms the area dialog without changing its selection. The stored zone code is
        // expected to be six characters long.
        ShadowDialog.getLatestDialog().findViewById(R.id.area_confirm).performClick();
        Accounts.click(back, R.id.after_sale_return_submit);
        Await.until(back::isFinishing);
        List<JSONObject> applied = server.store().find("SaleService", new JSONObject().put("billNum", "B200"));
        assertEquals("Chain", applied.get(0).getJSONObject("productInfo").getString("title"));
        // Exactly one applyPicture entry, from the single photo.
        assertEquals(1, applied.get(0).getJSONArray("applyPicture").length());
        assertEquals(6, applied.get(0).getString("receiverZoneCode").length());

        // A new AfterSaleActivity is opened to read the progress tab, which should list the one
        // application just submitted.
        AfterSaleActivity progress = Robolectric.setupActivity(AfterSaleActivity.class);
        Accounts.click(progress, R.id.after_sale_tab_progress);
        RecyclerView list = progress.findViewById(R.id.after_sale_progress_list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performClick();
        AfterSaleProgressDetailActivity detail = Accounts.next(progress, AfterSaleProgressDetailActivity.class);
        // A new application is expected to show the "wait" progress state.
        assertEquals(detail.getString(R.string.ac_activity_after_sale_progress_type_wait),
                ((TextView) detail.findViewById(R.id.progress_state)).getText().toString());
        assertEquals(1, ((GridView) detail.findViewById(R.id.progress_pictures)).getAdapter().getCount());
    }
}
