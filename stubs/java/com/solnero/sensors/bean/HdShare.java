package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdShare event bean.
 */
public class HdShare {
}
