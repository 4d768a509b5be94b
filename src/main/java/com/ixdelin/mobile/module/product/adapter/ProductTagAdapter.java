/*
 * List adapter for product tags that shows each tag's name, its selected state and a section
 * letter taken from the first character of the transliterated name. A section header shows on the
 * first row and wherever a row's letter differs from the previous row's, so each group gets one
 * header only if the list is sorted by that letter. getPositionForSection lets an index jump to
 * the first tag starting with a given letter. Row views are reused through a TagViewHolder stored
 * as the view's tag.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ColorResources;
import com.ixdelin.mobile.module.product.Layouts;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.utils.NameTransliterator;

import java.util.ArrayList;

public class ProductTagAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private ArrayList<ProductTag> tags;

    public ProductTagAdapter(Context context, ArrayList<ProductTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductTag tag = tags.get(position);
        TagViewHolder tagViewHolder;

        // Only a fresh row inflates and looks up its views; a recycled row gets its holder back
        // from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layouts.mproduct_item_product_screen, parent, false);
            tagViewHolder = new TagViewHolder();
            tagViewHolder.sectionLabel = (TextView) convertView.findViewById(ProductIds.contactitem_catalog);
            tagViewHolder.nameView = (TextView) convertView.findViewById(ProductIds.item_product_tagname);
            tagViewHolder.selectIcon = (ImageView) convertView.findViewById(ProductIds.item_product_Select);
            convertView.setTag(tagViewHolder);
        } else {
            tagViewHolder = (TagViewHolder) convertView.getTag();
        }

        String section;
        // Default section for an empty name or a first letter outside A-Z, such as a digit.
        section = "#";
        if (!TextUtils.isEmpty(tag.getName())) {
            // Takes the first character of the transliterated name, upper-cased, so a name
            // transliterated to "apple" gives "A".
            String sectionItemText = NameTransliterator.transliterate(tag.getName()).substring(0, 1).toUpperCase();
            char firstCharacter = sectionItemText.charAt(0);
            if (firstCharacter >= 'A' && firstCharacter <= 'Z') {
                section = sectionItemText;
            }
        }
        // The first row always shows its header, having no previous row to compare with.
        if (position == 0) {
            tagViewHolder.sectionLabel.setVisibility(View.VISIBLE);
            tagViewHolder.sectionLabel.setText(section);
        } else {
            String mBefore = "#";
            // Recomputes the previous row's letter by the same rule so headers appear only where
            // the letter changes; rows A, A, B show headers on rows 0 and 2.
            ProductTag tagBefore = tags.get(position - 1);
            if (!TextUtils.isEmpty(tagBefore.getName())) {
                String sectionItemText = NameTransliterator.transliterate(tagBefore.getName()).substring(0, 1).toUpperCase();
                char firstCharacter = sectionItemText.charAt(0);
                if (firstCharacter >= 'A' && firstCharacter <= 'Z') {
                    mBefore = sectionItemText;
                }
            }
            // Both branches set visibility because the row view may be recycled from a row in the
            // other state.
            if (section.equals(mBefore)) {
                tagViewHolder.sectionLabel.setVisibility(View.GONE);
            } else {
                tagViewHolder.sectionLabel.setVisibility(View.VISIBLE);
                tagViewHolder.sectionLabel.setText(section);
            }
        }
        tagViewHolder.nameView.setText(tag.getName());
        // Selected rows get dark text and a tinted check icon; unselected rows use INVISIBLE,
        // which keeps the icon's space so names stay aligned.
        if (tags.get(position).isSelected()) {
            Drawable drawable = tagViewHolder.selectIcon.getDrawable();
            tagViewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.colorPrimaryDark));
            drawable.setColorFilter(context.getResources().getColor(ColorResources.color_primary), PorterDuff.Mode.SRC_ATOP);
            tagViewHolder.selectIcon.setImageDrawable(drawable);
            tagViewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            tagViewHolder.nameView.setTextColor(context.getResources().getColor(ColorResources.text_color_black));
            tagViewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first tag whose first letter's character code equals sectionIndex, so 66
        // finds the first B tag; an empty name counts as '#'.
        for (int i = 0; i < tags.size(); i++) {
            ProductTag tag = tags.get(i);
            String c = "#";
            if (!TextUtils.isEmpty(tag.getName())) {
                c = NameTransliterator.transliterate(tag.getName()).substring(0, 1).toUpperCase();
            }
            char firstChar = c.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        // Falls back to the top when no tag starts with that letter.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // A null list is reported as empty here.
        return tags == null || tags.size() == 0;
    }
}
