package com.ixdelin.mobile.module.account.fragments;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.activities.LoginActivity;
import com.ixdelin.mobile.module.account.activities.SettingsActivity;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * Opens an account feature, or the sign-in screen while nobody is signed in (settings open
 * either way, as request 2).
 */
class AccountEntryListener implements View.OnClickListener {
    final AccountFragment fragment;
    final Class<?> target;

    AccountEntryListener(AccountFragment fragment, Class<?> target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        boolean settings = target == SettingsActivity.class;
        boolean open = settings || UserManager.getInstance().isLogin(fragment.getActivity());
        fragment.startActivityForResult(new Intent(fragment.getActivity(), open ? target : LoginActivity.class), settings ? 2 : 1);
    }
}
