package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdContextProperties event bean.
 */
public class HdContextProperties {
}
