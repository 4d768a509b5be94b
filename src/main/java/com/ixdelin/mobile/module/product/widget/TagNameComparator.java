package com.ixdelin.mobile.module.product.widget;

import android.text.TextUtils;

import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.utils.NameTransliterator;

import java.util.Comparator;

/**
 * Orders tags by the uppercase first letter of each name's pinyin. Collections.sort is stable, so
 * equal keys keep their received order.
 */
class TagNameComparator implements Comparator {

    final TagFilterDialog owner;

    TagNameComparator(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ProductTag m1 = (ProductTag) lhs;
        ProductTag m2 = (ProductTag) rhs;

        String str1 = "";
        String str2 = "";

        // Null tags and empty names get no key and sort with the non-letter
        // initials.
        if (m1 != null && m1.getName() != null && m1.getName().length() > 0) {
            str1 = NameTransliterator.transliterate(m1.getName()).substring(0, 1).toUpperCase();
        }

        if (m2 != null && m2.getName() != null && m2.getName().length() > 0) {
            str2 = NameTransliterator.transliterate(m2.getName()).substring(0, 1).toUpperCase();
        }

        if (!TextUtils.isEmpty(str1) || !TextUtils.isEmpty(str2)) {
            char c1 = TextUtils.isEmpty(str1) ? ' ' : str1.charAt(0);    // names starting with a letter sort after the others
            char c2 = TextUtils.isEmpty(str2) ? ' ' : str2.charAt(0);
            if (c1 >= 'A' && c1 <= 'Z') {
                if (c2 >= 'A' && c2 <= 'Z') {
                    return str1.compareTo(str2);
                } else {
                    return 1;
                }
            } else if (c2 >= 'A' && c2 <= 'Z') {
                return -1;
            }
        }
        // Two non-letter initials also compare equal.
        return 0;
    }

}
