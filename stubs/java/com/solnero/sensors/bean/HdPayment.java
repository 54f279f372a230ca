package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdPayment event bean.
 */
public class HdPayment {
}
