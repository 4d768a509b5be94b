package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.fragments.TypeModuleFragment;

/**
 * Hosts the category browser (TypeModuleFragment) as a screen of its own.
 */
public class TypeModuleActivity extends BaseProductActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_fragment);
        new Handler().post(new TypeModuleLoadRunnable(this));
    }

    /**
     * Puts the fragment in, then gives its toolbar a back button that closes this screen.
     */
    void load() {
        getSupportFragmentManager().beginTransaction()
                .replace(ProductIds.fragment_container, new TypeModuleFragment()).commitNow();
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new TypeModuleFinishClickListener(this));
    }
}
