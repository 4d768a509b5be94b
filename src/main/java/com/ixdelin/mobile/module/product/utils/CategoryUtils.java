/*
 * Turns one comma-separated string of category names into a list of trimmed names, dropping blank
 * entries and giving an empty list for null or empty input.
 */
package com.ixdelin.mobile.module.product.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryUtils {

    /**
     * Splits comma-separated category names; null or empty gives an empty list.
     */
    public static List<String> toList(String categories) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(categories)) {
            for (String category : categories.split(",")) {
                // Blank pieces, as from "a,,b" or " , ", are skipped, and kept names lose
                // surrounding spaces, so "a, b " gives [a, b].
                if (!category.trim().isEmpty()) {
                    list.add(category.trim());
                }
            }
        }
        return list;
    }
}
