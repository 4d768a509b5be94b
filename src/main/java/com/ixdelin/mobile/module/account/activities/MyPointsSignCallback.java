package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.ButtonBackgroundIds;
import com.ixdelin.mobile.module.account.ColorIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.SpannableUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Applies the result of a sign-in request on the points screen. On success it reads the new total
 * from the reply and stores it in activity.integral and, through UserManager, in the saved user.
 * It then redraws the total and sets signButton to its signed state. A failure whose message
 * mentions "signed" also sets that state; any other failure changes nothing.
 */
class MyPointsSignCallback implements ApiCallback<ResponseBody> {
    final MyPointsActivity activity;

    MyPointsSignCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        if(e.getMessage() != null && e.getMessage().contains("signed")) {
            this.activity.signButton.setText(this.activity.getString(StringIds.activity_my_points_signed));
            this.activity.signButton.setBackgroundResource(ButtonBackgroundIds.btn_bg);
            this.activity.signButton.setEnabled(false);
        }
    }

    @Override
    public void onSuccess(ResponseBody result) {
        try {
            JSONObject object = new JSONObject(new String(result.bytes()));
            // If parsing fails, integral keeps its previous value, yet the finally block still
            // shows that value and marks the button signed.
            this.activity.integral = object.getLong("integral");
            UserManager.getInstance().updateUserField(this.activity, "integral", Long.valueOf(this.activity.integral));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // String.format throws unless the resource pattern has a placeholder that accepts a
            // long, such as %d.
            String content = String.format(this.activity.getString(StringIds.fragment_account_integral_unit), this.activity.integral);
            this.activity.integralText.setText(SpannableUtils.highlight(this.activity, content, ColorIds.normal_font_color, 2.5f, 0, content.length() - 1));
            this.activity.signButton.setText(this.activity.getString(StringIds.activity_my_points_signed));
            this.activity.signButton.setBackgroundResource(ButtonBackgroundIds.btn_bg);
            this.activity.signButton.setEnabled(false);
        }
    }
}
