package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalvomex.MLUnionPaymentActivity;
import com.unionpay.uppay.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Plays Android's part in a UnionPay payment, which Robolectric only records. */
public final class UnionPay {
    private UnionPay() {
    }

    /**
     * Opens the SDK's payment screen that the activity starts once the bill is made, then the
     * UnionPay screen (the billing stand-in) that it starts, and hands its answer back.
     */
    public static void answer(Activity from) {
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity payment = Robolectric.buildActivity(MLUnionPaymentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult plugin = shadowOf(payment).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(PayActivity.class, plugin.intent).setup().get();
        shadowOf(payment).receiveResult(plugin.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
