/*
 * Drives the address list screen and its editor under Robolectric against the test REST server,
 * seeding and reading "Address" rows straight from the server's store. Before each test,
 * SignedIn.start() signs up a fresh user, and every seeded or read row is scoped to that user's
 * id. The helpers seed rows, wait for the list to finish loading and read one row's street text.
 * They also open the editor from the intent the list started. When an editor finishes, the test
 * hands its result back to the list with receiveResult, and the list reloads from the server.
 */
package com.ixdelin.mobile.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.AddAddressActivity;
import com.ixdelin.mobile.module.common.activities.AddressActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.Await;

/** The address jobs through AddressActivity and AddAddressActivity, on the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    /**
     * Set in signIn before every test; address() and addresses() use it so rows from other users
     * in the shared store are neither seeded under nor read back for this test.
     */
    private String userId;

    @Before
    public void signIn() throws Exception {
        SignedIn.start();
        // SignedIn copies the server's "objectId" into "id", so this is the signed-up user's
        // object id.
        userId = SignedIn.user.getString("id");
    }

    /**
     * Inserts an address owned by the current user, with a fixed tel and street "<name> Road 1";
     * for example, address("Home", 440106) stores street "Home Road 1". It returns the stored
     * object, whose "objectId" the edit and default tests read.
     */
    private JSONObject address(String name, int zoneCode) throws Exception {
        return SignedIn.server.store().insert("Address", new JSONObject().put("userId", userId).put("name", name)
                .put("tel", "13800000000").put("zoneCode", zoneCode).put("street", name + " Road 1"));
    }

    private List<JSONObject> addresses() throws Exception {
        return SignedIn.server.store().find("Address", new JSONObject().put("userId", userId));
    }

    private ListView openList(AddressActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.address_list);
        // The list loads asynchronously, so counts and rows are read only after the progress bar
        // stops being VISIBLE.
        Await.until(() -> activity.findViewById(R.id.address_progress_bar).getVisibility() != android.view.View.VISIBLE);
        return list;
    }

    private String street(ListView list, int row) {
        // Builds a fresh row with a null convertView, so the text reflects the adapter's current
        // data rather than whatever row is laid out on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.address_street)).getText().toString();
    }

    private AddAddressActivity openEditor(Intent intent) {
        // setup() runs create, start and resume, so the editor's views exist and its fields can be
        // typed into at once.
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listsTheUsersAddressesWithZoneNames() throws Exception {
        address("Home", 440106);
        // A row owned by another user; the count of 1 below proves the list filters by the
        // signed-in user.
        SignedIn.server.store().insert("Address", new JSONObject().put("userId", "someone-else").put("name", "Other"));
        ListView list = openList(Robolectric.buildActivity(AddressActivity.class).setup().get());
        assertEquals(1, list.getCount());
        // The expected text puts the zone names for code 440106, joined by hyphens, in front of
        // the stored street.
        assertEquals("Guangdong-Guangzhou-Tianhe-Home Road 1", street(list, 0));
    }

    @Test
    public void addsAnAddressAfterRefusingAnEmptyField() throws Exception {
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        openList(list);
        list.findViewById(R.id.address_add_address).performClick();
        AddAddressActivity editor = openEditor(shadowOf(list).getNextStartedActivityForResult().intent);
        type(editor, R.id.add_address_name, "Li Lei");
        type(editor, R.id.add_address_tel, "13812345678");
        // Only name and tel are filled, so confirming must show the empty-field toast and leave
        // the editor open.
        editor.findViewById(R.id.add_address_confirm).performClick();
        assertEquals(editor.getString(R.string.activity_update_address_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());

        editor.findViewById(R.id.address_chose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> "Beijing-Dongcheng".equals(((TextView) editor.findViewById(R.id.address_chose)).getText().toString()));
        type(editor, R.id.add_address_street, "Main Street 5");
        editor.findViewById(R.id.add_address_confirm).performClick();
        // Saving is asynchronous, so the result code and the store are checked only after the
        // editor finishes.
        Await.until(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // get(0) relies on this user having no other addresses, which holds because each test
        // signs up a new user.
        JSONObject saved = addresses().get(0);
        assertEquals("Li Lei", saved.getString("name"));
        assertEquals(110101, saved.getInt("zoneCode"));

        // Simulates the editor returning RESULT_OK to the list, which makes it reload and show the
        // new row.
        shadowOf(list).receiveResult(new Intent(list, AddAddressActivity.class), Activity.RESULT_OK, null);
        Await.until(() -> ((ListView) list.findViewById(R.id.address_list)).getCount() == 1);
    }

    @Test
    public void editsAnAddress() throws Exception {
        String id = address("Office", 110102).getString("objectId");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = openList(activity);
        // The row's edit button starts the editor with the row's address, so its stored zone
        // 110102 shows as "Beijing-Xicheng".
        list.getAdapter().getView(0, null, list).findViewById(R.id.address_edit).performClick();
        AddAddressActivity editor = openEditor(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals("Beijing-Xicheng", ((TextView) editor.findViewById(R.id.address_chose)).getText().toString());
        type(editor, R.id.add_address_name, "New Office");
        editor.findViewById(R.id.add_address_confirm).performClick();
        Await.until(editor::isFinishing);
        // Reading by the original objectId shows the editor updated the row in place rather than
        // inserting a new one.
        assertEquals("New Office", SignedIn.server.store().get("Address", id).getString("name"));
    }

    @Test
    public void deletesAnAddressAfterConfirming() throws Exception {
        address("Old", 310101);
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = openList(activity);
        // Calls the long-click listener directly for row 0 with a null view; the delete only
        // happens after the dialog's positive button.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> list.getCount() == 0);
        assertEquals(0, addresses().size());
    }

    @Test
    public void setsTheDefaultAddress() throws Exception {
        String id = address("Home", 820000).getString("objectId");
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView list = openList(activity);
        list.getAdapter().getView(0, null, list).findViewById(R.id.address_edit).performClick();
        Intent edit = shadowOf(activity).peekNextStartedActivityForResult().intent;
        AddAddressActivity editor = openEditor(edit);
        editor.findViewById(R.id.add_address_default).performClick();
        editor.findViewById(R.id.add_address_confirm).performClick();
        Await.until(editor::isFinishing);
        // The default must be saved both on the server's user record and in UserManager's local
        // copy.
        assertEquals(id, SignedIn.server.store().get("_User", userId).getString("defaultAddressId"));
        assertEquals(id, UserManager.getInstance().getDefaultAddressId(RuntimeEnvironment.getApplication()));

        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // After the reload, the default row's street text is expected to start with " Default
        // Macau", leading space included.
        Await.until(() -> street(list, 0).startsWith(" Default Macau"));
    }
}
