package com.ixdelin.mobile.module.common.widget.wheel.model;

/**
 * One row of a zone wheel: the six-digit zone code and its name.
 */
public class DistrictItem {
    public String zoneCode;
    public String name;

    public DistrictItem(String zoneCode, String name) {
        this.zoneCode = zoneCode;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
