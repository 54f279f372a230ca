package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's file directions.
 */
public enum HdIO {
    Input, Output
}
