/*
 * One attribute combination of a product, with attribute values and their ids added as pairs
 * through addAttr, plus price, stock and barcode. equals compares combinations by their ids first
 * and then, if those differ, by their attribute values, logging the joined keys through
 * ToastUtils.log.
 */
package com.ixdelin.mobile.module.product.models;

import com.ixdelin.mobile.module.common.utils.ToastUtils;

import java.util.ArrayList;

public class ProductAttrs {
    /**
     * attrs and ids are parallel lists kept in step by addAttr; setAttrs replaces only attrs, so
     * the two can then differ in length.
     */
    private ArrayList<String> attrs = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private long price;
    private int stock;
    private String barcode;

    public void addAttr(String attr, String id){
        attrs.add(attr);
        ids.add(id);
    }

    /**
     * Each list is joined as "," followed by the element, e.g. ids ["1","2"] become ",1,2".
     * Objects with different ids but the same values, such as ["red","L"], still count as equal,
     * and two empty combinations are equal because both keys are "".
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !(object instanceof ProductAttrs)) {
            return false;
        }

        // compare the joined ids first
        String key = "";
        for (int i = 0; i < ids.size(); i++) {
            key += "," + ids.get(i);
        }
        ToastUtils.log("equals keys : " + key);

        ProductAttrs another = (ProductAttrs) object;
        String anotherKey = "";
        // A null list on the other object counts as the empty string, so it equals only an empty
        // list on this side.
        if (another.getIds() != null) {
            for (int i = 0; i < another.getIds().size(); i++) {
                anotherKey += "," + another.getIds().get(i);
            }
        }
        ToastUtils.log("equals oKeys : " + anotherKey);
        if (key.equals(anotherKey)) {
            return true;
        }

        // fall back to the joined attribute values
        String attr = "";
        for (int i = 0; i < attrs.size(); i++) {
            attr += "," + attrs.get(i);
        }
        ToastUtils.log("equals attr : " + attr);
        String anotherAttr = "";
        if (another.getAttrs() != null) {
            for (int i = 0; i < another.getAttrs().size(); i++) {
                anotherAttr += "," + another.getAttrs().get(i);
            }
        }
        ToastUtils.log("equals oAttr : " + anotherAttr);
        if (attr.equals(anotherAttr)) {
            return true;
        }

        return false;
    }

    public ArrayList<String> getAttrs() {
        return attrs;
    }

    public String getBarcode() {
        return barcode;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public long getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public void setAttrs(ArrayList<String> attrs) {
        this.attrs = attrs;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public String toString() {
        return "ProductAttrs{" +
                "attrs=" + attrs +
                ", ids=" + ids +
                ", price=" + price +
                ", stock=" + stock +
                ", barcode='" + barcode + '\'' +
                '}';
    }
}
