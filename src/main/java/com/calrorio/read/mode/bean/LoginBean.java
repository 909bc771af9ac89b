package com.calrorio.read.mode.bean;

/**
 * data of the login endpoints; new_user 1 marks a newly created user.
 */
public class LoginBean {
    private String token;
    private int new_user;

    public String getToken() {
        return token;
    }

    public int getNew_user() {
        return new_user;
    }
}
