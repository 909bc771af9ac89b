/*
 * Holds the points shop in two levels under result: the user's point balance, then goods grouped
 * by type. Each group is a GoodsBeanX holding a type label and its own list of GoodsBean items. A
 * screen walks groups first and items second.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of shop/list: the point balance and the goods grouped by type.
 */
public class IntegralBean {
    /**
     * A single object, not a list; the balance and all groups hang off it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int integral;
        /**
         * Outer list, one entry per goods type, in response order.
         */
        private List<GoodsBeanX> goods;

        public int getIntegral() {
            return integral;
        }

        public List<GoodsBeanX> getGoods() {
            return goods;
        }

        /**
         * Groups items under goods_type. Its inner list is also named goods, which mirrors a
         * nested goods key in the response.
         */
        public static class GoodsBeanX {
            private String goods_type;
            private List<GoodsBean> goods;

            public String getGoods_type() {
                return goods_type;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * One shop item with id, name, cover, an int price in points and an int sold count.
             */
            public static class GoodsBean {
                private int id;
                private String name;
                private String cover;
                private int price;
                private int sold;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }

                public int getPrice() {
                    return price;
                }

                public int getSold() {
                    return sold;
                }
            }
        }
    }
}
