package com.ixdelin.mobile.module.product.models;

import java.util.ArrayList;

/**
 * Body of a freight fee request: the delivery mode, the 6-digit zone and the products with counts.
 */
public class FreightPost {
    private int express;
    private int zoneCode;
    private ArrayList<Item> items;

    public void setExpress(int express) {
        this.express = express;
    }

    public void setZoneCode(int zoneCode) {
        this.zoneCode = zoneCode;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public static class Item {
        private String productId;
        private int count;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
