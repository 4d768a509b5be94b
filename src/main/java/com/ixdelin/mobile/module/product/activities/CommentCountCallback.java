/*
 * Reads per-type comment counts from a JSON response and hands them to the review screen. The raw
 * body becomes a JSONObject whose keys "2", "1" and "0" hold the counts. The counts are passed in
 * that order to ReviewActivity.showCommentCounts.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCountCallback implements ApiCallback<ResponseBody> {
    final ReviewActivity activity;

    CommentCountCallback(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        // If the body can't be read or parsed, the callback only prints a stack trace and never
        // calls showCommentCounts.
        try {


            String stringResponse = new String(response.bytes());
            JSONObject jsonObject = new JSONObject(stringResponse);
            ToastUtils.log("fetchCommentNum jsonObject : "+jsonObject);
            // optInt yields 0 for a missing or non-numeric key, so an object like {"2":4} shows
            // counts 4, 0, 0.
            int countType2 = jsonObject.optInt(String.valueOf(2));
            int countType1 = jsonObject.optInt(String.valueOf(1));
            int countType0 = jsonObject.optInt(String.valueOf(0));
            activity.showCommentCounts(countType2, countType1, countType0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
