/*
 * Holds one shop item's detail: picture URLs, a description and the saved delivery address.
 * address_res carries the name, phone, street and area. It goes with address_status, so a status
 * of 0 means address_res should not be relied on.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of shop/details: pictures, URL-encoded description, and the saved address
 * (address_status 0: none saved).
 */
public class IntegralDetailBean {
    private List<String> image;
    /**
     * Stored exactly as received; decoding happens wherever it is displayed, not here.
     */
    private String desc;
    private int address_status;
    /**
     * May be null or empty when no address is saved, so read address_status before it.
     */
    private AddressResBean address_res;

    public List<String> getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public int getAddress_status() {
        return address_status;
    }

    public AddressResBean getAddress_res() {
        return address_res;
    }

    public static class AddressResBean {
        private String name;
        private String tel;
        private String address;
        private String area;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }
    }
}
