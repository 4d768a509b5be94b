/*
 * Covers reviewing an order from its detail screen. It checks that submitting without ratings is
 * refused. It checks that a rated review is stored and moves the order to status 5. It checks that
 * delivering the review's result back changes the detail screen's first button to delete-order.
 * The same intent is used to start the review screen and to return its result.
 */
package com.ixdelin.mobile.module.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.ixdelin.mobile.module.order.activities.CommentActivity;
import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void reviewWithRatingsIsStoredAndAnIncompleteOneRefused() throws Exception {
        Shop.signIn();
        String orderId = Shop.order(4);
        OrderDetailActivity detail = OrderDetailActivityTest.open(orderId);
        detail.findViewById(R.id.order_detail_btn1).performClick();
        // The detail screen started the review screen for a result. Its intent is reused to build
        // that screen and later to deliver the result back.
        Intent review = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, review).setup().get();

        View submit = activity.findViewById(R.id.comment_confirm);
        submit.performClick();
        // Submitting before any row is rated shows the failure toast.
        assertEquals(activity.getString(R.string.activity_comment_failed), ShadowToast.getTextOfLatestToast());

        ListView list = (ListView) activity.findViewById(R.id.comment_list);
        View row = list.getAdapter().getView(0, null, list);
        ((RatingBar) row.findViewById(R.id.item_comment_rate)).setRating(4);
        ((EditText) row.findViewById(R.id.item_comment_edit)).setText("Shines");
        submit.performClick();
        Await.until(activity::isFinishing);

        // The review screen finishes with RESULT_OK once the comment is saved.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<JSONObject> comments = Shop.server.store().find("Comment", new JSONObject().put("productId", 7)
                .put("userId", Shop.user.getString("id")));
        assertEquals(1, comments.size());
        assertEquals(4, comments.get(0).getInt("score"));
        assertEquals("Shines", comments.get(0).getString("content"));
        // After the review, the order's stored status is 5.
        assertEquals(5, Shop.status(orderId));

        shadowOf(detail).receiveResult(review, Activity.RESULT_OK, null);
        // Once the result reaches the detail screen, its first button offers to delete the order.
        assertEquals(detail.getString(R.string.morder_delete_order), OrderDetailActivityTest.text(detail, R.id.order_detail_btn1));
    }
}
