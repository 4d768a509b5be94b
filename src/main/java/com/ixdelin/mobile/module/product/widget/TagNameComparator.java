/*
 * Orders tags by the upper-cased first character of their transliterated name; TagFetchCallback
 * uses it to sort fetched tags. Tags whose initial falls in A to Z come after all others and are
 * ordered by that initial. Two non-letter tags, or two tags with the same initial, compare as 0,
 * so the stable Collections.sort keeps them in their fetched order.
 */
package com.ixdelin.mobile.module.product.widget;

import android.text.TextUtils;

import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.utils.NameTransliterator;

import java.util.Comparator;

class TagNameComparator implements Comparator {

    final TagFilterDialog owner;

    TagNameComparator(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ProductTag tag1 = (ProductTag) lhs;
        ProductTag tag2 = (ProductTag) rhs;

        String initial1 = "";
        String initial2 = "";

        // Null tags and empty names get no key and sort with the non-letter
        // initials.
        if (tag1 != null && tag1.getName() != null && tag1.getName().length() > 0) {
            // Only the first character of the transliterated name is kept, so names sharing an
            // initial compare as equal.
            initial1 = NameTransliterator.transliterate(tag1.getName()).substring(0, 1).toUpperCase();
        }

        if (tag2 != null && tag2.getName() != null && tag2.getName().length() > 0) {
            initial2 = NameTransliterator.transliterate(tag2.getName()).substring(0, 1).toUpperCase();
        }

        // When both initials are empty, both tags count as non-letters and the method falls
        // through to 0.
        if (!TextUtils.isEmpty(initial1) || !TextUtils.isEmpty(initial2)) {
            char initialChar1 = TextUtils.isEmpty(initial1) ? ' ' : initial1.charAt(0);    // names starting with a letter sort after the others
            char initialChar2 = TextUtils.isEmpty(initial2) ? ' ' : initial2.charAt(0);
            // For example, initials '3' and 'K' give -1, so '3' sorts first. Initials 'K' and a
            // blank give 1.
            if (initialChar1 >= 'A' && initialChar1 <= 'Z') {
                if (initialChar2 >= 'A' && initialChar2 <= 'Z') {
                    // Both strings here are one letter, so 'C' against 'A' returns 2, a positive
                    // result that places C after A.
                    return initial1.compareTo(initial2);
                } else {
                    return 1;
                }
            } else if (initialChar2 >= 'A' && initialChar2 <= 'Z') {
                return -1;
            }
        }
        return 0;
    }

}
