package com.ixdelin.mobile.module.order.models;

import java.util.List;

/**
 * Gson model of a tracking query: the carrier code, the state (0 in transit, 1 out for delivery,
 * 2 problem, 3 delivered, 4 returned) and the trace, newest entry first.
 */
public class ExpressInfo {

    private String com;
    private int state;
    private List<ExpressItem> data;

    public String getCom() {
        return com;
    }

    public int getState() {
        return state;
    }

    public List<ExpressItem> getData() {
        return data;
    }

    /**
     * One entry of the trace: when and what happened.
     */
    public static class ExpressItem {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
