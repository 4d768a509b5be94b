/*
 * RecyclerView adapter that lays out modules in one of six grid styles chosen by layoutType. Types
 * 2, 4 and 6 add a header slot at position 0, so they report one more item than there are modules
 * and shift module positions by one. Types 3 and 5 map positions to modules directly.
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindItem, which switch
 * on the same layoutType. Each bound cell gets a click listener that reads back the adapter's
 * modules and context fields.
 */
package com.ixdelin.mobile.appmaker.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvomex.diamonds.app.R;
import com.ixdelin.mobile.appmaker.models.Module;

import java.util.List;

public class ModuleGridAdapter extends RecyclerView.Adapter {

	/**
	 * Set once in the constructor; it fixes the layout, item count and binding for the life of the
	 * adapter.
	 */
	private int layoutType;

	/**
	 * Package-visible so the click listeners can read the module at a clicked position.
	 */
	List<Module> modules;

	Context context;

	public ModuleGridAdapter(Context context, List<Module> modules,
			int layoutType) {
		this.modules = modules;
		this.layoutType = layoutType;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return inflateViewHolder(viewGroup, i);
	}

	/**
	 * The i argument is the view type from getItemViewType, not a position: 0 for position 0 and 1
	 * otherwise. Types 2, 4 and 6 inflate the header layout for type 0, while types 3 and 5 use
	 * their cell layout for both types.
	 */
	public ModuleViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
		LayoutInflater layoutInflater = LayoutInflater.from(viewGroup
				.getContext());
		View itemView = null;
		switch (layoutType) {
		case 1:
			break;
		case 2:
			if (i == 0) {
				itemView = layoutInflater.inflate(R.layout.view_head_none,
						viewGroup, false);
			} else {
				itemView = layoutInflater.inflate(R.layout.item_grid_two,
						viewGroup, false);
			}
			break;
		case 3:
			itemView = layoutInflater.inflate(R.layout.item_grid_four,
					viewGroup, false);
			break;
		case 4:
			if (i == 0) {
				itemView = layoutInflater.inflate(R.layout.view_head_none,
						viewGroup, false);
			} else {
				itemView = layoutInflater.inflate(R.layout.item_grid_four,
						viewGroup, false);
			}
			break;
		case 5:
			itemView = layoutInflater.inflate(R.layout.item_grid_one,
					viewGroup, false);
			break;
		case 6:
			if (i == 0) {
				itemView = layoutInflater.inflate(R.layout.view_head_none,
						viewGroup, false);
			} else {
				itemView = layoutInflater.inflate(R.layout.item_grid_one,
						viewGroup, false);
			}
			break;
		}

		ModuleViewHolder moduleViewHolder = new ModuleViewHolder(itemView);

		return moduleViewHolder;
	}

	@Override
	public int getItemCount() {
		// Header layouts add one slot: with 5 modules, types 2, 4 and 6 report 6 items and the
		// others report 5.
		switch (layoutType) {
		case 1:
			return modules.size();
		case 2:
			return modules.size() + 1;
		case 3:
			return modules.size();
		case 4:
			return modules.size() + 1;
		case 5:
			return modules.size();
		case 6:
			return modules.size() + 1;
		default:
			return modules.size();
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
		bindItem((ModuleViewHolder) vh, i);
	}

	/**
	 * In header layouts, position i shows module i - 1, e.g. position 3 shows module 2. Position 0
	 * clears any listener that a recycled holder still carries.
	 */
	public void bindItem(ModuleViewHolder moduleViewHolder, int i) {
		switch (layoutType) {
		case 1:
			break;
		case 2:
			if (i > 0) {
				moduleViewHolder.title.setText(modules.get(i - 1).getTitle());
				moduleViewHolder.image.setImageResource(modules.get(i - 1)
						.getDrawableResID());
				// The raw position is passed on, and the listener subtracts one itself.
				moduleViewHolder.container
						.setOnClickListener(new ModuleOffsetClickListener(this, i));
			} else {
				moduleViewHolder.container.setOnClickListener(null);
			}
			break;
		case 3:
			moduleViewHolder.title.setText(modules.get(i).getTitle());
			moduleViewHolder.image.setImageResource(modules.get(i)
					.getDrawableResID());
			moduleViewHolder.container
					.setOnClickListener(new ModuleClickListener(this, i));
			break;
		case 4:
			if (i > 0) {
				moduleViewHolder.title.setText(modules.get(i - 1).getTitle());
				moduleViewHolder.image.setImageResource(modules.get(i - 1)
						.getDrawableResID());
				moduleViewHolder.container
						.setOnClickListener(new ModuleOffsetClickListener(this, i));
			} else {
				moduleViewHolder.container.setOnClickListener(null);
			}
			break;
		case 5:
			moduleViewHolder.title.setText(modules.get(i).getTitle());
			moduleViewHolder.image.setImageResource(modules.get(i)
					.getDrawableResID());
			moduleViewHolder.container
					.setOnClickListener(new ModuleClickListener(this, i));
			break;
		case 6:
			if (i > 0) {
				moduleViewHolder.title.setText(modules.get(i - 1).getTitle());
				moduleViewHolder.image.setImageResource(modules.get(i - 1)
						.getDrawableResID());
				moduleViewHolder.container
						.setOnClickListener(new ModuleOffsetClickListener(this, i));
			} else {
				moduleViewHolder.container.setOnClickListener(null);
			}
			break;
		}
	}

	/**
	 * Position 0 gets view type 0 in every layout, which lets inflateViewHolder swap in the header
	 * layout there.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}

		return 1;
	}
}
