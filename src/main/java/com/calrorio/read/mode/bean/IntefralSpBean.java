/*
 * Holds the points-shop exchange history as a list of records. Each record has a cover, a name, a
 * price, a creation time string and an int order status.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of shop/purchaseRecord: the points-shop exchange records.
 */
public class IntefralSpBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String cover;
        private String name;
        /**
         * Kept as an int, so a price with a fractional part cannot be stored here.
         */
        private int price;
        private String created_at;
        /**
         * An int code whose values are defined by the server; this class does not map them to
         * text.
         */
        private int order_status;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
