package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of shop/payConfig: the recharge packages.
 */
public class PayConfigBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * opt is the local selection flag; the server does not send it.
     */
    public static class ResultBean {
        private int id;
        private int coin;
        private String desc;
        private String money;
        private boolean opt;

        public int getId() {
            return id;
        }

        public int getCoin() {
            return coin;
        }

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public boolean isOpt() {
            return opt;
        }

        public void setOpt(boolean opt) {
            this.opt = opt;
        }
    }
}
