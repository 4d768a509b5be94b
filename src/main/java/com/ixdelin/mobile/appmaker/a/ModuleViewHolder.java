/*
 * Holds one grid cell's root view and its title and image children, looked up once by ID so that
 * binding can set them directly.
 */
package com.ixdelin.mobile.appmaker.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvomex.diamonds.app.R;

public class ModuleViewHolder extends RecyclerView.ViewHolder {

	public TextView title;
	public ImageView image;
	public View container;

	public ModuleViewHolder(View itemView) {
		super(itemView);
		container = itemView;

		title = (TextView) itemView.findViewById(R.id.title);
		image = (ImageView) itemView.findViewById(R.id.image);
	}
}
