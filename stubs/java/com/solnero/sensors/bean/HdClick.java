package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdClick event bean.
 */
public class HdClick {
}
