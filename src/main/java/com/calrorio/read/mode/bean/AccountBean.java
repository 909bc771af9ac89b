package com.calrorio.read.mode.bean;

/**
 * data of user/my: the account page header (name, avatar, coin and point balances, bound email;
 * an empty email means none is bound).
 */
public class AccountBean {
    private String username;
    private String img;
    private int coin;
    private int integral;
    private String email;

    public String getUsername() {
        return username;
    }

    public String getImg() {
        return img;
    }

    public int getCoin() {
        return coin;
    }

    public int getIntegral() {
        return integral;
    }

    public String getEmail() {
        return email;
    }
}
