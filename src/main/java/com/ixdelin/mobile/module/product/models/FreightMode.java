/*
 * Shipping configuration made of a default express table, further express tables with their zone
 * codes, and free-shipping principles. contain collects every zone string through getAllZones and
 * reports whether an address code falls inside a zone that covers a whole province or a whole
 * city. Zones in FreePrinciple are never read by contain.
 */
package com.ixdelin.mobile.module.product.models;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FreightMode{
    private int express;
    private ExpressTable defExpress;
    private List<ExpressTable> expressTables;
    private boolean freePrinciple;
    private List<FreePrinciple> freePrinciples;

    public void setExpress(int express) {
        this.express = express;
    }

    public void setDefExpress(ExpressTable defExpress) {
        this.defExpress = defExpress;
    }

    public void setExpressTables(List<ExpressTable> expressTables) {
        this.expressTables = expressTables;
    }

    public void setFreePrinciple(boolean freePrinciple) {
        this.freePrinciple = freePrinciple;
    }

    public void setFreePrinciples(List<FreePrinciple> freePrinciples) {
        this.freePrinciples = freePrinciples;
    }

    public int getExpress() {
        return express;
    }

    public ExpressTable getDefExpress() {
        return defExpress;
    }

    public List<ExpressTable> getExpressTables() {
        return expressTables;
    }

    public boolean isFreePrinciple() {
        return freePrinciple;
    }

    public List<FreePrinciple> getFreePrinciples() {
        return freePrinciples;
    }

    @Override
    public String toString() {
        return "FreightMode{" +
                "express=" + express +
                ", defExpress=" + defExpress +
                ", expressTables=" + expressTables +
                ", freePrinciple=" + freePrinciple +
                ", freePrinciples=" + freePrinciples +
                '}';
    }

    /**
     * Zones ending in "0000" cover a whole province (first two digits),
     * zones ending in "00" a whole city (first four digits).
     */
    public boolean contain(String address) {
        // The address must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException.
        String provinceCode = address.substring(0, 2);
        String cityCode = address.substring(0, 4);
        ArrayList<String> list = getAllZones();
        Set<String> provinceSet = new HashSet<>();
        Set<String> citySet = new HashSet<>();
        // Example: "110000" adds province "11" and "110100" adds city "1101"; a zone such as
        // "110101" ends in neither pattern, goes into neither set and cannot produce a match. A
        // zone shorter than four characters that is not province-level makes substring(4) throw.
        for (String s : list) {
            if (s.substring(2).equals("0000")) {
                provinceSet.add(s.substring(0, 2));
            } else if (s.substring(4).equals("00")){
                citySet.add(s.substring(0, 4));
            }
        }
        // Example: address "110105" gives province "11" and city "1101", so it matches when the
        // zones include "110000" or "110100".
        return citySet.contains(cityCode) || provinceSet.contains(provinceCode);
    }

    /**
     * Builds a new list, starting with the default table's zones and followed by those of each
     * other table in order; duplicates are kept, null or empty zone lists are skipped, and the
     * result is empty when nothing is configured.
     */
    public ArrayList<String> getAllZones() {
        ArrayList<String> list = new ArrayList<>();
        ExpressTable defExpress = getDefExpress();
        if (defExpress != null && defExpress.getZones() != null && !defExpress.getZones().isEmpty()) {
            list.addAll(defExpress.getZones());
        }
        List<ExpressTable> expressTables = getExpressTables();
        if (expressTables != null && !expressTables.isEmpty()) {
            for (ExpressTable temp : expressTables) {
                if (temp.getZones() != null && !temp.getZones().isEmpty()) {
                    list.addAll(temp.getZones());
                }
            }
        }
        return list;
    }

    /**
     * One express pricing row with four int amounts and the string zone codes it applies to, the
     * same codes that contain inspects.
     */
    public static class ExpressTable {
        private int defaultFee;
        private int defaultCount;
        private int incCount;
        private int incFee;
        private List<String> zones;

        public void setDefaultFee(int defaultFee) {
            this.defaultFee = defaultFee;
        }

        public void setDefaultCount(int defaultCount) {
            this.defaultCount = defaultCount;
        }

        public void setIncCount(int incCount) {
            this.incCount = incCount;
        }

        public void setIncFee(int incFee) {
            this.incFee = incFee;
        }

        public void setZones(List<String> zones) {
            this.zones = zones;
        }

        public int getDefaultFee() {
            return defaultFee;
        }

        public int getDefaultCount() {
            return defaultCount;
        }

        public int getIncCount() {
            return incCount;
        }

        public int getIncFee() {
            return incFee;
        }

        public List<String> getZones() {
            return zones;
        }

        @Override
        public String toString() {
            return "ExpressTable{" +
                    "defaultFee=" + defaultFee +
                    ", defaultCount=" + defaultCount +
                    ", incCount=" + incCount +
                    ", incFee=" + incFee +
                    ", zones=" + zones +
                    '}';
        }
    }

    /**
     * A free-shipping rule; its zones are Integers rather than strings, and getAllZones does not
     * read them.
     */
    public static class FreePrinciple {
        private int express;
        private int principle;
        private int unit;
        private List<Integer> zones;

        public void setExpress(int express) {
            this.express = express;
        }

        public void setPrinciple(int principle) {
            this.principle = principle;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public void setZones(List<Integer> zones) {
            this.zones = zones;
        }

        public int getExpress() {
            return express;
        }

        public int getPrinciple() {
            return principle;
        }

        public int getUnit() {
            return unit;
        }

        public List<Integer> getZones() {
            return zones;
        }

        @Override
        public String toString() {
            return "FreePrinciple{" +
                    "express=" + express +
                    ", principle=" + principle +
                    ", unit=" + unit +
                    ", zones=" + zones +
                    '}';
        }
    }
}
