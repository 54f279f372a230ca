package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdView event bean.
 */
public class HdView {
}
