/*
 * Handles the reply for one picture upload, identified by index. On success it stores the returned
 * URL in that slot of uploadedUrls and sets the whole array as the apply pictures. Both success
 * and failure increment finishedCount and call checkUploadDone, so every picture counts toward
 * completion even when it fails. A failed slot keeps whatever was there before, which is null for
 * a fresh array.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.AccountStrings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class AfterSaleUploadCallback implements ApiCallback<ResponseBody> {
    final AfterSaleApplyDetailActivity activity;
    final int index;

    AfterSaleUploadCallback(AfterSaleApplyDetailActivity activity, int i) {
        this.activity = activity;
        index = i;
    }

    @Override
    public void onFailure(Throwable t) {
        // A failure still counts as finished, so checkUploadDone is reached for every upload.
        ToastUtils.show(activity.context, AccountStrings.ac_activity_after_sale_apply_detail_upload_fail);
        activity.finishedCount++;
        activity.checkUploadDone();
    }

    @Override
    public void onSuccess(ResponseBody response) {
        try {
            String result = new String(response.bytes());
            JSONObject jsonObject = new JSONObject(result);
            ToastUtils.log("uploadFile jsonObject : " + jsonObject);
            String path = ImageUrlUtil.getImageUrl(jsonObject.getString("url"));
            activity.uploadedUrls[index] = path;
            // The list is rebuilt from the full array, so slots whose uploads have not finished
            // appear as null.
            activity.applyInfo.setApplyPicture(Arrays.asList(activity.uploadedUrls));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(activity.context, AccountStrings.ac_activity_after_sale_apply_detail_upload_fail);
        }
        activity.finishedCount++;
        activity.checkUploadDone();
    }
}
