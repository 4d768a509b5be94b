/*
 * Sorts modules by ascending getOrder(): orders 3 and 1 compare as 2, placing 1 first.
 */
package com.dalvomex.diamonds.app;

import com.ixdelin.mobile.appmaker.models.Module;

import java.util.Comparator;

class ModuleOrderComparator implements Comparator<Module> {

    @Override
    public int compare(Module a, Module b) {
        return a.getOrder() - b.getOrder();
    }
}
