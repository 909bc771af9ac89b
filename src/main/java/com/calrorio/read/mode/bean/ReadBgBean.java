package com.calrorio.read.mode.bean;

/**
 * A reading background swatch (local): a colour resource and whether it is selected.
 */
public class ReadBgBean {
    private int itemColor;
    private boolean opt;

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public boolean isOpt() {
        return opt;
    }

    public void setOpt(boolean opt) {
        this.opt = opt;
    }
}
