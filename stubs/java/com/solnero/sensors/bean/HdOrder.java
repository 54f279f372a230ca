package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdOrder event bean.
 */
public class HdOrder {
}
