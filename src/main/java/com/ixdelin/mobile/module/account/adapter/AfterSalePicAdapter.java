/*
 * Feeds a GridView of after-sale photos that the user can add and remove. Cells come from the
 * shared pics list plus one trailing add cell. Photo cells show a 60 by 60 dp bitmap held in the
 * shared LruCache, keyed by path. AddPicClickListener and DeletePicClickListener read the
 * adapter's context, pics and cache directly, so those fields stay package-visible. The delete
 * listener changes pics and then calls notifyDataSetChanged, which resizes the grid before
 * redrawing.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AfterSalePicAdapter extends BaseAdapter {

    Context context;
    List<String> pics;
    LruCache<String, Bitmap> cache;
    private GridView gridView;

    public AfterSalePicAdapter(Context context, List<String> pics, LruCache<String, Bitmap> cache, GridView gridView) {
        this.context = context;
        this.pics = pics;
        this.cache = cache;
        this.gridView = gridView;
    }

    // one extra cell for the add button
    @Override
    public int getCount() {
        // Index pics.size() is always the add cell; for example, three photos give four cells,
        // with the add button at position 3.
        return pics.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id for the add cell and the path string for a photo cell.
        return (pics == null || pics.size() == position) ? DrawableIds.ic_single_add : pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditablePicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_after_sale_pic, parent, false);
            holder = new EditablePicViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (EditablePicViewHolder) convertView.getTag();
        }
        if (pics == null || pics.size() == position) {
            Picasso.with(context).load(DrawableIds.ic_single_add).into(holder.pic);
            // A recycled view may have shown a photo, so the delete button is hidden here and made
            // visible again in the photo branch.
            holder.deleteButton.setVisibility(View.GONE);
            holder.pic.setOnClickListener(new AddPicClickListener(this));
        } else {
            // Clears the add listener that a recycled add cell may still carry, so tapping a photo
            // does nothing.
            holder.pic.setOnClickListener(null);
            String path = pics.get(position);
            // Each path is decoded once and the bitmap is reused on later binds until the cache
            // evicts it or a delete removes it.
            if (cache.get(path) == null) {

                // Paths ending in ".ixdelin" are decoded as local files. Any other path is parsed
                // as a content URI and read through MediaStore; both are scaled to 60 by 60 dp.
                if (pics.get(position).endsWith(".ixdelin")) {
                    cache.put(path, ImageUtil.decodeFile(new File(path).getAbsolutePath(), DisplayUtils.dpToPx(context, 60), DisplayUtils.dpToPx(context, 60)));
                } else {
                    try {
                        Bitmap bit = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(path));
                        cache.put(path, ImageUtil.scaleBitmap(context, Uri.parse(path), bit, DisplayUtils.dpToPx(context, 60), DisplayUtils.dpToPx(context, 60)));
                    } catch (IOException e) {
                        // On failure nothing is cached, so cache.get below returns null and the
                        // cell shows no bitmap.
                        e.printStackTrace();
                    }
                }
            }
            holder.pic.setImageBitmap(cache.get(pics.get(position)));
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The listener captures this bind's position; every list change goes through
            // notifyDataSetChanged, which rebinds the cells with fresh positions.
            holder.deleteButton.setOnClickListener(new DeletePicClickListener(this, position, path));
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // With four or more photos (five or more cells) the grid is set to 130 dp tall, otherwise
        // to 60 dp; the height is set before super redraws.
        if (pics.size() >= 4) {
            gridView.getLayoutParams().height = DisplayUtils.dpToPx(context, 130);
        } else {
            gridView.getLayoutParams().height = DisplayUtils.dpToPx(context, 60);
        }
        super.notifyDataSetChanged();
    }
}
