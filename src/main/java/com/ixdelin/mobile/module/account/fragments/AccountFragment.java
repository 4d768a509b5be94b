/*
 * Builds the account page once per view and updates its header each time the page resumes. Each
 * entry view shows only when its switch is 1. Every entry gets an AccountEntryListener that starts
 * its screen for a result from this fragment. The result from the settings screen then reaches
 * onActivityResult here, which hands a sign-out on to the Refreshable.
 */
package com.ixdelin.mobile.module.account.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.IntegerIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.activities.AccountSecureActivity;
import com.ixdelin.mobile.module.account.activities.AfterSaleActivity;
import com.ixdelin.mobile.module.account.activities.DistributionActivity;
import com.ixdelin.mobile.module.account.activities.FavorActivity;
import com.ixdelin.mobile.module.account.activities.MyBalanceActivity;
import com.ixdelin.mobile.module.account.activities.MyPointsActivity;
import com.ixdelin.mobile.module.account.activities.Refreshable;
import com.ixdelin.mobile.module.account.activities.ReserveOrderActivity;
import com.ixdelin.mobile.module.account.activities.SettingsActivity;
import com.ixdelin.mobile.module.account.activities.UserInfoActivity;
import com.ixdelin.mobile.module.account.activities.VipActivity;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * The account page ("my" tab): the user's header and an entry per account feature that the
 * integer switches enable. Entries open the sign-in screen first when nobody is signed in.
 */
public class AccountFragment extends Fragment {
    /**
     * Stays null until setRefreshable is called, and onActivityResult skips the call in that case.
     */
    private Refreshable refreshable;
    /**
     * Set in onCreateView and read by entry and onResume, so neither may run before the view is
     * inflated.
     */
    private View root;

    /**
     * Told when the user signs out; the hosting AccountActivity then closes.
     */
    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.maccount_fragment_account, container, false);
        entry(R.id.account_header, UserInfoActivity.class, 1);
        // Only an integer resource value of 1 shows the entry, and any other value hides it. The
        // listener is attached either way.
        entry(R.id.account_balance, MyBalanceActivity.class, getResources().getInteger(IntegerIds.balance_available));
        entry(R.id.account_points, MyPointsActivity.class, getResources().getInteger(IntegerIds.integral_available));
        entry(R.id.account_vip, VipActivity.class, getResources().getInteger(IntegerIds.member_ship_card_available));
        entry(R.id.account_distribution, DistributionActivity.class, getResources().getInteger(IntegerIds.account_distribution));
        entry(R.id.account_reserve, ReserveOrderActivity.class, 1);
        entry(R.id.account_favor, FavorActivity.class, 1);
        entry(R.id.account_after_sale, AfterSaleActivity.class, 1);
        entry(R.id.account_secure, AccountSecureActivity.class, 1);
        entry(R.id.account_settings, SettingsActivity.class, 1);
        return root;
    }

    private void entry(int viewId, Class<?> target, int enabled) {
        View view = root.findViewById(viewId);
        view.setVisibility(enabled == 1 ? View.VISIBLE : View.GONE);
        // Passing this fragment makes the started activity's result come back to this fragment's
        // onActivityResult rather than to the activity's.
        view.setOnClickListener(new AccountEntryListener(this, target));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a name or picture changed on a screen opened from here
        // shows on return.
        JSONObject user = UserManager.getInstance().getUserJson(getActivity());
        boolean login = UserManager.getInstance().isLogin(getActivity());
        ((TextView) root.findViewById(R.id.account_name)).setText(login ? user.optString("nickName", user.optString("phone"))
                : getString(R.string.fragment_account_login));
        ImageView avatar = (ImageView) root.findViewById(R.id.account_avatar);
        // The login check comes first, so the user JSON is read only for a signed-in user. An
        // empty icon keeps the default picture.
        if (login && user.optString("icon").length() > 0) {
            Picasso.with(getActivity()).load(ImageUrlUtil.getImageUrl(user.optString("icon")))
                    .placeholder(DrawableIds.def_portrait).error(DrawableIds.def_portrait).into(avatar);
        } else {
            // Resetting the picture is needed because the same view is kept across resumes, so
            // after signing out the previous avatar would otherwise stay.
            avatar.setImageResource(DrawableIds.def_portrait);
        }
    }

    /**
     * Settings (request 2) come back with RESULT_OK after signing out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the settings screen. Results for request 1 are ignored here, since onResume
        // already redraws the header.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && refreshable != null) {
            refreshable.refresh();
        }
    }
}
