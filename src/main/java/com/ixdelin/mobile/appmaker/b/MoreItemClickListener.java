/*
 * Handles taps on the more list. The tapped row index picks a module from the fragment, and that
 * module's activity class is loaded by name and started through the fragment, with the module,
 * title and content as extras. A class that cannot be loaded is only reported by printing its
 * stack trace.
 */
package com.ixdelin.mobile.appmaker.b;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreFragment fragment;

	MoreItemClickListener(MoreFragment paramMoreFragment) {
		this.fragment = paramMoreFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {

		// The row index serves directly as the module index, because the list adapter was built
		// from this same list.
		String activityClassFullName = fragment.modules.get(paramInt)
				.getActivityClassFullName();

		try {
			Class<?> cls = Class.forName(activityClassFullName);
			Intent localIntent = new Intent(fragment.context, cls);
			localIntent.putExtra("module",
					fragment.modules.get(paramInt).getModule());
			localIntent.putExtra("title",
					fragment.modules.get(paramInt).getTitle());
			localIntent.putExtra("content",
					fragment.modules.get(paramInt).getContent());
			// Started through the fragment rather than through its context, unlike the grid
			// listeners.
			fragment.startActivity(localIntent);
		} catch (ClassNotFoundException localClassNotFoundException) {
			localClassNotFoundException.printStackTrace();
		}
	}
}
