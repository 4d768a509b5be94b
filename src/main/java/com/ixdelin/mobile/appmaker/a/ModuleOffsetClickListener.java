/*
 * Click handler for cells in the grid layouts that have a header slot. It reads the module at
 * position - 1 and loads its activity class by name. It then starts that activity from the
 * adapter's context, with the module, title and content as extras. A class name that cannot be
 * loaded is only reported by printing its stack trace.
 */
package com.ixdelin.mobile.appmaker.a;

import android.content.Intent;
import android.view.View;

// The position includes the header row, so the module sits one index earlier.
class ModuleOffsetClickListener implements View.OnClickListener {
	final ModuleGridAdapter adapter;
	final int position;

	ModuleOffsetClickListener(ModuleGridAdapter paramModuleGridAdapter,
			int position) {
		this.adapter = paramModuleGridAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		try {
			// Position 1, the first cell after the header, resolves to module 0.
			Class<?> cls = Class
					.forName(adapter.modules.get(position - 1)
							.getActivityClassFullName());
			Intent localIntent = new Intent(adapter.context, cls);
			localIntent.putExtra(
					"module",
					adapter.modules.get(position - 1).getModule());
			localIntent.putExtra(
					"title",
					adapter.modules.get(position - 1).getTitle());
			localIntent
					.putExtra(
							"content",
							adapter.modules.get(position - 1)
									.getContent());
			adapter.context.startActivity(localIntent);
		} catch (ClassNotFoundException localClassNotFoundException) {
			localClassNotFoundException.printStackTrace();
		}
	}
}
