/*
 * Validates and returns the custom attribute answers from RequireInfoActivity. It stops at the
 * first required attribute that has no value and shows a message chosen by type and filled with
 * the attribute's name. If every check passes, it builds a JSON object mapping each attribute id
 * to an array of its values, sets it as the result under intent_key_custom_attr and finishes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//提交
class SubmitClickListener implements View.OnClickListener {
    private final RequireInfoActivity activity;

    SubmitClickListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //必填属性验证
        for (int i = 0; i < activity.customAttrs.size(); i++) {
            // Skips attributes that are optional or already answered; values[i] lines up with
            // customAttrs[i].
            if (!activity.customAttrs.get(i).isRequired() || activity.values.get(i).size() != 0) {
                continue;
            }
            // Types 1 and 2 and any unknown type keep the general message, while 3 and 4 use their
            // input and upload texts.
            String message = activity.getString(R.string.activity_register_custom_attr_must);
            switch (activity.customAttrs.get(i).getType()) {
                case 1:
                    //单选
                    message = activity.getString(R.string.activity_register_custom_attr_must);
                    break;
                case 2:
                    //多选
                    message = activity.getString(R.string.activity_register_custom_attr_must);
                    break;
                case 3:
                    //输入
                    message = activity.getString(R.string.activity_register_custom_attr_must_input);
                    break;
                case 4:
                    //上传
                    message = activity.getString(R.string.activity_register_custom_attr_must_upload);
                    break;
            }
            // Only the first missing attribute is reported, and the return keeps the screen open.
            ToastUtils.show(activity, String.format(message, activity.customAttrs.get(i).getName()));
            return;
        }

        Intent intent = new Intent();
        try {
            //构建数据
            activity.resultJson = new JSONObject();
            for (int i = 0; i < activity.customAttrs.size(); i++) {
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < activity.values.get(i).size(); j++) {
                    jsonArray.put(activity.values.get(i).get(j));
                }
                // Attributes with no values are left out rather than sent as empty arrays. For
                // example, values [[], ["A"]] with ids x and y give {"y":["A"]}.
                if (jsonArray.length() > 0) {
                    activity.resultJson.put(activity.customAttrs.get(i).getId(), jsonArray);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtra("intent_key_custom_attr", activity.resultJson.toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();

    }
}
