/*
 * Handles a tap on one custom attribute row in RequireInfoActivity and opens the editor for that
 * attribute's type. The row's child index in the container is also the index into customAttrs,
 * values and valueViews, so those lists must stay in the same order as the rows. Type 1 opens a
 * single-choice dialog, type 2 a multi-choice dialog, type 4 the image picker, and any other type
 * a text input dialog. Each editor's listener then writes the result back into values and the
 * row's view.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义属性点击监听器
 */

class CustomAttrClickListener implements View.OnClickListener {
    final RequireInfoActivity activity;

    CustomAttrClickListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.container.indexOfChild(v);
        int type = activity.customAttrs.get(index).getType();
        if (type == 1) {
            //单选

            String[] strings = new String[activity.customAttrs.get(index).getOptions().size()];
            // Preselects the last option found in the stored values, or the first option when none
            // is stored. For example, options [A,B,C] with values [B] give selection 1.
            int selection = 0;
            for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                strings[i] = activity.customAttrs.get(index).getOptions().get(i);
                if (activity.values.get(index).contains(strings[i])) {
                    selection = i;
                }
            }

            new android.support.v7.app.AlertDialog.Builder(activity).setTitle(activity.customAttrs.get(index).getName())
                    .setSingleChoiceItems(strings, selection, new SingleChoiceListener(this, index, strings))
                    .setNegativeButton("取消", null).show();

        } else if (type == 2) {
            //多选
            String[] strings = new String[activity.customAttrs.get(index).getOptions().size()];
            // The flags mirror the stored values so chosen boxes start checked. For example,
            // options [A,B,C] with values [C,A] give [true,false,true].
            boolean[] flags = new boolean[activity.customAttrs.get(index).getOptions().size()];
            for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                strings[i] = activity.customAttrs.get(index).getOptions().get(i);
                if (activity.values.get(index).contains(strings[i])) {
                    flags[i] = true;
                } else {
                    flags[i] = false;
                }
            }

            // Ticks go to a copy, which only the confirm button stores.
            List<String> chosen = new ArrayList<>(activity.values.get(index));
            new android.support.v7.app.AlertDialog.Builder(activity).setTitle(activity.customAttrs.get(index).getName())
                    .setMultiChoiceItems(strings, flags, new MultiChoiceListener(strings, chosen))
                    .setPositiveButton("确定", new MultiChoiceConfirmListener(this, index, chosen))
                    .setNegativeButton("取消", null).show();


        } else if (type == 4) {
            // uploadIndex tells UploadCallback which row receives the uploaded image URL.
            activity.uploadIndex = index;
            activity.showImagePicker();
        } else {
            activity.inputIndex = index;
            // The input dialog is built once and reused. The first build takes its title from the
            // current inputIndex; later taps only retitle it and refill the text.
            if (activity.inputDialog == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.maccount_dialog_input_name, null, false);
                activity.inputEdit = (EditText) view.findViewById(R.id.dialog_input_name);
                // InputConfirmListener reads inputIndex when the user confirms, so the shared
                // dialog writes to the row tapped last.
                activity.inputDialog = new android.support.v7.app.AlertDialog.Builder(activity).setView(view).setTitle(activity.customAttrs.get(activity.inputIndex).getName()).setPositiveButton(R.string.fragment_account_dialog_confirm, new InputConfirmListener(this)).setNegativeButton(R.string.fragment_account_dialog_cancel, null).create();
                activity.inputEdit.setHint("");
                activity.inputDialog.show();
            } else {
                activity.inputDialog.setTitle(activity.customAttrs.get(activity.inputIndex).getName());
                // Fills the field with the row's stored text, or leaves it empty when the row has
                // no value yet.
                activity.inputEdit.setText(activity.values.get(activity.inputIndex).size() > 0 ? activity.values.get(activity.inputIndex).get(0) : "");
                activity.inputDialog.show();
            }
        }
    }
}
