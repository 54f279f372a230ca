package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdOrder event bean.
 */
public class HdOrder {
    private String hd_cashier_name;
    private String hd_order_id;
    private String hd_suit_id;
    private float hd_paid_amount;
    private HdCurrency hd_currency;

    public String getHd_cashier_name() {
        return hd_cashier_name;
    }

    public void setHd_cashier_name(String hd_cashier_name) {
        this.hd_cashier_name = hd_cashier_name;
    }

    public String getHd_order_id() {
        return hd_order_id;
    }

    public void setHd_order_id(String hd_order_id) {
        this.hd_order_id = hd_order_id;
    }

    public String getHd_suit_id() {
        return hd_suit_id;
    }

    public void setHd_suit_id(String hd_suit_id) {
        this.hd_suit_id = hd_suit_id;
    }

    public float getHd_paid_amount() {
        return hd_paid_amount;
    }

    public void setHd_paid_amount(float hd_paid_amount) {
        this.hd_paid_amount = hd_paid_amount;
    }

    public HdCurrency getHd_currency() {
        return hd_currency;
    }

    public void setHd_currency(HdCurrency hd_currency) {
        this.hd_currency = hd_currency;
    }
}
