/*
 * Handles the server reply to adding a bank card. On success it reads the new record's id from the
 * JSON body and combines it with the bank, holder and card number captured when the request was
 * made. It returns the resulting BankCardInfo to the caller screen as the activity result and then
 * closes the screen. Every path through the callback ends with the progress view hidden.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.AccountStrings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.BankCardInfo;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class AddCardConfirmCallback implements ApiCallback<ResponseBody> {
    final AddCardActivity activity;
    final String bankName;
    final String holderName;
    final String cardNumber;

    AddCardConfirmCallback(
            AddCardActivity activity, String bankName, String holderName, String cardNumber) {
        this.activity = activity;
        this.bankName = bankName;
        this.holderName = holderName;
        this.cardNumber = cardNumber;
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.show(activity, AccountStrings.activity_add_card_confirm_error);
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        try {
            // The body is turned into a String with the platform default charset and then parsed
            // as a JSON object.
            final String result = new String(response.bytes());
            final JSONObject totalInfo = new JSONObject(result);
            // optString yields an empty string when "id" is absent, so a missing id does not throw
            // and the card is still returned.
            String objectId = totalInfo.optString("id");
            BankCardInfo cardInfo = new BankCardInfo();
            cardInfo.setBankName(bankName);
            cardInfo.setName(holderName);
            cardInfo.setBankcard(cardNumber);
            cardInfo.setObjectId(objectId);
            // Whatever started this screen for a result reads the card from the
            // "intent_key_card_info" extra.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intent_key_card_info", cardInfo));
            // The screen closes only if reading and parsing the response succeeded. On an
            // exception it stays open and shows an error message.
            activity.finish();
        } catch (Exception ignore) {
            ToastUtils.show(activity, AccountStrings.activity_add_card_confirm_error);
        }
        // Runs after both the success and the exception path, so the spinner never stays visible.
        activity.progressView.setVisibility(View.GONE);
    }
}
