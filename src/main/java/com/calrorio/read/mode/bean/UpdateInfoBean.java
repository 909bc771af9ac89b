/*
 * Holds the profile edit form's data: account name, sex code and avatar, then the delivery name,
 * phone, street address and area. It is read-only, so edits are sent from the form's own inputs,
 * not from this object.
 */
package com.calrorio.read.mode.bean;

/**
 * data of user/myInfo: the profile and the delivery address.
 */
public class UpdateInfoBean {
    private String username;
    /**
     * An int code whose meaning is set by the server.
     */
    private int sex;
    private String img;
    private String name;
    private String tel;
    private String address;
    private String area;

    public String getUsername() {
        return username;
    }

    public int getSex() {
        return sex;
    }

    public String getImg() {
        return img;
    }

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
