package com.ixdelin.mobile.module.product.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A freight template: free or not, limited to the zones of its modes or not, the delivery time in
 * minutes and one FreightMode per delivery mode.
 */
public class Freight {
    private boolean free;
    private boolean regionSupport;
    private long deliverTime;
    private List<FreightMode> freightModes;

    public boolean isFree() {
        return free;
    }

    public boolean isRegionSupport() {
        return regionSupport;
    }

    public long getDeliverTime() {
        return deliverTime;
    }

    public List<FreightMode> getFreightModes() {
        return freightModes != null ? freightModes : new ArrayList<FreightMode>();
    }

    /**
     * True when any mode delivers to the zone.
     */
    public boolean contain(String zoneCode) {
        return !getExpressList(zoneCode).isEmpty();
    }

    /**
     * The modes (express codes) that deliver to the zone, in template order.
     */
    public ArrayList<Integer> getExpressList(String zoneCode) {
        ArrayList<Integer> list = new ArrayList<>();
        for (FreightMode mode : getFreightModes()) {
            if (mode.contain(zoneCode)) {
                list.add(mode.getExpress());
            }
        }
        return list;
    }
}
