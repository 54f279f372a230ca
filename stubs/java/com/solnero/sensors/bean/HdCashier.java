package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's cashier event bean.
 */
public class HdCashier {
    private String hd_name;
    private String hd_subitem;

    public String getHd_name() {
        return hd_name;
    }

    public void setHd_name(String hd_name) {
        this.hd_name = hd_name;
    }

    public String getHd_subitem() {
        return hd_subitem;
    }

    public void setHd_subitem(String hd_subitem) {
        this.hd_subitem = hd_subitem;
    }
}
