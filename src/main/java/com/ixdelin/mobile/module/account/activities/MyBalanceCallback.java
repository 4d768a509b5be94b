/*
 * Stores a freshly fetched user record and redraws the screen. The body is parsed as JSON and the
 * current session token is added to it. The result is then saved through UserManager. refreshView
 * runs whether or not parsing and saving succeed, while a failed request changes nothing.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class MyBalanceCallback implements ApiCallback<ResponseBody> {
    final BaseActivity activity;

    MyBalanceCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // do nothing
    }

    @Override
    public void onSuccess(ResponseBody result) {
        try{
            JSONObject jsonObject = new JSONObject(new String(result.bytes()));
            // The token comes from the stored user, so the saved record still carries the session
            // after being replaced.
            jsonObject.put("sessionToken", UserManager.getInstance().getSessionToken(activity));
            UserManager.getInstance().saveUserJson(this.activity, jsonObject);
        }catch (Exception e){
            //nothing
        }finally {
            this.activity.refreshView();
        }
    }
}
