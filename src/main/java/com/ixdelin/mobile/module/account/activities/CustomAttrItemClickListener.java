/*
 * Click handler for rows in the activity's custom attribute container. The clicked row's position
 * in the container is the index into customAttrs, attrValues and valueViews, so all three must
 * stay in row order. By type it opens a single-choice dialog, a multi-choice dialog with a confirm
 * button, an image picker, or a reused text input dialog. The listeners it creates write back into
 * attrValues and then call refreshAttrs.
 */
package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.IdIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class CustomAttrItemClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    CustomAttrItemClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // v must be a direct child of attrContainer; its position there is the attribute index.
        int index = activity.attrContainer.indexOfChild(v);
        int type = activity.customAttrs.get(index).getType();

        //部分类型可修改范围判断
        if (type != 4 && activity.attrValues.get(index).size() > 0 && !activity.customAttrs.get(index).isModifiable()) {
            // Reached when a non-picture attribute already has a value and is not modifiable;
            // picture attributes (type 4) skip this lock.
            ToastUtils.show(activity, StringIds.fragment_account_can_not_be_modified);
            return;
        }

        if (type == 1) {//单选
            String[] options = new String[activity.customAttrs.get(index).getOptions().size()];
            // Preselects the last option found in the current values, or the first option when
            // none matches.
            int selected = 0;
            for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                options[i] = activity.customAttrs.get(index).getOptions().get(i);
                if (activity.attrValues.get(index).contains(options[i])) {
                    selected = i;
                }
            }

            new AlertDialog.Builder(activity)
                    .setTitle(activity.customAttrs.get(index).getName())
                    .setSingleChoiceItems(options, selected, new CustomAttrSingleChoiceListener(this, index, options))
                    .setNegativeButton("取消", null)
                    .show();
        } else if (type == 2) {
            // Type 2 is a multi-choice list whose ticks start from the current values.
            String[] options = new String[activity.customAttrs.get(index).getOptions().size()];
            boolean[] selected = new boolean[activity.customAttrs.get(index).getOptions().size()];
            for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                options[i] = activity.customAttrs.get(index).getOptions().get(i);
                if (activity.attrValues.get(index).contains(options[i])) {
                    selected[i] = true;
                } else {
                    selected[i] = false;
                }
            }

            // Ticks go to a copy, which only the confirm button stores.
            List<String> chosen = new ArrayList<>(activity.attrValues.get(index));
            // Cancelling discards the copy and leaves the stored values untouched.
            new AlertDialog.Builder(activity)
                    .setTitle(activity.customAttrs.get(index).getName())
                    .setMultiChoiceItems(options, selected, new CustomAttrMultiChoiceListener(options, chosen))
                    .setPositiveButton("确定", new CustomAttrConfirmListener(this, index, chosen))
                    .setNegativeButton("取消", null)
                    .show();
        } else if (type == 4) {//图片
            // isAvatar false plus pictureAttrIndex tell the upload callback to store the image in
            // this attribute instead of the user icon.
            activity.isAvatar = false;
            activity.pictureAttrIndex = index;
            activity.pickImage();
        } else {
            // Any other type gets text input; the index is kept on the activity because the single
            // dialog is reused across attributes.
            activity.inputAttrIndex = index;
            // The dialog and its edit box are built once and kept on the activity; later clicks
            // only retitle the dialog and refill the text.
            if (activity.inputDialog == null) {
                View container = LayoutInflater.from(activity).inflate(LayoutIds.maccount_dialog_input_name, null, false);
                activity.inputEdit = (EditText) container.findViewById(IdIds.dialog_input_name);
                // Prefills with the first stored value, or an empty string when the attribute has
                // none.
                activity.inputEdit.setText(activity.attrValues.get(activity.inputAttrIndex).size() > 0 ? activity.attrValues.get(activity.inputAttrIndex).get(0) : "");
                activity.inputDialog = new AlertDialog.Builder(activity)
                        .setView(container)
                        .setTitle(activity.customAttrs.get(activity.inputAttrIndex).getName())
                        .setPositiveButton(StringIds.fragment_account_dialog_confirm, new CustomAttrInputConfirmListener(this))
                        .setNegativeButton(StringIds.fragment_account_dialog_cancel, null)
                        .create();
                activity.inputEdit.setHint("");
                activity.inputDialog.show();
            } else {
                // The confirm listener reads inputAttrIndex at click time, so the reused dialog
                // still targets the attribute clicked last.
                activity.inputDialog.setTitle(activity.customAttrs.get(activity.inputAttrIndex).getName());
                activity.inputEdit.setText(activity.attrValues.get(activity.inputAttrIndex).size() > 0 ? activity.attrValues.get(activity.inputAttrIndex).get(0) : "");
                activity.inputDialog.show();
            }
        }
    }
}
