/*
 * Passes the owner fragment's context to LoginGuard.checkLogin when the sign-in button of an order
 * list is clicked.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.LoginGuard;

class SignInClickListener implements View.OnClickListener {

    final OrderListFragment owner;

    SignInClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginGuard.checkLogin(owner.context);
    }
}
