package com.calrorio.read.mode.bean;

/**
 * data of book/sign: the reward of today's sign-in.
 */
public class SignBean {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
