/*
 * Backs a list view of modules. Each row inflates the single-cell grid layout once and keeps its
 * title and image views in a ModuleViewHolder stored as the view's tag. On every bind, the
 * module's title and drawable are copied into those views. The adapter keeps the list it was given
 * rather than a copy, so the owner's later changes show after notifyDataSetChanged.
 */
package com.ixdelin.mobile.appmaker.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvomex.diamonds.app.R;
import com.ixdelin.mobile.appmaker.models.Module;

import java.util.ArrayList;

/**
 * The "more" list: one row per module, icon and title, in list order.
 */
public class ModuleListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Module> modules;

	public ModuleListAdapter(Context context, ArrayList<Module> modules) {
		this.context = context;
		this.modules = modules;
	}

	@Override
	public int getCount() {
		return modules.size();
	}

	@Override
	public Object getItem(int position) {
		return modules.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id changes whenever the list is reordered or
		// an earlier module is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled convertView already carries its holder from
		// this branch.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_grid_one, parent, false);
			convertView.setTag(new ModuleViewHolder(convertView));
		}
		// The cast holds because every row handed back here was created above with a
		// ModuleViewHolder tag.
		ModuleViewHolder holder = (ModuleViewHolder) convertView.getTag();
		holder.title.setText(modules.get(position).getTitle());
		holder.image.setImageResource(modules.get(position).getDrawableResID());
		return convertView;
	}
}
