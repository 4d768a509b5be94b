package com.ixdelin.mobile.module.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.activities.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Test
    public void paymentOnTheBillingStandInEndsUnpaid() throws Exception {
        SignedIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("order_id", "B1001").putExtra("order_price", 1250L)
                .putExtra("order_subject", "Two rings").putExtra("payType", 0);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ListView channels = (ListView) activity.findViewById(R.id.pay_list_view);
        channels.performItemClick(null, channels.getCount() - 1, 0);
        activity.findViewById(R.id.pay_button).performClick();

        Await.until(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.activity_pay_fail), ShadowToast.getTextOfLatestToast());
    }
}
