/*
 * Closes the type module screen by calling finish on the held TypeModuleActivity when the attached
 * view is clicked.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class TypeModuleFinishClickListener implements View.OnClickListener {
    final TypeModuleActivity activity;

    TypeModuleFinishClickListener(TypeModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
