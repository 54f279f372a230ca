package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdShare event bean.
 */
public class HdShare {
    private String hd_aname;
    private String hd_position;
    private String hd_channel;
    private HdShareResult hd_result;

    public String getHd_aname() {
        return hd_aname;
    }

    public void setHd_aname(String hd_aname) {
        this.hd_aname = hd_aname;
    }

    public String getHd_position() {
        return hd_position;
    }

    public void setHd_position(String hd_position) {
        this.hd_position = hd_position;
    }

    public String getHd_channel() {
        return hd_channel;
    }

    public void setHd_channel(String hd_channel) {
        this.hd_channel = hd_channel;
    }

    public HdShareResult getHd_result() {
        return hd_result;
    }

    public void setHd_result(HdShareResult hd_result) {
        this.hd_result = hd_result;
    }
}
