/*
 * Click handler for a grid cell whose position maps directly to a module index. It loads the
 * module's activity class by name and starts it from the adapter's context, with the module, title
 * and content as extras. A class name that cannot be loaded only prints the stack trace, so the
 * click opens nothing.
 */
package com.ixdelin.mobile.appmaker.a;

import android.content.Intent;
import android.view.View;

class ModuleClickListener implements View.OnClickListener {
	final int position;
	final ModuleGridAdapter adapter;

	ModuleClickListener(ModuleGridAdapter paramModuleGridAdapter, int position) {
		this.adapter = paramModuleGridAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		try {
			Class<?> cls = Class.forName(adapter.modules.get(position)
					.getActivityClassFullName());
			Intent localIntent = new Intent(adapter.context, cls);
			localIntent.putExtra("module", adapter.modules.get(position)
					.getModule());
			localIntent.putExtra("title", adapter.modules.get(position).getTitle());
			localIntent
					.putExtra("content", adapter.modules.get(position).getContent());
			adapter.context.startActivity(localIntent);
		} catch (ClassNotFoundException localClassNotFoundException) {
			localClassNotFoundException.printStackTrace();
		}
	}
}
