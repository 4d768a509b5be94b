/*
 * Backs the send-post image grid: one cell for each picked path, plus a last cell for adding.
 * Thumbnails are decoded at 60dp and kept in a shared LruCache keyed by path. Tapping the add cell
 * calls back into SendPostActivity. Each image's delete button uses RemoveImageClickListener,
 * which edits imagePaths and bitmapCache directly and then refreshes the grid.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUtil;
import com.ixdelin.mobile.module.forum.R;

import java.io.IOException;
import java.util.List;

public class SendPostImageAdapter extends BaseAdapter {

    Context context;
    List<String> imagePaths;
    /**
     * Thumbnail cache keyed by path: getView puts entries in, and RemoveImageClickListener
     * recycles and removes them.
     */
    LruCache<String, Bitmap> bitmapCache;

    public SendPostImageAdapter(Context context, List<String> imagePaths, LruCache<String, Bitmap> bitmapCache) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.bitmapCache = bitmapCache;
    }

    @Override
    public int getCount() {
        // The extra slot is the add cell, which is always last: with 2 paths the grid has 3 cells,
        // 0 and 1 are images and 2 is the add button.
        return imagePaths.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell's item is the ic_single_add drawable id; every other cell returns its path.
        return imagePaths==null || imagePaths.size() == position?R.drawable.ic_single_add:imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mforum_item_send_post, parent, false);
            holder = new ImageItemHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.send_post_src);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.send_post_del);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }
        if(imagePaths==null || imagePaths.size() == position){
            //最后一张
            Picasso.with(context).load(R.drawable.ic_single_add).into(holder.image);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setOnClickListener(new AddImageClickListener(this));
        }else {
            //可以展示
            final String path = imagePaths.get(position);
            // A cached thumbnail is reused; otherwise it is decoded once and stored, so scrolling
            // back does not read the image again.
            if (bitmapCache.get(path) == null) {
                // Paths ending in ".ixdelin" are decoded as files. All others are read as content
                // URIs through MediaStore.
                if (imagePaths.get(position).endsWith(".ixdelin")){
                    Bitmap bitmap = ImageUtil.decodeFile(path, DisplayUtils.dpToPx(context, 60), DisplayUtils.dpToPx(context, 60));
                    bitmapCache.put(path,bitmap);
                }else {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(path));
                        // The full bitmap is read through the content resolver, then scaled to
                        // 60dp by 60dp before it is cached.
                        Bitmap temp = ImageUtil.scaleBitmap(context, Uri.parse(path), bitmap, DisplayUtils.dpToPx(context, 60), DisplayUtils.dpToPx(context, 60));
                        bitmapCache.put(path, temp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            holder.image.setImageBitmap(bitmapCache.get(imagePaths.get(position)));
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The captured position and path tell the remover which entry to drop and which cache
            // key to check.
            holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this,position,path));
        }

        return convertView;
    }
}
