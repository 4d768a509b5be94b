package com.ixdelin.mobile.module.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.ResponseBody;
import stubs.rest.RestServer;
import testsupport.Await;
import testsupport.StandIn;

/** The account tests' start: the stand-in with nobody signed in (TestMainApplication sets up the SDK), and users signed up the app's way. */
final class Accounts {
    /**
     * Counter shared by every phone() call. It is only changed inside that synchronized method.
     */
    private static int serial;

    private Accounts() {
    }

    static RestServer start() {
        RestServer server = StandIn.start();
        UserManager.getInstance().clear(RuntimeEnvironment.getApplication());
        return server;
    }

    static synchronized String phone() {
        // Builds "1391" plus the counter zero-padded to seven digits, so the first call gives
        // "13910000001". Each call in a run gives a new number.
        return String.format("1391%07d", ++serial);
    }

    /** Signs up through the register function with the SMS code sent, and keeps the reply as the app does. */
    static JSONObject signUp(RestServer server, String phone, String password) throws Exception {
        Result<ResponseBody> sent = new Result<>();
        // The register code has to be sent first, so that server.smsCode(phone) has a code to
        // return.
        AccountApi.getInstance().sendRegisterCode(phone, sent);
        sent.get();
        JSONObject params = new JSONObject().put("phone", phone).put("password", Md5.encode(password))
                .put("code", server.smsCode(phone));
        Result<ResponseBody> registered = new Result<>();
        AccountApi.getInstance().register(1, params, registered);
        // The raw reply body is saved as the login info. The method returns the user JSON that
        // UserManager reads back, not the reply itself.
        UserManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), registered.get().string());
        return UserManager.getInstance().getUserJson(RuntimeEnvironment.getApplication());
    }

    static JSONObject signUp(RestServer server) throws Exception {
        return signUp(server, phone(), "abc12345");
    }

    /** The user as the server keeps it. */
    static JSONObject stored(RestServer server) {
        // Looks up the _User record whose id is the saved user's objectId.
        return server.store().get("_User", UserManager.getInstance().getUserJson(RuntimeEnvironment.getApplication()).optString("objectId"));
    }

    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // Takes either a TextInputLayout, using its inner EditText, or an EditText itself. Any
        // other view type throws ClassCastException.
        EditText edit = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        Shadows.shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true, so the wait ends at Await's first check.
        Await.until(() -> true);
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Handles both the support and the framework AlertDialog. Any other latest dialog throws
        // ClassCastException.
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        Await.until(() -> true);
    }

    /** The activity that was started last, created from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Checks the started class before building the activity. getNextStartedActivity removes
        // the intent from the queue, so each started activity can be taken only once.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of the profile attribute with this name. */
    static View attrRow(ViewGroup rows, String name) {
        // Scans the rows in order and returns the first one whose attr_name text matches.
        // AssertionError is thrown if no row matches.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.attr_name)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("No attribute " + name);
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    /** Records a callback's outcome; get() waits for it and fails on an error. */
    static class Result<T> implements ApiCallback<T> {
        /**
         * Set by onSuccess. It stays null if the call fails or the reply carries null.
         */
        T value;
        Throwable error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onFailure(Throwable throwable) {
            error = throwable;
            done = true;
        }

        T get() {
            // done is set by either callback. A recorded error becomes an AssertionError with its
            // message; otherwise the value is returned, null included.
            Await.until(() -> done);
            if (error != null) {
                throw new AssertionError(error.getMessage());
            }
            return value;
        }
    }
}
